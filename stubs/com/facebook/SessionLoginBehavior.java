/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): how a Session signs in
   (kept only as a setting; every login signs in the local player). */
package com.facebook;

public enum SessionLoginBehavior { SSO_WITH_FALLBACK, SSO_ONLY, SUPPRESS_SSO }
