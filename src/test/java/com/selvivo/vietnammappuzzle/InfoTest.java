/*
 * Checks that the menu's info button opens the info popup and makes the leaderboard list, child 2
 * of the activity's layout, invisible. It then checks that the popup's close button hides the
 * popup again and makes the list visible.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammapuzzle.popup.InfoScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the menu's info button opens the info popup over a hidden list; close brings the list back. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void infoOpensFromMenuAndClosesBackToIt() {
		GameDriver game = new GameDriver();
		View list = game.activity.mRelativeLayout.getChildAt(2);
		InfoScene info = game.hud().mInfoScene;

		game.tap(game.scenes().getMenuScene().getInfoButton());
		assertTrue(info.isVisible());
		assertEquals(View.INVISIBLE, list.getVisibility());

		// The close button is private and read by reflection; the cast selects the tap overload
		// that aims at an entity's centre.
		game.tap((BaseButton) GameDriver.field(info, "mButtonClose"));
		assertFalse(info.isVisible());
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
