/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): the feed and requests dialogs.
   Nothing is shown; show() publishes the params in the in-memory graph ("me/feed" or "me/apprequests") and
   answers later on the main looper with "post_id" or "request" set to the new id, or, with no open session,
   with a FacebookException. */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.GraphStore;
import com.facebook.Session;

public class WebDialog {
	private final Session mSession;
	private final String mAction;
	private final Bundle mParams;
	private final OnCompleteListener mListener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Session session, String action, Bundle params, OnCompleteListener listener) {
		mSession = session;
		mAction = action;
		mParams = params == null ? new Bundle() : new Bundle(params);
		mListener = listener;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Bundle values = null;
				FacebookException error = null;
				if (mSession == null || !mSession.isOpened()) {
					error = new FacebookException("Attempted to use a session that was not open.");
				} else {
					values = new Bundle();
					if (mAction.equals("feed")) {
						values.putString("post_id", GraphStore.publishAs(mSession, "me/feed", mParams));
					} else {
						values.putString("request", GraphStore.publishAs(mSession, "me/apprequests", mParams));
					}
				}
				if (mListener != null) mListener.onComplete(values, error);
			}
		});
	}

	public static class Builder {
		private final Session mSession;
		private final String mAction;
		private final Bundle mParams;
		private OnCompleteListener mListener;

		Builder(Context context, Session session, String action, Bundle params) {
			mSession = session;
			mAction = action;
			mParams = params;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) { mListener = listener; return this; }

		public WebDialog build() { return new WebDialog(mSession, mAction, mParams, mListener); }
	}

	public static class FeedDialogBuilder extends Builder {
		public FeedDialogBuilder(Context context, Session session, Bundle params) { super(context, session, "feed", params); }
	}

	public static class RequestsDialogBuilder extends Builder {
		public RequestsDialogBuilder(Context context, Session session, Bundle params) { super(context, session, "apprequests", params); }
	}
}
