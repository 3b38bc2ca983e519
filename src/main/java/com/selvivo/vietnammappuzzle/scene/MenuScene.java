/*
 * Builds the main menu from a background, six buttons at fixed coordinates and a ranking label,
 * then wires each button's click to the HUD or to Facebook. At creation, if the stored
 * configuration says the user is logged in, it logs in again and hides the connect button. A
 * successful login stores the user id, can share the app, submits the highest score if it has not
 * been submitted yet, and loads the ranking into the activity's adapter. Share results are shown
 * as toasts on the UI thread.
 */
package com.selvivo.vietnammappuzzle.scene;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog.OnCompleteListener;
import com.selvivo.simplefb.FacebookObject;
import com.selvivo.simplefb.FacebookObject.OnCompleteLoading;
import com.selvivo.vietnammappuzzle.R;
import com.selvivo.vietnammappuzzle.customlist.FacebookAccount;
import com.selvivo.vietnammappuzzle.customlist.MyAdapter;
import com.selvivo.vietnammappuzzle.manager.ConfigurationManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager.SceneType;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.BaseButton.OnClickButton;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.BaseText;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.scene.menu.AboutMenu;
import com.selvivo.vietnammappuzzle.scene.menu.StartMenu;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuScene extends BaseScene {
	private BaseSprite mBackground;
	private Coordinates[] mCoordinate; 
	private BaseButton[] mButton;
	private AboutMenu mAboutMenu;
	private StartMenu mStartMenu;
	private FacebookObject mFacebookSimple;
	private BaseText mTextRanking;
	private ConfigurationManager mConfig;
	
	@Override
	public void createScene() {
		// Both helpers must exist before login() at the end of createScene, which reads mConfig
		// and calls mFacebookSimple.
		mFacebookSimple = new FacebookObject(mMainActivity);
		mConfig = new ConfigurationManager(mMainActivity);
		// Objects are created before attachAllChild attaches and registers them. login() runs last
		// because it may detach the connect button that was attached here.
		loadSprite();
		attachAllChild();
		login();
		// With this on, the later move and up events of a touch go to the area that received its
		// down event.
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	/**
	 * The connect button is removed right away rather than in the login callback. It is detached,
	 * hidden and unregistered, and its hidden state later tells the share button that login
	 * already happened.
	 */
	public void login() {
		boolean isLogin = mConfig.isLogin();
		if(isLogin) {
			processLogin(false);
			this.getFbConnectButton().detachSelf();
			this.getFbConnectButton().setVisible(false);
			this.unregisterTouchArea(this.getFbConnectButton());
		}
	}
	
	@Override
	public void onBackKeyPressed() {
		
	}

	/**
	 * Get SceneType.
	 * 
	 * @return the type of menu Scene. 
	 */
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	/**
	 * Dispose the Menu Scene.
	 */
	@Override
	public void disposeScene() {
		
	}
	
	/**
	 * Load all item in menu scene.
	 * All item that use to draw.
	 */
	public void loadSprite(){
		// Dithering is enabled each time the background is drawn.
		mBackground = new BaseSprite(0,0,mResourceManager.mBackgroundTextureRegion, mVBOManager){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		// Each index matches a texture region and a button, and the getters depend on it: 0
		// setting, 1 info, 2 post on wall, 4 play, 5 connect. Button 3 is attached and then
		// detached in setUpClickButton.
		mCoordinate = new Coordinates[] {
				new Coordinates(590, 1140),// setting Menu
				new Coordinates(590, 1035),	//	info Menu		
				new Coordinates(35,1140), // post on facebook
				new Coordinates(35, 1035),
				new Coordinates(200, 940), // play
				new Coordinates(250, 1100),

		};
		// Six buttons, so mCoordinate and mMainMenuButtonTextureRegion need at least six entries.
		mButton = new BaseButton[6];
		for(int i = 0; i < mButton.length; i++){
			mButton[i] = new BaseButton(mCoordinate[i].X, mCoordinate[i].Y,mResourceManager.mMainMenuButtonTextureRegion[i],mVBOManager);
		}							
		mStartMenu = new StartMenu(mResourceManager,mVBOManager);
		mAboutMenu = new AboutMenu(mResourceManager,mVBOManager);
		mTextRanking = new BaseText(0,270,mResourceManager.mFontMenuEnglish, mResourceManager.mFontMenuJapanese, "ranking", mVBOManager);
		// Centers the label on x = 360; a width of 200 gives x = 260.
		mTextRanking.setX(360 - mTextRanking.getWidth()/2);
		
	}

	public void attachAllChild() {
		attachChild(mBackground);
		for(BaseButton btn : mButton) {
			attachChild(btn);
		}
		registerTouchAllItem();
		setUpClickButton();
		attachChild(mTextRanking);
	}
	
	public void unregisterTouchAllItem() {
		for(BaseButton btn : mButton) {
			unregisterTouchArea(btn);
		}
	}
	
	public void registerTouchAllItem() {
		for(BaseButton btn : mButton) {
			registerTouchArea(btn);
		}
	}

	public BaseButton getPlayButton() {
		return mButton[4];
	}

	public BaseButton getSettingButton() {
		return mButton[0];
	}
	public BaseButton getFbConnectButton() {
		return mButton[5];
	}
	public BaseButton getFbPostOnWall() {
		return mButton[2];
	}
	public BaseButton getInfoButton() {
		return mButton[1];
	}
	public void setUpClickButton() {
		
		// Button 3 was attached by attachAllChild and is taken off the scene here.
		mButton[3].detachSelf();
		
		getPlayButton().setText("play", mResourceManager.mFontMenuEnglish, mResourceManager.mFontMenuJapanese,
				mVBOManager);
		// The play button is centered using its width after the text was set.
		getPlayButton().setX(360 - getPlayButton().getWidth()/2);
		getPlayButton().setOnClickListener(new OnClickButton() {
			
			@Override
			public void onClick() {
				Log.d("MapPuzzle", "Click play");
				// The activity's ranking list is hidden before the level select is shown.
				mMainActivity.setListVisible(View.INVISIBLE);
				mHUD.showLevelSelect();
			}
		});
		
		getFbConnectButton().setX(360 - getFbConnectButton().getWidth()/2);
		getFbConnectButton().setOnClickListener(new OnClickButton() {
			
			@Override
			public void onClick() {
				processLogin(false);
			}
		});
		getFbPostOnWall().setOnClickListener(new OnClickButton() {
			
			@Override
			public void onClick() {
				// A visible connect button means the user is not logged in. In that case the share
				// goes through login with share = true; otherwise the share dialog opens directly.
				if(getFbConnectButton().isVisible()) {
					processLogin(true);
				} else {
					mMainActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mFacebookSimple.shareAppOnFacebook(mMainActivity.getString(R.string.app_name),mMainActivity.getString(R.string.share_app), null,
									mMainActivity.getString(R.string.url),mMainActivity.getString(R.string.thumb), new OnCompleteListener() {
										
										@Override
										public void onComplete(Bundle values, FacebookException error) {
											shareOnFacebookComplete(values, error);
										}
									});
						}
					});
				}
			}
		});
		getSettingButton().setOnClickListener(new OnClickButton() {
			
			@Override
			public void onClick() {
				mHUD.showSetting();
			}
		});
		
		getInfoButton().setOnClickListener(new OnClickButton() {
			
			@Override
			public void onClick() {
				mHUD.showInfo();
			}
		});
	}
	
	/**
	 * The share flag only matters when login succeeds. The share payload here differs from the
	 * direct share: share_app is the title and there is no caption.
	 */
	public void processLogin(final boolean share) {
		mFacebookSimple.login(new GraphUserCallback() {
			
			@Override
			public void onCompleted(GraphUser user, Response response) {
				// A null user leaves the button, the stored id and the logged-in flag unchanged.
				if (user != null) {
					getFbConnectButton().detachSelf();
					getFbConnectButton().setVisible(false);
					unregisterTouchArea(getFbConnectButton());
					mConfig.setUserId(user.getId());
					
					if (share) {
						mMainActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mFacebookSimple.shareAppOnFacebook(mMainActivity.getString(R.string.share_app),
										null, null, mMainActivity.getString(R.string.url), mMainActivity.getString(R.string.thumb),
										new OnCompleteListener() {

											@Override
											public void onComplete(Bundle values, FacebookException error) {
												shareOnFacebookComplete(values,error);
											}
										});
							}
						});
					}
					if(!mConfig.isSubmit()){
						mFacebookSimple.submitScore(String.valueOf(mConfig.getHighestScore()), new Request.Callback() {

							@Override
							public void onCompleted(Response response) {
								// Any non-null response counts as submitted, which stops later
								// logins from submitting again. The rank is reloaded so the list
								// can include the new score.
								if (response != null){
									mConfig.setIsSubmit(true);
									loadRank();
								}
							}
						});
					}
					// This first load does not wait for the score submission, so the list can be
					// loaded twice.
					loadRank();
					mConfig.setLogined(true);
				}
			}
		});
	}
	
	/**
	 * Clears the adapter and refills it in the order the result lists entries. Each entry needs
	 * "score" plus a nested "user" with "name" and "id". A missing key throws a JSONException that
	 * is only printed, leaving the adapter partly filled and not notified.
	 */
	public void loadRank() {
		mFacebookSimple.getRank(new OnCompleteLoading() {

			@Override
			public void onComplete(JSONArray result) {
				try {
					int count = result.length();
					MyAdapter mAdapter = mMainActivity.mAdapter;
					mAdapter.clear();
					for(int i = 0; i < count; i++) {
						JSONObject obj = result.getJSONObject(i);
						String score = obj.getString("score");
						String name = obj.getJSONObject("user").getString("name");
						String id = obj.getJSONObject("user").getString("id");
						mAdapter.add(new FacebookAccount(name, score, id));
						// For example, an entry with id equal to the stored user id and score
						// "1500" sets the stored high score to 1500.
						if(id.equals(mConfig.getUserId())){
							mConfig.setHighScore(Long.valueOf(score));
						}
					}
					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
		});
	}
	
	/**
	 * Only a null error together with a "post_id" in values shows the success toast. A missing
	 * post id, a cancellation and any other error each show the failure toast.
	 */
	public void shareOnFacebookComplete(Bundle values,FacebookException error) {
		if (error == null) {
			String postId = values.getString("post_id");
			if (postId != null) {
				mMainActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(mMainActivity,
								mMainActivity.getString(R.string.share_sucess),
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				mMainActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(mMainActivity, mMainActivity.getString(R.string.share_fail),
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		} else if (error instanceof FacebookOperationCanceledException) {
			mMainActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(mMainActivity,
							mMainActivity.getString(R.string.share_fail),
							Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			mMainActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(
							mMainActivity,
							mMainActivity.getString(R.string.share_fail),
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	public void resetPosition() {
		mStartMenu.resetPosition();
		mAboutMenu.resetPosition();
	}
	
	public void  alignWhenChangeLanguage() {
		mStartMenu.alignRight();
	}
	
	/**
	 * Recenters the ranking label on x = 360 using its current width, for use after its text or
	 * font changes.
	 */
	public void centerText() {
		mTextRanking.setX(360 - mTextRanking.getWidth()/2);
	}
	
}
