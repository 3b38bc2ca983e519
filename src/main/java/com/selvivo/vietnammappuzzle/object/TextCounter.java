/*
 * Shows a whole-number score as text and holds the state for counting from the shown value to a
 * new one, with getText stripping dots before the value is parsed.
 */
package com.selvivo.vietnammappuzzle.object;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextCounter extends Text{

    int oldScore;
    int lngNewScore;
    private long mOldScore;
    String newScore;
    private String mCurrentText = "0";
    float pCountTime = 0;
    int currentScore = 0;
    int distanceNewOld = 0;
    float TIME;
    boolean IS_CENTER = false;
    boolean IS_COUNT = false;
    int step;

    public TextCounter(float pX, float pY, IFont pFont,
                       int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pFont, "0", pCharactersMaximum, pVertexBufferObjectManager);
    }

    /**
     * Rebuilds the string one character at a time, dropping every '.', so "1.250" becomes "1250".
     */
    private String removeDot(String pString){
        String pStringReturn = "";
        for(int i=0; i<pString.length();i++){
            if(!pString.substring(i,i+1).equals(".")){
                pStringReturn = pStringReturn + pString.substring(i, i+1);
            }
        }
        return pStringReturn;
    }

    public void countTo(int pNewScore, float pTime, boolean isCenterX){
        pCountTime = 0;
        // Parses the dot-free text, which must then be digits only; anything else makes
        // Integer.valueOf throw NumberFormatException.
        oldScore = Integer.valueOf(getText().toString());
        currentScore = oldScore;
        newScore = ""+pNewScore;
        lngNewScore = pNewScore;
        TIME = pTime;
        distanceNewOld = lngNewScore - oldScore;
        IS_COUNT = true;
        IS_CENTER = isCenterX;
        // One twentieth of the difference, truncated: 0 to 100 gives 5, while a difference under
        // 20 gives 0.
        step = (int) (distanceNewOld/20f);
    }

    private boolean isCounting;
    @Override
    public CharSequence getText() {
        // Reads mCurrentText while isCounting is set, otherwise the text held by Text, with dots
        // removed in both cases.
        return ((isCounting) ? removeDot(mCurrentText) : removeDot((String) super.getText()));

    }
}
