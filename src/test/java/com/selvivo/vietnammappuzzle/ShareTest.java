package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.facebook.GraphStore;
import com.facebook.Session;
import com.selvivo.vietnammappuzzle.customlist.FacebookAccount;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.scene.MenuScene;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13: a start with the stored login logs in by itself; the menu's post button and the complete
 * popup's Facebook button share through the feed dialog; a new best score of the round is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void storedLoginSharesAndSubmitsNewBest() throws Exception {
		GraphStore.reset();
		FbGraph.postScore("201", "Alice", 500);
		FbGraph.postScore("100", "Me", 15); // the player's best, posted from another device
		System.setProperty("facebook.user.id", "100");
		System.setProperty("facebook.user.name", "Me");
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vmp_setting", 0);
		prefs.edit().putBoolean("is_login", true).putString("user_id", "100").putLong("highest_score", 10).commit();

		GameDriver game = new GameDriver();
		MenuScene menu = game.scenes().getMenuScene();
		// Logged in by itself: no connect button, the list loaded, the player's own row taken as best.
		assertFalse(menu.getFbConnectButton().isVisible());
		assertEquals(2, game.activity.mAdapter.getCount());
		assertEquals("Alice", ((FacebookAccount) game.activity.mAdapter.getItem(0)).getName());
		assertEquals(15, prefs.getLong("highest_score", 0));

		game.tap(menu.getFbPostOnWall());
		assertEquals(game.activity.getString(R.string.share_sucess), ShadowToast.getTextOfLatestToast());
		Session session = Session.getActiveSession();
		JSONArray feed = FbGraph.get(session, "me/feed").getJSONArray("data");
		assertEquals(1, feed.length());
		assertEquals(game.activity.getString(R.string.app_name), feed.getJSONObject(0).getString("name"));

		// A Training round: two pieces placed (20 points), then exit from pause.
		game.tap(menu.getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		PiecePlayer player = new PiecePlayer(game);
		player.dropOnItsPlace(player.piece("Hà Giang"));
		player.dropOnItsPlace(player.piece("Hà Nội"));
		game.frames(2);
		game.tap(GameDriver.<BaseButton>field(game.scenes().getGameScene(), "mButtonPause"));
		game.tap(GameDriver.<BaseButton[]>field(game.hud().mPauseScene, "mButton")[2]);
		assertTrue(game.hud().mCompleteScene.isVisible());
		// The new best is submitted to the leaderboard.
		assertEquals(20, prefs.getLong("highest_score", 0));
		assertTrue(prefs.getBoolean("is_submitted", false));
		JSONArray board = FbGraph.leaderboard().getJSONArray("data");
		assertEquals("100", board.getJSONObject(1).getJSONObject("user").getString("id"));
		assertEquals(20, board.getJSONObject(1).getLong("score"));

		ShadowToast.reset();
		game.tap(game.hud().mCompleteScene.getButtonFb());
		assertEquals(game.activity.getString(R.string.share_sucess), ShadowToast.getTextOfLatestToast());
		feed = FbGraph.get(session, "me/feed").getJSONArray("data");
		assertEquals(2, feed.length());
		assertEquals(String.format(game.activity.getString(R.string.post_score), "20"),
				feed.getJSONObject(1).getString("name"));
	}
}
