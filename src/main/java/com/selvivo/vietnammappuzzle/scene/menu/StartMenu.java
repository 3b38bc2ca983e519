/*
 * Builds a start menu of four icon sprites and a "level" caption, where icons 1 to 3 each carry a
 * localized title and hint text and every element has center, left and right positions. initSprite
 * must run first, because every other method indexes the arrays it fills. Icon 0 is returned as
 * the back sprite, and icons 1 to 3 stand for training, basic and expert. A listener set for a
 * mode goes to that mode's icon, title and hint alike. resetPosition moves all five entities to
 * their right-hand coordinates, and alignRight recomputes the caption's three X positions from its
 * current text width.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.IOnTouchedSprite;
import com.selvivo.vietnammappuzzle.object.LanguageController;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * @Description : class start game menu 
 */
public class StartMenu extends BaseSubMenu {

  /**
   * Lookup keys for the three mode titles; the title for key i is attached to icon i + 1.
   */
  public String[] mStringKeyBig;
  private String[] mStringKeyHint;

  /**
   * Each array has five slots: the four icons first, then the level caption at the last index.
   */
  public Coordinates[] mCoordinatesCenter, mCoordinatesLeft, mCoordinatesRight;
  /**
   * Holds the four icons followed by the level caption, in the same order as the coordinate
   * arrays, so resetPosition can pair them by index.
   */
  public Entity[] mAllEntity;
  public BaseSprite[] mSpritesIconStart;
  public BaseText[] mBaseTexts;
  /**
   * Local offset of each label inside its icon; hints use the same X but sit 95 units lower than
   * titles.
   */
  private final float mInitXText = 115;
  private final float mInitYText = 0;

  BaseText mTextLevel;

  public StartMenu( ResourcesManager resourcesManager, VertexBufferObjectManager mVBO ) {
    super( resourcesManager, mVBO );
  }

  @Override
  public void initSprite( ResourcesManager resourcesManager, VertexBufferObjectManager mVBO ) {
    mStringKeyBig = new String[] {"training", "basic", "expert" }; 
    mStringKeyHint = new String[] {"training_hint", "basic_hint", "expert_hint" }; 
    String keyLevel = "level";
    // init coordinates
    mCoordinatesCenter = new Coordinates[] { 
        new Coordinates( 40, 420 ), 
        new Coordinates( 40, 600 ),
        new Coordinates( 40, 750 ),
        new Coordinates( 40, 890 ),
        new Coordinates( 590, 400 )
    };
    
    mCoordinatesLeft = new Coordinates[] { 
        new Coordinates( -680, 420 ), 
        new Coordinates( -680, 600 ),
        new Coordinates( -680, 750 ),
        new Coordinates( -680, 890 ),
        new Coordinates( -130, 400 )
    };

    mCoordinatesRight = new Coordinates[] { 
        new Coordinates( 760, 420 ), 
        new Coordinates( 1060, 600 ),
        new Coordinates( 1360, 750 ),
        new Coordinates( 1660, 890 ),
        new Coordinates( 2510, 400 ) 
    };
    // init icon
    mAllEntity = new Entity[mCoordinatesCenter.length];
    // One fewer icon than coordinates, because the last slot belongs to the level caption.
    mSpritesIconStart = new BaseSprite[mCoordinatesCenter.length - 1];
    for( int i = 0; i < mCoordinatesCenter.length - 1; i++ ) {
      // Icons start at their right-hand X but at their center Y, which equals the right-hand Y for
      // every icon.
      mSpritesIconStart[i] = new BaseSprite( mCoordinatesRight[i].X, mCoordinatesCenter[i].Y,  
          resourcesManager.mStartMenuTextureRegion[i], mVBO );
      mAllEntity[i] = mSpritesIconStart[i];
    }
    // init string big
    mBaseTexts = new BaseText[ mStringKeyBig.length + mStringKeyHint.length ];
    for( int i = 0; i < mStringKeyBig.length; i++ ) {
      mBaseTexts[i] = new BaseText( mInitXText, mInitYText, 
          resourcesManager.mFontMenuEnglish, 
          resourcesManager.mFontMenuJapanese, LanguageController.getString( mStringKeyBig[i] ), mVBO );
      // Offset by one because icon 0, the back sprite, gets no label.
      mSpritesIconStart[i + 1].attachChild( mBaseTexts[i] );
    }
    
    // Hints fill the second half of mBaseTexts, so titles are indices 0 to 2 and hints are 3 to 5.
    int startArr = mStringKeyBig.length;
    // init hint string
    float newY = 95;
    for( int i = 0; i < mStringKeyHint.length; i++ ) {
      mBaseTexts[startArr + i] = new BaseText( mInitXText, newY, 
          resourcesManager.mFontHintEnglish, 
          resourcesManager.mFontHintJapanese, LanguageController.getString( mStringKeyHint[i] ), mVBO );
      mSpritesIconStart[i + 1].attachChild( mBaseTexts[ startArr + i ] );
    }
    // change position text level
    mTextLevel = new BaseText( 0, 
        mCoordinatesRight[mCoordinatesRight.length - 1].Y, resourcesManager.mFontMenuEnglish, 
        resourcesManager.mFontMenuJapanese, LanguageController.getString( keyLevel ), mVBO );
    // Right-aligns the caption so its right edge lands at 690. A text 150 wide gets center X 540
    // and is first placed at 1260, which is 720 further right.
    mCoordinatesCenter[mCoordinatesCenter.length - 1].X = 690 - mTextLevel.getWidth();
    mTextLevel.setX( mCoordinatesCenter[mCoordinatesCenter.length - 1].X + 720 );
    mAllEntity[mAllEntity.length - 1] = mTextLevel;
  }

  public BaseSprite getBackSprite() {
    return mSpritesIconStart[0];
  }

  public BaseText getTrainingText () {
    return mBaseTexts[0];
  }

  public BaseText getBasicText() {
    return mBaseTexts[1];
  }

  public BaseText getExpertText() {
    return mBaseTexts[2];
  }

  /**
   * Training answers on title 0, hint 3 and icon 1; the basic and expert setters follow the same
   * pattern, shifted by one.
   */
  public void setTouchedTraining( IOnTouchedSprite touch ) {
    mBaseTexts[0].setOnTouchedListener( touch );
    mBaseTexts[3].setOnTouchedListener( touch );
    mSpritesIconStart[1].setOnTouchedListener( touch );
  }

  public void setTouchedBasic( IOnTouchedSprite touch ) {
    mBaseTexts[1].setOnTouchedListener( touch );
    mBaseTexts[4].setOnTouchedListener( touch );
    mSpritesIconStart[2].setOnTouchedListener( touch );
  }

  public void setTouchExpert( IOnTouchedSprite touch ) {
    mBaseTexts[2].setOnTouchedListener( touch );
    mBaseTexts[5].setOnTouchedListener( touch );
    mSpritesIconStart[3].setOnTouchedListener( touch );
  }

  @Override
  public void registerTouch( Scene scene ) {
    // Registers the back icon plus each mode's icon, title and hint, ten areas in all.
    // unregisterTouch mirrors this list and must be kept in step with it.
    scene.registerTouchArea( mSpritesIconStart[0] );
    scene.registerTouchArea( mBaseTexts[0] );
    scene.registerTouchArea( mBaseTexts[3] );
    scene.registerTouchArea( mSpritesIconStart[1] );
    scene.registerTouchArea( mBaseTexts[1] );
    scene.registerTouchArea( mBaseTexts[4] );
    scene.registerTouchArea( mSpritesIconStart[2] );
    scene.registerTouchArea( mBaseTexts[2] );
    scene.registerTouchArea( mBaseTexts[5] );
    scene.registerTouchArea( mSpritesIconStart[3] );
  }

  @Override
  public void unregisterTouch( Scene scene ) {
    scene.unregisterTouchArea( mSpritesIconStart[0] );
    scene.unregisterTouchArea( mBaseTexts[0] );
    scene.unregisterTouchArea( mBaseTexts[3] );
    scene.unregisterTouchArea( mSpritesIconStart[1] );
    scene.unregisterTouchArea( mBaseTexts[1] );
    scene.unregisterTouchArea( mBaseTexts[4] );
    scene.unregisterTouchArea( mSpritesIconStart[2] );
    scene.unregisterTouchArea( mBaseTexts[2] );
    scene.unregisterTouchArea( mBaseTexts[5] );
    scene.unregisterTouchArea( mSpritesIconStart[3] );
  }
 
  @Override
  public void resetPosition() {
    for( int i = 0; i < mAllEntity.length; i++ ) {
      // Index i pairs an entity with its own right-hand coordinate, so mAllEntity and
      // mCoordinatesRight must stay the same length.
      mAllEntity[i].setPosition( mCoordinatesRight[i].X, mCoordinatesRight[i].Y );
    }
  }
  
  public void alignRight() {
    // Repeats the width-based alignment so a changed caption text stays right-aligned. With width
    // 150 this gives center 540, left -180 and right 2460, and the caption is moved to 2460.
    mCoordinatesCenter[mCoordinatesCenter.length - 1].X = 690 - mTextLevel.getWidth();
    mCoordinatesLeft[mCoordinatesRight.length - 1].X = mCoordinatesCenter[mCoordinatesCenter.length - 1].X - 720 ;
    mCoordinatesRight[mCoordinatesLeft.length - 1].X = mCoordinatesCenter[mCoordinatesCenter.length - 1].X + 720 + 1200;
    mTextLevel.setX( mCoordinatesRight[mCoordinatesRight.length - 1].X );
  }
}
