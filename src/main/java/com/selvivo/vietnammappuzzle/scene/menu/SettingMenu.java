/*
 * Builds the settings submenu: a back sprite, sound and language labels, five two-frame toggle
 * sprites (sound on, sound off and three languages) and a title, all indexed together in mAllItem.
 * Each item has a center, left and right coordinate, and every item is created at its right-hand
 * position. The toggles start on frame 0, and the ones matching the current sound flag and
 * language index switch to frame 1. Only the back sprite and the five toggles are registered for
 * touch; the labels are not.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.object.BaseAnimatedSprite;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.LanguageController;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SettingMenu extends BaseSubMenu {

    /**
     * Nine slots matching the coordinate tables: 0 back, 1 sound label, 2 language label, 3 to 7
     * toggles, 8 title.
     */
    public Entity[] mAllItem;

    public BaseSprite mBackSprite;
    private BaseText mTextTitleSetting;

    private BaseText mTextSound;
    private BaseText mTextLanguage;

    public BaseAnimatedSprite[] mSpritesSetting;

    /**
     * The left table is the center table shifted 720 to the left; the right table places each
     * later item farther to the right.
     */
    public Coordinates[] mCoordinatesCenter, mCoordinatesLeft,
    mCoordinatesRight;

    public SettingMenu(ResourcesManager resourcesManager,
            VertexBufferObjectManager mVBO) {
        super(resourcesManager, mVBO);
    }

    @Override
    public void initSprite(final ResourcesManager resourcesManager,
            final VertexBufferObjectManager mVBO) {
        mCoordinatesCenter = new Coordinates[] { new Coordinates(40.0f, 420.0f),
                new Coordinates(50.0f, 610.0f), new Coordinates(50.0f, 760.0f),
                new Coordinates(400.0f, 600.0f),
                new Coordinates(520.0f, 600.0f),
                new Coordinates(400.0f, 750.0f),
                new Coordinates(520.0f, 750.0f),
                new Coordinates(640.0f, 750.0f),
                new Coordinates(540.0f, 400f) };
        mCoordinatesLeft = new Coordinates[] {
                new Coordinates(-720.0f + 40.0f, 420.0f),
                new Coordinates(-720.0f + 50.0f, 610.0f),
                new Coordinates(-720.0f + 50.0f, 760.0f),
                new Coordinates(-720.0f + 400.0f, 600.0f),
                new Coordinates(-720.0f + 520.0f, 600.0f),
                new Coordinates(-720.0f + 400.0f, 750.0f),
                new Coordinates(-720.0f + 520.0f, 750.0f),
                new Coordinates(-720.0f + 640.0f, 750.0f),
                new Coordinates(-180f, 400f) };
        mCoordinatesRight = new Coordinates[] {
                new Coordinates(720.0f + 40.0f, 420.0f),
                new Coordinates(720.0f + 350.0f, 610.0f),
                new Coordinates(720.0f + 650.0f, 760.0f),
                new Coordinates(720.0f + 1300.0f, 600.0f),
                new Coordinates(720.0f + 1720.0f, 600.0f),
                new Coordinates(720.0f + 1900.0f, 750.0f),
                new Coordinates(720.0f + 2320.0f, 750.0f),
                new Coordinates(720.0f + 2740.0f, 750.0f),
                new Coordinates(720.0f + 2940.0f, 400f) };

        // Sized from the right table, so it has nine slots.
        mAllItem = new Entity[mCoordinatesRight.length];

        // Back Sprite
        mBackSprite = new BaseSprite(mCoordinatesRight[0].X,
                mCoordinatesRight[0].Y,
                resourcesManager.mPlayMenuTextureRegion[0], mVBO);
        // Sound load

        mTextSound = new BaseText(mCoordinatesRight[1].X,
                mCoordinatesRight[1].Y, resourcesManager.mFontMenuEnglish,
                resourcesManager.mFontMenuJapanese,
                LanguageController.getString("sound"), mVBO);
        // Language
        mTextLanguage = new BaseText(mCoordinatesRight[2].X,
                mCoordinatesRight[2].Y, resourcesManager.mFontMenuEnglish,
                resourcesManager.mFontMenuJapanese,
                LanguageController.getString("language"), mVBO);

        // Toggle i takes coordinate i + 3 and texture region i, and fills mAllItem[i + 3].
        mSpritesSetting = new BaseAnimatedSprite[5];
        for (int i = 0; i < 5; i++) {
            // soundon,soundoff,lang en, jp, vn
            mSpritesSetting[i] = new BaseAnimatedSprite(
                    mCoordinatesRight[i + 3].X, mCoordinatesRight[i + 3].Y,
                    resourcesManager.mSettingTileTextureRegion[i], mVBO);
            mSpritesSetting[i].setCurrentTileIndex(0);
            mAllItem[i + 3] = mSpritesSetting[i];
        }
        // mark the current sound and language settings
        if (MainGameActivity.soundon) {
            // Frame 1 marks the active choice: sound on lights toggle 0, otherwise toggle 1.
            mSpritesSetting[0].setCurrentTileIndex(1);
        } else {
            mSpritesSetting[1].setCurrentTileIndex(1);
        }

        // The language index plus 2 picks the toggle, e.g. lang 1 marks mSpritesSetting[3]; the
        // index must be 0 to 2 to stay within the five toggles.
        mSpritesSetting[MainGameActivity.lang + 2].setCurrentTileIndex(1);
        // Setting
        mTextTitleSetting = new BaseText(mCoordinatesRight[8].X,
                mCoordinatesRight[8].Y, resourcesManager.mFontMenuEnglish,
                resourcesManager.mFontMenuJapanese,
                LanguageController.getString("setting"), mVBO);
        // Must follow the title's creation, since it measures the title's width and moves it to
        // the new right-hand x.
        alignRight();
        // The back, label and title slots are filled here; slots 3 to 7 were filled in the loop.
        mAllItem[0] = mBackSprite;
        mAllItem[8] = mTextTitleSetting;
        mAllItem[1] = mTextSound;
        mAllItem[2] = mTextLanguage;
    }

    public BaseSprite getBackSprite() {
        // Returns the same object as mBackSprite once initSprite has run.
        return (BaseSprite) mAllItem[0];
    }

    public BaseAnimatedSprite getSoundOnSprite() {
        return mSpritesSetting[0];
    }

    public BaseAnimatedSprite getSoundOffSprite() {
        return mSpritesSetting[1];
    }

    public BaseAnimatedSprite getLangEN() {
        return mSpritesSetting[2];
    }

    public BaseAnimatedSprite getLangJP() {
        return mSpritesSetting[3];
    }

    public BaseAnimatedSprite getLangVN() {
        return mSpritesSetting[4];
    }

    /**
     * Registers the back sprite and all five toggles; the text items get no touch area.
     */
    @Override
    public void registerTouch(Scene scene) {
        scene.registerTouchArea((BaseSprite) mAllItem[0]);
        scene.registerTouchArea(mSpritesSetting[0]);
        scene.registerTouchArea(mSpritesSetting[1]);
        scene.registerTouchArea(mSpritesSetting[2]);
        scene.registerTouchArea(mSpritesSetting[3]);
        scene.registerTouchArea(mSpritesSetting[4]);
    }

    @Override
    public void unregisterTouch(Scene scene) {
        scene.unregisterTouchArea((BaseSprite) mAllItem[0]);
        scene.unregisterTouchArea(mSpritesSetting[0]);
        scene.unregisterTouchArea(mSpritesSetting[1]);
        scene.unregisterTouchArea(mSpritesSetting[2]);
        scene.unregisterTouchArea(mSpritesSetting[3]);
        scene.unregisterTouchArea(mSpritesSetting[4]);
    }

    /**
     * Resets only x, to the right-hand table, leaving each item's y untouched.
     */
    @Override
    public void resetPosition() {
        for (int i = 0; i < mSpritesSetting.length; i++) {
            mSpritesSetting[i].setX(mCoordinatesRight[i + 3].X);
        }
        mBackSprite.setX(mCoordinatesRight[0].X);
        mTextTitleSetting.setX(mCoordinatesRight[8].X);
        mTextSound.setX(mCoordinatesRight[1].X);
        mTextLanguage.setX(mCoordinatesRight[2].X);
    }
    /**
     * Reloads the three labels for the current language; the toggles are not touched here and keep
     * their frames.
     */
    public void changeLanguage() {
        mTextLanguage.reloadLanguage();
        mTextSound.reloadLanguage();
        mTextTitleSetting.reloadLanguage();
        
    }

    /**
     * Sets the title to end at x 690 in the center layout and stores matching left and right x; a
     * 200-wide title gives center 490, left -230 and right 3610.
     */
    public void alignRight() {
        mCoordinatesCenter[8].X = 690.0f - mTextTitleSetting.getWidth();
        mCoordinatesLeft[8].X = mCoordinatesCenter[8].X
                - 720.0f;
        mCoordinatesRight[8].X = mCoordinatesCenter[8].X
                + 720.0f + 2400.0f;
        mTextTitleSetting.setX(mCoordinatesRight[8].X);
    }
}
