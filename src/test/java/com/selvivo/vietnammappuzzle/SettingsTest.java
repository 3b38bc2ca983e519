/*
 * Drives the real menu through GameDriver and opens the settings popup. It taps the sound and
 * music toggles and the three language radios, then checks the mute flag, music playback, the
 * words shown on the menu texts, and the values stored in the vmp_setting preferences. The Android
 * list view behind the scene is hidden while the popup is open and shown again when it closes. The
 * taps must run in this order, because the click-count checks need sound switched off for the
 * Japanese tap and back on for the Vietnamese one.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseRadioButton;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.scene.MenuScene;
import com.selvivo.vietnammapuzzle.popup.SettingSceneNew;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the menu's settings popup switches sound, music and language, stores them, and closes back to the list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsFromMenuSwitchSoundMusicAndLanguageAndStoreThem() {
		GameDriver game = new GameDriver();
		Music music = GameDriver.field(SFXManager.getInstance(), "mMusic");
		Sound click = GameDriver.field(SFXManager.getInstance(), "mClickDown");
		// The popup stores its settings in this preference file, under sound_setting,
		// music_setting and lang_setting.
		SharedPreferences prefs = game.activity.getSharedPreferences("vmp_setting", 0);
		// The third child of the activity's layout is the list view that the popup hides; index 2
		// depends on the order in which the layout's children were added.
		View list = game.activity.mRelativeLayout.getChildAt(2);
		MenuScene menu = game.scenes().getMenuScene();
		SettingSceneNew settings = game.hud().mSettingScene;
		assertTrue(music.isPlaying());

		game.tap(menu.getSettingButton());
		assertTrue(settings.isVisible());
		assertEquals(View.INVISIBLE, list.getVisibility());

		// Sound off: a click plays nothing (the Japanese radio below clicks while muted).
		game.tap(settings.getSoundToggle());
		assertTrue(SFXManager.isSoundMuted());
		assertFalse(prefs.getBoolean("sound_setting", true));
		// The click count is taken while muted. The Japanese tap adds nothing, and once sound is
		// back on the Vietnamese tap adds exactly one.
		int clicks = click.getPlayCount();
		game.tap(settings.getJpToggle());
		assertEquals(clicks, click.getPlayCount());
		assertJapanese(menu);
		assertChecked(settings.getJpToggle(), settings.getEngToggle(), settings.getViToggle());
		// The stored language indices are English 0, Japanese 1 and Vietnamese 2.
		assertEquals(1, prefs.getInt("lang_setting", -1));

		// Sound on again: the next click sounds.
		game.tap(settings.getSoundToggle());
		assertFalse(SFXManager.isSoundMuted());
		assertTrue(prefs.getBoolean("sound_setting", false));
		game.tap(settings.getViToggle());
		assertEquals(clicks + 1, click.getPlayCount());
		assertShows(menu, "Bảng xếp hạng", "Chơi");
		assertChecked(settings.getViToggle(), settings.getEngToggle(), settings.getJpToggle());
		assertEquals(2, prefs.getInt("lang_setting", -1));
		// Choosing Vietnamese also switches the locale in the activity's resource configuration.
		assertEquals("vi", game.activity.getResources().getConfiguration().locale.getLanguage());

		game.tap(settings.getEngToggle());
		assertShows(menu, "Ranking", "Play");
		assertChecked(settings.getEngToggle(), settings.getViToggle(), settings.getJpToggle());
		assertEquals(0, prefs.getInt("lang_setting", -1));

		game.tap(settings.getMusicToggle());
		assertFalse(music.isPlaying());
		assertFalse(prefs.getBoolean("music_setting", true));
		game.tap(settings.getMusicToggle());
		assertTrue(music.isPlaying());
		assertTrue(prefs.getBoolean("music_setting", false));

		game.tap((BaseButton) GameDriver.field(settings, "mButtonClose"));
		assertFalse(settings.isVisible());
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	/** Every text shows its Japanese child; the ranking text and play label are centred. */
	private static void assertJapanese(MenuScene menu) {
		// mListAllText is static, so this covers every BaseText created so far. In Japanese each
		// one holds a single space, and its first child, a Text with the Japanese words, is
		// visible.
		for (BaseText text : BaseText.mListAllText) {
			assertEquals(" ", text.getText());
			assertTrue(((Text) text.getChildByIndex(0)).isVisible());
		}
		assertShows(menu, "ランキング", "プレイ");
	}

	/** The ranking text and the play label show these words (Japanese in the child) and sit centred. */
	private static void assertShows(MenuScene menu, String pRanking, String pPlay) {
		BaseText ranking = GameDriver.field(menu, "mTextRanking");
		BaseText play = GameDriver.field(menu.getPlayButton(), "mBaseText");
		assertEquals(pRanking, shown(ranking));
		assertEquals(pPlay, shown(play));
		// The ranking text is centred on x 360, and the play label is centred on the play button's
		// own width.
		assertEquals(360 - ranking.getWidth() / 2, ranking.getX(), 0.01f);
		assertEquals(menu.getPlayButton().getWidth() / 2 - play.getWidth() / 2, play.getX(), 0.01f);
	}

	private static String shown(BaseText pText) {
		Text japanese = (Text) pText.getChildByIndex(0);
		// When the first child is visible it holds the Japanese words, so it is read instead of
		// the text itself.
		return (japanese.isVisible() ? japanese.getText() : pText.getText()).toString();
	}

	/** Tile 0 is checked. */
	private static void assertChecked(BaseRadioButton pOn, BaseRadioButton... pOff) {
		assertEquals(0, pOn.getCurrentTileIndex());
		for (BaseRadioButton off : pOff) {
			assertEquals(1, off.getCurrentTileIndex());
		}
	}
}
