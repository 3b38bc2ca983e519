/*
 * Loads and plays the background music, a win jingle and two sound effects, all held in static
 * fields behind a single instance. loadSound must run once with the activity before any play
 * method, because those use the loaded assets directly. Two static mute flags, false until set
 * through ConfigurationManager's setters, gate playback.
 */
package com.selvivo.vietnammappuzzle.manager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

public class SFXManager {
	// ===========================================================
	// Fields
	// ===========================================================

	private static final SFXManager INSTANCE = new SFXManager();

	private static Sound mClickDown;
	private static Sound mRight;
	private static Music mMusic;
	private static Music mWin;
	public static boolean mSoundsMuted;
	public static boolean mMusicMuted;

	public SimpleBaseGameActivity mActivity;

	public static SFXManager getInstance() {
		return INSTANCE;
	}

	public void loadSound(SimpleBaseGameActivity pActivity) {
		mActivity = pActivity;
		// Background music and the win jingle share one try, so a failure loading the first also
		// skips the second; each sound effect has its own try.
		try {
			mMusic = MusicFactory.createMusicFromAsset(
					mActivity.getMusicManager(), mActivity,
					"sfx/bg_music.mp3");
			mMusic.setLooping(true);

			mWin = MusicFactory.createMusicFromAsset(
					mActivity.getMusicManager(), mActivity,
					"sfx/win.mp3");
			mWin.setLooping(false);
			mWin.setVolume(0.7f);
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			mClickDown = SoundFactory.createSoundFromAsset(
					mActivity.getSoundManager(), mActivity,
					"sfx/clickdown.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			mRight = SoundFactory.createSoundFromAsset(
					mActivity.getSoundManager(), mActivity,
					"sfx/right.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	public static boolean isSoundMuted() {
		return mSoundsMuted;
	}

	public static void playClickDown() {
		playSound(mClickDown, 1, 1);
	}

	public static void playRight() {
		// The right sound defaults to 0.7 rate and volume, while the click plays at 1.
		playSound(mRight, .7f, .7f);
	}

	public static void playRight(float pRate, float pVolume) {
		playSound(mRight, pRate, pVolume);
	}

	/**
	 * Rate and volume are set on the shared Sound every call, so each call overrides the previous
	 * call's values.
	 */
	private static void playSound(Sound pSound, float pRate, float pVolume) {
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}

	public static void playMusic() {
		if (!mMusicMuted) {
			mMusic.play();
		}
	}

	/**
	 * Pausing ignores the mute flag, so muting while music plays still stops it.
	 */
	public static void pauseMusic() {
		if (mMusic.isPlaying())
			mMusic.pause();
	}

	public static void resumeMusic() {
		if (!mMusicMuted)
			mMusic.resume();
	}

	public static void playWin() {
		// The win jingle obeys the music flag, not the sound flag.
		if (!mMusicMuted) {
			mWin.play();
		}
	}

	public static void setMuteSound(boolean mute) {
		mSoundsMuted = mute;
	}

	public static void setMuteMusic(boolean isMute) {
		mMusicMuted = isMute;
	}

}
