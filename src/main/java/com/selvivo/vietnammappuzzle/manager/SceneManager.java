/*
 * Keeps the menu and game scenes and switches the engine between them, tracking the current scene
 * and its type. Scenes must be created with createMenuScreen and createGamePlayScreen before
 * setScene(SceneType) selects them.
 */
package com.selvivo.vietnammappuzzle.manager;

import com.selvivo.vietnammappuzzle.scene.BaseScene;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.scene.MenuScene;

import org.andengine.engine.Engine;

public class SceneManager {
	/**
	 * Built when the class loads, so ResourcesManager must already hold the engine by then.
	 */
	public static SceneManager INSTANCE = new SceneManager();
	private BaseScene mCurrentScene;

	private BaseScene mMenuScene;
	private BaseScene mPlayScene;

	private Engine mEngine;
	private SceneType mCurrentSceneType = SceneType.SCENE_MENU;

	public SceneManager() {
		mEngine = ResourcesManager.getInstance().mEngine;
	}

	public enum SceneType {
		SCENE_MENU, SCENE_GAME_PLAY
	}

	public void createMenuScreen() {
		mMenuScene = new MenuScene();
		// Marks the menu as current without showing it; setScene is still needed to hand it to the
		// engine.
		mCurrentScene = mMenuScene;
	}

	public void createGamePlayScreen() {
		mPlayScene = new GameScene();
	}

	public void setScene(BaseScene scene) {
		mEngine.setScene(scene);
		mCurrentScene = scene;
		mCurrentSceneType = scene.getSceneType();
	}

	public void setScene(SceneType sceneType) {
		switch (sceneType) {
		case SCENE_MENU:
			setScene(mMenuScene);
			break;
		case SCENE_GAME_PLAY:
			setScene(mPlayScene);
			break;
		default:
			break;
		}
	}

	public static SceneManager getInstance() {
		if (INSTANCE == null) {
			// After onDestroy this builds a fresh manager with no scenes, which must be created
			// again.
			INSTANCE = new SceneManager();
		}
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return mCurrentScene;
	}

	public SceneType getCurrentSceneType() {
		return mCurrentSceneType;
	}

	public static void onDestroy() {
		INSTANCE = null;
	}

	public GameScene getGameScene() {
		return (GameScene) mPlayScene;
	}

	public MenuScene getMenuScene() {
		return (MenuScene) mMenuScene;
	}

}
