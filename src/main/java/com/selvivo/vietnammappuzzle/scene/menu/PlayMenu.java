/*
 * Builds the play submenu's five entities (back sprite, play label, rank labels, top-score text
 * and game-type label) and keeps three coordinate tables for them: a center layout, the same
 * layout one 720-unit screen to the left, and staggered positions far to the right. The chosen
 * game type lives in a static field shared by every instance and read elsewhere through
 * getGameType. The instance setGameType also sets the round length in TimeManager, reloads the top
 * scores and re-aligns the labels; only the back sprite and play label are registered for touch.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.object.TimeManager;
import com.selvivo.vietnammappuzzle.utils.Const;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlayMenu extends BaseSubMenu {

    private BaseSprite mBackSprite;

    private Text[] mText;
    public Entity[] mAllItemPlay;

    /**
     * Static, so one value is shared by all instances; it starts as "Training".
     */
    private static String mGameType = "Training";
    public Coordinates[] mAllCoordinatesCenter, mAllCoordinatesLeft,
            mAllCoordinatesRight;

    public PlayMenu(ResourcesManager resourcesManager,
            VertexBufferObjectManager mVBO) {
        super(resourcesManager, mVBO);

    }

    /**
     * Index i in each coordinate table belongs to mAllItemPlay[i]; items are first placed at
     * center x plus 720, one screen width to the right.
     */
    @Override
    public void initSprite(ResourcesManager resourcesManager,
            VertexBufferObjectManager mVBO) {
        mAllCoordinatesCenter = new Coordinates[] { new Coordinates(40.0f,
                420.0f), new Coordinates(220.0f, 730.0f), new Coordinates(
                450.0f, 520.0f), new Coordinates(590.0f, 520.0f),
                new Coordinates(490f, 400f) };
        mAllCoordinatesLeft = new Coordinates[] { new Coordinates(-680.0f,
                420.0f), new Coordinates(-500.0f, 730.0f), new Coordinates(
                -270.0f, 520.0f), new Coordinates(-130.0f, 520.0f),
                new Coordinates(-230.0f, 400.0f) };
        mAllCoordinatesRight = new Coordinates[] { new Coordinates(760.0f,
                420.0f), new Coordinates(1240.0f, 730.0f), new Coordinates(
                1770.0f, 520.0f), new Coordinates(2210.0f, 520.0f),
                new Coordinates(2410.0f, 400.0f) };
        mAllItemPlay = new Entity[mAllCoordinatesCenter.length];
        mText = new Text[4];

        // Back Sprite
        mBackSprite = new BaseSprite(mAllCoordinatesCenter[0].X
                + 720.0f, mAllCoordinatesCenter[0].Y,
                resourcesManager.mPlayMenuTextureRegion[0], mVBO);
        mAllItemPlay[0] = mBackSprite;
        // play
        mText[0] = new BaseText(mAllCoordinatesCenter[1].X
                + 720.0f, mAllCoordinatesCenter[1].Y,
                resourcesManager.mFontPlayEng, resourcesManager.mFontPlayJp,
                LanguageController.getString("play"), mVBO);
        mAllItemPlay[1] = mText[0];

        // score sprite
        mText[1] = new Text(mAllCoordinatesCenter[2].X + 720.0f,
                mAllCoordinatesCenter[3].Y, resourcesManager.mFontScore,
                "1st \n2nd \n3rd ", mVBO);
        mAllItemPlay[2] = mText[1];
        // top scores

        mText[2] = new Text(mAllCoordinatesCenter[3].X + 720.0f,
                mAllCoordinatesCenter[3].Y, resourcesManager.mFontScore, "",
                30, mVBO);
        // mText[2] was created with room for 30 characters, which the three scores and two
        // newlines joined in setHighScore must not exceed.
        mAllItemPlay[3] = mText[2];
        mText[3] = new BaseText(mAllCoordinatesCenter[4].X
                + 720.0f, mAllCoordinatesCenter[4].Y,
                resourcesManager.mFontMenuEnglish,
                resourcesManager.mFontMenuJapanese, LanguageController
                        .getString(PlayMenu.mGameType.toLowerCase()), mVBO);
        // Runs after mText[0] and mText[3] exist because it measures both; it also moves them to
        // their right-hand x.
        alignRight();
        mAllItemPlay[4] = mText[3];
    }

    public BaseSprite getBackSprite() {
        return mBackSprite;
    }

    public BaseText getPlaySprite() {
        return (BaseText) mText[0];
    }

    @Override
    public void registerTouch(Scene scene) {
        scene.registerTouchArea(mBackSprite);
        scene.registerTouchArea(mText[0]);
    }

    @Override
    public void unregisterTouch(Scene scene) {
        scene.unregisterTouchArea(mBackSprite);
        scene.unregisterTouchArea(mText[0]);
    }

    public static String getGameType() {
        return mGameType;
    }

    public BaseText getTextGameType() {
        return (BaseText) mText[3];
    }

    /**
     * Stores the mode, relabels mText[3] and sets the round length: "Training" and "Basic" get
     * their own constants and any other string gets the expert time. It then reloads that mode's
     * scores and re-aligns, since the label width may change.
     */
    public void setGameType(String pGameType,
            ResourcesManager mResourceManager) {
        mGameType = pGameType;
        ((BaseText) mText[3]).setText(LanguageController
                .getString(mGameType.toLowerCase()));
        if (mGameType.equals("Training")) {

            TimeManager.mRoundMinute = Const.ROUND_TIME_TRAINING;
        } else {
            if (mGameType.equals("Basic")) {

                TimeManager.mRoundMinute = Const.ROUND_TIME_BASIC;
            } else {
                TimeManager.mRoundMinute = Const.ROUND_TIME_EXPERT;
            }
        }
        setHighScore(mResourceManager);
        alignRight();
    }

    /**
     * Changes only the shared field; labels, round time and scores are left as they are.
     */
    public static void setGameType(String pGameType) {
        mGameType = pGameType;
    }

    /**
     * Shows the first three entries of the top-score list for the current mode, one per line
     * beside the rank labels, so the list needs at least three entries; a new ScoreManager is
     * built on each call.
     */
    public void setHighScore(ResourcesManager mResourceManager) {

        ScoreManager mScoreManager = new ScoreManager(
                mResourceManager.mMainActivity);
        String[] mHighScore = mScoreManager.getTopScoreString(mGameType);
        mText[2].setText(mHighScore[0] + "\n" + mHighScore[1] + "\n"
                + mHighScore[2]);

    }

    /**
     * Puts every item at its center x plus 720 and its center y, so it uses the values alignRight
     * last wrote into the center table.
     */
    @Override
    public void resetPosition() {
        for (int i = 0; i < mAllItemPlay.length; i++) {
            mAllItemPlay[i].setPosition(mAllCoordinatesCenter[i].X
                    + 720.0f, mAllCoordinatesCenter[i].Y);
        }
    }

    /**
     * Writes the game-type and play label x into all three tables. The game-type label ends at x
     * 690: 150 wide gives center 540, left -180 and right 2460. The play label is centered on 360:
     * 200 wide gives 260, -460 and 1280. Both labels are then placed at their right-hand x.
     */
    public void alignRight() {
        mAllCoordinatesCenter[4].X = 690.0f - mText[3].getWidth();
        mAllCoordinatesLeft[4].X = mAllCoordinatesCenter[4].X
                - 720.0f;
        mAllCoordinatesRight[4].X = mAllCoordinatesCenter[4].X
                + 720.0f + 1200.0f;
        mText[3].setX(mAllCoordinatesRight[4].X);
        // title
        mAllCoordinatesCenter[1].X = 360.0f - mText[0].getWidth()/2;
        mAllCoordinatesLeft[1].X = mAllCoordinatesCenter[1].X
                - 720.0f;
        mAllCoordinatesRight[1].X = mAllCoordinatesCenter[1].X
                + 720.0f + 300.f;
        mText[0].setX(mAllCoordinatesRight[1].X);
    }
}
