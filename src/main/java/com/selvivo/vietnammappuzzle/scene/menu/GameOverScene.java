/*
 * Shows a translucent end-of-game panel with the game type, the finishing time, a top-three score
 * table, and replay and home controls that are each an icon plus a label. The constructor builds
 * the children through loadSprite; setStringTime then records the time and, through loadHighScore,
 * saves it and refreshes the table. setVisible slides the panel vertically by 1280 instead of
 * hiding it. Both controls reset the parent, which must be a GameScene, before sliding away, and
 * home also switches to the menu scene.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.IOnTouchedSprite;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.scene.GameScene;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameOverScene extends Rectangle {

	private BaseSprite mBtnReplay;
	private BaseSprite mBtnHome;
	private VertexBufferObjectManager mVBOManager;
	private ResourcesManager mResourceManager;
	
	public boolean isVisible;
	
	private Text mTextClock;
	/**
	 * Nine spaces shown until setStringTime supplies a time; it is also the value loadHighScore
	 * submits.
	 */
	private String mTime = "         ";

	/**
	 * Static, so each new instance replaces the text that changeTextGameType and alignRight act
	 * on.
	 */
	private static BaseText mTextGameType;
	
	private static BaseText mtextReplay;
	private static BaseText mtextHome;
	
	private Text mTextRank;
	private Text mTextHighScore;
	
	private SceneManager mSceneManager;

	public GameOverScene(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ResourcesManager pResourceManager, SceneManager pSceneManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.mVBOManager = pVertexBufferObjectManager;
		this.mResourceManager = pResourceManager;
		this.mSceneManager = pSceneManager;
		
		this.isVisible = true;
		
		// Load image
		loadSprite();

		// Set color for transparent rectangle
		Color colorDefault = new Color(0.99f, 0.78f, 0.15f, 0.9f);
		setColor(colorDefault);
	}
	
	private void loadSprite(){
		String txtGameType = PlayMenu.getGameType().trim().toLowerCase();
		mTextGameType = new BaseText(500, 20, mResourceManager.mFontMenuEnglish, 
				mResourceManager.mFontMenuJapanese, LanguageController.getString(txtGameType), mVBOManager);
		attachChild(mTextGameType);
		
		Line crossLine = new Line(50, 120, 750, 120, 0.5f ,mVBOManager);
		crossLine.setColor(Color.WHITE);
		attachChild(crossLine);
		
		// Reserves room for 30 characters so later setText calls can grow past the nine-space
		// placeholder; the X of 275 is replaced by centring on x = 360 right after attaching.
		mTextClock = new Text(275, 520, mResourceManager.mFontScore, mTime, 30, mVBOManager);
		attachChild(mTextClock);
		mTextClock.setX(360 - mTextClock.getWidth()/2);
		
		alignRight();
		
		mtextReplay = new BaseText(315, 800, mResourceManager.mFontMenuEnglish, 
				mResourceManager.mFontMenuJapanese, LanguageController.getString("replay"), mVBOManager);
		attachChild(mtextReplay);
		
		mBtnReplay = new BaseSprite (220, 800, mResourceManager.mTextureReplayGameRegion, mVBOManager);
		// Icon and label share onReplay, so a tap on either does the same thing.
		mBtnReplay.setOnTouchedListener(new IOnTouchedSprite() {
			@Override
			public boolean onTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				onReplay();
				return false;
			}
		});
		attachChild(mBtnReplay);
		
		mtextReplay.setOnTouchedListener(new IOnTouchedSprite() {
			@Override
			public boolean onTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				onReplay();
				return false;
			}
		});
		
		mtextHome = new BaseText(315, 920, mResourceManager.mFontMenuEnglish, 
				mResourceManager.mFontMenuJapanese, LanguageController.getString("home"), mVBOManager);
		attachChild(mtextHome);
		
		mBtnHome = new BaseSprite (220, 920, mResourceManager.mTextureBackHomeRegion, mVBOManager);
		mBtnHome.setOnTouchedListener(new IOnTouchedSprite() {
			@Override
			public boolean onTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				onReturnHome();
				return false;
			}
		});
		
		attachChild(mBtnHome);
		
		mtextHome.setOnTouchedListener(new IOnTouchedSprite() {
			@Override
			public boolean onTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				onReturnHome();
				return false;
			}
		});
	}
	
	@Override
	public boolean isVisible() {
		return isVisible;
	}

	/**
	 * Registers both icons, both labels and the panel rectangle itself with the scene.
	 */
	public void registerTouch(Scene parentScene) {
		parentScene.registerTouchArea(mBtnReplay);
		parentScene.registerTouchArea(mBtnHome);
		parentScene.registerTouchArea(mtextReplay);
		parentScene.registerTouchArea(mtextHome);
		parentScene.registerTouchArea(this);
	}

	public void unregisterTouch(Scene parentScene) {
	}

	@Override
	public void setVisible(boolean pVisible) {
		
		if(pVisible) {
			// Moves from the current Y by 1280 over one second with strong ease-out, up when
			// showing and down when hiding; the isVisible field is not changed.
			this.registerEntityModifier(new MoveModifier(1, 0, 0, mY, mY - 1280, EaseStrongOut.getInstance()));
		} else {
			this.registerEntityModifier(new MoveModifier(1, 0, 0, mY, mY + 1280, EaseStrongOut.getInstance()));
		}
	}
	
	/**
	 * Submits mTime for the current game type, then reads the top scores; the rank and score texts
	 * are attached on the first call that gets scores, and later calls only replace the score
	 * text.
	 */
	public void loadHighScore() {
		ScoreManager scoreManager = new ScoreManager(mResourceManager.mMainActivity);
		scoreManager.checkAndInsertHighScore(mTime, PlayMenu.getGameType());
		String[] arrayTopScore = scoreManager.getTopScoreString(PlayMenu.getGameType());
		
		if( arrayTopScore.length > 0) {
			//Draw
			mTextRank = new Text(400, 150, mResourceManager.mFontScore, "1st\n2nd\n3rd", mVBOManager);
			
			if(mTextHighScore == null) {
				// Reads indices 0 to 2, one per line, beside the 1st, 2nd and 3rd labels.
				mTextHighScore = new Text(530, 150, mResourceManager.mFontScore, arrayTopScore[0] + "\n" + arrayTopScore[1] + "\n" +  arrayTopScore[2], mVBOManager);
				attachChild(mTextRank);
				attachChild(mTextHighScore);
			} else {
				mTextHighScore.setText(arrayTopScore[0] + "\n" + arrayTopScore[1] + "\n" +  arrayTopScore[2]);
			}
		}
		
	}
	
	/**
	 * Must run after construction, since mTextClock is created in loadSprite; each call also
	 * submits the time as a possible high score.
	 */
	public void setStringTime(String pTimeText) {
		mTime = pTimeText;
		mTextClock.setText(pTimeText);
		loadHighScore();
	}
	
	public void changeTextGameType() {
		mTextGameType.setText(LanguageController.getString(PlayMenu.getGameType().trim().toLowerCase()));
		mTextGameType.reloadLanguage();
		alignRight();
	}
	
	public void alignRight() {
		// Keeps the right edge 50 in from x = 720, e.g. width 200 gives X 470; it is rerun after
		// language changes because the width changes.
		mTextGameType.setX(720 - mTextGameType.getWidth() - 50);
	}
	
	/**
	 * Restarts the clock and resets the game, passing false only for the Expert type, then slides
	 * the panel down.
	 */
	private void onReplay() {
		((GameScene)this.getParent()).registerClock();
		
		if (PlayMenu.getGameType().equals("Expert")){
			((GameScene)this.getParent()).resetGame(false);
		} else {
			((GameScene)this.getParent()).resetGame(true);
		}
		
		setVisible(false);
	}
	
	private void onReturnHome() {
		// Same reset as onReplay, but it slides first and ends on the menu scene.
		setVisible(false);
		((GameScene)this.getParent()).registerClock();
		
		if (PlayMenu.getGameType().equals("Expert")){
			((GameScene)this.getParent()).resetGame(false);
		} else {
			((GameScene)this.getParent()).resetGame(true);
		}
		
		mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
	}
	
	/**
	 * Maps Training to 0 and Basic to 1; Expert and any other string give 2.
	 */
	public int getGameType() {
		String gameType = PlayMenu.getGameType();
		if ( gameType.equals("Training")) {
			return 0;
		} else if ( gameType.equals("Basic")) {
			return 1;
		}
		
		return 2;
	}

}
