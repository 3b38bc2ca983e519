package com.selvivo.vietnammappuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: reaches the Facebook stand-in's in-memory graph the way an app does, through an
 * opened Session and graph Requests (each answered later on the main looper, idled here).
 */
public final class FbGraph {
	private FbGraph() {}

	/** Signs in a player (as the stand-in does, from the system properties) and gives the open session. */
	public static Session signIn(String pId, String pName) {
		String oldId = System.getProperty("facebook.user.id");
		String oldName = System.getProperty("facebook.user.name");
		System.setProperty("facebook.user.id", pId);
		System.setProperty("facebook.user.name", pName);
		Session session = new Session(RuntimeEnvironment.getApplication());
		session.openForPublish(new Session.OpenRequest(null));
		idle();
		restore("facebook.user.id", oldId);
		restore("facebook.user.name", oldName);
		return session;
	}

	/** Another player posts a score to the leaderboard, as the app does: POST /<id>/scores/. */
	public static void postScore(String pId, String pName, long pScore) {
		Bundle params = new Bundle();
		params.putString("score", String.valueOf(pScore));
		new Request(signIn(pId, pName), "/" + pId + "/scores/", params, HttpMethod.POST, null).executeAsync();
		idle();
	}

	/** GET of a graph path ("me/..." is the given session's player); the answer's JSON. */
	public static JSONObject get(Session pSession, String pPath) {
		final JSONObject[] answer = new JSONObject[1];
		new Request(pSession, pPath, null, HttpMethod.GET, new Request.Callback() {
			public void onCompleted(Response response) {
				answer[0] = response.getGraphObject().getInnerJSONObject();
			}
		}).executeAsync();
		idle();
		return answer[0];
	}

	/** The app's leaderboard: GET /<appId>/scores/ ("data": highest first). */
	public static JSONObject leaderboard() {
		Session session = signIn("0", "Reader");
		return get(session, "/" + session.getApplicationId() + "/scores/");
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void restore(String pKey, String pValue) {
		if (pValue == null) System.clearProperty(pKey);
		else System.setProperty(pKey, pValue);
	}
}
