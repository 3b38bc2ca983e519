/*
 * Tiled-sprite push button with an optional BaseText label centred on it. A press shows the next
 * tile. A release restores the base tile and fires the click callback only if the finger lifted
 * inside the button. Both constructors add the button to a shared static list, so after a language
 * change resizes the labels, centerAllTextButton can recentre all of them in one call.
 */
package com.selvivo.vietnammappuzzle.object;

import com.selvivo.vietnammappuzzle.manager.SFXManager;

import java.util.ArrayList;
import java.util.Locale;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseButton extends AnimatedSprite {
	/**
	 * Base tile index. Nothing here assigns it, so it stays 0: a press shows tile 1 and a release
	 * shows tile 0.
	 */
	private int mCurrentTiled;
	private BaseText mBaseText = null;
	/**
	 * A no-op default, so onAreaTouched can call onClick without a null check before any listener
	 * is set.
	 */
	public OnClickButton mClickButton = new OnClickButton() {
		@Override
		public void onClick() {
			
		}
	};
	/**
	 * Created lazily by the first constructor call, so centerAllTextButton needs at least one
	 * button to exist before it runs.
	 */
	public static ArrayList<BaseButton> ALL_MULTI_LANGUAGE_BUTTON;
	public BaseButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		if (ALL_MULTI_LANGUAGE_BUTTON == null)
			ALL_MULTI_LANGUAGE_BUTTON = new ArrayList<BaseButton>(10);
		
		
		ALL_MULTI_LANGUAGE_BUTTON.add(this);
	}
	
	public BaseButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, String textKey, Font viFont, Font jpFont) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		String[] content = LanguageController.getString(textKey);
		mBaseText = new BaseText(0,0,viFont,jpFont, content,
				pVertexBufferObjectManager);
		// The label sits above true centre, 18 px for Japanese and 8 px otherwise. For example, a
		// 200x80 button with a 120x30 English label gets x = 100 - 60 = 40 and y = 40 - 15 - 8 =
		// 17. The check compares by identity, so only the Locale.JAPANESE constant itself picks
		// the 18 px offset.
		if (LanguageController.CURRENT_LANGUAGE == Locale.JAPANESE)
			mBaseText.setPosition(this.getWidth() / 2 - mBaseText.getWidth() / 2,
					this.getHeight() / 2 - mBaseText.getHeight() / 2 - 18);
		else
			mBaseText.setPosition(this.getWidth() / 2 - mBaseText.getWidth() / 2,
				this.getHeight() / 2 - mBaseText.getHeight() / 2 - 8);
		this.attachChild(mBaseText);
		
		if (ALL_MULTI_LANGUAGE_BUTTON == null)
			ALL_MULTI_LANGUAGE_BUTTON = new ArrayList<BaseButton>(10);
		
		
		ALL_MULTI_LANGUAGE_BUTTON.add(this);
	}
	
	public void setText(String textKey, Font fontEn,Font fontJP, VertexBufferObjectManager vbo)
	{
		// Detaches the old label before building its replacement, so repeated calls leave only one
		// label on the button.
		if (mBaseText != null)
			mBaseText.detachSelf();
		mBaseText = new BaseText(0,0,fontEn,fontJP, LanguageController.getString(textKey),
				vbo);
		if (LanguageController.CURRENT_LANGUAGE == Locale.JAPANESE)
			mBaseText.setPosition(this.getWidth() / 2 - mBaseText.getWidth() / 2,
					this.getHeight() / 2 - mBaseText.getHeight() / 2 - 18);
		else
			mBaseText.setPosition(this.getWidth() / 2 - mBaseText.getWidth() / 2,
				this.getHeight() / 2 - mBaseText.getHeight() / 2 - 8);
		this.attachChild(mBaseText);
		
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			SFXManager.playClickDown();
			// Shows the pressed tile, which is one past the base tile.
			setCurrentTileIndex(mCurrentTiled + 1);
		} else if (pSceneTouchEvent.isActionUp()) {
			setCurrentTileIndex(mCurrentTiled);
			// A bound touch area can still receive the up event after the finger slides off, so
			// the release is bounds-checked before clicking. Edges count as outside.
			if (pTouchAreaLocalX > 0 && pTouchAreaLocalX < this.getWidth()
					&& pTouchAreaLocalY > 0 && pTouchAreaLocalY < this.getHeight()) {				
				mClickButton.onClick();

			}

		}
		// Always consumes the touch, so areas beneath the button never receive it.
		return true;
	}
	
	public void setOnClickListener(OnClickButton click)
	{
		this.mClickButton = click;
	}
	
	public void centerText()
	{
		if (mBaseText != null)
			if (LanguageController.CURRENT_LANGUAGE == Locale.JAPANESE)
				mBaseText.setPosition(this.getWidth() / 2 - mBaseText.getWidth() / 2,
						this.getHeight() / 2 - mBaseText.getHeight() / 2 - 18);
			else
				mBaseText.setPosition(this.getWidth() / 2 - mBaseText.getWidth() / 2,
					this.getHeight() / 2 - mBaseText.getHeight() / 2 - 8);
		
	}
	
	public static void centerAllTextButton()
	{
		for (BaseButton item : ALL_MULTI_LANGUAGE_BUTTON)
			item.centerText();
	}
	
	public interface OnClickButton {
		public void onClick();
	}
}
