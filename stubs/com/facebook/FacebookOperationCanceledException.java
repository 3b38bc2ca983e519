/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): a cancelled operation. */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) { super(message); }
}
