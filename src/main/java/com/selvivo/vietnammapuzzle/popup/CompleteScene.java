/*
 * Shows a level-complete popup as a dark translucent rectangle holding a background, a rotating
 * light, a star, a title, a game type label, pieces and time texts, a score counter and three
 * buttons (Facebook share, replay, home). The constructor builds the children and then wires the
 * buttons. setUpDataAndAnim must then be called with the round's data, because it computes
 * mFinalScore, which sharing, the login callback and postOnLeaderBoard all read. After the texts
 * scale in, it counts the shown time down to zero over 1.2 seconds and switches the counter to the
 * final score. Replay and home reset the game scene and close the popup.
 */
package com.selvivo.vietnammapuzzle.popup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.selvivo.simplefb.FacebookObject;
import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.R;
import com.selvivo.vietnammappuzzle.manager.ConfigurationManager;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.CustomHUD;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.object.TextCounter;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.scene.menu.PlayMenu;
import com.selvivo.vietnammappuzzle.utils.ConnectionDetector;
import com.selvivo.vietnammappuzzle.utils.Utils;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class CompleteScene extends Rectangle
{
	private Sprite mBackground;
	private Sprite mLight;
	private Sprite mStar;
	/**
	 * Indexed by position: 0 is the Facebook share button, 1 replay, 2 home, matching mCoordinate
	 * and the texture region order.
	 */
	private BaseButton[] mButton;
	private TextCounter mTotalScore;

	/**
	 * Top-left positions of the three buttons, in the same order as mButton.
	 */
	private Coordinates[] mCoordinate;
	private BaseText mTitle;
	private BaseText mGameTypeLabel;
	private Text mPieces;
	private Text mTime;

	private VertexBufferObjectManager mVBOManager;
	private ResourcesManager mResourceManager;
	private SceneManager mSceneManager;
	private GameScene mGameScene;
	private MainGameActivity mMainGameActivity;

	/**
	 * Builds the children before wiring the buttons, since setUpClickButton reads mButton, which
	 * initSprites fills. The fill is dark gray at 0.8 alpha, so the scene behind shows through
	 * dimmed.
	 */
	public CompleteScene(float x, float y, float width, float height,
			VertexBufferObjectManager vbm, ResourcesManager mrm,
			SceneManager sceneManager, HUD gamehud, GameScene gamescene,
			final MainGameActivity maingame)
	{
		super(x, y, width, height, vbm);
		mVBOManager = vbm;
		mResourceManager = mrm;
		mSceneManager = sceneManager;
		mGameScene = gamescene;
		mMainGameActivity = maingame;
		setColor(0.1f, 0.1f, 0.1f, 0.8f);

		initSprites();
		setUpClickButton();
	}

	public void initSprites()
	{
		mBackground = new Sprite(40, 30,
				mResourceManager.mCompleteBackgroundTextureRegion, mVBOManager);
		// Centers horizontally on x = 360. Every centered child uses this formula, and it has to
		// be run again whenever a text changes width.
		mBackground.setX(360 - mBackground.getWidth() / 2);
		attachChild(mBackground);

		mTitle = new BaseText(160, 185, mResourceManager.mFontTitleEng,
				mResourceManager.mFontTitleJp,
				"complete", mVBOManager);
		attachChild(mTitle);

		mTitle.setX(360 - mTitle.getWidth() / 2);

		// Pieces
		mPieces = new Text(76, 815, mResourceManager.mFontMenuEnglish, "12345",
				mVBOManager);
		this.attachChild(mPieces);

		// Time
		mTime = new Text(450, 815, mResourceManager.mFontMenuEnglish,
				"00' 00\" ", mVBOManager);
		this.attachChild(mTime);

		mLight = new Sprite(40, 300,
				mResourceManager.mCompleteLightTextureRegion, mVBOManager);
		this.attachChild(mLight);
		mLight.setX(360 - mLight.getWidth() / 2);
		// Spins the light a full turn every 3 seconds, forever.
		mLight.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(3, 0, 360)));

		mStar = new Sprite(40, 420, mResourceManager.mCompleteStarTextureRegion,
				mVBOManager);
		attachChild(mStar);
		mStar.setX(360 - mStar.getWidth() / 2);

		mTotalScore = new TextCounter(300, 500,
				mResourceManager.mFontPlayEng, 8, mVBOManager);
		mTotalScore.setText("12345");
		this.attachChild(mTotalScore);
		mTotalScore.setX(360 - mTotalScore.getWidth() / 2);

		// The lower-cased game type is only the label's initial text; setUpDataAndAnim replaces it
		// with LanguageController's string for the same key.
		String key = PlayMenu.getGameType().toLowerCase();

		mGameTypeLabel = new BaseText(0, 325, mResourceManager.mFontTitleEng,
				mResourceManager.mFontTitleJp, key, mVBOManager);
		mGameTypeLabel.setX(360 - mGameTypeLabel.getWidth() / 2);
		attachChild(mGameTypeLabel);

		mCoordinate = new Coordinates[] {
				new Coordinates(130, 950),
				new Coordinates(440, 950),
				new Coordinates(570, 950)
		};
		mButton = new BaseButton[mCoordinate.length];

		// Texture region i goes with coordinate i, so the region array must hold at least three
		// entries in the Facebook, replay, home order.
		for (int i = 0; i < mButton.length; i++)
		{
			mButton[i] = new BaseButton(mCoordinate[i].X, mCoordinate[i].Y,
					mResourceManager.mCompleteSceneTextureRegion[i], mVBOManager);
			this.attachChild(mButton[i]);
		}
	}

	public void setUpClickButton()
	{
		// Replay and home both resume the music after their action.
		getButtonReplay().setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick()
			{
				replay();
				SFXManager.resumeMusic();
			}
		});
		getButtonHome().setOnClickListener(new BaseButton.OnClickButton() {

			@Override
			public void onClick()
			{
				returnHome();
				SFXManager.resumeMusic();
			}
		});

		getButtonFb().setOnClickListener(new BaseButton.OnClickButton() {
			
			@Override
			public void onClick()
			{
				// A new FacebookObject and ConfigurationManager are created on each tap, and the
				// work is posted to the Android UI thread.
				final FacebookObject simpleFacebook = new FacebookObject(
						mMainGameActivity);
				final ConfigurationManager mConfig = new ConfigurationManager(
						mMainGameActivity);
				
				mMainGameActivity.runOnUiThread(new Runnable()
				{
					
					@Override
					public void run()
					{
						if (mConfig.isLogin())
						{
							shareScoreFacebook(simpleFacebook);
						}
						else
						{
							// When not logged in, it logs in first and shares only if the callback
							// returns a user; with a null user nothing happens.
							simpleFacebook
							.login(new Request.GraphUserCallback()
							{
								
								@Override
								public void onCompleted(GraphUser user,
										Response response)
								{
										
										if (user != null)
										{
											shareScoreFacebook(simpleFacebook);
											mConfig.setLogined(true);
											
											// If the shared score beats the stored best, it is
											// stored and flagged as not yet submitted. For
											// example, a stored 900 and an mFinalScore of 1099
											// store 1099 with submit set to false.
											if (mFinalScore > mConfig.getHighestScore())
											{
												mConfig.setIsSubmit(false);
												mConfig.setHighScore(mFinalScore);
											}

										}
										
									}
							});
						}	
						
					}
				});				
			}
		});
	}
	
	/**
	 * Formats the post_score string with mFinalScore and opens the share dialog; the outcome is
	 * reported by a toast.
	 */
	public void shareScoreFacebook(final FacebookObject simpleFacebook)
	{
			
			String action = String.format(mMainGameActivity.getString(R.string.post_score), ""+mFinalScore);

		simpleFacebook.shareAppOnFacebook(action, null, null,
				mMainGameActivity.getString(R.string.url),
				mMainGameActivity.getString(R.string.thumb),
				new WebDialog.OnCompleteListener()
				{

					@Override
					public void onComplete(Bundle values,
							FacebookException error)
					{
						// Only a returned post_id shows share_sucess. A missing post_id, a cancel
						// and any other error all show the same share_fail toast. Toasts go
						// through runOnUiThread so they are shown on the UI thread wherever the
						// callback runs.
						if (error == null)
						{
							// A post id means the story was published.
							final String postId = values
									.getString("post_id");
							if (postId != null)
							{
								mMainGameActivity.runOnUiThread(new Runnable() {
									
									@Override
									public void run()
									{
										Toast.makeText(
												mMainGameActivity,
												mMainGameActivity
														.getString(R.string.share_sucess),
												Toast.LENGTH_SHORT)
												.show();
									}
								});
							}
							else
							{

								mMainGameActivity.runOnUiThread(new Runnable() {
									
									@Override
									public void run()
									{
										Toast.makeText(
												mMainGameActivity,
												mMainGameActivity
														.getString(R.string.share_fail),
												Toast.LENGTH_SHORT)
												.show();
									}
								});
							}
						}
						else if (error instanceof FacebookOperationCanceledException)
						{
							mMainGameActivity.runOnUiThread(new Runnable() {
								
								@Override
								public void run()
								{
									Toast.makeText(mMainGameActivity,
											mMainGameActivity.getString(R.string.share_fail),
											Toast.LENGTH_SHORT)
											.show();
								}
							});
						}
						else
						{
							mMainGameActivity.runOnUiThread(new Runnable() {
								
								@Override
								public void run()
								{
									Toast.makeText(mMainGameActivity,
											mMainGameActivity.getString(R.string.share_fail),
											Toast.LENGTH_SHORT)
											.show();
								}
							});
							
						}
					}
				});
		

		
	}

	/**
	 * Fills the texts, stores the final score and starts the animations. The counter first shows
	 * startScore and only later the final score.
	 */
	public void setUpDataAndAnim(final int startScore, String piece,
			final long second)
	{
		String key = PlayMenu.getGameType().toLowerCase();
		mGameTypeLabel.setText(LanguageController.getString(key));
		// Centered again because the localized label can differ in width from the key text.
		mGameTypeLabel.setX(360 - mGameTypeLabel.getWidth() / 2);

		// Set up data
		mTotalScore.setText(startScore + "");
		mTotalScore.setX(360 - mTotalScore.getWidth() / 2);
		mPieces.setText(piece);
		String strTime = Utils.convertSecondToTime(second);
		mTime.setText(strTime);

		// For example, startScore 1000 and second 45 give 1000 + round(99.0) = 1099.
		final int finalScore = calculateFinalScore(startScore, second);
		Log.d("GameLog", "Final Score = " + finalScore);

		mFinalScore = finalScore;

		// All three texts scale from 0 to 1 over 2 seconds with a bounce. Only mTime's modifier
		// has a listener, so the countdown starts when its scale-in ends.
		mPieces.registerEntityModifier(new ScaleModifier(2, 0, 1,
				EaseBounceOut.getInstance()));
		mTotalScore.registerEntityModifier(new ScaleModifier(2, 0, 1,
				EaseBounceOut.getInstance()));
		mTime.registerEntityModifier(new ScaleModifier(2, 0, 1,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> modifier,
							IEntity item)
					{

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> modifier,
							IEntity item)
					{
						// finalScore equals startScore only when round(second * 2.2f) is 0, which
						// for whole seconds means second is 0; then no countdown runs and the
						// counter already shows the final value.
						if (finalScore != startScore)
						{
							// Count the remaining time down to zero, then show the final score
							mTime.registerUpdateHandler(new IUpdateHandler() {
								// pCountTime is the time elapsed since the countdown began;
								// totalPercent is the same time as a fraction of 1.2 seconds,
								// capped at 1.
								float	pCountTime		= 0;
								float	totalPercent	= 0;
								long	pCurentTime		= second;

								@Override
								public void reset()
								{

								}

								@Override
								public void onUpdate(float pSecondsElapsed)
								{

									// After 1.2 seconds the time is forced to zero, and the
									// counter jumps to the final score and pulses from scale 1 to
									// 2 and back to 1. Clearing the handlers stops this update
									// from running again.
									if (pCountTime >= 1.2f)
									{
										mTime.setText("00' 00\" ");
										mTotalScore.setText("" + mFinalScore);
										mTotalScore.setX(360 - mTotalScore.getWidth() / 2);
										mTotalScore
												.registerEntityModifier(
														new SequenceEntityModifier(
																new ScaleModifier(
																		2,
																		1,
																		2,
																		EaseElasticOut
																				.getInstance()),
																new ScaleModifier(
																		0.8f,
																		2,
																		1,
																		EaseStrongOut
																				.getInstance())));
										mTime.clearUpdateHandlers();
										return;
									}
									else
									{
										// For example, second 50 with 0.6 s elapsed gives
										// totalPercent 0.5, so 50 - 25 = 25 seconds is shown.
										totalPercent = Math.min(1f, totalPercent + pSecondsElapsed / 1.2f);
										pCurentTime = (long) (second - second
												* totalPercent);
										mTime.setText(Utils
												.convertSecondToTime(pCurentTime));
										// This is added after the display update, so the frame
										// that crosses 1.2 seconds still draws a countdown value
										// and the final step happens on the next frame.
										pCountTime += pSecondsElapsed;
									}
								}
							});
						}
					}
				}, EaseBounceOut.getInstance()));
	}

	public BaseButton getButtonFb()
	{
		return mButton[0];
	}

	public BaseButton getButtonReplay()
	{
		return mButton[1];
	}

	public BaseButton getButtonHome()
	{
		return mButton[2];
	}

	/**
	 * Closes after the reset so the popup is hidden and its buttons stop taking touches.
	 */
	private void replay()
	{

		// Expert mode resets with false and every other game type with true. resetGame restarts
		// the clock.
		if (PlayMenu.getGameType().equals("Expert"))
		{
			mGameScene.resetGame(false);
		}
		else
		{
			mGameScene.resetGame(true);
		}

		close();
	}

	/**
	 * Resets the game the same way as replay and switches to the menu scene, reloading its ranking
	 * on the UI thread. It then hides the popup and makes the activity's list visible.
	 */
	private void returnHome()
	{
		if (PlayMenu.getGameType().equals("Expert"))
		{
			mGameScene.resetGame(false);
		}
		else
		{
			mGameScene.resetGame(true);
		}

		mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
		mMainGameActivity.runOnUiThread(new Runnable() {

			public void run()
			{
				mSceneManager.getMenuScene().loadRank();
			}
		});

		close();
		mMainGameActivity.setListVisible(View.VISIBLE);
	}

	/**
	 * Zero until setUpDataAndAnim runs. It is read by the share text, the Facebook login callback,
	 * the countdown and postOnLeaderBoard.
	 */
	private int mFinalScore;

	/**
	 * Adds 2.2 points per remaining second, rounded to the nearest whole number.
	 */
	public int calculateFinalScore(int startScore, long second)
	{
		int addScore = Math.round(second * 2.2f);
		return startScore + addScore;
	}

	public void open()
	{

	}

	/**
	 * Adds each button as a touch area on the parent, cast to CustomHUD, so the popup must already
	 * be attached to one. close undoes this through unregisterTouch.
	 */
	public void registerTouch()
	{
		for (BaseButton button : mButton)
		{
			((CustomHUD) getParent()).registerTouchArea(button);
		}
	}

	public void unregisterTouch()
	{
		for (BaseButton button : mButton)
		{
			((CustomHUD) getParent()).unregisterTouchArea(button);
		}
	}

	/**
	 * Hides the popup and drops its touch areas. It then replaces the HUD's scene touch listener
	 * with one that returns false for every touch, so the HUD reports scene touches as unhandled.
	 */
	public void close()
	{
		this.setVisible(false);
		unregisterTouch();
		((CustomHUD) this.getParent()).setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
			{
				return false;
			}
		});
	}
	
	/**
	 * Stores and submits mFinalScore only when logged in and ConfigurationManager reports it as
	 * the highest. The submit flag ends true only after a response with no error; a failed
	 * response or no connection leaves it false.
	 */
	public void postOnLeaderBoard()
	{
		final ConfigurationManager mConfig = new ConfigurationManager(
				mMainGameActivity);
		final ConnectionDetector mConnectionDetector = new ConnectionDetector(
				mMainGameActivity);
		Log.d("GameLog", "Score = " + mFinalScore);

		if (mConfig.isLogin() && mConfig.isHighestScore(mFinalScore))
		{
			mConfig.setHighScore(mFinalScore);
			Log.d("GameLog", "New Hight Score = " + mFinalScore);

			if (mConnectionDetector.isConnectingToInternet())
			{
				final FacebookObject mFacebookObject = new FacebookObject(
						mMainGameActivity);

				mFacebookObject.submitScore(String.valueOf(mFinalScore),
						new Request.Callback()
						{

							@Override
							public void onCompleted(Response response)
							{
								if (response != null
										&& response.getError() == null)
								{
									mConfig.setIsSubmit(true);
								}
								else
								{
									mConfig.setIsSubmit(false);
								}

							}
						});
			}
			else
			{
				mConfig.setIsSubmit(false);
			}
		}

	}
	
	/**
	 * Centers the title on x = 360 again after its width changes.
	 */
	public void centerText()
	{
		mTitle.setX(360 - mTitle.getWidth() / 2);
	}

}
