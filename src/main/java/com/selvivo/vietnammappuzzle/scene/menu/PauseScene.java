/*
 * Builds a pause panel as a translucent rectangle holding the current game type as a title, a
 * white divider and three rows of actions (back to game, retry, home), each row answering to both
 * its icon and its label. Every action first slides the panel 1280 units down with flyIn and then
 * drives the parent through GameScene calls, so the panel must be attached directly to a GameScene
 * before any button is touched. The owning scene makes the buttons touchable with registerTouch
 * and removes them with unregisterTouch, and changeTextGameType re-reads the title when the mode
 * changes.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.IOnTouchedSprite;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class PauseScene extends Rectangle {
  

    /**
     * Icon sprites for the three rows; each shares its touch handling with the text label at the
     * same y (410, 510 or 610).
     */
    private BaseSprite mBtnBack, mBtnHome, mbtnRetry;
 
    private VertexBufferObjectManager mVBOManager;
    private ResourcesManager mResourceManager;

    private SceneManager mSceneManager;
    private BaseText mTextGameType;
    private BaseText mtextHome, mtextBack, mTextRetry;

    /**
     * Returned by the isVisible override in place of the entity's own visibility flag; the
     * constructor sets it to true.
     */
    public boolean isVisible;

    /**
     * The managers are stored before loadSprite runs because it reads them to build fonts,
     * textures and the menu switch used by the home handlers.
     */
    public PauseScene(float pX, float pY, float pWidth, float pHeight,
            VertexBufferObjectManager pVertexBufferObjectManager,
            ResourcesManager pResourceManager, SceneManager pSceneManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.mVBOManager = pVertexBufferObjectManager;
        this.mResourceManager = pResourceManager;
        this.mSceneManager = pSceneManager;
        isVisible = true;
      
        loadSprite();
        // Alpha 0.9 lets whatever is behind the panel show faintly through it.
        setColor(new Color(0.99f, 0.78f, 0.15f, 0.90f));
    }

    /**
     * Creates every child in panel coordinates and wires the touch listeners; it runs once, from
     * the constructor.
     */
    private void loadSprite() {

        // The title key is the shared game type trimmed and lower-cased, e.g. "Training" becomes
        // "training".
        String txtGameType = PlayMenu.getGameType().trim().toLowerCase();
    
        mTextGameType = new BaseText(500f, 20f,
                mResourceManager.mFontMenuEnglish,
                mResourceManager.mFontMenuJapanese,LanguageController
                        .getString(txtGameType), mVBOManager);
        // Needs mTextGameType to exist already, since it measures that text's width.
        alignRight();
        this.attachChild(mTextGameType);
        // separate the buttons
        Line crossLine = new Line(50f, 110f, 750f, 110f, 0.5f, mVBOManager);
        // The divider runs from x 50 to 750 at y 110, half a unit thick, under the title row.
        crossLine.setColor(Color.WHITE);
        this.attachChild(crossLine);

        mtextBack = new BaseText(270f, 410f,
                mResourceManager.mFontMenuEnglish,
                mResourceManager.mFontMenuJapanese,LanguageController
                        .getString("back_to_game"), mVBOManager);
        this.attachChild(mtextBack);
        
        mBtnBack = new BaseSprite(170f, 410f,
                mResourceManager.mTextureBackGameRegion, mVBOManager);

        this.attachChild(mBtnBack);
        // On release, slides the panel down and restarts the clock through the parent; the cast
        // requires the parent to be a GameScene.
        mBtnBack.setOnTouchedListener(new IOnTouchedSprite() {

            @Override
            public boolean onTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {

                    flyIn(null, false);
                    ((GameScene) getParent()).resumePauseClock();
                }
                // Returns true for every event, not only the release.
                return true;
            }
        });
        
        // The label repeats the icon handler so either one resumes the game.
        mtextBack.setOnTouchedListener(new IOnTouchedSprite() {


            @Override
            public boolean onTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {

                    flyIn(null, false);
                    ((GameScene) getParent()).resumePauseClock();
                }
                return true;
            }
        });

        // Retry
        
        mTextRetry = new BaseText(270f, 510f,
                mResourceManager.mFontMenuEnglish,
                mResourceManager.mFontMenuJapanese,LanguageController
                        .getString("retry"), mVBOManager);
        this.attachChild(mTextRetry);
        
        mbtnRetry = new BaseSprite(170f, 510f,
                mResourceManager.mTextureReplayGameRegion, mVBOManager);
      
        this.attachChild(mbtnRetry);
        // Retry slides the panel away, resets the timer, then restarts the round; the flag passed
        // to resetGame is false for Expert and true for every other mode.
        mbtnRetry.setOnTouchedListener(new IOnTouchedSprite() {



            @Override
            public boolean onTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    flyIn(null, false);

                    ((GameScene) getParent()).resetTime();

                    // Exact, case-sensitive match on the stored mode name, unlike the lower-cased
                    // key used for the title.
                    if (PlayMenu.getGameType().equals("Expert")) {

                        ((GameScene) getParent()).resetGame(false);

                    } else {

                        ((GameScene) getParent()).resetGame(true);

                    }
                }
                return true;
            }
        });
        
        // Same steps as the retry icon handler.
        mTextRetry.setOnTouchedListener(new IOnTouchedSprite() {
            @Override
            public boolean onTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    flyIn(null, false);

                    ((GameScene) getParent()).resetTime();

                    if (PlayMenu.getGameType().equals("Expert")) {

                        ((GameScene) getParent()).resetGame(false);

                    } else {

                        ((GameScene) getParent()).resetGame(true);

                    }
                }
                return true;
            }
        });
        
        
        
        // Home
        mtextHome = new BaseText(270f, 610f,
                mResourceManager.mFontMenuEnglish,
                mResourceManager.mFontMenuJapanese,LanguageController
                        .getString("home"), mVBOManager);
        this.attachChild(mtextHome);
        
        mBtnHome = new BaseSprite(170f, 610f,
                mResourceManager.mTextureBackHomeRegion, mVBOManager);
       
       
        this.attachChild(mBtnHome);
        // Home slides the panel away, resumes the clock, resets the game and only then switches to
        // the menu scene.
        mBtnHome.setOnTouchedListener(new IOnTouchedSprite() {



            @Override
            public boolean onTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {

                    flyIn(null, false);
                    ((GameScene) getParent()).resumePauseClock();
                    // Here Expert passes true and other modes false, the opposite pairing from the
                    // retry handlers.
                    if (PlayMenu.getGameType().equals("Expert")) {

                        ((GameScene) getParent()).resetGame(true);

                    } else {

                        ((GameScene) getParent()).resetGame(false);

                    }
                    mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
                }
                return true;
            }
        });
        
        // Repeats the home icon handler for the label.
        mtextHome.setOnTouchedListener(new IOnTouchedSprite() {


            @Override
            public boolean onTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {

                    flyIn(null, false);
                    ((GameScene) getParent()).resumePauseClock();
                    if (PlayMenu.getGameType().equals("Expert")) {

                        ((GameScene) getParent()).resetGame(true);

                    } else {

                        ((GameScene) getParent()).resetGame(false);

                    }
                    mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
                }
                return true;
            }
        });

    }




    /**
     * Reports the public field instead of the entity flag, so visibility checks follow whatever
     * value that field holds.
     */
    @Override
    public boolean isVisible() {

        return isVisible;
    }

    /**
     * Jumps the panel, with no animation, to x 0 and 1280 units above its current y; for example y
     * 0 becomes -1280.
     */
    public void displayPause() {
        this.setPosition(0, mY - 1280);

    }

  

    /**
     * Animates only y over one second with strong ease-out: true moves the panel 1280 units up
     * from its current y, false 1280 units down. If spritePause is given, its touch area is
     * removed from the parent scene while the move runs and restored when it ends, so it cannot be
     * pressed mid-slide; every call in this class passes null.
     */
    public void flyIn(final Sprite spritePause, final boolean pVisible) {

        if (pVisible) {

            // The MoveModifier arguments are duration, start x, end x, start y, end y, with x held
            // at 0; mY is read when the modifier is built, so a call made mid-slide starts from
            // wherever the panel is at that moment.
            this.registerEntityModifier(new MoveModifier(1, 0, 0, mY, mY
                    - 1280, new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier,
                        IEntity pItem) {
                    // Requires the parent to be a Scene whenever a sprite is passed.
                    if (spritePause != null) {
                        ((Scene) getParent()).unregisterTouchArea(spritePause);
                    }

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier,
                        IEntity pItem) {
                    if (spritePause != null) {
                        ((Scene) getParent()).registerTouchArea(spritePause);
                    }
                }
            }, EaseStrongOut.getInstance()));

        } else {

            // Same move in the opposite direction, e.g. from y 0 to y 1280.
            this.registerEntityModifier(new MoveModifier(1, 0, 0, mY, 1280
                    + mY, new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier,
                        IEntity pItem) {
                    if (spritePause != null) {
                        ((Scene) getParent()).unregisterTouchArea(spritePause);
                    }
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier,
                        IEntity pItem) {
                    if (spritePause != null) {
                        ((Scene) getParent()).registerTouchArea(spritePause);
                    }

                }
            }, EaseStrongOut.getInstance()));
        }

    }

   

    /**
     * Adds the six buttons and the panel itself as touch areas of the given scene; pair it with
     * unregisterTouch on the same scene so no area stays active afterwards.
     */
    public void registerTouch(Scene scene) {
        scene.registerTouchArea(mBtnBack);
        scene.registerTouchArea(mBtnHome);
        scene.registerTouchArea(mtextBack);
        scene.registerTouchArea(mtextHome);
        scene.registerTouchArea(mTextRetry);
        scene.registerTouchArea(mbtnRetry);
        scene.registerTouchArea(this);
        
    }

    /**
     * Removes exactly the seven areas that registerTouch added.
     */
    public void unregisterTouch(Scene scene) {
        scene.unregisterTouchArea(mBtnBack);
        scene.unregisterTouchArea(mBtnHome);
        scene.unregisterTouchArea(mtextBack);
        scene.unregisterTouchArea(mtextHome);
        scene.unregisterTouchArea(mTextRetry);
        scene.unregisterTouchArea(mbtnRetry);
        scene.unregisterTouchArea(this);
    }

    /**
     * Looks up the new title with the same trim and lower-case rule as loadSprite, reloads it for
     * the current language, then re-aligns because its width may have changed.
     */
    public void changeTextGameType(String pGameType) {
        mTextGameType.setText(LanguageController.getString(pGameType.trim()
                .toLowerCase()));
        mTextGameType.reloadLanguage();
        alignRight();
    }
    /**
     * Keeps the title's right edge at x 670: its left edge is 720 minus its width minus 50, so a
     * 200-wide title starts at x 470.
     */
    public  void alignRight(){
        mTextGameType.setX(720f - mTextGameType.getWidth() - 50f);
    }

}
