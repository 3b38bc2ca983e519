/*
 * A dimmed pause popup shows a background, a centred "pause" title and three buttons in one row at
 * y = 525. Button 0 hides the popup, lets scene touches pass through, resumes the pause clock and
 * unregisters the buttons. Button 1 asks the parent CustomHUD to show settings and hides this
 * popup; the settings close button calls showPause again during play. Button 2 resumes the clock,
 * hides and unregisters, shows the completion popup with the current score and pieces, then resets
 * the game. The constructor wires the listeners after initSprites because they go on the buttons
 * created there.
 */
package com.selvivo.vietnammapuzzle.popup;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.CustomHUD;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.scene.menu.PlayMenu;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PauseSceneNew extends Rectangle {
	private Sprite mBackground;
	private BaseText mTitle;
	private BaseButton[] mButton;
	/**
	 * Its length fixes the button count; mPauseSceneTextureRegion needs at least that many
	 * entries.
	 */
	private Coordinates[] mCoordinate;
	private VertexBufferObjectManager mVBOManager;
	private ResourcesManager mResourceManager;
	@SuppressWarnings("unused")
	private SceneManager mSceneManager;
	private GameScene mGameScene;
	private MainGameActivity mMainGameActivity;

	public PauseSceneNew(final float pX, final float pY, final float pWidth,
			final float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ResourcesManager resourcesManager, SceneManager sceneManager,
			HUD scene, GameScene gameScene, MainGameActivity activity) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.mVBOManager = pVertexBufferObjectManager;
		this.mResourceManager = resourcesManager;
		this.mSceneManager = sceneManager;
		this.mGameScene = gameScene;
		this.mMainGameActivity = activity;
		this.setColor(0.1f, 0.1f, 0.1f, 0.8f);
		initSprites();
		setUpClickButton();
	}

	private void initSprites() {
		mBackground = new Sprite(40, 235,
				this.mResourceManager.mPauseSettingBackgroundTextureRegion,
				mVBOManager);
		attachChild(mBackground);
		mTitle = new BaseText(0, 250, this.mResourceManager.mFontTitleEng,
				this.mResourceManager.mFontTitleJp, "pause", mVBOManager);
		attachChild(mTitle);
		mTitle.setX(360 - mTitle.getWidth() / 2);
		mCoordinate = new Coordinates[] { new Coordinates(90, 525),
				new Coordinates(295, 525), new Coordinates(500, 525) };
		mButton = new BaseButton[mCoordinate.length];
		for (int i = 0; i < mButton.length; i++) {
			// Button i takes texture region i, so the order of that array decides which icon each
			// action gets.
			mButton[i] = new BaseButton(mCoordinate[i].X, mCoordinate[i].Y,
					mResourceManager.mPauseSceneTextureRegion[i], mVBOManager);
			attachChild(mButton[i]);
		}
	}

	public void setUpClickButton() {
		mButton[0].setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				// Button 0 restores play: scene touches are let through again before the clock
				// restarts.
				PauseSceneNew.this.setVisible(false);
				((HUD) PauseSceneNew.this.getParent())
						.setOnSceneTouchListener(new IOnSceneTouchListener() {

							@Override
							public boolean onSceneTouchEvent(Scene pScene,
									TouchEvent pSceneTouchEvent) {
								return false;
							}
						});
				mGameScene.resumePauseClock();
				PauseSceneNew.this.unregisterTouch((HUD) getParent());
			}
		});
		mButton[1].setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				((CustomHUD) PauseSceneNew.this.getParent()).showSetting();
				PauseSceneNew.this.setVisible(false);
				// Scene touches stay blocked here, so the settings popup opened just above keeps
				// them blocked.
				PauseSceneNew.this.unregisterTouch((CustomHUD) getParent());
			}
		});

		mButton[2].setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				mGameScene.resumePauseClock();
				PauseSceneNew.this.setVisible(false);
				((HUD) PauseSceneNew.this.getParent())
						.setOnSceneTouchListener(new IOnSceneTouchListener() {

							@Override
							public boolean onSceneTouchEvent(Scene pScene,
									TouchEvent pSceneTouchEvent) {
								return false;
							}
						});
				PauseSceneNew.this.unregisterTouch((HUD) getParent());
				((CustomHUD) PauseSceneNew.this.getParent()).showComplete(
						ScoreManager.getCurrentScore(),
						String.valueOf(ScoreManager.getCurrentPiece()) + "/"
								+ ScoreManager.getMaxPieces(),
						0L);
				// Resets with true only when the stored type is "Expert", the string LevelSelect
				// stores; any other type passes false.
				if (PlayMenu.getGameType().equals("Expert"))
					mGameScene.resetGame(true);
				else
					mGameScene.resetGame(false);
			}

		});
	}

	/**
	 * Only the buttons are registered, so touches on the dimmed rectangle are not caught here.
	 */
	public void registerTouch(Scene scene) {
		for (BaseButton button : mButton) {
			scene.registerTouchArea(button);
		}
	}

	public void unregisterTouch(Scene scene) {
		for (BaseButton button : mButton) {
			scene.unregisterTouchArea(button);
		}
	}

	/**
	 * Re-centres the title after a language change alters its width.
	 */
	public void centerText() {
		mTitle.setX(360 - mTitle.getWidth() / 2);
	}
}
