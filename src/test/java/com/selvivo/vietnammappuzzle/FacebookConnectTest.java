/*
 * Seeds the graph with four other players' scores and a preference store holding an unsubmitted
 * high score of 150, then starts the game and taps the menu's connect button. It checks that the
 * button leaves the scene, that the login and submission flags are stored, and that the 150 lands
 * fourth on the server's board. Each list row is then built through the activity's adapter and
 * checked for rank, name, score, star or white badge, and the avatar URI queued in the image
 * loader.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.GraphStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvivo.vietnammappuzzle.customlist.MyAdapter;
import com.selvivo.vietnammappuzzle.scene.MenuScene;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the menu's connect button logs in, submits the pending high score and fills the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class FacebookConnectTest {

	@Test
	public void connectSubmitsPendingScoreAndFillsLeaderboard() throws Exception {
		// Resets the graph store before seeding, so posts from earlier tests do not shift the
		// ranks checked below.
		GraphStore.reset();
		FbGraph.postScore("201", "Alice", 500);
		FbGraph.postScore("202", "Bob", 300);
		FbGraph.postScore("203", "Carol", 200);
		FbGraph.postScore("204", "Dan", 50);
		// These properties give the identity the app's session signs in as; id 100 is what the
		// stored user_id and the fourth board entry must match.
		System.setProperty("facebook.user.id", "100");
		System.setProperty("facebook.user.name", "Me");
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vmp_setting", 0);
		// commit writes synchronously, so the game started next already reads the pending 150 and
		// the unsubmitted flag.
		prefs.edit().putLong("highest_score", 150).putBoolean("is_submitted", false).commit();

		GameDriver game = new GameDriver();
		MenuScene menu = (MenuScene) game.scenes().getCurrentScene();
		assertTrue(menu.getFbConnectButton().isVisible());
		game.tap(menu.getFbConnectButton());

		// The button hides itself, the login is stored and the pending high score is on the server.
		assertFalse(menu.getFbConnectButton().isVisible());
		// A null parent shows the button was detached from the scene, not only hidden.
		assertNull(menu.getFbConnectButton().getParent());
		assertEquals("100", prefs.getString("user_id", null));
		assertTrue(prefs.getBoolean("is_login", false));
		assertTrue(prefs.getBoolean("is_submitted", false));
		JSONArray board = FbGraph.leaderboard().getJSONArray("data");
		// Index 3 because the board runs highest first: 500, 300, 200, then this player's 150,
		// then 50.
		assertEquals(150, board.getJSONObject(3).getLong("score"));
		assertEquals("100", board.getJSONObject(3).getJSONObject("user").getString("id"));

		// The list: every player, highest first, the top three starred, avatars through the loader.
		ListView list = (ListView) game.activity.mRelativeLayout.getChildAt(2);
		MyAdapter adapter = game.activity.mAdapter;
		// Five rows: the four seeded players plus the player who just signed in.
		assertEquals(5, adapter.getCount());
		String[][] rows = { { "1", "Alice", "500", "201" }, { "2", "Bob", "300", "202" },
				{ "3", "Carol", "200", "203" }, { "4", "Me", "150", "100" }, { "5", "Dan", "50", "204" } };
		View firstRow = null;
		for (int i = 0; i < rows.length; i++) {
			// Row 4 reuses row 1's view, as a scrolled list does: its star must give way to white.
			View row = adapter.getView(i, i == 3 ? firstRow : null, list);
			if (i == 0) firstRow = row;
			TextView index = row.findViewById(R.id.txtIndex);
			assertEquals(rows[i][0], index.getText().toString());
			// Ranks 1 to 3 must get the star drawable, and every later rank the white one.
			assertEquals(i < 3 ? R.drawable.star : R.drawable.white,
					shadowOf(index.getBackground()).getCreatedFromResId());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.txtName)).getText().toString());
			assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.txtScore)).getText().toString());
			String uri = ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.imgAvatar));
			// Besides the prefix, this checks that the avatar path carries the row's own user id;
			// the URI is the failure message.
			assertTrue(uri, uri.startsWith("http://graph.facebook.com/" + rows[i][3] + "/picture"));
		}
		// Logging in and submitting must leave the stored high score at 150.
		assertEquals(150, prefs.getLong("highest_score", 0));
	}
}
