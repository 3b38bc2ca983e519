/*
 * A dimmed settings popup holds sound and music toggles and three language radio buttons, and
 * saves their state through ConfigurationManager. initSprites puts five controls in mCircle:
 * indices 0 and 1 are BaseToggle and 2 to 4 are BaseRadioButton. The typed getters rely on that
 * order. setUpClickButton copies the saved settings into the controls and wires their listeners;
 * most listeners cast the parent to CustomHUD. open() animates the popup in, blocks scene touches,
 * registers its touch areas and hides the list. The close button undoes this and then either
 * returns to the menu or brings back the pause popup.
 */
package com.selvivo.vietnammapuzzle.popup;

import android.view.View;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.manager.ConfigurationManager;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseRadioButton;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.BaseToggle;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.CustomHUD;

import java.util.Locale;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class SettingSceneNew extends Rectangle {
	private Sprite mBackground;
	private BaseText mTitle;
	private BaseText mTextSound;
	private BaseText mTextLanguage;
	private BaseButton mButtonClose;
	private AnimatedSprite[] mCircle;
	private Coordinates[] mCoordinate;
	private VertexBufferObjectManager mVBOManager;
	private ResourcesManager mResourceManager;
	private MainGameActivity mMainGameActivity;
	private ConfigurationManager mConfig;

	public SettingSceneNew(final float pX, final float pY, final float pWidth,
			final float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ResourcesManager resourcesManager, HUD scene,
			MainGameActivity mainGameActivity) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.mVBOManager = pVertexBufferObjectManager;
		this.mResourceManager = resourcesManager;
		mMainGameActivity = mainGameActivity;
		// Each popup builds its own ConfigurationManager from the activity; all saved settings are
		// read and written through it.
		this.mConfig = new ConfigurationManager(mMainGameActivity);
		this.setColor(0.1f, 0.1f, 0.1f, 0.8f);
		initSprites();
	}

	public void initSprites() {
		mBackground = new Sprite(40, 235,
				this.mResourceManager.mPauseSettingBackgroundTextureRegion,
				mVBOManager);
		attachChild(mBackground);

		mTitle = new BaseText(0, 245, this.mResourceManager.mFontTitleEng,
				this.mResourceManager.mFontTitleJp, "setting", mVBOManager);
		attachChild(mTitle);
		mTitle.setX(360 - mTitle.getWidth() / 2);

		mTextSound = new BaseText(65, 500, mResourceManager.mFontMenuEnglish,
				mResourceManager.mFontMenuJapanese, "sound", mVBOManager);

		mTextLanguage = new BaseText(65, 645, mResourceManager.mFontMenuEnglish,
				mResourceManager.mFontMenuJapanese, "language", mVBOManager);

		attachChild(mTextSound);
		attachChild(mTextLanguage);

		// Two coordinates for the toggles on the sound row (y = 480), then three for the language
		// buttons on the row at y = 620.
		mCoordinate = new Coordinates[] { new Coordinates(340, 480),
				new Coordinates(500, 480), new Coordinates(340, 620),
				new Coordinates(455, 620), new Coordinates(570, 620) };
		mCircle = new AnimatedSprite[mCoordinate.length];

		// The bound length - 3 is 2, so only indices 0 and 1 become toggles. With six coordinates
		// it would be 3, and index 2 would be built here and then overwritten by the next loop.
		for (int i = 0; i < mCircle.length - 3; i++) {
			mCircle[i] = new BaseToggle(mCoordinate[i].X, mCoordinate[i].Y,
					mResourceManager.mSettingSceneTextureRegion[i], mVBOManager);
			attachChild(mCircle[i]);
		}
		for (int i = 2; i < mCircle.length; i++) {
			mCircle[i] = new BaseRadioButton(mCoordinate[i].X,
					mCoordinate[i].Y,
					mResourceManager.mSettingSceneTextureRegion[i], mVBOManager);
			attachChild(mCircle[i]);
		}
		mButtonClose = new BaseButton(70, 770,
				mResourceManager.mBtnLevelCloseTextureRegion, mVBOManager);
		attachChild(mButtonClose);
	}

	/**
	 * The casts in these getters hold only while index 0 and 1 are toggles and 2 to 4 are radio
	 * buttons.
	 */
	public BaseToggle getSoundToggle() {
		return (BaseToggle) mCircle[0];
	}

	public BaseToggle getMusicToggle() {
		return (BaseToggle) mCircle[1];
	}

	public BaseRadioButton getViToggle() {
		return (BaseRadioButton) mCircle[2];
	}

	public BaseRadioButton getEngToggle() {
		return (BaseRadioButton) mCircle[3];
	}

	public BaseRadioButton getJpToggle() {
		return (BaseRadioButton) mCircle[4];
	}

	public void setUpClickButton(HUD scene) {
		// The saved state is applied before the listener is attached.
		getSoundToggle().setValue(mConfig.isSoundOn());
		getSoundToggle().setOnCheckedChangedListener(
				new BaseToggle.OnCheckedChangedListener() {

					@Override
					public void onCheckedChanged(boolean isOn) {
						// Mute is the inverse of the toggle: switching sound on unmutes.
						SFXManager.setMuteSound(!isOn);
						mConfig.setSoundOn(isOn);
					}
				});
		getMusicToggle().setValue(mConfig.isMusicOn());
		getMusicToggle().setOnCheckedChangedListener(
				new BaseToggle.OnCheckedChangedListener() {

					@Override
					public void onCheckedChanged(boolean isOn) {
						mConfig.setMusicSetting(isOn);
					}
				});
		// Each language listener unchecks the other two, saves its code (English 0, Japanese 1,
		// Vietnamese 2) and swaps every text to that locale. It then re-centres button labels and
		// the HUD's texts, because the new strings have different widths.
		getViToggle().setOnCheckedChangedListener(
				new BaseToggle.OnCheckedChangedListener() {

					@Override
					public void onCheckedChanged(boolean isOn) {
						getEngToggle().setChecked(false);
						getJpToggle().setChecked(false);
						mConfig.setLanguage(2);
						BaseText.changeAllText(new Locale("vi"));
						BaseButton.centerAllTextButton();
						((CustomHUD) SettingSceneNew.this.getParent())
								.centerText();

					}
				});
		getEngToggle().setOnCheckedChangedListener(
				new BaseToggle.OnCheckedChangedListener() {
					@Override
					public void onCheckedChanged(boolean isOn) {
						getViToggle().setChecked(false);
						getJpToggle().setChecked(false);
						mConfig.setLanguage(0);
						BaseText.changeAllText(Locale.ENGLISH);
						BaseButton.centerAllTextButton();
						((CustomHUD) SettingSceneNew.this.getParent())
								.centerText();
					}
				});
		getJpToggle().setOnCheckedChangedListener(
				new BaseToggle.OnCheckedChangedListener() {
					@Override
					public void onCheckedChanged(boolean isOn) {
						// Japanese acts only when the button turns on.
						if (isOn) {
							getEngToggle().setChecked(false);
							getViToggle().setChecked(false);
							mConfig.setLanguage(1);
							BaseText.changeAllText(Locale.JAPANESE);
							BaseButton.centerAllTextButton();
							((CustomHUD) SettingSceneNew.this.getParent())
									.centerText();
						}
					}
				});
		// check radiobutton language
		switch (mConfig.getLanguage()) {
		// Checks the radio button for the saved code: 0 English, 1 Japanese, 2 Vietnamese, the
		// same codes the listeners save; any other value leaves all three unchecked.
		case 0:
			getEngToggle().setChecked(true);
			getJpToggle().setChecked(false);
			getViToggle().setChecked(false);
			break;
		case 1:
			getEngToggle().setChecked(false);
			getJpToggle().setChecked(true);
			getViToggle().setChecked(false);
			break;
		case 2:
			getEngToggle().setChecked(false);
			getJpToggle().setChecked(false);
			getViToggle().setChecked(true);
			break;
		}

		mButtonClose.setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				SettingSceneNew.this.setVisible(false);
				// Touch areas are removed before either branch, so a reopened popup must register
				// them again through open().
				unregisterTouch();
				// From the menu, touches pass through again and the list shows again;
				// during play, the pause popup comes back instead.
				if (SceneManager
						.getInstance()
						.getCurrentSceneType()
						.equals(SceneManager.SceneType.SCENE_MENU)) {
					((HUD) SettingSceneNew.this.getParent())
							.setOnSceneTouchListener(new IOnSceneTouchListener() {
								@Override
								public boolean onSceneTouchEvent(Scene pScene,
										TouchEvent pSceneTouchEvent) {
									return false;
								}
							});
					mMainGameActivity.setListVisible(View.VISIBLE);
				} else
					((CustomHUD) SettingSceneNew.this.getParent()).showPause();
			}
		});

	}

	/**
	 * Scales from half size to full over 0.9 seconds with an elastic ease, then shows the popup
	 * and takes over touch input.
	 */
	public void open() {
		// modifier open
		registerEntityModifier(new ScaleModifier(0.9f, 0.5f, 1.0f,
				EaseElasticOut.getInstance()));
		setVisible(true);
		((HUD) this.getParent())
				.setOnSceneTouchListener(new IOnSceneTouchListener() {

					@Override
					public boolean onSceneTouchEvent(Scene pScene,
							TouchEvent pSceneTouchEvent) {
						// Returning true consumes every scene touch, so the game behind ignores
						// input while the popup is open.
						return true;
					}
				});
		registerTouch();
		mMainGameActivity.setListVisible(View.INVISIBLE);
	}

	/**
	 * Needs the popup attached to a HUD; registers all five controls and the close button.
	 */
	public void registerTouch() {
		for (AnimatedSprite toggle : mCircle)
			((HUD) this.getParent()).registerTouchArea(toggle);
		((HUD) this.getParent()).registerTouchArea(mButtonClose);
	}

	public void unregisterTouch() {
		for (AnimatedSprite toggle : mCircle)
			((HUD) this.getParent()).unregisterTouchArea(toggle);
		((HUD) this.getParent()).unregisterTouchArea(mButtonClose);
	}

	/**
	 * Only the title is re-centred; the sound and language labels keep their fixed left x of 65.
	 */
	public void centerText() {
		mTitle.setX(360 - mTitle.getWidth() / 2);
	}
}
