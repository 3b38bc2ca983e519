/*
 * Persists user settings in the private "vmp_setting" preferences and applies them. Sound and
 * music toggles are mirrored into SFXManager's static mute flags, and a language choice is written
 * into the app's resource configuration. It also keeps login and submission flags, the best score
 * and a user id, and every setter commits before returning.
 */
package com.selvivo.vietnammappuzzle.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;

import java.util.Locale;

public class ConfigurationManager {
	private Context mContext;
	private SharedPreferences mSharedPreSetting;
	private final String SOUNDSETTING = "sound_setting";
	private final String MUSIC_SETTING = "music_setting";
	private final String LANGSETTING = "lang_setting";
	private final String IS_LOGIN = "is_login";
	private final String IS_SUBMIT = "is_submitted";
	private final String HIGHEST_SCORE = "highest_score";
	private final String USER_ID = "user_id";
	private Configuration mConfig;

	public ConfigurationManager(Context pContext) {
		mContext = pContext;
		mSharedPreSetting = mContext.getSharedPreferences("vmp_setting",
				Context.MODE_PRIVATE);
		// A copy of the current configuration, so setLanguage can change its locale and reapply
		// it.
		this.mConfig = new Configuration(pContext.getResources()
				.getConfiguration());
	}

	public boolean isSoundOn() {
		return mSharedPreSetting.getBoolean(SOUNDSETTING, true);
	}

	public boolean isMusicOn() {
		return mSharedPreSetting.getBoolean(MUSIC_SETTING, true);
	}

	/**
	 * Codes are 0 English, 1 Japanese, 2 Vietnamese. A saved choice wins; otherwise the device
	 * locale decides, with later checks overriding earlier ones: "ja_JP" gives 1, "vi_VN" gives 2,
	 * and a locale matching none gives 0.
	 */
	public int getLanguage() {
		int ptype = 0;
		if (Locale.getDefault().toString().contains("en")) {
			ptype = 0;
		}
		if (Locale.getDefault().toString().contains("ja")) {
			ptype = 1;
		}
		if (Locale.getDefault().toString().equalsIgnoreCase("vi_VN")) {
			ptype = 2;
		}
		return mSharedPreSetting.getInt(LANGSETTING, ptype);
	}

	public void setSoundOn(boolean pState) {
		Editor edit = mSharedPreSetting.edit();
		edit.putBoolean(SOUNDSETTING, pState);
		edit.commit();
		SFXManager.setMuteSound(!pState);
	}

	public void setMusicSetting(boolean pState) {
		Editor edit = mSharedPreSetting.edit();
		edit.putBoolean(MUSIC_SETTING, pState);
		edit.commit();
		// The mute flag must be updated before resumeMusic, which refuses to play while the flag
		// still says muted.
		SFXManager.setMuteMusic(!pState);
		if (!pState)
			SFXManager.pauseMusic();
		else
			SFXManager.resumeMusic();
	}

	public void setLanguage(int pLang) {
		Editor edit = mSharedPreSetting.edit();
		edit.putInt(LANGSETTING, pLang);
		edit.commit();
		// A code other than 0, 1 or 2 is still saved, but the locale stays as it was when the
		// configuration is reapplied.
		switch (pLang) {
		case 0:
			this.mConfig.locale = Locale.ENGLISH;
			break;
		case 1:
			this.mConfig.locale = Locale.JAPANESE;
			break;
		case 2: 
			this.mConfig.locale = new Locale("vi", "VN");
			break;
		}
		mContext.getResources().updateConfiguration(mConfig,
				mContext.getResources().getDisplayMetrics());
	}

	public boolean isLogin() {
		return mSharedPreSetting.getBoolean(IS_LOGIN, false);
	}

	public void setLogined(boolean pState) {
		Editor edit = mSharedPreSetting.edit();
		edit.putBoolean(IS_LOGIN, pState);
		edit.commit();
	}

	public boolean isHighestScore(long score) {
		long currentHighScore = mSharedPreSetting.getLong(HIGHEST_SCORE, 0);
		// Strictly greater, so equalling the stored best (0 when none is stored) does not count.
		if (score > currentHighScore) {
			return true;
		}
		return false;
	}

	public void setHighScore(long score) {
		// Writes only on improvement, so the stored best never decreases.
		if (score > getHighestScore()) {
			Editor edit = mSharedPreSetting.edit();
			edit.putLong(HIGHEST_SCORE, score);
			edit.commit();
		}
	}

	public long getHighestScore() {
		return mSharedPreSetting.getLong(HIGHEST_SCORE, 0);
	}

	public boolean isSubmit() {
		// With nothing stored, reports true.
		return mSharedPreSetting.getBoolean(IS_SUBMIT, true);
	}

	public void setIsSubmit(boolean isSubmit) {
		Editor edit = mSharedPreSetting.edit();
		edit.putBoolean(IS_SUBMIT, isSubmit);
		edit.commit();
	}
	
	public void setUserId(String id)
	{
		Editor edit = mSharedPreSetting.edit();
		edit.putString(USER_ID, id);
		edit.commit();
	}
	
	public String getUserId()
	{
		// With no id stored, returns the text "null" rather than a null reference.
		return mSharedPreSetting.getString(USER_ID, "null");
	}
}
