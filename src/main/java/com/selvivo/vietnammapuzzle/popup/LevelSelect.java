/*
 * A dimmed popup offers three difficulty buttons and a close button over a background sprite, with
 * a title and three hint texts centred on x = 360. Each difficulty button stores its game type in
 * PlayMenu, switches the scene manager to game play and loads the main map for that type. It then
 * closes the popup and hides the activity's list. close() hides the popup, unregisters its touch
 * areas from the parent HUD, lets scene touches pass through again and shows the list. The popup
 * must be attached to a HUD, and registerTouch must be called for its buttons to react.
 */
package com.selvivo.vietnammapuzzle.popup;

import android.view.View;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.scene.menu.PlayMenu;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelSelect extends Rectangle {

	BaseButton spriteBtnTraining;
	BaseButton spriteBtnBasic;
	BaseButton spriteBtnExpert;
	BaseButton spriteBtnClose;

	Sprite sprite;
	BaseText txtTitle;
	BaseText txtTrainingHint;
	BaseText txtBasicHint;
	BaseText txtExpertHint;

	ITexture mBackTexture;
	ITextureRegion mBackTextureRegion;

	private VertexBufferObjectManager mVBOManager;

	private ResourcesManager mResourceManager;

	private SceneManager mSceneManager;
	private MainGameActivity mMainGameActivity;

	public LevelSelect(final float pX, final float pY, final float pWidth,
			final float pHeight,
			VertexBufferObjectManager pRectangleVertexBufferObject,
			ResourcesManager resourcesManager, SceneManager sceneManager,
			MainGameActivity mainActivity) {
		super(pX, pY, pWidth, pHeight, pRectangleVertexBufferObject);
		this.mVBOManager = pRectangleVertexBufferObject;
		this.mResourceManager = resourcesManager;
		this.mSceneManager = sceneManager;
		this.mMainGameActivity = mainActivity;
		// Dark grey at 80% opacity dims whatever lies behind the popup.
		this.setColor(0.1f, 0.1f, 0.1f, 0.8f);
		// Runs after the fields are set, because building the children reads textures and fonts
		// from mResourceManager and uses mVBOManager.
		initSprites();

	}

	/**
	 * @return the training button
	 */
	public BaseButton getButtonTraining() {
		return spriteBtnTraining;
	}

	/**
	 * @return the basic button
	 */
	public BaseButton getButtonBasic() {
		return spriteBtnBasic;
	}

	/**
	 * @return the expert button
	 */
	public BaseButton getButtonExpert() {
		return spriteBtnExpert;
	}

	private void initSprites() {
		sprite = new Sprite(0, 0, mResourceManager.mLevelBgTextureRegion,
				mVBOManager);
		attachChild(sprite);
		// Centres the background on the point (360, 640): a 600 by 800 sprite lands at (60, 240).
		sprite.setPosition(360 - sprite.getWidth() / 2,
				640 - sprite.getHeight() / 2);
		spriteBtnClose = new BaseButton(60, 990,
				mResourceManager.mBtnLevelCloseTextureRegion, mVBOManager);
		spriteBtnClose.setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				close();
			}
		});
		attachChild(spriteBtnClose);
		spriteBtnTraining = new BaseButton(160, 400,
				mResourceManager.mBtnTrainingTextureRegion, mVBOManager,
				"training", mResourceManager.mFontMenuEnglish,
				mResourceManager.mFontMenuJapanese);
		// The x given to the constructor is replaced so the button is centred on 360 whatever its
		// texture width is; the next two buttons do the same.
		spriteBtnTraining.setX(360 - spriteBtnTraining.getWidth() / 2);
		attachChild(spriteBtnTraining);
		spriteBtnTraining.setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				// The exact spelling matters: PauseSceneNew compares the stored type with
				// "Expert".
				PlayMenu.setGameType("Training");
				mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME_PLAY);
				// loadMainMap gets the type back from PlayMenu, so setGameType must run first.
				mSceneManager.getGameScene().loadMainMap(
						PlayMenu.getGameType());
				close();
				// close() shows the list, so this call must stay after close() for the list to
				// stay hidden.
				mMainGameActivity.setListVisible(View.INVISIBLE);
			}
		});
		spriteBtnBasic = new BaseButton(160, 600,
				mResourceManager.mBtnBasicTextureRegion, mVBOManager, "basic",
				mResourceManager.mFontMenuEnglish,
				mResourceManager.mFontMenuJapanese);
		spriteBtnBasic.setX(360 - spriteBtnBasic.getWidth() / 2);
		attachChild(spriteBtnBasic);
		spriteBtnBasic.setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				PlayMenu.setGameType("Basic");
				mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME_PLAY);
				mSceneManager.getGameScene().loadMainMap(
						PlayMenu.getGameType());
				close();
				mMainGameActivity.setListVisible(View.INVISIBLE);
			}
		});
		spriteBtnExpert = new BaseButton(160, 800,
				mResourceManager.mBtnBasicTextureRegion, mVBOManager, "expert",
				mResourceManager.mFontMenuEnglish,
				mResourceManager.mFontMenuJapanese);
		spriteBtnExpert.setX(360 - spriteBtnExpert.getWidth() / 2);
		attachChild(spriteBtnExpert);
		spriteBtnExpert.setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				PlayMenu.setGameType("Expert");
				mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME_PLAY);
				mSceneManager.getGameScene().loadMainMap(
						PlayMenu.getGameType());
				close();
				mMainGameActivity.setListVisible(View.INVISIBLE);
			}
		});

		// Each text starts at a placeholder x and is re-centred from its measured width before it
		// is attached.
		txtTitle = new BaseText(240, 190, mResourceManager.mFontTitleEng,
				mResourceManager.mFontTitleJp, "level", mVBOManager);
		txtTitle.setX(360 - txtTitle.getWidth() / 2);
		txtTrainingHint = new BaseText(110, 512,
				mResourceManager.mFontAssistEng, mResourceManager.mFontAssistJp,
				"training_hint", mVBOManager);
		txtTrainingHint.setX(360 - txtTrainingHint.getWidth() / 2);
		txtBasicHint = new BaseText(110, 709,
				mResourceManager.mFontAssistEng, mResourceManager.mFontAssistJp,
				"basic_hint", mVBOManager);
		txtBasicHint.setX(360 - txtBasicHint.getWidth() / 2);
		txtExpertHint = new BaseText(110, 910,
				mResourceManager.mFontAssistEng, mResourceManager.mFontAssistJp,
				"expert_hint", mVBOManager);
		txtExpertHint.setX(360 - txtExpertHint.getWidth() / 2);
		attachChild(txtTitle);
		attachChild(txtTrainingHint);
		attachChild(txtBasicHint);
		attachChild(txtExpertHint);
	}

	/**
	 * Registering the rectangle itself lets onAreaTouched catch touches that land on the dimmed
	 * area outside the buttons.
	 */
	public void registerTouch(Scene scene) {
		scene.registerTouchArea(spriteBtnBasic);
		scene.registerTouchArea(spriteBtnExpert);
		scene.registerTouchArea(spriteBtnClose);
		scene.registerTouchArea(spriteBtnTraining);
		scene.registerTouchArea(this);
	}

	public void unregisterTouch(Scene scene) {
		scene.unregisterTouchArea(spriteBtnBasic);
		scene.unregisterTouchArea(spriteBtnExpert);
		scene.unregisterTouchArea(spriteBtnClose);
		scene.unregisterTouchArea(spriteBtnTraining);
		scene.unregisterTouchArea(this);
	}

	/**
	 * Returning true marks any touch on the rectangle as handled, so it does not reach entities
	 * beneath the popup.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}

	/**
	 * Needs a HUD parent; with any other parent the casts below throw ClassCastException.
	 */
	public void close() {
		this.setVisible(false);
		this.unregisterTouch((HUD) this.getParent());
		((HUD) this.getParent())
				.setOnSceneTouchListener(new IOnSceneTouchListener() {

					@Override
					public boolean onSceneTouchEvent(Scene pScene,
							TouchEvent pSceneTouchEvent) {
						return false;
					}
				});
		// Shows the list again; the difficulty buttons hide it right after calling this.
		mMainGameActivity.setListVisible(View.VISIBLE);
	}

	/**
	 * Text widths change when their text changes, for example after BaseText.changeAllText, so x
	 * is recomputed: a 300-wide text moves to 360 - 150 = 210.
	 */
	public void centerText() {
		txtTrainingHint.setX(360 - txtTrainingHint.getWidth() / 2);
		txtBasicHint.setX(360 - txtBasicHint.getWidth() / 2);
		txtExpertHint.setX(360 - txtExpertHint.getWidth() / 2);
		txtTitle.setX(360 - txtTitle.getWidth() / 2);
	}
}
