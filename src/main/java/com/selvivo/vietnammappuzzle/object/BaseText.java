/*
 * Text entity that holds an English, a Vietnamese and a Japanese string and shows the one for
 * LanguageController.CURRENT_LANGUAGE. English and Vietnamese are drawn in this entity with the
 * main font. Japanese goes to a child Text with its own font, and the main text is blanked. Every
 * instance joins a static list, so changeAllText can switch the language and refresh all texts in
 * one call.
 */
package com.selvivo.vietnammappuzzle.object;

import java.util.ArrayList;
import java.util.Locale;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseText extends Text {
	
	private Text mTextJapanese;
	private String mstrEnContent;
	private String mstrViContent;
	private String mstrJpContent;

	public static ArrayList<BaseText> mListAllText = new ArrayList<BaseText>();

	// content holds the texts as { English, Japanese, Vietnamese }
	public BaseText(float pX, float pY, IFont enviFont, IFont jpFont,String[] content,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// 100 is the text's character capacity, which limits how long any later string may be.
		super(pX, pY,enviFont, content[0], 100, pVertexBufferObjectManager);
		mstrEnContent = content[0];
		mstrViContent = content[2];
		mstrJpContent = content[1];
		// The Japanese child sits 20 px below this entity's origin.
		mTextJapanese = new Text(0,20,jpFont,this.mstrJpContent,100,pVertexBufferObjectManager);
		this.attachChild(mTextJapanese);
		
		reloadLanguage();
		mListAllText.add(this);
	}
	public BaseText(float pX, float pY, IFont enviFont, IFont jpFont, String stringKey,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// "temp" is only a placeholder. reloadLanguage below replaces it with the string for the
		// current language.
		super(pX, pY,enviFont, "temp", 100, pVertexBufferObjectManager);
		String[] content = LanguageController.getString(stringKey);
		mstrEnContent = content[0];
		mstrViContent = content[2];
		mstrJpContent = content[1];
		mTextJapanese = new Text(0,20,jpFont,this.mstrJpContent,100,pVertexBufferObjectManager);
		this.attachChild(mTextJapanese);
		
		reloadLanguage();
		mListAllText.add(this);
	}

	
	/**
	 * Changes the language without refreshing existing texts. changeAllText does both.
	 */
	public static void setCurrentLanguage(Locale locale)
	{
		LanguageController.CURRENT_LANGUAGE = locale;
		
	}
	public static void changeAllText(Locale locale)
	{
		LanguageController.CURRENT_LANGUAGE = locale;
		for (BaseText item : mListAllText)
		{
			item.reloadLanguage();
		}
	}
	
	public void reloadLanguage()
	{
		if (LanguageController.CURRENT_LANGUAGE.equals(Locale.JAPANESE))
		{
			// Blanks the text rather than hiding this entity, because a hidden parent would also
			// stop drawing its Japanese child.
			this.setText(" ");
			mTextJapanese.setText(mstrJpContent);
			mTextJapanese.setVisible(true);
		}
		else {
			if (LanguageController.CURRENT_LANGUAGE.equals(new Locale("vi")))
			{
				this.setText(mstrViContent);
			}
			else	this.setText(mstrEnContent);
			mTextJapanese.setVisible(false);
		}
	}
	
	
	
	public void setPosition(Coordinates coord)
	{
		this.setPosition(coord.X,coord.Y);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return onClickedSprite.onTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	private IOnTouchedSprite onClickedSprite;
	public void setOnTouchedListener(IOnTouchedSprite iOnTouchedSprite)
	{
		onClickedSprite = iOnTouchedSprite;
	}
	
	@Override
	public float getWidth()
	{
		// In Japanese mode, reports the child's size so that BaseButton centres the visible string
		// rather than the blank main text.
		if (LanguageController.CURRENT_LANGUAGE == Locale.JAPANESE)
			return mTextJapanese.getWidth();
		else return super.getWidth();
	}

	@Override
	public float getHeight()
	{
		if (LanguageController.CURRENT_LANGUAGE == Locale.JAPANESE)
			return mTextJapanese.getHeight();
		else return super.getHeight();
	}

	/**
	 * Takes the same array order as the constructor and refreshes the shown string at once.
	 */
	public void setText(String pArr[]) throws OutOfCharactersException{
		mstrEnContent = pArr[0];
		mstrJpContent = pArr[1];
		mstrViContent = pArr[2];
		
		reloadLanguage();
	}
	
	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		// Tints both texts so the colour applies whichever language is shown.
		mTextJapanese.setColor(pRed, pGreen, pBlue);
		super.setColor(pRed, pGreen, pBlue);
	}
	
	
}
