/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): the states of a Session. */
package com.facebook;

public enum SessionState {
	CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
