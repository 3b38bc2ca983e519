/*
 * Game activity for a map puzzle built on AndEngine. It lays out a render surface with an Android
 * ListView and TextView overlaid in one rectangle scaled to the screen, and shows a logo splash
 * scene. After a short timer it loads settings, sound and resources, builds the menu and gameplay
 * scenes, switches to the current scene and then reveals the overlay. Lifecycle methods pause the
 * game scene and music, resume music according to saved settings, report to analytics, and forward
 * activity results to the Facebook session.
 */
package com.selvivo.vietnammappuzzle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.selvivo.vietnammappuzzle.customlist.MyAdapter;
import com.selvivo.vietnammappuzzle.manager.ConfigurationManager;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.utils.AlertDialogManager;
import com.selvivo.vietnammappuzzle.utils.ConnectionDetector;
import com.selvivo.vietnammappuzzle.utils.Const;
import com.selvivo.vietnammappuzzle.utils.Utils;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;

public class MainGameActivity extends SimpleBaseGameActivity {
	// ===========================================================
	// Fields
	// ===========================================================

	private Scene mSplashScene;

	/**
	 * Written from stored configuration in getConfiguration; public static, so any code can read
	 * it without a reference to this activity.
	 */
	public static boolean soundon = true;

	/**
	 * Language index read from configuration; getConfiguration maps 0, 1 and 2 to a locale.
	 */
	public static int lang = 0;

	/**
	 * Created in onCreateEngineOptions and later handed to ResourcesManager.prepareManager, so
	 * that must run first.
	 */
	private Camera mCamera;

	private TextureRegion mTextureRegionLogo;

	private SceneManager mSceneManager;

	private AlertDialog mAlertDialog;

	private ResourcesManager mResourcesManager;

	private SFXManager mSfxManager;
	/**
	 * Assigned in onCreateScene from the EasyTracker singleton.
	 */
	public static Tracker tracker;

	View mView;
	/**
	 * Root view holding the render surface with the text and list views on top of it.
	 */
	public RelativeLayout mRelativeLayout;
	public MyAdapter mAdapter;
	private ListView mListView;
	private TextView mTextView;

	/**
	 * setUpList builds mTextView, so it has to run before the connectivity check writes the
	 * warning into it; the warning stays hidden until the overlay is made visible.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setUpList();
		// ----- Check internet connect -------
		ConnectionDetector connectionDetector = new ConnectionDetector(this);
		if (!connectionDetector.isConnectingToInternet()) {
			mTextView.setText(getString(R.string.warning));
		}
	}

	ConnectionDetector connectStatus;
	AlertDialogManager alert = new AlertDialogManager();

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera uses fixed game units from Const, while the resolution policy takes the
		// physical display size, so the surface keeps the display's aspect ratio.
		mCamera = new Camera(0, 0, Const.SCREEN_WIDTH, Const.SCREEN_HEIGHT);
		Display display = getWindowManager().getDefaultDisplay();
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(display.getWidth(), display.getHeight()), mCamera);

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// The 512x512 atlas must be large enough to hold the logo image placed at 0,0.
		BitmapTextureAtlas splashTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureRegionLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, this,
				"gfx/icon/logo-vnext-orange.png", 0, 0);

		// The atlas has to be loaded into the texture manager before the splash sprite can draw
		// its region.
		mEngine.getTextureManager().loadTexture(splashTextureAtlas);
	}

	@Override
	protected Scene onCreateScene() {
		// Start Google analytics
		EasyTracker.getInstance().setContext(getBaseContext());
		tracker = EasyTracker.getTracker();
		Utils.googleAnalyticsAndengine(getApplicationContext(), "0_0_1 [TOP] Main");

		// Logo position is in camera units, not screen pixels.
		Sprite  spriteLogo = new Sprite(179, 498, mTextureRegionLogo, this.getVertexBufferObjectManager());

		mSplashScene = new Scene();
		mSplashScene.setBackground(new Background(Color.WHITE));
		mSplashScene.attachChild(spriteLogo);

		// The 0.05 s delay lets the splash scene render before the heavy loading. Each timer
		// unregisters its own handler, so both callbacks run once. The inner 0.1 s timer shows the
		// overlay only after the loaded scene has been set.
		mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				loadResources();
				loadScenes();
				mEngine.setScene(mSceneManager.getCurrentScene());
				mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						setListVisible(View.VISIBLE);
						mEngine.unregisterUpdateHandler(pTimerHandler);
					}
				}));

				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
		}));
		return mSplashScene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadResources() {
		// Settings are read first so the mute flags are in place before sounds load and music
		// starts. prepareManager must precede the load calls. mSceneManager stays null until this
		// runs, and onPause relies on that.
		getConfiguration();
		mSfxManager = SFXManager.getInstance();
		mSfxManager.loadSound(this);
		SFXManager.playMusic();
		// load resources
		mResourcesManager = ResourcesManager.getInstance();
		ResourcesManager.prepareManager(mEngine, this, getVertexBufferObjectManager(), mCamera);
		mSceneManager = SceneManager.getInstance();

		mResourcesManager.loadMenuResources();
		mResourcesManager.loadGamePlayResources();
	}

	/**
	 * Any value outside 0 to 2 leaves CURRENT_LANGUAGE unchanged and writes nothing back. The
	 * known values are stored again unchanged.
	 */
	private void getConfiguration() {
		ConfigurationManager config = new ConfigurationManager(this);
		soundon = config.isSoundOn();
		SFXManager.setMuteSound(!soundon);
		boolean isMusicOn = config.isMusicOn();
		SFXManager.setMuteMusic(!isMusicOn);

		lang = config.getLanguage();
		//store current lang in Config manager
		switch (lang) {
			case 0:
				LanguageController.CURRENT_LANGUAGE = Locale.ENGLISH;
				config.setLanguage(0);
				break;
			case 1:
				LanguageController.CURRENT_LANGUAGE = Locale.JAPANESE;
				config.setLanguage(1);
				break;
			case 2:
				LanguageController.CURRENT_LANGUAGE = new Locale("vi");
				config.setLanguage(2);
				break;
		}

	}

	/**
	 * Depends on loadResources having run, since the scenes are built from the loaded resources.
	 */
	public void loadScenes() {

		mSceneManager.createMenuScreen();
		mSceneManager.createGamePlayScreen();

	}



	/**
	 * Create Exit Dialog
	 */

	public void createExitDialog() {
		String strTitle = getString(R.string.dialog_title);
		String strYes = getString(R.string.yes);
		String strNo = getString(R.string.no);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(strTitle);
		alertDialogBuilder.setIcon(R.drawable.ic_launcher).setCancelable(true)
				.setPositiveButton(strYes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				}).setNegativeButton(strNo, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		mAlertDialog = alertDialogBuilder.create();

		mAlertDialog.show();
	}

	@Override
	protected void onDestroy() {
		System.exit(0);
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		try {
			// During the splash, before the first timer fires, mSceneManager is still null and the
			// game scene is not paused.
			if (mSceneManager != null) {
				SceneManager.SceneType currentScene = mSceneManager.getCurrentSceneType();
				// pause the game scene
				if (currentScene == SceneManager.SceneType.SCENE_GAME_PLAY) {
					// The cast relies on the current scene being a GameScene whenever its type is
					// SCENE_GAME_PLAY.
					GameScene gameScene = (GameScene) mSceneManager.getCurrentScene();
					gameScene.pauseGame();
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.err.print("Null point SceneManager onPause()");
		}

		try {
			SFXManager.pauseMusic();
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.err.print("Null point SceneManager onPause()");
		}
		super.onPause();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		createExitDialog();
	}

	@Override
	protected void onRestart() {
		// Music resumes only if the saved setting has it on, which matches the mute state set in
		// getConfiguration.
		ConfigurationManager config = new ConfigurationManager(getApplicationContext());
		if (config.isMusicOn()) {
			SFXManager.resumeMusic();
		}
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop form the pair EasyTracker uses to time the
		// visible session.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * Compute params for the list view
	 */
	public int[] computeParams() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		int real_width= displayMetrics.widthPixels; //real width
		int real_height= displayMetrics.heightPixels; //real height
		double ratio_topScroll = 360.0/1280.0;
		double ratio_leftScroll = 70.0/720.0;
		double ratio_width = 580.0/720.0;
		double ratio_height = 485.0/1280.0;
		int topScroll = (int) Math.round(real_height*ratio_topScroll);
		int leftScroll = (int)Math.round(real_width*ratio_leftScroll);
		int width = (int)Math.round(real_width*ratio_width);
		int height = (int)Math.round(real_height*ratio_height);

		return new int[] {topScroll, leftScroll, width, height};
	}


	/**
	 * Set up | initialize list view
	 *
	 */


	public void setUpList() {
		mRelativeLayout = new RelativeLayout(this);
		final RelativeLayout.LayoutParams frameLayoutLayoutParams = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// The engine's surface view is created by hand here so it can share a RelativeLayout with
		// Android views. Z order is not on top, so the list and text draw above it.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(this.mEngine, this);
		mRenderSurfaceView.setZOrderOnTop(false);
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		mRelativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);

		 // get real screen size and calculate new params for the list view
		int[] params = computeParams();
		// The text view and list view get the same params, so both fill the same rectangle over
		// the game image.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params[2], params[3]);
		layoutParams.topMargin = params[0];
		layoutParams.leftMargin = params[1];

		mTextView = new TextView(this);
		mTextView.setTextSize(18);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/unicode.ttf");
		mTextView.setTypeface(myTypeface);
		mTextView.setTextColor(android.graphics.Color.parseColor("#7D5426"));
		mTextView.setGravity(Gravity.CENTER);
		mRelativeLayout.addView(mTextView, layoutParams);

		mListView = new ListView(this);
		// A transparent cache color hint stops the list from painting an opaque background over
		// the game surface while scrolling.
		mListView.setCacheColorHint(android.graphics.Color.parseColor("#00000000"));
		mRelativeLayout.addView(mListView, layoutParams);

		mAdapter = new MyAdapter(getApplicationContext());
		mListView.setAdapter(mAdapter);

		// The overlay starts hidden and is shown by the timer in onCreateScene once the scenes are
		// ready.
		setListVisible(View.INVISIBLE);
		setContentView(mRelativeLayout, frameLayoutLayoutParams);
	}

	/**
	 * Set visibility of the list view and the text view
	 */
	public void setListVisible(final int pVisibility) {
		// Posted to the UI thread because it is also called from an engine timer callback, and
		// views may only be changed on the UI thread.
		MainGameActivity.this.runOnUiThread(new Runnable() {
			public void run() {
				mListView.setVisibility(pVisibility);
				mTextView.setVisibility(pVisibility);
			}
		});
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Lets the active Facebook session complete a login or dialog flow that returned to this
		// activity.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
}
