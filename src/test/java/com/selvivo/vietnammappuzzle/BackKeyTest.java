/*
 * Presses back twice on one running game. The first exit dialog is declined with its negative
 * button, which must close it and leave the activity running. The second is accepted with its
 * positive button, which must leave the activity finishing.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 14: the back key opens the exit dialog; "no" stays in the game, "yes" finishes it. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	@Test
	public void backKeyAsksToExitNoStaysYesFinishes() {
		GameDriver game = new GameDriver();

		game.activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click's dismissal and any work it queues run on the main looper, so it is idled
		// before the dialog's state is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(game.activity.isFinishing());

		game.activity.onBackPressed();
		// The latest dialog is fetched again instead of reusing the first one, which the negative
		// click dismissed.
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.activity.isFinishing());
	}
}
