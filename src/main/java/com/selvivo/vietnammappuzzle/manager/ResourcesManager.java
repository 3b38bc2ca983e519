/*
 * Loads and holds the graphics and fonts the game draws, as one shared instance reached through
 * getInstance. prepareManager must run first to store the engine, activity, vertex buffer manager
 * and camera, because every loader reaches the assets, texture manager and font manager through
 * them. loadMenuResources builds the menu buttons, background, icons and menu-time fonts, and ends
 * with the level-select art. loadGamePlayResources parses the map XML into the city list, builds
 * one piece texture per city, adds the map, pause, complete and setting art, then loads the title,
 * menu and hint fonts. Each asset follows the same steps: create a texture, take a region from it,
 * load the texture into the engine, and leave the region in a public field for scenes to read.
 */
package com.selvivo.vietnammappuzzle.manager;

import android.graphics.Color;

import com.selvivo.vietnammappuzzle.MainGameActivity;
import com.selvivo.vietnammappuzzle.object.CityInfo;
import com.selvivo.vietnammappuzzle.object.LanguageController;
import com.selvivo.vietnammappuzzle.object.XMLParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class ResourcesManager {
	/**
	 * City records that loadMapFromXML parses from xml/map.xml. Its size sets how many piece
	 * textures loadGamePlayGraphic builds, and piece i uses the image named by entry i.
	 */
	public ArrayList<CityInfo> mListCity;
	/**
	 * Fonts rasterised from unicode.ttf or jp.TTC under fonts/. Each one has its own atlas, which
	 * is loaded by the texture manager while the font itself is loaded by the font manager. The
	 * fonts built with the menu share one color, most gameplay fonts share another, and the
	 * province font has a third.
	 */
	public Font mProvinceFont, mHeaderFont, mFontScore, mFontPlayEng, mFontMenuEnglish,
			mFontMenuJapanese, mFontAssistEng, mFontAssistJp, mFontGameType, mFontPlayJp,
			mFontTitleEng, mFontTitleJp, mFontHintEnglish, mFontHintJapanese;

	public StrokeFont mFontProvince;
	/**
	 * Created eagerly when the class loads. After onDestroy clears it, getInstance builds a new
	 * instance whose engine, activity and camera fields stay null until prepareManager runs again.
	 */
	private static ResourcesManager INSTANCE = new ResourcesManager();
	public ITextureRegion mBackgroundTextureRegion, mTargetTextureRegion,
			mTextureTriangleRegion, mHeaderTextureRegion, mLineHeaderTextureRegion,
			mLogoVnextTextureRegion, mBackTextureRegion, mTextureBackGameRegion,
			mTextureBackHomeRegion, mTexturePauseRegion, mTextureReplayGameRegion,
			mBackgroundBlueTextureRegion, mHoangSaTextureRegion, mTruongSaTextureRegion,
			mMapTopNoBorderTextureRegion, mMapBottomNoBorderTextureRegion,
			mCompleteBackgroundTextureRegion, mCompleteLightTextureRegion,
			mCompleteStarTextureRegion, mPauseSettingBackgroundTextureRegion;

	public ITextureRegion mMapTopTextureRegion, mMapBottomTextureRegion, mHelpTextureRegion,
			mLevelBgTextureRegion;
	public ITextureRegion[] mStartMenuTextureRegion;
	public ITextureRegion[] mPlayMenuTextureRegion;
	/**
	 * One region per city, in mListCity order, filled by loadGamePlayGraphic. A slot stays null if
	 * its BitmapTexture constructor threw.
	 */
	public ITextureRegion[] mPieceTextureRegion;
	public MainGameActivity mMainActivity;
	public Engine mEngine;
	public Camera mCamera;
	public TextureRegion mInfoBackgroundTextureRegion;

	public TiledTextureRegion[] mSettingSceneTextureRegion;

	public TiledTextureRegion[] mPauseSceneTextureRegion, mCompleteSceneTextureRegion,
			mSettingTileTextureRegion;
	public TiledTextureRegion mZoomTextureRegion, mPauseTextureRegion, mScorePieceTextureRegion,
			mBtnLevelCloseTextureRegion, mBtnTrainingTextureRegion, mBtnBasicTextureRegion,
			mBtnExpertTextureRegion;

	/**
	 * Sized as the circle-button count plus two. Slots 0 to 3 hold the circle buttons, slot 4
	 * holds the yellow play button and slot 5 holds the connect button, and each is a two-tile
	 * strip.
	 */
	public BitmapTextureAtlas[] mMainMenuButtonTexture;
	public TiledTextureRegion[] mMainMenuButtonTextureRegion;
	private BitmapTextureAtlas mBtnTrainingTexture, mBtnBasicTexture, mBtnExpertTexture,
			mBtnLevelCloseTexture;
	private ITexture mLevelBgTexture;

	private BitmapTextureAtlas[] mBitmapTextureAtlas;
	private ITexture[] mPieceTexture;
	private ITexture mMapTopTexture, mHoangSaTexture, mTruongSaTexture, mBackgroundBlueTexture,
			mMapTopNoBorderTexture, mMapBottomNoBorderTexture, mCompleteBackgroundTexture,
			mCompleteLightTexture, mCompleteStarTexture, mPauseSettingBackgroundTexture;

	private ITexture mMapBottomTexture, mBackTexture, mTextureBackGame, mTextureBackHome,
			mTexturePause, mTextureReplayGame;

	private ITexture mHelpTexture, mTargetTexture, mHeaderTexture, mLineHeaderTexture;
	private BitmapTextureAtlas mZoomBitmapTexture, mPauseBitmapTexture, mScorePieceTexture,
			mInfoBackgroundTexture, mLogoVnextTexture;

	public ITexture[] mStartMenuTexture;
	private XMLParse mXMLParse;
	public ITexture[] mPlayMenuTexture;
	public BitmapTextureAtlas[] mCompleteSceneTexture, mSettingSceneTexture,
			mPauseSceneTexture;
	public VertexBufferObjectManager mVBOManager;
	private BitmapTextureAtlas mFontTitleTexture, mFontMenuTexture;

	/**
	 * Loaded from gfx/button/ into slots 0 to 3 of the main-menu arrays. Slots 4 and 5 are written
	 * by fixed index, so the layout depends on there being four names. With five names the arrays
	 * would have 7 slots: the loop would fill 0 to 4, slot 4 would then be replaced by the play
	 * button, and slot 6 would stay null.
	 */
	public String[] mMenuCircleButtonName = { "main_btn_setting.png",
			"main_btn_info.png", "btn_fb.png", "btn_tw.png" };

	public String mBackgroundName = "bg.jpg";
	public String mBtnPlayName = "main_btn_yellow.png";
	public String mbtnFbConnectName = "btn_f_connect.png";
	/**
	 * Icon names under gfx/icon/. Index i here matches index i in mStartMenuTexture and
	 * mStartMenuTextureRegion, so region 0 is the back icon.
	 */
	public String[] mStartMenuName = { "btn-back.png", "menu-training.png", "menu-basic.png",
			"menu-expert.png" };
	public String[] mPlayMenuName = { "btn-back.png" };
	private String mMapTopName = "map-vn-top.png", mMapBottomName = "map-vn-bottom.png",
			mMapTopNoBorderName = "map-vn-top-no-border.png",
			mMapBottomNoBorderName = "map-vn-bottom-no-border.png",
			mHoangSaName = "hoangsa-map.png", mTruongSaName = "truongsa-map.png";
	/**
	 * Assigned literal names inside loadGamePlayGraphic just before each array is used to size its
	 * matching texture and region arrays.
	 */
	private String mCompleteName[], mSettingName[], mPauseName[];
	/**
	 * Setting icons under gfx/icon/. Each is cut into two tiles and stored in
	 * mSettingTileTextureRegion in this order.
	 */
	private String[] mImageSetting = { "volume-up.png", "volume-down.png", "lang-en.png",
			"lang-jp.png", "lang-vn.png" };

	/**
	 * Drops only the shared reference. Nothing here unloads textures or fonts, and the next
	 * getInstance returns an unprepared instance.
	 */
	public static void onDestroy() {
		INSTANCE = null;
	}

	/**
	 * Must run before either load method, because every loader dereferences mMainActivity and
	 * mEngine. Each line goes through getInstance, so if onDestroy cleared the instance, the first
	 * line builds a new one.
	 */
	public static void prepareManager(Engine engine, MainGameActivity activity,
			VertexBufferObjectManager vbom, Camera camera) {
		getInstance().mEngine = engine;
		getInstance().mMainActivity = activity;
		getInstance().mVBOManager = vbom;
		getInstance().mCamera = camera;
	}

	/**
	 * Lazily rebuilds the instance only when onDestroy has set it to null; otherwise it returns
	 * the one created at class load.
	 */
	public static ResourcesManager getInstance() {
		if (INSTANCE == null)
			INSTANCE = new ResourcesManager();
		return INSTANCE;
	}

	/**
	 * Menu entry point. loadMenuGraphics also creates the menu-time fonts and, at its end, the
	 * level-select art.
	 */
	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
	}

	/**
	 * Order matters: loadGamePlayGraphic parses the map XML first, so mListCity exists before the
	 * piece textures are sized and built. The fonts are loaded after the graphics.
	 */
	public void loadGamePlayResources() {
		loadGamePlayGraphic();
		loadFont();
		loadGamePlayFonts();
		loadGamePlayAudio();
	}

	/**
	 * Every asset is created, has its region taken, and then has its texture loaded into the
	 * engine. A region is only drawable once its texture has been loaded.
	 */
	private void loadMenuGraphics() {
		// Two slots more than there are circle buttons: with four names this gives six slots,
		// indexes 0 to 5.
		mMainMenuButtonTexture = new BitmapTextureAtlas[mMenuCircleButtonName.length + 2];
		mMainMenuButtonTextureRegion = new TiledTextureRegion[mMenuCircleButtonName.length + 2];
		for (int i = 0; i < mMenuCircleButtonName.length; i++) {
			// The image is placed at 0,0 in a 128x256 atlas and cut into 1 column by 2 rows, so
			// each tile is half the image height. For example, an image 200 px tall gives two 100
			// px tiles.
			mMainMenuButtonTexture[i] = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
					128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mMainMenuButtonTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mMainMenuButtonTexture[i], mMainActivity.getAssets(),
							"gfx/button/" + mMenuCircleButtonName[i], 0, 0, 1, 2);
			mEngine.getTextureManager().loadTexture(mMainMenuButtonTexture[i]);
		}

		// Slot 4 comes right after the four circle buttons. Unlike the circle buttons, it uses a
		// 512x256 atlas.
		mMainMenuButtonTexture[4] = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
				512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMainMenuButtonTextureRegion[4] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mMainMenuButtonTexture[4], mMainActivity.getAssets(),
						"gfx/button/main_btn_yellow.png", 0, 0, 1, 2);
		mEngine.getTextureManager().loadTexture(mMainMenuButtonTexture[4]);

		// Slot 5 uses a 256x256 atlas and is split into two tiles like the other buttons.
		mMainMenuButtonTexture[5] = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMainMenuButtonTextureRegion[5] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mMainMenuButtonTexture[5], mMainActivity.getAssets(),
						"gfx/button/btn_f_connect.png", 0, 0, 1, 2);
		mEngine.getTextureManager().loadTexture(mMainMenuButtonTexture[5]);

		try {
			// The BitmapTexture constructor declares IOException, which is why this sits in a try.
			// If it throws, the method still goes on, and mBackgroundTextureRegion keeps its
			// previous value, which is null on the first call.
			final ITexture mBackgroundTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/menu/bg.jpg");
						}
					});
			// The region covers the whole texture, so a sprite built from it draws the full
			// background image.
			mBackgroundTextureRegion = TextureRegionFactory
					.extractFromTexture(mBackgroundTexture);
			mBackgroundTexture.load();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Close button for the level screen. loadLevelResource, called at the end of this method,
		// sets this atlas and region again.
		mBtnLevelCloseTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(), 128,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBtnLevelCloseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBtnLevelCloseTexture, mMainActivity.getAssets(),
						"gfx/button/btn_close.png", 0, 0, 1, 2);
		mEngine.getTextureManager().loadTexture(mBtnLevelCloseTexture);

		mStartMenuTexture = new ITexture[mStartMenuName.length];
		mStartMenuTextureRegion = new ITextureRegion[mStartMenuName.length];

		for (int i = 0; i < mStartMenuName.length; i++) {
			// The anonymous opener can only capture a final local, so each iteration copies the
			// loop index for the opener to use.
			final int index = i;
			// Each icon has its own try, so a failing asset leaves only its own slots null and the
			// loop moves on to the next icon.
			try {
				mStartMenuTexture[i] = new BitmapTexture(mMainActivity.getTextureManager(),
						new IInputStreamOpener() {

							@Override
							public InputStream open() throws IOException {
								return mMainActivity.getAssets().open(
										"gfx/icon/" + mStartMenuName[index]);
							}
						});
				mStartMenuTextureRegion[i] = TextureRegionFactory
						.extractFromTexture(mStartMenuTexture[index]);
				mStartMenuTexture[i].load();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// Same pattern as the start-menu icons, sized by mPlayMenuName, which currently holds only
		// the back icon.
		mPlayMenuTexture = new ITexture[mPlayMenuName.length];
		mPlayMenuTextureRegion = new ITextureRegion[mPlayMenuName.length];

		for (int i = 0; i < mPlayMenuName.length; i++) {

			final int index = i;
			try {
				mPlayMenuTexture[i] = new BitmapTexture(mMainActivity.getTextureManager(),
						new IInputStreamOpener() {

							@Override
							public InputStream open() throws IOException {
								return mMainActivity.getAssets().open(
										"gfx/icon/" + mPlayMenuName[index]);
							}
						});
				mPlayMenuTextureRegion[i] = TextureRegionFactory
						.extractFromTexture(mPlayMenuTexture[index]);
				mPlayMenuTexture[i].load();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// FontFactory's asset base path is global, so it is set before createFromAsset resolves
		// unicode.ttf to fonts/unicode.ttf. The fonts created later in this method without
		// resetting it rely on it still being set.
		FontFactory.setAssetBasePath("fonts/");
		// Score font at size 55, antialiased, in a 256x256 atlas. Both the atlas load and the
		// font-manager load are needed before text in this font can be drawn.
		final ITexture mFontScoreTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontScore = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontScoreTexture, mMainActivity.getAssets(), "unicode.ttf", 55,
				true, Color.parseColor("#552007"));
		mEngine.getTextureManager().loadTexture(mFontScoreTexture);
		mMainActivity.getFontManager().loadFont(mFontScore);

		FontFactory.setAssetBasePath("fonts/");
		final ITexture mFontAssistEngTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// English assist font at size 25 with a 512x512 atlas. The Japanese assist font below uses
		// the same size and color but reads jp.TTC.
		mFontAssistEng = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontAssistEngTexture, mMainActivity.getAssets(), "unicode.ttf", 25,
				true, Color.parseColor("#552007"));
		mEngine.getTextureManager().loadTexture(mFontAssistEngTexture);
		mMainActivity.getFontManager().loadFont(mFontAssistEng);

		FontFactory.setAssetBasePath("fonts/");
		final ITexture mFontAssistJpTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontAssistJp = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontAssistJpTexture, mMainActivity.getAssets(), "jp.TTC", 25, true,
				Color.parseColor("#552007"));
		mEngine.getTextureManager().loadTexture(mFontAssistJpTexture);
		mMainActivity.getFontManager().loadFont(mFontAssistJp);

		final ITexture mFontGameTypeTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Game-type font at size 80, in a 256x256 atlas.
		mFontGameType = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontGameTypeTexture, mMainActivity.getAssets(), "unicode.ttf", 80,
				true, Color.parseColor("#552007"));
		mEngine.getTextureManager().loadTexture(mFontGameTypeTexture);
		mMainActivity.getFontManager().loadFont(mFontGameType);

		final ITexture mFontPlayTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// English play font at size 120, in a 256x256 atlas.
		mFontPlayEng = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontPlayTexture, mMainActivity.getAssets(), "unicode.ttf", 120, true,
				Color.parseColor("#552007"));
		mEngine.getTextureManager().loadTexture(mFontPlayTexture);
		mMainActivity.getFontManager().loadFont(mFontPlayEng);

		final ITexture mFontPlayTextureJp = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The Japanese play font is larger, at 140, and gets a 512x512 atlas.
		mFontPlayJp = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontPlayTextureJp, mMainActivity.getAssets(), "jp.TTC", 140, true,
				Color.parseColor("#552007"));
		mEngine.getTextureManager().loadTexture(mFontPlayTextureJp);
		mMainActivity.getFontManager().loadFont(mFontPlayJp);

		// Both assets share one try. The logo is placed in an atlas through the atlas factory,
		// which takes the activity itself. The back icon is a separate BitmapTexture, so if its
		// constructor throws, the logo has already been loaded.
		try {
			mLogoVnextTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
					512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mLogoVnextTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mLogoVnextTexture, mMainActivity,
							"gfx/icon/logo-vnext-white.png", 0, 0);
			mEngine.getTextureManager().loadTexture(mLogoVnextTexture);
			mBackTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/icon/btn-back.png");
						}
					});
			mBackTextureRegion = TextureRegionFactory.extractFromTexture(mBackTexture);
			mBackTexture.load();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Menu loading ends by building the level-select art, so the level screen is ready as soon
		// as the menu is.
		loadLevelResource();

	}

	private void loadMenuAudio() {

	}

	private void loadGamePlayAudio() {

	}

	private void loadGamePlayFonts() {

	}

	/**
	 * Builds everything the play scene draws. The piece loop runs first, then two shared try
	 * blocks, then the setting icons outside any try.
	 */
	private void loadGamePlayGraphic() {
		// Fills mListCity, whose size drives the piece arrays below.
		loadMapFromXML();
		final int size = mListCity.size();
		// Passes the city count to ScoreManager before any piece loads. For example, a map XML
		// with 63 cities sets the maximum to 63.
		ScoreManager.setMaxPieces(size);
		mPieceTexture = new ITexture[size];
		mPieceTextureRegion = new ITextureRegion[size];
		for (int i = 0; i < size; i++) {
			final int index = i;
			try {
				mPieceTexture[i] = new BitmapTexture(mMainActivity.getTextureManager(),
						new IInputStreamOpener() {

							@Override
							public InputStream open() throws IOException {
								// The image name is read from mListCity whenever the opener runs,
								// and the path is gfx/map/ followed by that name.
								return mMainActivity.getAssets().open(
										"gfx/map/"
												+ mListCity.get(index).getImageName());
							}
						});
				mPieceTextureRegion[i] = TextureRegionFactory
						.extractFromTexture(mPieceTexture[i]);
				mPieceTexture[i].load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// All map textures share one try. If one constructor throws, the textures after it in this
		// block are skipped and keep their previous regions, while the textures before it stay
		// loaded.
		try {
			// The top and bottom map halves are each loaded in two versions, with and without a
			// border, and each version gets its own region.
			mMapTopTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/map/" + mMapTopName);
						}
					});
			mMapTopTextureRegion = TextureRegionFactory.extractFromTexture(mMapTopTexture);
			mMapTopTexture.load();

			mMapTopNoBorderTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/map/" + mMapTopNoBorderName);
						}
					});
			mMapTopNoBorderTextureRegion = TextureRegionFactory
					.extractFromTexture(mMapTopNoBorderTexture);
			mMapTopNoBorderTexture.load();

			mMapBottomTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/map/" + mMapBottomName);
						}
					});
			mMapBottomTextureRegion = TextureRegionFactory
					.extractFromTexture(mMapBottomTexture);
			mMapBottomTexture.load();

			mMapBottomNoBorderTexture = new BitmapTexture(
					mMainActivity.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/map/" + mMapBottomNoBorderName);
						}
					});
			mMapBottomNoBorderTextureRegion = TextureRegionFactory
					.extractFromTexture(mMapBottomNoBorderTexture);
			mMapBottomNoBorderTexture.load();

			mHoangSaTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/map/" + mHoangSaName);
						}
					});
			mHoangSaTextureRegion = TextureRegionFactory
					.extractFromTexture(mHoangSaTexture);
			mHoangSaTexture.load();

			mTruongSaTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/map/" + mTruongSaName);
						}
					});
			mTruongSaTextureRegion = TextureRegionFactory
					.extractFromTexture(mTruongSaTexture);
			mTruongSaTexture.load();

			// Play-scene background, read from gfx/map/play_bg.jpg.
			mBackgroundBlueTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/map/play_bg.jpg");
						}
					});
			mBackgroundBlueTextureRegion = TextureRegionFactory
					.extractFromTexture(mBackgroundBlueTexture);
			mBackgroundBlueTexture.load();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Second shared try for the icons, header, info, setting, complete and pause art. A
		// failure here skips the rest of this block, including the button loops inside it.
		try {

			mHelpTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/icon/ico-help.png");
						}
					});
			mHelpTextureRegion = TextureRegionFactory.extractFromTexture(mHelpTexture);
			mHelpTexture.load();

			mTargetTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open("gfx/icon/target.png");
						}
					});
			mTargetTextureRegion = TextureRegionFactory
					.extractFromTexture(mTargetTexture);
			mTargetTexture.load();

			mZoomBitmapTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
					512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Zoom icon in a 512x512 atlas, cut into two tiles stacked vertically.
			mZoomTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mZoomBitmapTexture, mMainActivity.getAssets(),
							"gfx/icon/ico-zoom.png", 0, 0, 1, 2);
			mEngine.getTextureManager().loadTexture(mZoomBitmapTexture);

			mPauseBitmapTexture = new BitmapTextureAtlas(
					mMainActivity.getTextureManager(), 128, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mPauseBitmapTexture, mMainActivity.getAssets(),
							"gfx/icon/btn-pause.png", 0, 0, 1, 2);
			mEngine.getTextureManager().loadTexture(mPauseBitmapTexture);

			mScorePieceTexture = new BitmapTextureAtlas(
					mMainActivity.getTextureManager(), 256, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The strip is cut into 1 column by 12 rows, so each tile is the image height divided
			// by 12. For example, a strip 960 px tall gives 80 px tiles, and a tile index from 0
			// to 11 selects one of them.
			mScorePieceTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mScorePieceTexture, mMainActivity.getAssets(),
							"gfx/number/play_number_stroke.png", 0, 0, 1, 12);
			mEngine.getTextureManager().loadTexture(mScorePieceTexture);

			mHeaderTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open("gfx/menu/header.png");
						}
					});
			mHeaderTextureRegion = TextureRegionFactory.extractFromTexture(mHeaderTexture);
			mHeaderTexture.load();

			mLineHeaderTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open("gfx/menu/bottom.png");
						}
					});
			mLineHeaderTextureRegion = TextureRegionFactory
					.extractFromTexture(mLineHeaderTexture);
			mLineHeaderTexture.load();

			mInfoBackgroundTexture = new BitmapTextureAtlas(
					mMainActivity.getTextureManager(), 1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Info background in a 1024x1024 atlas, taken as a single region rather than tiles.
			mInfoBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mInfoBackgroundTexture, mMainActivity,
							"gfx/info/info_bg.png", 0, 0);
			mEngine.getTextureManager().loadTexture(mInfoBackgroundTexture);

			// Five setting buttons under gfx/setting/. Each one gets a 256x512 atlas and is cut
			// into two tiles, in this name order.
			mSettingName = new String[] { "setting_btn_sound_fx.png",
					"setting_btn_music.png", "setting_btn_lang_vn.png",
					"setting_btn_lang_en.png", "setting_btn_lang_jp.png" };
			mSettingSceneTexture = new BitmapTextureAtlas[mSettingName.length];
			mSettingSceneTextureRegion = new TiledTextureRegion[mSettingName.length];
			for (int i = 0; i < mSettingName.length; i++) {
				mSettingSceneTexture[i] = new BitmapTextureAtlas(
						mMainActivity.getTextureManager(), 256, 512,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				mSettingSceneTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(mSettingSceneTexture[i],
								mMainActivity.getAssets(), "gfx/setting/" + mSettingName[i],
								0, 0, 1, 2);
				mEngine.getTextureManager().loadTexture(mSettingSceneTexture[i]);
			}

			mCompleteBackgroundTexture = new BitmapTexture(
					mMainActivity.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/complete/complete_bg.png");
						}
					});
			mCompleteBackgroundTextureRegion = TextureRegionFactory
					.extractFromTexture(mCompleteBackgroundTexture);
			mCompleteBackgroundTexture.load();

			mCompleteLightTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/complete/complete_light.png");
						}
					});
			mCompleteLightTextureRegion = TextureRegionFactory
					.extractFromTexture(mCompleteLightTexture);
			mCompleteLightTexture.load();

			mCompleteStarTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/complete/complete_star.png");
						}
					});
			mCompleteStarTextureRegion = TextureRegionFactory
					.extractFromTexture(mCompleteStarTexture);
			mCompleteStarTexture.load();

			// Three complete-screen buttons under gfx/complete/, built the same way as the setting
			// buttons. Region i matches name i.
			mCompleteName = new String[] { "btn_fb.png", "complete_btn_replay.png",
					"complete_btn_back_menu.png" };
			mCompleteSceneTexture = new BitmapTextureAtlas[mCompleteName.length];
			mCompleteSceneTextureRegion = new TiledTextureRegion[mCompleteName.length];
			for (int i = 0; i < mCompleteName.length; i++) {
				mCompleteSceneTexture[i] = new BitmapTextureAtlas(
						mMainActivity.getTextureManager(), 256, 512,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				mCompleteSceneTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(mCompleteSceneTexture[i],
								mMainActivity.getAssets(), "gfx/complete/" + mCompleteName[i],
								0, 0, 1, 2);
				mEngine.getTextureManager().loadTexture(mCompleteSceneTexture[i]);
			}

			mPauseSettingBackgroundTexture = new BitmapTexture(
					mMainActivity.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/pause/pause_setting_bg.png");
						}
					});
			mPauseSettingBackgroundTextureRegion = TextureRegionFactory
					.extractFromTexture(mPauseSettingBackgroundTexture);
			mPauseSettingBackgroundTexture.load();

			// Three pause buttons under gfx/pause/. Region 0 is resume, region 1 is setting and
			// region 2 is exit, following the order of the names.
			mPauseName = new String[] { "pause_btn_resume.png", "pause_btn_setting.png",
					"pause_btn_exit.png" };
			mPauseSceneTexture = new BitmapTextureAtlas[mPauseName.length];
			mPauseSceneTextureRegion = new TiledTextureRegion[mPauseName.length];
			for (int i = 0; i < mPauseName.length; i++) {
				mPauseSceneTexture[i] = new BitmapTextureAtlas(
						mMainActivity.getTextureManager(), 256, 512,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				mPauseSceneTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(mPauseSceneTexture[i],
								mMainActivity.getAssets(), "gfx/pause/" + mPauseName[i], 0,
								0, 1, 2);
				mEngine.getTextureManager().loadTexture(mPauseSceneTexture[i]);
			}

			// Back-to-game, home, pause-text and replay icons are standalone textures, each with a
			// region covering the whole image.
			mTextureBackGame = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/icon/btn-backgame.png");
						}
					});
			mTextureBackGameRegion = TextureRegionFactory
					.extractFromTexture(mTextureBackGame);
			mTextureBackGame.load();

			mTextureBackHome = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/icon/btn-fn-home.png");
						}
					});
			mTextureBackHomeRegion = TextureRegionFactory
					.extractFromTexture(mTextureBackHome);
			mTextureBackHome.load();

			mTexturePause = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/icon/text-pause.png");
						}
					});
			mTexturePauseRegion = TextureRegionFactory.extractFromTexture(mTexturePause);
			mTexturePause.load();

			mTextureReplayGame = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open(
									"gfx/icon/btn-replay.png");
						}
					});
			mTextureReplayGameRegion = TextureRegionFactory
					.extractFromTexture(mTextureReplayGame);
			mTextureReplayGame.load();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// This loop sits outside the try blocks, so the five setting icons are still built when an
		// earlier asset fails. Each uses a 512x1024 atlas cut into two tiles.
		final int imageSettingLength = mImageSetting.length;
		mSettingTileTextureRegion = new TiledTextureRegion[imageSettingLength];
		mBitmapTextureAtlas = new BitmapTextureAtlas[imageSettingLength];
		for (int i = 0; i < imageSettingLength; i++) {
			mBitmapTextureAtlas[i] = new BitmapTextureAtlas(
					mMainActivity.getTextureManager(), 512, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSettingTileTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas[i],
							mMainActivity.getAssets(), "gfx/icon/" + mImageSetting[i], 0, 0,
							1, 2);
			mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas[i]);
		}

	}

	/**
	 * Public, so the city list and the language strings can be reloaded on their own. It reads
	 * xml/map.xml into mListCity and then passes the three language files to LanguageController.
	 */
	public void loadMapFromXML() {

		try {
			// XMLParse is given the open asset stream for the map file.
			mXMLParse = new XMLParse(mMainActivity.getAssets().open("xml/map.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// mListCity becomes whatever parseXML returns, so each call replaces the earlier list.
		mListCity = mXMLParse.parseXML();
		try {
			// The three streams are opened as arguments in the order strings-en, strings-vi,
			// strings-jp. An IOException from any of these opens skips loadString, so the language
			// strings stay as they were.
			LanguageController.loadString(
					mMainActivity.getAssets().open("xml/language/strings-en.xml"),
					mMainActivity.getAssets().open("xml/language/strings-vi.xml"),
					mMainActivity.getAssets().open("xml/language/strings-jp.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the gameplay fonts. The title, menu and hint fonts come in pairs, with jp.TTC for
	 * Japanese and unicode.ttf for the other, and a header font and a province font follow. Every
	 * font here except the province font shares one color.
	 */
	private void loadFont() {
		// The Japanese title font, at size 70, gets a 1024x1024 atlas, the largest font atlas in
		// this class. Its English counterpart, at 72, uses 512x512.
		final ITexture mFontTitleJpTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is set again before each create because it is shared static state in
		// FontFactory.
		FontFactory.setAssetBasePath("fonts/");
		mFontTitleJp = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontTitleJpTexture, mMainActivity.getAssets(), "jp.TTC", 70,
				true, Color.parseColor("#663100"));
		mEngine.getTextureManager().loadTexture(mFontTitleJpTexture);
		mMainActivity.getFontManager().loadFont(mFontTitleJp);

		mFontTitleTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("fonts/");
		mFontTitleEng = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontTitleTexture, mMainActivity.getAssets(), "unicode.ttf", 72, true,
				Color.parseColor("#663100"));
		mEngine.getTextureManager().loadTexture(mFontTitleTexture);
		mMainActivity.getFontManager().loadFont(mFontTitleEng);

		final ITexture mFontMenuJpTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Menu fonts at size 45. The Japanese and English versions each have their own 512x512
		// atlas.
		mFontMenuJapanese = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontMenuJpTexture, mMainActivity.getAssets(), "jp.TTC", 45, true,
				Color.parseColor("#663100"));
		mEngine.getTextureManager().loadTexture(mFontMenuJpTexture);
		mMainActivity.getFontManager().loadFont(mFontMenuJapanese);

		mFontMenuTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("fonts/");
		mFontMenuEnglish = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontMenuTexture, mMainActivity.getAssets(), "unicode.ttf", 45, true,
				Color.parseColor("#663100"));
		mEngine.getTextureManager().loadTexture(mFontMenuTexture);
		mMainActivity.getFontManager().loadFont(mFontMenuEnglish);

		final ITexture mFontHintJpTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("fonts/");
		// Hint fonts at size 25, matching the size of the assist fonts created with the menu.
		mFontHintJapanese = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontHintJpTexture, mMainActivity.getAssets(), "jp.TTC", 25, true,
				Color.parseColor("#663100"));
		mEngine.getTextureManager().loadTexture(mFontHintJpTexture);
		mMainActivity.getFontManager().loadFont(mFontHintJapanese);

		final ITexture mFontHintEngTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("fonts/");
		mFontHintEnglish = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mFontHintEngTexture, mMainActivity.getAssets(), "unicode.ttf", 25, true,
				Color.parseColor("#663100"));
		mEngine.getTextureManager().loadTexture(mFontHintEngTexture);
		mMainActivity.getFontManager().loadFont(mFontHintEnglish);

		FontFactory.setAssetBasePath("fonts/");
		final ITexture mHeaderFontTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Header font at size 40, in a 256x256 atlas.
		mHeaderFont = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mHeaderFontTexture, mMainActivity.getAssets(), "unicode.ttf", 40, true,
				Color.parseColor("#663100"));
		mEngine.getTextureManager().loadTexture(mHeaderFontTexture);
		mMainActivity.getFontManager().loadFont(mHeaderFont);

		final ITexture mProvinceFontTexture = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Province font at size 28. Its color differs from every other font in this method.
		mProvinceFont = FontFactory.createFromAsset(mMainActivity.getFontManager(),
				mProvinceFontTexture, mMainActivity.getAssets(), "unicode.ttf", 28, true,
				Color.parseColor("#ce1126"));
		mEngine.getTextureManager().loadTexture(mProvinceFontTexture);
		mMainActivity.getFontManager().loadFont(mProvinceFont);
	}

	/**
	 * Builds the level-select art: a background, a close button and three two-tile level buttons.
	 * Only the background sits in a try, because only the BitmapTexture constructor declares
	 * IOException.
	 */
	private void loadLevelResource() {

		try {
			mLevelBgTexture = new BitmapTexture(mMainActivity.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return mMainActivity.getAssets().open("gfx/level/level_bg.png");
						}
					});
			mLevelBgTextureRegion = TextureRegionFactory
					.extractFromTexture(mLevelBgTexture);
			mLevelBgTexture.load();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Sets mBtnLevelCloseTexture and its region again after loadMenuGraphics set them, so any
		// code that reads them afterwards gets the ones built here.
		mBtnLevelCloseTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
				128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBtnLevelCloseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBtnLevelCloseTexture, mMainActivity.getAssets(),
						"gfx/button/btn_close.png", 0, 0, 1, 2);
		mEngine.getTextureManager().loadTexture(mBtnLevelCloseTexture);

		// The training button uses the same main_btn_yellow.png image as main-menu slot 4, but in
		// its own 512x256 atlas.
		mBtnTrainingTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(),
				512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBtnTrainingTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBtnTrainingTexture, mMainActivity.getAssets(),
						"gfx/button/main_btn_yellow.png", 0, 0, 1, 2);
		mEngine.getTextureManager().loadTexture(mBtnTrainingTexture);

		mBtnBasicTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(), 512,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBtnBasicTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBtnBasicTexture, mMainActivity.getAssets(),
						"gfx/button/level_btn_brown.png", 0, 0, 1, 2);
		mEngine.getTextureManager().loadTexture(mBtnBasicTexture);

		// This atlas uses plain BILINEAR, while the other atlases in this class use
		// BILINEAR_PREMULTIPLYALPHA.
		mBtnExpertTexture = new BitmapTextureAtlas(mMainActivity.getTextureManager(), 512,
				256, TextureOptions.BILINEAR);
		mBtnExpertTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBtnExpertTexture, mMainActivity.getAssets(),
						"gfx/button/level_btn_brown_dark.png", 0, 0, 1, 2);
		mEngine.getTextureManager().loadTexture(mBtnExpertTexture);
	}

}
