/*
 * Shows an About popup: a dark translucent rectangle with a background, a centered title and a
 * close button. Closing hides it and removes the button's touch area. In the menu scene it also
 * resets the HUD's scene touch listener to one that handles nothing and shows the activity's list.
 * In any other scene it calls showPause on the parent CustomHUD. registerTouch and unregisterTouch
 * cast the parent to HUD, so the popup must be attached to one first.
 */
package com.selvivo.vietnammapuzzle.popup;

import android.view.View;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.CustomHUD;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class InfoScene extends Rectangle
{
	private Sprite mBackground;
	private BaseButton mButtonClose;
	private BaseText mTitle;
	
	private VertexBufferObjectManager mVBOManager;
	private ResourcesManager mResourceManager;
	private MainGameActivity mMainGameActivity;
	
	/**
	 * The sprites are built before setUpClickButton, which needs mButtonClose to exist.
	 */
	public InfoScene(float x, float y, float width, float height, VertexBufferObjectManager vbm, ResourcesManager mrm, MainGameActivity maingame) {
		super(x, y, width, height, vbm);
		
		mVBOManager = vbm;
		mResourceManager = mrm;
		mMainGameActivity = maingame;
		
		setColor(0.1f, 0.1f, 0.1f, 0.8f);
		this.initSprites();
		this.setUpClickButton();
	}
	
	private void initSprites()
	{	
		mBackground = new Sprite(40, 235,mResourceManager.mInfoBackgroundTextureRegion, mVBOManager);
		this.attachChild(mBackground);
		
		mTitle = new BaseText(0, 250, mResourceManager.mFontTitleEng, mResourceManager.mFontTitleJp, "about", mVBOManager);
		this.attachChild(mTitle);
		// Centered on x = 360 once the title's width is known.
		mTitle.setX(360-mTitle.getWidth()/2);
		
		mButtonClose = new BaseButton(70, 770, mResourceManager.mBtnLevelCloseTextureRegion, mVBOManager);
		this.attachChild(mButtonClose);
	}
	
	public void setUpClickButton()
	{
		mButtonClose.setOnClickListener(new BaseButton.OnClickButton() {
			@Override
			public void onClick()
			{
				InfoScene.this.setVisible(false);
				InfoScene.this.unregisterTouch();
				
				// Outside the menu scene the parent must be a CustomHUD, since the else branch
				// casts to it.
				if(SceneManager.getInstance().getCurrentSceneType().equals(SceneManager.SceneType.SCENE_MENU))
				{
					((HUD) InfoScene.this.getParent()).setOnSceneTouchListener(new IOnSceneTouchListener() {
						
						@Override
						public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
							
							return false;
						}
					});
					
					mMainGameActivity.setListVisible(View.VISIBLE);
				}
				else
				{
					((CustomHUD) InfoScene.this.getParent()).showPause();
				}
			}
		});
	}

	/**
	 * Call this after the popup is attached to a HUD; the close button undoes it through
	 * unregisterTouch.
	 */
	public void registerTouch()
	{
		((HUD) this.getParent()).registerTouchArea(mButtonClose);

	}

	public void unregisterTouch()
	{
		((HUD) this.getParent()).unregisterTouchArea(mButtonClose);
	}
	
	/**
	 * Centers the title on x = 360 again after its width changes.
	 */
	public void centerText()
	{
		mTitle.setX(360 - mTitle.getWidth() / 2);
	}
}
