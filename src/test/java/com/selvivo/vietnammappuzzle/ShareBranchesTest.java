/*
 * Uses the in-memory Graph store and Robolectric's toast shadow to check the toasts the menu shows
 * for each share result. It then plays two short Training rounds to check when a score reaches the
 * leaderboard. The store is reset and seeded with one row, and the stored login in vmp_setting
 * makes the game start logged in as user 100. After each exit through pause, the test reads the
 * leaderboard length and the highest_score and is_submitted preferences.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.GraphStore;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.scene.MenuScene;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13's branches: the menu's share result toasts (success only with a post id), and a round's
 * score that is no new best, or a new best while offline, is not sent to the leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBranchesTest {

	@Test
	public void shareResultsAndUnsubmittedScores() throws Exception {
		// With one seeded row on the board, a length of 1 later shows that no row was added for
		// the player.
		GraphStore.reset();
		FbGraph.postScore("201", "Alice", 500);
		System.setProperty("facebook.user.id", "100");
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vmp_setting", 0);
		// commit writes the login before GameDriver starts the activity, so the game starts
		// already logged in.
		prefs.edit().putBoolean("is_login", true).putString("user_id", "100").commit();
		GameDriver game = new GameDriver();
		String success = game.activity.getString(R.string.share_sucess);
		String fail = game.activity.getString(R.string.share_fail);

		MenuScene menu = game.scenes().getMenuScene();
		Bundle posted = new Bundle();
		posted.putString("post_id", "1_2");
		// A result with a post_id toasts success, and an empty bundle toasts failure. The toasts
		// are reset before each of the next two checks, so a failure toast read there must come
		// from that call and not from an earlier one with the same text.
		menu.shareOnFacebookComplete(posted, null);
		assertEquals(success, ShadowToast.getTextOfLatestToast());
		menu.shareOnFacebookComplete(new Bundle(), null);
		assertEquals(fail, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		menu.shareOnFacebookComplete(null, new FacebookOperationCanceledException("cancelled"));
		assertEquals(fail, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		menu.shareOnFacebookComplete(null, new FacebookException("network"));
		assertEquals(fail, ShadowToast.getTextOfLatestToast());

		// A round ended at once scores 0: no new best, nothing sent.
		game.tap(menu.getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		BaseButton pause = GameDriver.field(game.scenes().getGameScene(), "mButtonPause");
		BaseButton exit = GameDriver.<BaseButton[]>field(game.hud().mPauseScene, "mButton")[2];
		game.tap(pause);
		// Exiting at once scores 0, which is not above the stored best of 0. The board keeps its
		// single row and highest_score stays 0.
		game.tap(exit);
		assertTrue(game.hud().mCompleteScene.isVisible());
		assertEquals(1, FbGraph.leaderboard().getJSONArray("data").length());
		assertEquals(0, prefs.getLong("highest_score", 0));

		// Offline, a new best is kept on the device as not submitted.
		shadowOf((ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		game.tap(game.hud().mCompleteScene.getButtonReplay());
		PiecePlayer player = new PiecePlayer(game);
		player.dropOnItsPlace(player.piece("Hà Giang"));
		game.frames(2);
		game.tap(pause);
		game.tap(exit);
		// With no active network, the 10 from one placed piece is stored as the best with
		// is_submitted false, and the board still holds only the seeded row.
		assertEquals(10, prefs.getLong("highest_score", 0));
		assertFalse(prefs.getBoolean("is_submitted", true));
		JSONArray board = FbGraph.leaderboard().getJSONArray("data");
		assertEquals(1, board.length());
	}
}
