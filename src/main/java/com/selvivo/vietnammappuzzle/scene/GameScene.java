/*
 * Builds and runs the puzzle play screen: a pannable, zoomable map, a scroll bar of shuffled
 * province pieces, a header with clock, score and pause, a help overlay and the end-of-round
 * animation. createScene calls loadSprite, which must build the header first, because drawClock
 * creates mTimeManager. loadMapPiece must also create mPieceSprites before loadMainMap sets the
 * round time and the pieces' province visibility. One touch handler, shared by the map sprites and
 * two transparent rectangles, drags the map within fixed bounds or, when zoomed out, picks a point
 * to zoom back into. Static flags IS_MOVING_MAP and IS_HELPING expose drag and help-overlay state,
 * and moveTo, zoomIn and zoomOut all animate mTopMapSprite's position.
 */
package com.selvivo.vietnammappuzzle.scene;

import android.opengl.GLES20;
import android.util.Log;

import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.BaseAnimatedSprite;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.CityInfo;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.IOnTouchedSprite;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.object.MiniTextCounter;
import com.selvivo.vietnammappuzzle.object.NumberFromImage;
import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.ScrollBar;
import com.selvivo.vietnammappuzzle.object.TimeManager;
import com.selvivo.vietnammappuzzle.scene.menu.PlayMenu;
import com.selvivo.vietnammappuzzle.utils.Const;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene {
	/**
	 * True only between a drag move on the map and the following touch-up; while it is true the
	 * pause button ignores clicks.
	 */
	public static boolean IS_MOVING_MAP = false;
	//---------------------------------VARIABLE-----------------------------------------------
	private Rectangle mBackground1;
	private Rectangle mBackground2;
	
	/**
	 * Semi-transparent overlay holding the help texts; its touch handler returns true, so while it
	 * is attached and registered it consumes touches on its area.
	 */
	private Rectangle mCover;
	private BaseAnimatedSprite mSpriteZoom;
	private BaseSprite mSpriteHelp;
	private BaseSprite mHoangSaSprite;
	private BaseSprite mTruongSaSprite;
	/**
	 * Pulsing marker that moveTo attaches to the map at a piece's destination; detachTarget
	 * removes it again.
	 */
	private BaseSprite mTarget;
	private BaseButton mButtonPause;
	
	public BaseSprite mTopMapSprite;
	private BaseSprite mBottomMapSprite;
	
	private ArrayList<PieceSprite> mPieceSprites;
	public TimeManager mTimeManager;

	NumberFromImage score;

	private MiniTextCounter mTextScore;
	private Text mTextClock;
	private Sprite mHeader;
	public Sprite mBottomLine;
	private BaseText mTextTitleHelp;
	private BaseText mTextMsgHelp1;
	private BaseText mTextMsgHelp2;
	/**
	 * Static so the static changeLanguage can reach it; it refers to the text of the most recently
	 * created scene, so changeLanguage needs createScene to have run first.
	 */
	private static BaseText mTextGameOver;

	private ArrayList<CityInfo> mCityInfo;
	ScrollBar mScrollBar;
	
	float second;
	final float mMaxChildHeight = 200;
	//================================Variable for moving map==============================
	
	float futureX = 0, futureY = 0;
	float deltaX, deltaY;
	/**
	 * Allowed range for the map's top-left x; with maxX 0 the map's left edge never moves right of
	 * the screen edge.
	 */
	final float minX = -1436,maxX = 0;
	/**
	 * Allowed range for the map's top-left y; maxY 110 is also the y at which the map is first
	 * placed, so the map cannot be dragged below its start.
	 */
	final float minY = -1432, maxY = 110; 
	
	//=============================METHOD===================================
	@Override
	public void createScene() {
		loadSprite();
		setBackground(new Background(Color.WHITE));
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME_PLAY;
	}

	@Override
	public void disposeScene() {
	}

	
	// -----------------------Utility
	// method-----------------------------------------
	private void loadSprite() {
		setUpPauseAndComplete();
		drawHeader();
		loadMapPiece();
		drawZoomButton();
		loadMainMap("Training");
		drawHelpButton();
		// Starts at x 900, off to the right, so that callGameOver can slide it in from there.
		mTextGameOver = new BaseText(900, 640,
				mResourceManager.mFontMenuEnglish,
				mResourceManager.mFontMenuJapanese,
				LanguageController.getString("complete"), mVBOManager);
		mTextGameOver.setColor(1,0.55f,0);
		mTextGameOver.setZIndex(5);
		attachChild(mTextGameOver);
		// sortChildren applies the z-indexes set earlier, so header items (6) draw above the
		// game-over text (5), the scroll bar (4), the cover (3) and the map (1).
		sortChildren();
	}


	private void loadMapPiece() {
		mCityInfo = mResourceManager.mListCity;
		mScrollBar = new ScrollBar(0, 1000,
				960, 280, mMaxChildHeight, 100, mVBOManager);
		attachChild(mScrollBar);
		mPieceSprites = new ArrayList<PieceSprite>();
		// Every piece starts at the horizontal centre of the scroll bar, at the bar's own initial
		// child y.
		float x = mScrollBar.getWidth() / 2;
		for (int i = 0; i < mCityInfo.size(); i++) {
			CityInfo temp = mCityInfo.get(i);
			// Texture index i pairs each city with its piece image, so mPieceTextureRegion needs
			// at least as many entries as mListCity.
			mPieceSprites.add(new PieceSprite(x, ScrollBar.INIT_Y_CHILD,
					new Coordinates(temp.getX(), temp.getY()),
					mResourceManager.mPieceTextureRegion[i], mVBOManager, temp
							.getName(), mResourceManager.mProvinceFont));
		}
		shufflePieces();
	}

	private void shufflePieces() {
		// Shuffle pieces in scroll bar
		mScrollBar.detachChildren();
		Collections.shuffle(mPieceSprites);
		unregisterTouchArea(mScrollBar);
		for (PieceSprite pieceSprite : mPieceSprites) {
			mScrollBar.attachChild(pieceSprite, false);
			pieceSprite.resetSprite();
			pieceSprite.setProvinceCenter();
			// Unregistering before registering keeps each piece in the touch-area list once, even
			// when resetGame runs this again.
			unregisterTouchArea(pieceSprite);
			registerTouchArea(pieceSprite);
		}

		// The scroll bar is re-registered after all the pieces, having been removed above so that
		// it is also listed only once.
		registerTouchArea(mScrollBar);
		mScrollBar.setZIndex(4);
		sortChildren();
	}

	public void loadMainMap(String pGameType) {
		Log.d("PuzzleDebug", "Load Main Map");
		// Round time depends on pGameType; mTimeManager must already exist, which drawHeader
		// guarantees during loadSprite.
		mTimeManager.setRoundTime(pGameType);
		// Only "Expert" hides province names on the pieces; every other type shows them.
		if(pGameType.equals("Expert")){
			for (PieceSprite sprite : mPieceSprites) {
				sprite.setProvinceVisible(false);
			}
		}else{
			for (PieceSprite sprite : mPieceSprites) {
				sprite.setProvinceVisible(true);
			}
		}
		// Map
		if (mTopMapSprite != null) {
			mTopMapSprite.detachChildren();
			detachChild(mTopMapSprite);
		}
		final IOnTouchedSprite touchMap = new IOnTouchedSprite() {

			@Override
			public boolean onTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// While zoomed in, the handler drags the map; while zoomed out, only touch-up
				// counts, and it zooms in around the touched point.
				if(!isZoomOut()){
					if (pSceneTouchEvent.isActionDown()) {
					// The offset between finger and map corner is recorded at touch-down, so the
					// map follows the finger instead of jumping its corner to it.
					deltaX = pSceneTouchEvent.getX() - mTopMapSprite.getX();
					deltaY = pSceneTouchEvent.getY() - mTopMapSprite.getY();
				} else if (pSceneTouchEvent.isActionMove()) {
					futureX = pSceneTouchEvent.getX() - deltaX;
					futureY = pSceneTouchEvent.getY() - deltaY;
					// Each axis updates only when its new value lies strictly inside its bounds;
					// otherwise that axis stays put while the other can still move.
					if ((minX < futureX && futureX < maxX))
						mTopMapSprite.setX(futureX);
					if (minY < futureY && futureY < maxY)
						mTopMapSprite.setY(futureY);
					IS_MOVING_MAP = true;
				} else if(pSceneTouchEvent.isActionUp()){
					IS_MOVING_MAP = false;
				}
				}else{
					if(pSceneTouchEvent.isActionUp()){
						// Map the touch on the zoomed-out map back to full-size coordinates
						float newTouchedX = pSceneTouchEvent.getX()*2.857143f;
						float newTouchedY = (pSceneTouchEvent.getY() - 110)*2.857143f;
						float lastFingerNearX = 360;
						float lastFingerNearY = 640;
						// Example: a touch at (100, 320) gives newTouchedX 285.7 and newTouchedY
						// 600. mBeforeZoomOutX is then 74.3, clamped to maxX 0, and
						// mBeforeZoomOutY = 110 + 40 - 330 = -180, which is in range. zoomIn then
						// animates the map to (0, -180).
						mBeforeZoomOutX = 0f - (newTouchedX - lastFingerNearX);
						mBeforeZoomOutY = maxY - (newTouchedY - lastFingerNearY)- 330;
						if(mBeforeZoomOutX < minX)mBeforeZoomOutX = minX;
						if(mBeforeZoomOutX > maxX)mBeforeZoomOutX = maxX;
						
						if(mBeforeZoomOutY < minY)mBeforeZoomOutY = minY;
						if(mBeforeZoomOutY > maxY)mBeforeZoomOutY = maxY;
						zoomIn();
					}
				}
				// Returning false leaves the event unconsumed, so other touch areas may still
				// receive it.
				return false;
			}
		};

		// "Training" uses the map textures with borders; any other type uses the no-border
		// textures.
		if (!pGameType.equals("Training")) {
			// Top map
			mTopMapSprite = new BaseSprite(-45, 110,
					mResourceManager.mMapTopNoBorderTextureRegion, mVBOManager);
			// Bottom map
			mBottomMapSprite = new BaseSprite(
					0,
					mTopMapSprite.getHeight(),
					mResourceManager.mMapBottomNoBorderTextureRegion,
					mVBOManager);
			
			if (pGameType.equals("Expert")) {
				for (PieceSprite sprite : mPieceSprites) {
					sprite.setProvinceVisible(false);
				}
			}
			
		} else {
			// Top map
			mTopMapSprite = new BaseSprite(-45, 110,
					mResourceManager.mMapTopTextureRegion, mVBOManager);
			// Bottom map
			mBottomMapSprite = new BaseSprite(0, mTopMapSprite.getHeight(),
					mResourceManager.mMapBottomTextureRegion, mVBOManager);
		}
		// HoangSa
		mHoangSaSprite = new BaseSprite(684 + 625, 798 + 0,
				mResourceManager.mHoangSaTextureRegion, mVBOManager);
		// Truong Sa
		mTruongSaSprite = new BaseSprite(971 + 625, 1710 + 0,
				mResourceManager.mTruongSaTextureRegion, mVBOManager);
		
		// The two stacked rectangles forward touches to touchMap, which extends the draggable area
		// to the right of the map. Alpha 0 below hides them without taking them out of touch
		// handling.
		mBackground1 = new Rectangle(1136, 0, 1100, 1092, mVBOManager) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return touchMap.onTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mBackground2 = new Rectangle(1136, 1092, 1100, 1092, mVBOManager) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return touchMap.onTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mBackground1.setAlpha(0f);
		mBackground2.setAlpha(0f);
		// Config
		mTopMapSprite.setOnTouchedListener(touchMap);
		mBottomMapSprite.setOnTouchedListener(touchMap);
		mTopMapSprite.setZIndex(1);
		registerTouchForChildMap();
		// With default z-index 0, the blue backdrop sorts below the map's z-index 1.
		Sprite mBlueSprite = new Sprite(0, 95,mResourceManager.mBackgroundBlueTextureRegion, mVBOManager);
		attachChild(mBlueSprite);
		attachChild(mTopMapSprite);
		sortChildren();
	}

	public void setMainMapForGameType(String pGameType) {

	}
	/**
	 * Rebuilds the map's children and touch areas. detachChildren also drops the target marker,
	 * and unregistering before registering keeps each area listed once when resetGame calls this
	 * again.
	 */
	private void registerTouchForChildMap(){
		mTopMapSprite.detachChildren();
		mTopMapSprite.attachChild(mBottomMapSprite);
		mTopMapSprite.attachChild(mBackground1);
		mTopMapSprite.attachChild(mBackground2);
		mTopMapSprite.attachChild(mHoangSaSprite);
		mTopMapSprite.attachChild(mTruongSaSprite);
		unregisterTouchArea(mTopMapSprite);
		unregisterTouchArea(mBottomMapSprite);
		unregisterTouchArea(mBackground1);
		unregisterTouchArea(mBackground2);
		registerTouchArea(mTopMapSprite);
		registerTouchArea(mBottomMapSprite);
		registerTouchArea(mBackground1);
		registerTouchArea(mBackground2);
	}
	/**
	 * Header - Line - TextClock - scoreDisplay - Pause Button
	 */
	private void drawHeader() {
		// Header
		mHeader = new Sprite(0, 0, mResourceManager.mHeaderTextureRegion,
				mVBOManager);
		mHeader.setZIndex(6);
		attachChild(mHeader);
		// Bottom Line
		mBottomLine = new Sprite(0, 980,
				mResourceManager.mLineHeaderTextureRegion, mVBOManager);
		mBottomLine.setZIndex(4);
		attachChild(mBottomLine);

		// Text Clock
		drawClock();
		// Text Score
		drawScoreDisplay();

		// Pause Button
		drawPauseButton();
	}

	public void drawClock() {
		// Initial text shown until the clock is driven by the TimeManager created in setUpClock,
		// which receives mTextClock.
		mTextClock = new Text(410, 26, mResourceManager.mHeaderFont, "--'--\"--", mVBOManager);
		mTextClock.setZIndex(6);
		attachChild(mTextClock);
		// setUpClock creates mTimeManager, so the clock text must already exist when it runs.
		setUpClock();
	}

	public void drawScoreDisplay() {
		mTextScore = new MiniTextCounter(110, 26,
				mResourceManager.mHeaderFont, 20, mVBOManager);
		mTextScore.setZIndex(6);
		// Starts at "0", then displayScore counts to the current score over 0.8 seconds.
		mTextScore.setText("0");
		displayScore();
		attachChild(mTextScore);
	}

	public void displayScore() {
		int newScore = ScoreManager.getCurrentScore();
		// callGameOver parses this counter's text as the final score, so the counter must keep
		// showing a plain integer.
		mTextScore.countTo(newScore, 0.8f, false);
	}

	public boolean isHelping() {
		return IS_HELPING;
	}
	/**
	 * A pause raises this from 0 to 1 and resetGame sets it back to 0; it never goes above 1.
	 */
	public static int count = 0;
	public void drawHelpButton() {
		
		// Covers the area from the bottom of the header down, 720 wide and 894 tall.
		mCover = new Rectangle(0, mHeader.getHeight(), 720, 894, mVBOManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		mTextTitleHelp = new BaseText(0, 210,mResourceManager.mFontMenuEnglish, mResourceManager.mFontMenuJapanese, LanguageController.getString("assist_title"), mVBOManager);
		mTextMsgHelp1 = new BaseText(0, 380,mResourceManager.mFontAssistEng, mResourceManager.mFontAssistJp, LanguageController.getString("assist_msg1"), mVBOManager);
		mTextMsgHelp2 = new BaseText(0, 430,mResourceManager.mFontAssistEng, mResourceManager.mFontAssistJp, LanguageController.getString("assist_msg2"), mVBOManager);
		mCover.attachChild(mTextTitleHelp);
		mCover.attachChild(mTextMsgHelp1);
		mCover.attachChild(mTextMsgHelp2);
		// 360 is half the 720-wide cover, so each text is centred horizontally.
		mTextTitleHelp.setX(360 - mTextTitleHelp.getWidth()/2);
		mTextMsgHelp1.setX(360 - mTextMsgHelp1.getWidth()/2);
		mTextMsgHelp2.setX(360 - mTextMsgHelp2.getWidth()/2);
		mCover.setColor(0.5f, 0.5f, 0.5f, 0.8f);
		mCover.setZIndex(3);
		
		mSpriteHelp = new BaseSprite(30, mHeader.getHeight() + 20,mResourceManager.mHelpTextureRegion, mVBOManager);
		mSpriteHelp.setOnTouchedListener(new IOnTouchedSprite() {
			@Override
			public boolean onTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// A touch-up toggles help. An open overlay closes; otherwise the texts are
					// re-centred, the overlay is shown, the target marker is removed and the map
					// zooms back in.
					if (isHelping()) {
						detachCover();
					} else {
						alignRight();
						attachCover();
						detachTarget();
						zoomIn();
					}
				}
				return true;
			}
		});
		mSpriteHelp.setZIndex(6);
		attachChild(mSpriteHelp);
		registerTouchArea(mSpriteHelp);
		
		// Created here but not attached; moveTo attaches it to the map.
		mTarget = new BaseSprite(0,0,mResourceManager.mTargetTextureRegion, mVBOManager);
		mTarget.setZIndex(5);
	}

	public void drawZoomButton() {
		mSpriteZoom = new BaseAnimatedSprite(610, mHeader.getHeight() + 15,
				mResourceManager.mZoomTextureRegion, mVBOManager);
		// Tile 1 marks the zoomed-in state and tile 0 the zoomed-out state, matching zoomIn and
		// zoomOut.
		mSpriteZoom.setCurrentTileIndex(1);
		mSpriteZoom.setOnTouchedListener(new IOnTouchedSprite() {

			@Override
			public boolean onTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					if (isZoomOut())
						zoomIn();
					else {
							zoomOut();
					}
				}
				return true;
			}
		});
		mSpriteZoom.setZIndex(6);
		attachChild(mSpriteZoom);

		registerTouchArea(mSpriteZoom);
	}

	public void drawPauseButton() {
		mButtonPause = new BaseButton(
				620, 10, mResourceManager.mPauseTextureRegion,mVBOManager);
		mButtonPause.setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick() {
				// Clicks during a map drag are ignored. Otherwise the timer stops and the pause
				// screen shows whether or not the timer was running, unlike pauseGame.
				if(!GameScene.IS_MOVING_MAP){
				if (count == 0) {
					count++;
				}

				mTimeManager.pause();
				mHUD.showPause();
				}
			}
		});
		mButtonPause.setZIndex(6);
		registerTouchArea(mButtonPause);
		attachChild(mButtonPause);
	}

	public void setUpPauseAndComplete() {
		// Pause and complete scenes
		if (mHUD != null) {
			mHUD.setUpPauseScene(this);
			mHUD.setUpCompleteScene(this);
		}
	}

	// --------------------IMPLEMENT LOGIC
	// ------------------------------------------

	private void setUpClock() {
		// The game type here comes from PlayMenu, while loadMainMap receives its own type for the
		// round time.
		mTimeManager = new TimeManager(this, mTextClock, PlayMenu.getGameType());
		mTimeManager.resume();
	}

	public void resumePauseClock() {
		mTimeManager.resume();
	}

	public void resetTime() {
		
		mTimeManager.reset();
	}

	public void registerClock() {
		mTimeManager.resume();
	}

	/**
	 * keepProvince becomes each piece's province-name visibility. Pieces are detached before
	 * shufflePieces re-attaches them to the scroll bar. The map is then rebuilt and returned to
	 * its initial position at scale 1, so isZoomOut reports false at once.
	 */
	public void resetGame(boolean keepProvince) {
		Log.d("PuzzleDebug", "Reset game");
		for (PieceSprite pieceSprite : mPieceSprites) {
			pieceSprite.detachSelf();
			pieceSprite.setProvinceVisible(keepProvince);
		}
		mTimeManager.reset();
		ScoreManager.resetScore();
		displayScore();
		shufflePieces();
		mScrollBar.setX(-1);
		//Reset count
		count = 0;
		registerTouchForChildMap();
		mTopMapSprite.setPosition(mTopMapSprite.getInitX(), mTopMapSprite.getInitY());
		mTopMapSprite.setScale(1);
		detachCover();
	}

	public void callGameOver() {
		mScrollBar.setX(0);
		// The centre x puts the text's middle at 360, half of the 720 width used for centring
		// elsewhere.
		final float centerX = 360 - mTextGameOver.getWidth()/2;
		// Two one-second moves run in turn: from the current x to the centre, then 720 further
		// right. When the sequence ends, the complete screen gets the counter's score, the
		// placed-out-of-maximum pieces text and the remaining time.
		mTextGameOver.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				
				mHUD.showComplete(Integer.valueOf(mTextScore.getText().toString()), ScoreManager.getCurrentPiece() + "/" +ScoreManager.getMaxPieces(), mTimeManager.getRemainTime());
			}
		}, 
				new MoveModifier(1, mTextGameOver.getX(), centerX, mTextGameOver.getY(),mTextGameOver.getY(), EaseStrongOut.getInstance()),
				new MoveModifier(1, centerX, centerX+720, mTextGameOver.getY(),mTextGameOver.getY(), EaseStrongOut.getInstance())
				));
		
		// Timer and music stop at once, without waiting for the text animation to finish.
		mTimeManager.pause();
		SFXManager.pauseMusic();
		SFXManager.playWin();
	}
	//================================MODIFIER================================================
	public static void changeLanguage()
	{
		mTextGameOver.reloadLanguage();
	}
	private float mBeforeZoomOutX, mBeforeZoomOutY;
	/**
	 * Acts only when zoomed in. It saves the current position for zoomIn, then over 0.5 s shrinks
	 * the map to Const.ZOOM_OUT_SIZE about its top-left corner and moves it to (0, 110).
	 */
	public void zoomOut() {
		if (!isZoomOut()) {
			mBeforeZoomOutX = mTopMapSprite.getX();
			mBeforeZoomOutY = mTopMapSprite.getY();
			mTopMapSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleAtModifier(0.5f, 1f, Const.ZOOM_OUT_SIZE, 0, 0, EaseStrongOut
							.getInstance()),

					new MoveModifier(0.5f, mTopMapSprite.getX(), 0,
							mTopMapSprite.getY(), 110, EaseStrongOut
									.getInstance())

			));
			mSpriteZoom.setCurrentTileIndex(0);
		}
	}

	public void zoomIn() {
		// Reverses zoomOut toward mBeforeZoomOutX/Y, which a touch on the zoomed-out map may have
		// replaced. Scale is not 1 during either animation, so isZoomOut is true while any zoom is
		// still running.
		if (isZoomOut()) {
			mTopMapSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleAtModifier(0.5f, Const.ZOOM_OUT_SIZE, 1f, 0, 0, EaseStrongOut
							.getInstance()),

					new MoveModifier(0.5f, mTopMapSprite.getX(),
							mBeforeZoomOutX, mTopMapSprite.getY(),
							mBeforeZoomOutY, EaseStrongOut.getInstance())

			));
			mSpriteZoom.setCurrentTileIndex(1);
		}
	}

	/**
	 * Point text by game type: "10" for Training, "20" for Basic, "30" for any other type.
	 */
	public void flyPieceScore(Sprite piece) {
		score = new NumberFromImage(0, 0, mResourceManager.mScorePieceTextureRegion,
				mVBOManager);
		score.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		String num;
		if(PlayMenu.getGameType().equals("Training"))
			num = "10";
		else if(PlayMenu.getGameType().equals("Basic"))
			num = "20";
		else num = "30";
		score.insertNumber(num, num.length(), false);
		// Piece coordinates are local to the map, so the map's position is added to place the
		// number near the piece's centre in scene terms.
		float fromX = piece.getX() + mTopMapSprite.getX()+ ((piece.getWidth() / 2) - score.getWidth());
		float fromY = piece.getY()  + mTopMapSprite.getY()+ piece.getHeight() / 2;
		score.setPosition(fromX, fromY);
		attachChild(score);
		// The number fades out over 0.85 s while flying for 1.2 s toward the score counter, then
		// detaches itself when the move ends.
		ParallelEntityModifier mParaModifier = new ParallelEntityModifier(
				new AlphaModifier(0.85f, 1, 0),
				new MoveModifier(1.20f, fromX, mTextScore.getX(), fromY,
						mTextScore.getY(), new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								pItem.setVisible(false);
								pItem.detachChildren();
								pItem.detachSelf();

							}
						}, EaseStrongOut.getInstance()));
		score.registerEntityModifier(mParaModifier);
	}

	/**
	 * Pans the map so a piece's destination lands at screen point (360, 555). moveX reduces to 360
	 * - (des.X + pieceWidth/2), so des.X 500 with width 100 gives -190. Duration is distance / 500
	 * with a 0.8 s floor: a 1000-pixel pan takes 2 s, a 200-pixel one 0.8 s.
	 */
	public void moveTo(final Coordinates des, float pieceWidth,float pieceHeight) {
		float oldX = 360;
		float oldY = 555;
		float newX = des.X + pieceWidth/2;
		float newY = des.Y + pieceHeight/2;
		float moveX = mTopMapSprite.getX() + oldX - (mTopMapSprite.getX() + newX);
		float moveY = mTopMapSprite.getY() + oldY - (mTopMapSprite.getY() + newY);
		if(moveX < minX) moveX = minX;
		if(moveX > maxX) moveX = maxX;
		
		if(moveY < minY) moveY = minY;
		if(moveY > maxY) moveY = maxY;
		
		float disInPixels = (float) Math.sqrt( (moveX - mTopMapSprite.getX())*(moveX - mTopMapSprite.getX()) + (moveY - mTopMapSprite.getY())*(moveY - mTopMapSprite.getY()) );
		float moveTime = (disInPixels / 500.0f);
		if(moveTime < 0.8f) moveTime = 0.8f;
		
		detachCover();
		// Clearing the modifiers stops any running pan or zoom before the new move starts.
		mTopMapSprite.clearEntityModifiers();
		mTopMapSprite.registerEntityModifier(new MoveModifier(moveTime, mTopMapSprite.getX(), moveX, mTopMapSprite.getY(), moveY,EaseStrongOut.getInstance()));
		// Removing the marker first means it has no parent when it is attached again below.
		detachTarget();
		
		// Centres the marker over the piece's destination rectangle.
		mTarget.setPosition(des.X - (mTarget.getWidth()/2 - pieceWidth/2),des.Y - (mTarget.getHeight()/2 - pieceHeight/2));
		mTopMapSprite.attachChild(mTarget);
		mTarget.registerEntityModifier(animationTarget);

	}

	public static boolean IS_HELPING = false;
	// ===================================Animaions=================================
	public void attachCover() {
		// Detaching first makes a repeated call harmless, since AndEngine refuses to attach an
		// entity that already has a parent.
		mCover.detachSelf();
		attachChild(mCover);
		GameScene.IS_HELPING = true;
		registerTouchArea(mCover);
		sortChildren();
	}

	public void detachCover() {
		mCover.detachSelf();
		IS_HELPING = false;
		unregisterTouchArea(mCover);
	}
	public void detachTarget(){
		mTarget.unregisterEntityModifier(animationTarget);
		mTarget.detachSelf();
	}

	//===============ANIMATIONS++++++++++++++++++++++++++++
	private LoopEntityModifier animationTarget = new LoopEntityModifier(new ParallelEntityModifier(
			
			new ScaleModifier(1f, 0.3f, 1.5f, EaseStrongOut.getInstance()),
			new AlphaModifier(0.9f, 1, 0f)
			));
	public boolean isZoomOut() {
		// Any scale other than 1, including partway through an animation, counts as zoomed out.
		return mTopMapSprite.getScaleX() != 1;
	}

	public void pauseGame() {
		if (count == 0) {
			count++;
		}
		// The pause screen shows only while the timer runs, so a second call while paused does
		// nothing more.
		if (mTimeManager.isRunning()) {
			mTimeManager.pause();
			mHUD.showPause();
		}
	}

	public void addTime(int second) {
		mTimeManager.addTime(second);
		// Pulses the clock to 1.5 times its size over 0.5 s, then back to normal over 0.3 s.
		mTextClock.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1f, 1.5f), new ScaleModifier(0.3f, 1.5f, 1f)
				));
	}

	/**
	 * Re-centres each help text at x 360 using its current width.
	 */
	public void alignRight() {
		mTextTitleHelp.setX(360 - mTextTitleHelp.getWidth()/2);
		mTextMsgHelp1.setX(360 - mTextMsgHelp1.getWidth()/2);
		mTextMsgHelp2.setX(360 - mTextMsgHelp2.getWidth()/2);
	}

	
}
