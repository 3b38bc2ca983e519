/*
 * Checks, under Robolectric and without starting the game, the stored settings and best score, the
 * lookup of strings by locale, and how toggles and radio buttons react to touches. After each
 * setter, the tests read the value back through a new ConfigurationManager on the same application
 * context, so a passing check means the value was stored and not only held by one instance.
 * SFXManager's mute flag is static. The sound test reads that flag after each setter. The toggle
 * and radio tests set it to muted first.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetManager;

import com.selvivo.vietnammappuzzle.manager.ConfigurationManager;
import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.object.BaseRadioButton;
import com.selvivo.vietnammappuzzle.object.BaseToggle;
import com.selvivo.vietnammappuzzle.object.LanguageController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the menu jobs rest on: stored settings and scores, string lookup by locale, toggles and radio buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {
	/**
	 * Every ConfigurationManager here reads and writes its preferences through this Robolectric
	 * application.
	 */
	private final Context mApp = RuntimeEnvironment.getApplication();

	@Test
	public void languageDefaultsToDeviceLocaleUntilOneIsStored() {
		// Locale.setDefault changes the locale for the whole JVM, so the device locale is saved
		// here and restored in finally; otherwise later tests would run under Vietnamese.
		Locale device = Locale.getDefault();
		try {
			ConfigurationManager config = new ConfigurationManager(mApp);
			// With no language stored, getLanguage follows the current default locale on each
			// call: US gives 0, Japan gives 1 and Vietnam gives 2, the same indices that
			// setLanguage stores.
			Locale.setDefault(Locale.US);
			assertEquals(0, config.getLanguage());
			Locale.setDefault(Locale.JAPAN);
			assertEquals(1, config.getLanguage());
			Locale.setDefault(new Locale("vi", "VN"));
			assertEquals(2, config.getLanguage());

			// The default locale is still Vietnamese at this point, so reading 0 back after
			// storing 0 shows that a stored index wins over the locale, which alone would give 2.
			config.setLanguage(1);
			assertEquals(1, new ConfigurationManager(mApp).getLanguage());
			config.setLanguage(0);
			assertEquals(0, new ConfigurationManager(mApp).getLanguage());
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void soundIsStoredAndMutesEffects() {
		ConfigurationManager config = new ConfigurationManager(mApp);
		// Both sound and music start on when nothing is stored.
		assertTrue(config.isSoundOn());
		assertTrue(config.isMusicOn());
		config.setSoundOn(false);
		assertFalse(new ConfigurationManager(mApp).isSoundOn());
		// Turning sound off also sets SFXManager's static mute flag, and turning it on again
		// clears it.
		assertTrue(SFXManager.isSoundMuted());
		config.setSoundOn(true);
		assertTrue(new ConfigurationManager(mApp).isSoundOn());
		assertFalse(SFXManager.isSoundMuted());
	}

	@Test
	public void highScoreNeverDecreasesAndSubmitDefaultsToDone() {
		ConfigurationManager config = new ConfigurationManager(mApp);
		assertTrue(config.isSubmit());
		// With no score stored, 0 is not a new best. After 120 and then 80 are set, the stored
		// best stays 120, and only a score strictly above it, such as 121, counts as highest.
		assertFalse(config.isHighestScore(0));
		config.setHighScore(120);
		config.setHighScore(80);
		assertEquals(120, new ConfigurationManager(mApp).getHighestScore());
		assertFalse(config.isHighestScore(120));
		assertTrue(config.isHighestScore(121));
	}

	@Test
	public void stringsAreLookedUpByLocaleFromTheAssetFiles() throws Exception {
		AssetManager assets = mApp.getAssets();
		LanguageController.loadString(assets.open("xml/language/strings-en.xml"),
				assets.open("xml/language/strings-vi.xml"), assets.open("xml/language/strings-jp.xml"));
		// Locale.ENGLISH, Locale.JAPANESE and a bare "vi" locale each get their own file's text,
		// but Locale.JAPAN (ja_JP) gets the English text.
		assertEquals("Ranking", LanguageController.getString(Locale.ENGLISH, "ranking"));
		assertEquals("ランキング", LanguageController.getString(Locale.JAPANESE, "ranking"));
		assertEquals("Bảng xếp hạng", LanguageController.getString(new Locale("vi"), "ranking"));
		assertEquals("Ranking", LanguageController.getString(Locale.JAPAN, "ranking"));
	}

	@Test
	public void toggleFlipsBothWaysAndIgnoresEqualValuesAndOutsideReleases() {
		SFXManager.setMuteSound(true);
		// The region is 100 wide and 50 high with two tiles, so a touch at x 50 falls inside it
		// and a touch at x 150 falls outside.
		BaseToggle toggle = new BaseToggle(0, 0, new TiledTextureRegion(100, 50, 2), null);
		List<Boolean> heard = new ArrayList<>();
		toggle.setOnCheckedChangedListener(heard::add);

		// A release inside turns the value false. The release at x 150, outside the 100 px width,
		// leaves it false.
		toggle.onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_UP), 50, 25);
		assertFalse(toggle.getCurrentValue());
		// Setting false on a toggle that is already false calls no listener, so the recorded list
		// holds only the false from the touch and the true from setValue(true).
		toggle.setValue(false);
		toggle.onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_UP), 150, 25);
		assertFalse(toggle.getCurrentValue());
		toggle.setValue(true);
		assertTrue(toggle.getCurrentValue());
		assertEquals(List.of(false, true), heard);
	}

	@Test
	public void radioButtonTouchOnlyChecksAndTellsOnlyOnBecomingChecked() {
		SFXManager.setMuteSound(true);
		BaseRadioButton radio = new BaseRadioButton(0, 0, new TiledTextureRegion(100, 50, 2), null);
		List<Boolean> heard = new ArrayList<>();
		radio.setOnCheckedChangedListener(heard::add);
		// An unchecked radio button shows tile 1, and a checked one shows tile 0.
		assertEquals(1, radio.getCurrentTileIndex());

		// The second touch neither unchecks the button nor calls the listener again.
		radio.onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_UP), 50, 25);
		radio.onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_UP), 50, 25);
		assertEquals(0, radio.getCurrentTileIndex());
		// setChecked(false) puts it back on tile 1 without telling the listener, which hears only
		// the change to checked.
		radio.setChecked(false);
		assertEquals(1, radio.getCurrentTileIndex());
		assertEquals(List.of(true), heard);
	}
}
