/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): runs a Request, answering
   later on the main looper. */
package com.facebook;

public class RequestAsyncTask {
	private final Request mRequest;

	public RequestAsyncTask(Request request) { mRequest = request; }

	public RequestAsyncTask execute() {
		mRequest.post();
		return this;
	}
}
