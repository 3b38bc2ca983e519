/*
 * Shows a number that animates from its current value to a target: countTo records the start
 * value, target and duration, then each engine update in onManagedUpdate interpolates linearly by
 * elapsed time, redraws the text and, once time runs out or the value passes the target, snaps to
 * the exact target.
 */
package com.selvivo.vietnammappuzzle.object;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Custom text dùng làm hiệu ứng đếm điểm
 *
 */
public class MiniTextCounter extends Text {
	private String mCurrentText = "0";
	float pCountTime = 0;
	int currentScore = 0;
	int distanceNewOld = 0;
	int oldScore;
	String newScore;
	int lngNewScore;
	boolean IS_CENTER = false;
	boolean IS_COUNT = false;
	private boolean isCounting;
	float TIME;

	private long mOldScore;

	public MiniTextCounter(float pX, float pY, IFont pFont,
			int CharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, "0", CharactersMaximum, pVertexBufferObjectManager);

	}
	
	/**
	 * Builds a copy without any '.' characters, so "1.250" becomes "1250".
	 */
	private String removeDot(String pString){
		String pStringReturn = "";
		for (int i = 0; i < pString.length(); i++){
			if (!pString.substring(i,i+1).equals(".")){
				pStringReturn +=  pString.substring(i,i+1);
			}
		}
		return pStringReturn;
	}

	/**
	 * countTo
	 *
	 * @param pNewScore: Điểm ta muốn đếm đến
	 * @param pTime: Thời gian cần đếm
	 * @param isCenterX: Căn giữa text theo trục X khi đếm
	 */
	public void countTo(int pNewScore, float pTime, boolean isCenterX) {
		pCountTime = 0;
		// The start value is parsed from the displayed text with dots removed, so the text must
		// hold only digits here or Integer.valueOf throws.
		oldScore = Integer.valueOf(getText().toString());
		currentScore = 0;
		newScore = pNewScore + "";
		lngNewScore = pNewScore;
		TIME = pTime;

		distanceNewOld = lngNewScore - oldScore;
		IS_COUNT = true;
		IS_CENTER = isCenterX;
	}
	
	@Override
	public CharSequence getText() {
		return isCounting ? removeDot(mCurrentText) : removeDot((String)super.getText());
	}


	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (IS_COUNT) {
			// The value is computed before time advances, so the first frame shows the start
			// value; from 0 to 100 over 2 seconds, at 0.5 seconds it shows 25.
			currentScore = (int) (oldScore + distanceNewOld
					* (pCountTime / TIME));
			pCountTime += pSecondsElapsed;
			setText(String.valueOf(currentScore));
			if (IS_CENTER) {
				setX(360 - getWidth() / 2);
			}
			
			if (pCountTime > TIME || currentScore > lngNewScore) {
				IS_COUNT = false;
				setText(lngNewScore + "");
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
