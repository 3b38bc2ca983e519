/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): a graph request answered by
   the in-memory GraphStore; the answer comes later on the main looper. Through a session that is not open it
   answers an error. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
	private final Session mSession;
	private final String mGraphPath;
	private final Bundle mParameters;
	private HttpMethod mHttpMethod;
	private Callback mCallback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath) {
		this(session, graphPath, null, null, null);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mSession = session;
		mGraphPath = graphPath;
		mParameters = parameters == null ? new Bundle() : new Bundle(parameters);
		mHttpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		mCallback = callback;
	}

	public static RequestAsyncTask executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				if (callback == null) return;
				GraphUser user = response.getGraphObject() == null ? null
						: new GraphUser(response.getGraphObject().getInnerJSONObject());
				callback.onCompleted(user, response);
			}
		}).executeAsync();
	}

	public void setHttpMethod(HttpMethod httpMethod) { mHttpMethod = httpMethod == null ? HttpMethod.GET : httpMethod; }

	public void setCallback(Callback callback) { mCallback = callback; }

	public RequestAsyncTask executeAsync() {
		return new RequestAsyncTask(this).execute();
	}

	/** Answers on the main looper, later; the graph is asked when the answer is made. */
	void post() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Response response = GraphStore.answer(mSession, mGraphPath, mParameters, mHttpMethod);
				if (mCallback != null) mCallback.onCompleted(response);
			}
		});
	}
}
