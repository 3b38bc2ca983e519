/*
 * Starts the game activity offline with music, sound and language already stored, then checks the
 * splash, the switch to the menu and how the stored settings show. Preferences and the network
 * state are put in place first, before the activity exists. Frames are then driven by hand, with
 * the main looper idled after each one, until the menu scene is up.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.scene.MenuScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: splash, then the menu with its list area; offline warning; stored settings applied at the start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void offlineStartWithStoredSettingsShowsSplashThenMutedJapaneseMenuWithWarning() {
		Context app = RuntimeEnvironment.getApplication();
		// Music and sound are off and the language index is 1; the checks below expect index 1 to
		// give the Japanese texts.
		app.getSharedPreferences("vmp_setting", 0).edit().putBoolean("music_setting", false)
				.putBoolean("sound_setting", false).putInt("lang_setting", 1).commit();
		// No active network stands for offline, the case that should show the warning.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		// Launched as GameDriver does, but looked at before any frame: the loading timer has not
		// fired, so the splash with the logo shows.
		MainGameActivity activity = Robolectric.buildActivity(MainGameActivity.class).setup().get();
		Scene splash = activity.getEngine().getScene();
		assertSame(GameDriver.field(activity, "mSplashScene"), splash);
		assertTrue(splash.getChildByIndex(0) instanceof Sprite);

		// 60 frames of 1_000_000_000 / 60 = 16,666,666 ns each make about one second of game time;
		// idling the main looper after each frame runs whatever that frame posted there.
		for (int i = 0; i < 60; i++) {
			activity.getEngine().onUpdate(1_000_000_000L / 60);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.getEngine().getScene() instanceof MenuScene);
		// The layout's children are read by index: 1 is expected to be the warning text and 2 the
		// list area.
		TextView warning = (TextView) activity.mRelativeLayout.getChildAt(1);
		assertEquals(View.VISIBLE, warning.getVisibility());
		assertEquals(activity.getString(R.string.warning), warning.getText().toString());
		assertEquals(View.VISIBLE, activity.mRelativeLayout.getChildAt(2).getVisibility());

		Music music = GameDriver.field(SFXManager.getInstance(), "mMusic");
		assertFalse(music.isPlaying());
		assertTrue(SFXManager.isSoundMuted());
		// Each registered text should show a blank itself, while its first child, the Japanese
		// text, is visible and holds the stored Japanese content.
		for (BaseText text : BaseText.mListAllText) {
			Text japanese = (Text) text.getChildByIndex(0);
			assertEquals(" ", text.getText());
			assertTrue(japanese.isVisible());
			assertEquals(GameDriver.field(text, "mstrJpContent"), japanese.getText());
		}
		BaseText ranking = GameDriver.field(SceneManager.getInstance().getMenuScene(), "mTextRanking");
		assertEquals(LanguageController.getString(java.util.Locale.JAPANESE, "ranking"),
				((Text) ranking.getChildByIndex(0)).getText());
	}
}
