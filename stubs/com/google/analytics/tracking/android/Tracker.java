/* Stand-in for Google Analytics v2's Tracker: it only logs what it is told (android.util.Log) and sends nothing. */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	Tracker() {}

	public void trackView(String screenName) { Log.d(EasyTracker.TAG, "trackView " + screenName); }
}
