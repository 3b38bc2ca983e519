package com.selvivo.vietnammappuzzle;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvivo.vietnammappuzzle.customlist.FacebookAccount;
import com.selvivo.vietnammappuzzle.object.CustomHUD;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start here: Robolectric is the Android host. It launches MainGameActivity, runs the
 * engine's frames for a few seconds of game time, and prints what the player has in front of
 * them. Run it with: mvn test -Dtest=Launcher (add -Dlaunch.seconds=N for a longer run).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() {
		GameDriver game = new GameDriver();
		game.frames(Float.parseFloat(System.getProperty("launch.seconds", "3")));
		MainGameActivity activity = game.activity;

		System.out.println("== Vietnam Map Puzzle ==");
		System.out.println("Scene showing: " + activity.getEngine().getScene().getClass().getSimpleName());
		CustomHUD hud = game.hud();
		IEntity[] popups = { hud.mSettingScene, hud.mLevelSelect, hud.mInfoScene, hud.mPauseScene,
				hud.mCompleteScene };
		String open = "none";
		for (IEntity popup : popups) {
			if (popup != null && popup.isVisible()) {
				open = popup.getClass().getSimpleName();
			}
		}
		System.out.println("Popup open: " + open);
		ListView list = (ListView) activity.mRelativeLayout.getChildAt(2);
		TextView warning = (TextView) activity.mRelativeLayout.getChildAt(1);
		System.out.println("Leaderboard list showing: " + (list.getVisibility() == View.VISIBLE));
		System.out.println("Offline warning showing: "
				+ (warning.getVisibility() == View.VISIBLE && warning.getText().length() > 0)
				+ (warning.getText().length() > 0 ? " (" + warning.getText() + ")" : ""));
		System.out.println("Leaderboard rows: " + activity.mAdapter.getCount());
		for (int i = 0; i < activity.mAdapter.getCount(); i++) {
			FacebookAccount row = (FacebookAccount) activity.mAdapter.getItem(i);
			System.out.println("  " + (i + 1) + ". " + row.getName() + "  " + row.getScore());
		}
	}
}
