/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): opening a session signs in
   one local player, id from the system property "facebook.user.id" (default "1") and name from
   "facebook.user.name" (default "Player"); the status callback comes later on the main looper. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {
	private static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

	private static Session sActiveSession;

	private final String mApplicationId;
	private SessionState mState = SessionState.CREATED;
	private StatusCallback mCallback;
	private List<String> mPermissions = Collections.emptyList();
	String mUserId;
	String mUserName;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private final Activity mActivity;
		private SessionLoginBehavior mLoginBehavior = SessionLoginBehavior.SSO_WITH_FALLBACK;
		private List<String> mPermissions = Collections.emptyList();
		private StatusCallback mCallback;

		public OpenRequest(Activity activity) { mActivity = activity; }

		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) { mLoginBehavior = loginBehavior; return this; }

		public OpenRequest setPermissions(List<String> permissions) {
			mPermissions = permissions == null ? Collections.<String>emptyList() : new ArrayList<String>(permissions);
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) { mCallback = callback; return this; }
	}

	public Session(Context context) {
		Context app = context == null ? null : context.getApplicationContext();
		mApplicationId = readApplicationId(app != null ? app : context);
	}

	/** Reads the manifest meta-data com.facebook.sdk.ApplicationId; a resource reference is resolved. */
	private static String readApplicationId(Context context) {
		if (context == null) return null;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			Object value = meta == null ? null : meta.get(APPLICATION_ID_PROPERTY);
			if (value instanceof Integer) {
				int id = (Integer) value;
				try {
					return context.getString(id);
				} catch (RuntimeException notAResource) {
					return String.valueOf(id); // a plain numeric id
				}
			}
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static Session getActiveSession() { return sActiveSession; }

	public static void setActiveSession(Session session) { sActiveSession = session; }

	public String getApplicationId() { return mApplicationId; }

	public boolean isOpened() { return mState == SessionState.OPENED; }

	/** Signs in the local player; the session is opened and the callback told later, on the main looper. */
	public void openForPublish(OpenRequest openRequest) {
		if (mState != SessionState.CREATED) {
			throw new UnsupportedOperationException("Session: an attempt was made to open a session that is not new (" + mState + ")");
		}
		mState = SessionState.OPENING;
		if (openRequest != null) {
			mCallback = openRequest.mCallback;
			mPermissions = openRequest.mPermissions;
		}
		final String id = System.getProperty("facebook.user.id", "1");
		final String name = System.getProperty("facebook.user.name", "Player");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mState != SessionState.OPENING) return; // closed meanwhile
				mUserId = id;
				mUserName = name;
				GraphStore.signIn(id, name);
				mState = SessionState.OPENED;
				if (mCallback != null) mCallback.call(Session.this, mState, null);
			}
		});
	}

	public void closeAndClearTokenInformation() {
		if (mState == SessionState.CLOSED || mState == SessionState.CLOSED_LOGIN_FAILED) return;
		mState = SessionState.CLOSED;
		mUserId = null;
		mUserName = null;
		final StatusCallback callback = mCallback;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() { callback.call(Session.this, SessionState.CLOSED, null); }
			});
		}
	}

	/** No sign-in activity is ever started here, so there is nothing to take from its result. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
