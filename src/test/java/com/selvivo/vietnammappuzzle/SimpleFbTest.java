/*
 * Drives the Facebook helper's invite, like-check and logout calls against the in-memory graph
 * stubs after signing in the local player. Before each test the shared graph is cleared, a bare
 * activity is built and the login is awaited. The stub requests, dialogs and session post their
 * answers to the main looper, so results are read only after a FbGraph.idle() call.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.GraphStore;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.selvivo.simplefb.FacebookObject;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: FacebookObject's calls that the game does not make, on a plain activity after a login. */
@RunWith(RobolectricTestRunner.class)
public class SimpleFbTest {
	private FacebookObject mFacebook;

	@Before
	public void logIn() {
		// The graph store is static and lives for the whole process, so without this the posts of
		// an earlier test would be counted too, e.g. four requests instead of two.
		GraphStore.reset();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mFacebook = new FacebookObject(activity);
		// A one-slot array lets the anonymous callback hand the user back, since it can capture
		// only final locals.
		final GraphUser[] user = new GraphUser[1];
		mFacebook.login(new Request.GraphUserCallback() {
			public void onCompleted(GraphUser pUser, Response response) {
				user[0] = pUser;
			}
		});
		FbGraph.idle();
		assertNotNull(user[0]);
	}

	@Test
	public void inviteFriendsOpensRequestsDialog() throws Exception {
		mFacebook.inviteFriends();
		mFacebook.inviteFriends("Come and play");
		FbGraph.idle();
		// The stub turns "me" into the player's id and answers a GET on this path with every
		// bundle posted there, in posting order, so index 0 is the invite sent without a message.
		JSONArray requests = FbGraph.get(Session.getActiveSession(), "me/apprequests").getJSONArray("data");
		assertEquals(2, requests.length());
		assertEquals("Learn how to make your Android apps social", requests.getJSONObject(0).getString("message"));
		assertEquals("Come and play", requests.getJSONObject(1).getString("message"));
	}

	@Test
	public void checkLikeStatusRunsActionOnlyForLikedPage() {
		Bundle like = new Bundle();
		like.putString("id", "liked-page");
		// POSTs {id: liked-page} under the player's likes path, so the graph holds a like for one
		// page and none for the other.
		new Request(Session.getActiveSession(), "me/likes/liked-page", like, HttpMethod.POST, null).executeAsync();
		FbGraph.idle();
		// One counter per page: the liked page's action should run once, the other page's never.
		final int[] runs = { 0, 0 };
		mFacebook.checkLikeStatus("liked-page", new FacebookObject.OnCompleteAction() {
			public void onComplete() {
				runs[0]++;
			}
		});
		mFacebook.checkLikeStatus("other-page", new FacebookObject.OnCompleteAction() {
			public void onComplete() {
				runs[1]++;
			}
		});
		FbGraph.idle();
		assertEquals(1, runs[0]);
		assertEquals(0, runs[1]);
	}

	@Test
	public void logoutClosesSession() {
		assertTrue(Session.getActiveSession().isOpened());
		mFacebook.logout();
		FbGraph.idle();
		assertFalse(Session.getActiveSession().isOpened());
	}
}
