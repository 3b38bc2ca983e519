/*
 * Base class for game scenes. The constructor copies the shared engine, activity, camera and
 * vertex buffer manager from the ResourcesManager singleton, then calls the subclass's
 * createScene. Subclasses supply the scene content, back-key handling, scene type and disposal.
 */
package com.selvivo.vietnammappuzzle.scene;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager.SceneType;
import com.selvivo.vietnammappuzzle.object.CustomHUD;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

abstract public class BaseScene extends Scene {
	
	protected ResourcesManager mResourceManager;
	protected MainGameActivity mMainActivity;
	protected Engine mEngine;
	protected VertexBufferObjectManager mVBOManager;
	protected Camera mCamera;
	protected static CustomHUD mHUD;
	protected SceneManager mSceneManager;
	
	
	public BaseScene(){
		mResourceManager = ResourcesManager.getInstance();
		mMainActivity = mResourceManager.mMainActivity;
		mEngine = mResourceManager.mEngine;
		mVBOManager = mResourceManager.mVBOManager;
		mCamera = mResourceManager.mCamera;
		mSceneManager = SceneManager.getInstance();
		// mHUD is static, so only the first scene constructed creates the HUD and sets it on the
		// camera; every later scene reuses that same HUD.
		if(mHUD == null) {
			mHUD = new CustomHUD(mResourceManager, mVBOManager, mMainActivity, mSceneManager);
			mCamera.setHUD(mHUD);
		}
		// This runs before the subclass's field initializers. A field set in createScene that also
		// has an initializer would be reset afterwards.
		createScene();
	}
	
	abstract public void createScene();
	abstract public void onBackKeyPressed();
	abstract public SceneType getSceneType();
	abstract public void disposeScene();
}
