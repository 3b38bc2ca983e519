/*
 * HUD that owns the game's popup panels and shows them over the current scene. The constructor
 * builds the settings, level select and info panels hidden. The pause and complete panels need a
 * GameScene, so setUpPauseScene and setUpCompleteScene build them later and must run before
 * showPause and showComplete. Each show method makes a panel visible and scales it in. It also
 * installs a scene touch listener that swallows HUD touches and registers the panel's own touch
 * areas.
 */
package com.selvivo.vietnammappuzzle.object;

import android.view.View;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.utils.Const;
import com.selvivo.vietnammapuzzle.popup.CompleteScene;
import com.selvivo.vietnammapuzzle.popup.InfoScene;
import com.selvivo.vietnammapuzzle.popup.LevelSelect;
import com.selvivo.vietnammapuzzle.popup.PauseSceneNew;
import com.selvivo.vietnammapuzzle.popup.SettingSceneNew;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class CustomHUD extends HUD {
	
	protected ResourcesManager mResourceManager;
	protected VertexBufferObjectManager mVBO;
	protected SceneManager mSceneManager;
	protected MainGameActivity mMainGameActivity;
	
	
	public SettingSceneNew mSettingScene;
	public LevelSelect mLevelSelect;
	public InfoScene mInfoScene;
	public PauseSceneNew mPauseScene;
	public CompleteScene mCompleteScene;
	public CustomHUD(ResourcesManager resource, VertexBufferObjectManager VBO, MainGameActivity main, SceneManager sceneManager) {
		// Binds each touch to the area hit on action down, so that touch's move and up events go
		// to the same area even after the finger leaves it. This is why the buttons check their
		// bounds on release.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		mResourceManager = resource;
		mVBO = VBO;
		mSceneManager = sceneManager;
		mMainGameActivity = main;
		
		//SetUp Setting
		mSettingScene = new SettingSceneNew(0, 0, Const.SCREEN_WIDTH, Const.SCREEN_HEIGHT, VBO, resource, this, mMainGameActivity);
		mSettingScene.setVisible(false);
		this.attachChild(mSettingScene);
		
		mLevelSelect = new LevelSelect(0, 0, Const.SCREEN_WIDTH, Const.SCREEN_HEIGHT, VBO, resource, sceneManager, mMainGameActivity);
		mLevelSelect.setVisible(false);
		this.attachChild(mLevelSelect);
		
	
		mSettingScene.setUpClickButton(this);
		
		mInfoScene = new InfoScene(0, 0, Const.SCREEN_WIDTH, Const.SCREEN_HEIGHT, mVBO, mResourceManager, mMainGameActivity);
		
		mInfoScene.setVisible(false);
		this.attachChild(mInfoScene);
		
	}
	
	public void setUpPauseScene(GameScene gameScene)
	{
		mPauseScene = new PauseSceneNew(0, 0, Const.SCREEN_WIDTH, Const.SCREEN_HEIGHT, mVBO, mResourceManager, mSceneManager, this, gameScene, mMainGameActivity);		
		mPauseScene.setVisible(false);
		this.attachChild(mPauseScene);
		
		// A higher z-index draws later, so level select covers settings and settings covers pause.
		// sortChildren applies the new order.
		mPauseScene.setZIndex(1);
		mSettingScene.setZIndex(2);
		mLevelSelect.setZIndex(3);
		sortChildren();
	}
	
	public void setUpCompleteScene(GameScene gameScene)
	{
		mCompleteScene = new CompleteScene(0, 0, Const.SCREEN_WIDTH, Const.SCREEN_HEIGHT, mVBO, mResourceManager, mSceneManager, this, gameScene, mMainGameActivity);		
		mCompleteScene.setVisible(false);
		this.attachChild(mCompleteScene);
	}
	
	public void showSetting()
	{
		mSettingScene.open();
		
	}
	
	public void showLevelSelect()
	{
		mLevelSelect.setVisible(true);
		// Grows from half size to full size over 0.9 s with an elastic ease-out, giving an
		// overshooting pop-in.
		mLevelSelect.registerEntityModifier(new ScaleModifier(0.9f, 0.5f, 1, EaseElasticOut.getInstance()));
		// Returning true consumes every HUD scene touch, so nothing behind the open panel reacts
		// to it.
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				return true;
			}
		});
		mLevelSelect.registerTouch(this);
		// Hides an activity view while the panel is open, using Android's INVISIBLE visibility
		// constant.
		mMainGameActivity.setListVisible(View.INVISIBLE);
	}
	
	public void showPause()
	{
		mPauseScene.setVisible(true);
		mPauseScene.registerEntityModifier(new ScaleModifier(0.9f, 0.5f, 1, EaseElasticOut.getInstance()));
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				return true;
			}
		});
		mPauseScene.registerTouch(this);
	}
	
	public void centerText() {
		mLevelSelect.centerText();
		mSettingScene.centerText();
		// The menu, pause and complete panels may not exist yet, hence the null checks. Settings
		// and level select are always built by the constructor.
		if (mSceneManager.getMenuScene() != null)
			mSceneManager.getMenuScene().centerText();
		if (mPauseScene != null)
			mPauseScene.centerText();
		if (mCompleteScene != null)
			mCompleteScene.centerText();
		if (mInfoScene != null)
			mInfoScene.centerText();
	}

	/**
	 * remainTimeSeconds is the remaining time in seconds.
	 */
	public void showComplete(int baseScore, String piecesResult, long remainTimeSeconds) {
		// Needs setUpCompleteScene to have run first. The score, pieces result and remaining
		// seconds are passed unchanged to the panel before it posts to the leaderboard.
		mCompleteScene.setVisible(true);
		mCompleteScene.registerEntityModifier(new ScaleModifier(0.9f, 0.5f, 1, EaseElasticOut.getInstance()));
		mCompleteScene.registerTouch();
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
					
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				return true;
			}
		});
		mCompleteScene.setUpDataAndAnim(baseScore,piecesResult,remainTimeSeconds);
		
		mCompleteScene.postOnLeaderBoard();
	}
	public void showInfo(){
		mInfoScene.setVisible(true);
		mInfoScene.registerEntityModifier(new ScaleModifier(0.9f, 0.5f, 1, EaseElasticOut.getInstance()));
		mInfoScene.registerTouch();
		mMainGameActivity.setListVisible(View.INVISIBLE);
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
					
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				return true;
			}
		});
	}
}
