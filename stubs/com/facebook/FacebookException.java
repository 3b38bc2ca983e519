/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): the SDK's error type. */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) { super(message); }
	public FacebookException(String message, Throwable cause) { super(message, cause); }
}
