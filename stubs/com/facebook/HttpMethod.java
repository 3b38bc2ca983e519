/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): the method of a graph request. */
package com.facebook;

public enum HttpMethod { GET, POST }
