/*
 * Runs a landscape toy piano on AndEngine: eight white and five black keys, two drums and two
 * cymbals play sound clips, and each one played drops a snowflake and nudges two figures toward
 * each other. The engine calls onLoadEngine, onLoadResources and onLoadScene in that order, so
 * textures, sounds and music exist before the scene, its touch areas and its update handler are
 * built. Key presses go through onAreaTouched, which keeps press state in the key lists and in
 * iblack and iwhite. Flakes enter through addSnow into a buffer that the per-frame handler merges,
 * updates and returns to SNOW_POOL. A HUD holds the theme menu button and the exit board, whose
 * confirm path shows an interstitial and finishes the activity, while theme picks which of three
 * looping tracks plays.
 */
package com.solvanex.piano.winter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class piano extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * The camera and every position below use this fixed 800 by 480 space; RatioResolutionPolicy
	 * scales it to the screen while keeping that 5:3 ratio.
	 */
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Menu item IDs: onMenuItemClicked maps MENU_0, MENU_1 and MENU_2 to themes 1, 2 and 3, and
	 * MENU_3 to theme 0.
	 */
	private static final int MENU_0 = 0;
	private static final int MENU_1 = 1;
	private static final int MENU_2 = 2;
	private static final int MENU_3 = 3;
	/**
	 * Placeholder ad unit IDs, for the banner made in onSetContentView and the interstitial made
	 * in loadInterstitialAds.
	 */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private static final String FULLAD_UNIT_ID="YOUR_INTERSTITIAL_AD_UNIT_ID";
	// ===========================================================
	// Fields
	// ===========================================================
	public static AdView adView;
	private Camera mCamera;

	/**
	 * Reassigned for every image in onLoadResources, so it ends up pointing at the last atlas; the
	 * earlier ones stay loaded in the engine's texture manager.
	 */
	private Texture mBitmapTextureAtlas;
	private TextureRegion mMiLuRegion;
	private TextureRegion mMiLuRegion2;
	private TextureRegion mMiLuLeftRegion;
	private TextureRegion mMiLuRightRegion;
	private TextureRegion mBackground;
	private TextureRegion mBackground1;
	private TextureRegion mNoTextureRegion;
	private TextureRegion mYesTextureRegion;
	private TextureRegion mWhite1TextureRegion;
	private TextureRegion mWhite2TextureRegion;
	private TextureRegion mBlack1TextureRegion;
	private TextureRegion mBlack2TextureRegion;
	private TextureRegion mGame1TextureRegion;
	private TextureRegion mGame2TextureRegion;
	private TextureRegion mGame3TextureRegion;
	private TextureRegion mGame4TextureRegion;
	private TextureRegion mGame5TextureRegion;
	private TextureRegion mGame6TextureRegion;
	private TextureRegion mGame7TextureRegion;
	private TextureRegion mGame8TextureRegion;
	private TextureRegion DrumRegion;
	private TextureRegion RideRegion;
	private TextureRegion RideRegionright;
	private TiledTextureRegion mSnowRegion;
	private TextureRegion mSwitchTextureRegion;
	private TextureRegion mMenu0TextureRegion;
	private TextureRegion mMenu1TextureRegion;
	private TextureRegion mMenu2TextureRegion;
	private TextureRegion mMenu3TextureRegion;
	private TextureRegion mMenuBoardTextureRegion;
	private TiledTextureRegion MusicSwitchRegion;

	/**
	 * One looping track per theme 1 to 3; onLoadResources leaves each one started and then paused.
	 */
	private Music backgroundMusic1;
	private Music backgroundMusic2;
	private Music backgroundMusic3;
	/**
	 * Static, so every instance shares them. Entry i of sWhiteSounds holds clip white(i+1).ogg and
	 * entry i of sBlackSounds holds black(i+1).ogg, and the key at list index i plays entry i.
	 */
	private static Sound[] sBlackSounds;
	private static Sound[] sWhiteSounds;
	private static Sound sleftDrumSound;
	private static Sound srightDrumSound;
	private static Sound scrashSound;
	private static Sound srideCymbalSound;
	private static Sound hou1Sound;
	private static Sound hou2Sound;
	private Scene mScene;
	private CustomMenuScene mMenuScene;
	private Sprite mGame1;
	private Sprite mGame2;
	private Sprite mGame3;
	private Sprite mGame4;
	private Sprite mGame5;
	private Sprite mGame6;
	private Sprite mGame7;
	private Sprite mGame8;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private Sprite menuBoardSprite;
	private Sprite mSwitch;
	private Sprite MiLu2;
	private Sprite MiLuLeft;
	private Sprite MiLuRight;
	/**
	 * Transparent 800 by 128 strip that carries the eight game icons; it rests just below the
	 * screen at y 480 until showExitMenu slides it up.
	 */
	private Rectangle gameboard;
	private Rectangle leftMi;
	private Rectangle rightMi;
	private HUD hud;
	/**
	 * Records whether the exit board is in, so onBackPressed can toggle it.
	 */
	private boolean isexitmenushowed = false;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, here the main
	 * thread that builds the activity.
	 */
	private final Handler exitHandler = new Handler();
	private Intent intent;
	/**
	 * BlackObjects and WhiteObjects hold the touchable unpressed keys. Black2Objects and
	 * White2Objects hold the pressed images at the same positions and indices, shown only while
	 * their key is down.
	 */
	private ArrayList<SpriteKey> BlackObjects;
	private ArrayList<SpriteKey> WhiteObjects;
	private ArrayList<SpriteKey> Black2Objects;
	private ArrayList<SpriteKey> White2Objects;
	/**
	 * Index of the key of each color that last sounded. 100 is above every key index, so it means
	 * "none" and lets any key sound; the key equal to it is not replayed while a finger slides
	 * over it.
	 */
	private int iblack = 100;
	private int iwhite = 100;
	private AnimatedSprite musicSwitch;
	/**
	 * 0 means no music, and 1, 2 and 3 select backgroundMusic1 to 3. Only theme 1 also makes snow
	 * fall on its own, every 0.5 s.
	 */
	private int theme=0;
	int jjj=1;
	/**
	 * Set while the music switch is on; while set, the figures do not step back.
	 */
	private boolean isMusiced=false;
	/**
	 * Drum and cymbal sprites; each is attached to one of the two moving figures, so it moves with
	 * that figure.
	 */
	private DrumSprite DrumRight;
	private DrumSprite DrumLeft;
	private DrumSprite RideLeft;
	private DrumSprite RideRight;

	/**
	 * Snow is double-buffered. addSnow appends to snowSpritesBuffer, and the update loop moves it
	 * into snowSprites, so touch handlers never change the list being iterated.
	 */
	private ArrayList<SnowSprite> snowSprites;
	private ArrayList<SnowSprite> snowSpritesBuffer;
	private ArrayList<SnowSprite> snowSpritesToRemove;
	/**
	 * True only while updateSnowSprites runs. addSnow skips spawning while it is set, so the lists
	 * are not mutated mid-iteration.
	 */
	private boolean updatingSnow;
	/**
	 * Built from the snow region and mScene; addSnow takes flakes from it and removeSnowSprite
	 * gives them back.
	 */
	private SnowPool SNOW_POOL;

	/**
	 * Each ad call is wrapped in a runnable and queued with runOnUiThread, so it can be called
	 * from the engine's update thread as well as the UI thread.
	 */
	public void showBannerAds() {
		runOnUiThread(new ShowBannerAdsRunnable(this));
	}

	public void hideBannerAds() {
		runOnUiThread(new HideBannerAdsRunnable(this));
	}
	public void showInterstitialAds() {
		runOnUiThread(new ShowInterstitialAdsRunnable(this));
	}
	/**
	 * Creates a fresh interstitial with its unit ID here, then queues the load on the UI thread.
	 * onLoadScene calls it once, and ShowInterstitialAdsRunnable later shows the ad only if
	 * loading has finished.
	 */
	public void loadInterstitialAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
		runOnUiThread(new LoadInterstitialAdsRunnable(this));
	}
	/**
	 * Set by loadInterstitialAds and read by both interstitial runnables.
	 */
	InterstitialAd interstitialAd;
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	protected void onSetContentView() {
		// Builds the content view by hand instead of using the default, so the banner ad view
		// sits at the top, over the render surface.
		RelativeLayout relativeLayout = new RelativeLayout(this);
		FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		// This override replaces the default view setup, so it must create the render surface
		// itself and give it the engine as renderer.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine);
		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		// The surface keeps the engine's size and aspect and is centered; the banner is added
		// after it, so it is drawn on top.
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Starts from the surface params and then overrides the size: full width, content height,
		// pinned to the top edge.
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;

		relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		// adView is static, so the banner runnables reach it without going through their activity
		// reference.
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		relativeLayout.addView(adView, adViewLayoutParams);
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);

	}
	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsSound(true).setNeedsMusic(true);

		// Touch events are queued and handled on the engine's update thread, the thread that also
		// runs the scene update handler and timers, so touch code and snow updates take turns.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Keeps the screen on while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		final Engine engine = new Engine(engineOptions);

		// If multi-touch is unsupported or the check throws, the engine keeps its default
		// single-touch controller.
		try {
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			}
		} catch (final MultiTouchException e) {
		}

		return engine;
	}

	@Override
	public void onLoadResources() {
		// Each image below gets its own atlas, which is loaded right after its region is made; the
		// x and y given for a region are pixel offsets inside its atlas.
		TextureRegionFactory.setAssetBasePath("gfx/");

		// The four key images share one 1024 by 512 atlas, at x 0, 128, 256 and 512.
		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mWhite1TextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"white1.png", 0, 0);
		this.mWhite2TextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"white2.png", 128, 0);
		this.mBlack1TextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"black1.png", 256, 0);
		this.mBlack2TextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"black2.png", 512, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackground = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "back.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackground1 = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "back0.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMiLuRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "milu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMiLuRegion2 = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "milu2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMiLuLeftRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "miluleft.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMiLuRightRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "miluright.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The menu button image sits at x 900 of a 1024-wide atlas.
		this.mSwitchTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menu.png", 900, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Tiled region cut into four frames side by side in one row.
		this.mSnowRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "snow.png", 0, 0, 4, 1);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.DrumRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "drum.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.RideRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "ride.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.RideRegionright = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "rightride.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu0TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menu0.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menu1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menu2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menu3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two frames side by side: InitMusicSwitch treats frame 0 as music off and frame 1 as
		// music on.
		this.MusicSwitchRegion = TextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"musicss.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuBoardTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"menuboard.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mYesTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menuyes.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNoTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menuno.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game5.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game6.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game7.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game8.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlas);

		// Sized before loadSounds, whose loops run to each array's length: 14 white clips and 10
		// black clips.
		sWhiteSounds = new Sound[14];
		sBlackSounds = new Sound[10];
		loadSounds();
		MusicFactory.setAssetBasePath("sfx/");
		// Each track is started and paused at once, so it sits in the paused state. Android's
		// MediaPlayer accepts pause only after playback has started, and later code pauses tracks
		// freely. If loading throws, the error is printed and the tracks after the failing one are
		// not created.
		try {
			backgroundMusic1 = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "music1.mp3");
			backgroundMusic1.setLooping(true);
			backgroundMusic1.play();
			backgroundMusic1.pause();
			backgroundMusic2 = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "music2.ogg");
			backgroundMusic2.setLooping(true);
			backgroundMusic2.play();
			backgroundMusic2.pause();
			backgroundMusic3 = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "music3.ogg");
			backgroundMusic3.setLooping(true);
			backgroundMusic3.play();
			backgroundMusic3.pause();
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public Scene onLoadScene() {
		// Loading starts while the scene is built, so the interstitial can be ready by the time
		// exit is confirmed.
		loadInterstitialAds();
		// Two layers. The first holds the background figure and the white keys; the last holds the
		// black keys, the front figure group and the music switch, so black keys draw over white
		// ones.
		this.mScene = new Scene(2);
		WhiteObjects = new ArrayList<SpriteKey>();
		BlackObjects = new ArrayList<SpriteKey>();
		White2Objects = new ArrayList<SpriteKey>();
		Black2Objects = new ArrayList<SpriteKey>();
		// The snow lists and pool must exist before the update handler or any touch handler calls
		// addSnow.
		snowSpritesBuffer = new ArrayList<SnowSprite>();
		snowSprites = new ArrayList<SnowSprite>();
		snowSpritesToRemove = new ArrayList<SnowSprite>();
		SNOW_POOL = new SnowPool(this.mSnowRegion, this, this.mScene);
		updatingSnow = false;
		createMenuScene();

		final Sprite back0 = new Sprite(0, 0, this.mBackground);
		// The second background image is offset 88 px down as a child of the first, and the pair
		// forms one sprite background.
		final Sprite back1 = new Sprite(0, 88, this.mBackground1);
		back0.attachChild(back1);
		final SpriteBackground spbg = new SpriteBackground(back0);

		this.mScene.setBackground(spbg);
		final Sprite MiLuBackSprite = new Sprite(0, 0, this.mMiLuRegion);
		MiLuBackSprite.setZIndex(90);
		this.mScene.getFirstChild().attachChild(MiLuBackSprite);

		addBlackKeys();
		addWhiteKeys();
		// MiLu2 groups the two figures and the two shout areas; the drums and cymbals hang off the
		// figures. Its children are sorted once both figures are attached.
		MiLu2 = new Sprite(0, 0, this.mMiLuRegion2);
		MiLu2.setZIndex(99);
		this.mScene.getLastChild().attachChild(MiLu2);
		MiLuLeft = new Sprite(0, 0, this.mMiLuLeftRegion);
		// Start positions are 83 for the left figure and 429 for the right; MiLuMove and
		// MiLuMoveBack shift them from these values.
		MiLuLeft.setPosition(83, 0);
		MiLu2.attachChild(MiLuLeft);

		MiLuRight = new Sprite(0, 0, this.mMiLuRightRegion);
		MiLuRight.setPosition(429, 0);
		MiLu2.attachChild(MiLuRight);
		MiLu2.sortChildren();
		// Hidden with setVisible(false) but still registered as scene touch areas; a release
		// inside one plays hou1Sound, a release inside the other hou2Sound.
		leftMi = new Rectangle(275, 77, 100, 50) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					hou1Sound.play();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		MiLu2.attachChild(leftMi);
		rightMi = new Rectangle(410, 77, 100, 50) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					hou2Sound.play();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		MiLu2.attachChild(rightMi);
		leftMi.setVisible(false);
		rightMi.setVisible(false);
		this.mScene.registerTouchArea(leftMi);
		this.mScene.registerTouchArea(rightMi);

		// InitDrums attaches sprites to MiLuLeft and MiLuRight, so it must run after both exist.
		InitDrums();
		InitMusicSwitch();

		mScene.sortChildren();
		this.mScene.setOnSceneTouchListener(this);
		this.mScene.setOnAreaTouchListener(this);
		// createHUD attaches the HUD to mCamera, which onLoadEngine created.
		createHUD();
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			float snowTime = 0;
			float checktime = 0;
			// oldSize starts at 100 so the first check, with 0 flakes falling, counts as "no new
			// snow" and lets the figure drift back.
			float oldSize=100;
			float currentSize=0;
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Re-entrancy guard. A run is skipped if a previous updateSnowSprites is still
				// marked active.
				if(!updatingSnow)
				{
				updateSnowSprites();
				}
				// Theme 1 drops a flake every 0.5 s at a random x from 10 to 780, just above the
				// screen at y -53; in any other theme the timer is reset, so it starts from zero
				// when theme 1 returns.
				if (theme == 1) {
					snowTime += pSecondsElapsed;
					if (snowTime >= 0.5f) {
						addSnow(MathUtils.random(10, 780), -53);
						snowTime = 0f;
					}
				} else {
					snowTime = 0f;
				}
				checktime+=pSecondsElapsed;
				
				// Every 0.1 s, if the falling flakes have not grown in number since the last
				// check, the figure steps back by 0.05 px. Manual music mode (isMusiced) freezes
				// this retreat.
				if(checktime>=0.1f){
					// Example: 3 live flakes at one check and 5 at the next counts as growth and
					// holds the figures in place; 5 then 5, or 5 then 4, steps them back once.
					currentSize=snowSprites.size();
					if(currentSize<=oldSize)//雪停掉时米露后退
					{
						if(!isMusiced)
						MiLuMoveBack();
					}
					oldSize=currentSize;
					checktime=0;
				}
			}

			@Override
			public void reset() {
			}
		});

		// The banner starts hidden and appears only together with the exit board.
		hideBannerAds();
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {

	}
	/**
	 * Clears the touched flag of every black key; the 0.5 s timers started during slides call it
	 * so those keys can sound again.
	 */
	private void releaseAllBlackkeys(){
		for (int i = 0; i < BlackObjects.size(); i++) {
			BlackObjects.get(i).isTouched=false;
		}
	}
	/**
	 * White-key counterpart of releaseAllBlackkeys, called by the white slide timers.
	 */
	private void releaseAllWhitekeys(){
		for (int i = 0; i < WhiteObjects.size(); i++) {
			WhiteObjects.get(i).isTouched=false;
		}
	}
	/**
	 * Scene-wide area listener for the keys. The touched area is compared with each unpressed key
	 * using equals; a match shows its pressed image and plays its clip, and every other key of
	 * both colors has its pressed image hidden.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Slide: a key sounds when the finger moves onto it, unless it is the last key of its
		// color or is still flagged. Here only black keys drop a flake, and each sounded key
		// starts a 0.5 s timer that clears all flags of its color.
		if (pSceneTouchEvent.isActionMove()) {
			for (int i = 0; i < BlackObjects.size(); i++) {
				if (pTouchArea.equals(BlackObjects.get(i))) {
					if (iblack != i&&!BlackObjects.get(i).isTouched) {
						Black2Objects.get(i).setVisible(true);
						sBlackSounds[i].play();
						iblack = i;
						BlackObjects.get(i).isTouched=true;
						addSnow(MathUtils.random(10, 780), -53);
						// One-shot timer that unregisters itself before clearing. Example: sliding
						// A, B, A within 0.5 s plays A and B once each; once the timer clears A's
						// flag, moving from B back to A plays A again.
						this.getEngine().registerUpdateHandler(
								new TimerHandler(0.5f, new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										piano.this.getEngine().unregisterUpdateHandler(pTimerHandler);
										releaseAllBlackkeys();
									}
								}));
					}
				} else {
					// Every key that is not the touched area loses its pressed image, so at most
					// the touched key still looks pressed.
					Black2Objects.get(i).setVisible(false);
				}
			}
			for (int j = 0; j < WhiteObjects.size(); j++) {
				if (pTouchArea.equals(WhiteObjects.get(j))) {
					if (iwhite != j&&!WhiteObjects.get(j).isTouched) {
						White2Objects.get(j).setVisible(true);
						sWhiteSounds[j].play();
						iwhite = j;
						WhiteObjects.get(j).isTouched=true;
						this.getEngine().registerUpdateHandler(
								new TimerHandler(0.5f, new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										piano.this.getEngine().unregisterUpdateHandler(pTimerHandler);
										releaseAllWhitekeys();
									}
								}));
					}
				} else {
					White2Objects.get(j).setVisible(false);

				}
			}
			return true;
		} else if (pSceneTouchEvent.isActionDown()) {
			for (int i = 0; i < BlackObjects.size(); i++) {
				if (pTouchArea.equals(BlackObjects.get(i))) {
					if (iblack != i&&!BlackObjects.get(i).isTouched) {
						Black2Objects.get(i).setVisible(true);
						sBlackSounds[i].play();
						iblack = i;
						BlackObjects.get(i).isTouched=true;
						addSnow(MathUtils.random(10, 780), -53);
					}
				} else {
					Black2Objects.get(i).setVisible(false);
				}
			}
			for (int j = 0; j < WhiteObjects.size(); j++) {
				if (pTouchArea.equals(WhiteObjects.get(j))) {
					if (iwhite != j&&!WhiteObjects.get(j).isTouched) {
						White2Objects.get(j).setVisible(true);
						sWhiteSounds[j].play();
						iwhite = j;
						WhiteObjects.get(j).isTouched=true;
						addSnow(MathUtils.random(10, 780), -53);
					}
				} else {
					White2Objects.get(j).setVisible(false);

				}
			}
			return true;
		} else if (pSceneTouchEvent.isActionUp()) {
			// Release resets both last-key markers to 100, hides every pressed image and clears
			// every flag, so the next press can sound any key. The loops index the unpressed lists
			// by the pressed lists' sizes, which match because the lists are filled in pairs.
			iblack = 100;
			iwhite = 100;
			for (int i = 0; i < White2Objects.size(); i++) {
				White2Objects.get(i).setVisible(false);

				WhiteObjects.get(i).isTouched=false;
			}
			for (int i = 0; i < Black2Objects.size(); i++) {
				Black2Objects.get(i).setVisible(false);

				BlackObjects.get(i).isTouched = false;
			}
			return true;
		}

		// Other actions are not consumed.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Consumes only up events that reach the scene itself; every other action returns false.
		if (pSceneTouchEvent.isActionUp()) {

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Resumes only the track that matches theme, and theme 0 stays silent; because tracks were
		// left paused, play continues from where each one stopped.
		switch(theme){
		case 1:
			backgroundMusic1.play();
			break;
		case 2:
			backgroundMusic2.play();
			break;
		case 3:
			backgroundMusic3.play();
			break;
			
		default:break;
		      
		}
	}

	@Override
	public void onPauseGame() {
		// Pauses all three tracks whatever the theme, since each one was started in
		// onLoadResources.
		super.onPauseGame();
		this.backgroundMusic1.pause();
		this.backgroundMusic2.pause();
		this.backgroundMusic3.pause();   
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void addWhiteKeys() {
		// 白键
		for (int i = 0; i < 8; i++) {
			// Eight keys spaced 79.14 px apart from x 81.5, all at y 280: key 0 is at 81.5 and key
			// 7 at 81.5 + 7 × 79.14 = 635.48.
			final SpriteKey WhiteSprite = new SpriteKey(81.5f + i * 79.14f, 280,
					this.mWhite1TextureRegion);
			WhiteObjects.add(WhiteSprite);
			mScene.registerTouchArea(WhiteSprite);
			mScene.getFirstChild().attachChild(WhiteSprite);

			// Pressed image at the same spot, kept hidden until onAreaTouched shows it; its index
			// in White2Objects equals the key's index in WhiteObjects.
			final SpriteKey White2Sprite = new SpriteKey(81.5f + i * 79.14f, 280,
					this.mWhite2TextureRegion);
			White2Sprite.setVisible(false);
			White2Objects.add(White2Sprite);
			mScene.registerTouchArea(White2Sprite);
			mScene.getFirstChild().attachChild(White2Sprite);
		}
	}

	private void addBlackKeys() {
		// 黑键
		final SpriteKey Black1Sprite = new SpriteKey(133, 260, this.mBlack1TextureRegion);
		BlackObjects.add(Black1Sprite);
		mScene.registerTouchArea(Black1Sprite);
		mScene.getLastChild().attachChild(Black1Sprite);
		final SpriteKey Black2Sprite = new SpriteKey(133, 260, this.mBlack2TextureRegion);
		Black2Sprite.setVisible(false);
		Black2Objects.add(Black2Sprite);
		mScene.registerTouchArea(Black2Sprite);
		mScene.getLastChild().attachChild(Black2Sprite);

		final SpriteKey Black3Sprite = new SpriteKey(216, 260, this.mBlack1TextureRegion);
		BlackObjects.add(Black3Sprite);
		mScene.registerTouchArea(Black3Sprite);
		mScene.getLastChild().attachChild(Black3Sprite);
		final SpriteKey Black4Sprite = new SpriteKey(216, 260, this.mBlack2TextureRegion);
		Black4Sprite.setVisible(false);
		Black2Objects.add(Black4Sprite);
		mScene.registerTouchArea(Black4Sprite);
		mScene.getLastChild().attachChild(Black4Sprite);

		final SpriteKey Black5Sprite = new SpriteKey(378, 260, this.mBlack1TextureRegion);
		BlackObjects.add(Black5Sprite);
		mScene.registerTouchArea(Black5Sprite);
		mScene.getLastChild().attachChild(Black5Sprite);
		final SpriteKey Black6Sprite = new SpriteKey(378, 260, this.mBlack2TextureRegion);
		Black6Sprite.setVisible(false);
		Black2Objects.add(Black6Sprite);
		mScene.registerTouchArea(Black6Sprite);
		mScene.getLastChild().attachChild(Black6Sprite);

		final SpriteKey Black7Sprite = new SpriteKey(455, 260, this.mBlack1TextureRegion);
		BlackObjects.add(Black7Sprite);
		mScene.registerTouchArea(Black7Sprite);
		mScene.getLastChild().attachChild(Black7Sprite);
		final SpriteKey Black8Sprite = new SpriteKey(455, 260, this.mBlack2TextureRegion);
		Black8Sprite.setVisible(false);
		Black2Objects.add(Black8Sprite);
		mScene.registerTouchArea(Black8Sprite);
		mScene.getLastChild().attachChild(Black8Sprite);

		final SpriteKey Black9Sprite = new SpriteKey(535, 260, this.mBlack1TextureRegion);
		BlackObjects.add(Black9Sprite);
		mScene.registerTouchArea(Black9Sprite);
		mScene.getLastChild().attachChild(Black9Sprite);
		final SpriteKey Black10Sprite = new SpriteKey(535, 260, this.mBlack2TextureRegion);
		Black10Sprite.setVisible(false);
		Black2Objects.add(Black10Sprite);
		mScene.registerTouchArea(Black10Sprite);
		mScene.getLastChild().attachChild(Black10Sprite);
	}

	private void loadSounds() {
		final SoundManager soundManager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		try {
			// Clip numbers start at 1, so index i loads number i + 1; sWhiteSounds[0] comes from
			// white1.ogg.
			for (int i = 0, ii = sWhiteSounds.length; i < ii; i++) {
				sWhiteSounds[i] = SoundFactory.createSoundFromAsset(
						soundManager, this, "white" + (i + 1) + ".ogg");
			}
			for (int i = 0, ii = sBlackSounds.length; i < ii; i++) {
				sBlackSounds[i] = SoundFactory.createSoundFromAsset(
						soundManager, this, "black" + (i + 1) + ".ogg");
			}
			// Load Sounds
			sleftDrumSound = SoundFactory.createSoundFromAsset(soundManager,
					this, "lefttomdrum.ogg");
			srightDrumSound = SoundFactory.createSoundFromAsset(soundManager,
					this, "righttomdrum.ogg");
			scrashSound = SoundFactory.createSoundFromAsset(soundManager,
					this, "crash.ogg");
			srideCymbalSound = SoundFactory.createSoundFromAsset(soundManager, this,
					"ride.ogg");
			hou1Sound = SoundFactory.createSoundFromAsset(soundManager, this,
					"hou1.ogg");
			hou2Sound = SoundFactory.createSoundFromAsset(soundManager, this,
					"hou2.ogg");

		} catch (IOException e) {
			// An IOException stops loading at the failing clip and is only logged; array entries
			// after that clip stay null.
			Debug.e(e.toString());
		}
	}

	@Override
	public void onBackPressed() {
		// Back slides the exit board and its game icons in, or out again when they are shown.
		if (!isexitmenushowed) {
			showExitMenu();
		} else {
			hideExitMenu();
		}
	}

	private void createHUD() {

		// The HUD follows the camera rather than the scene and holds the menu button, the exit
		// board and the game strip.
		hud = new HUD();
		// Menu button at the top right, x 738; on release it queues showMenu on the UI thread, and
		// it returns true for every event.
		mSwitch = new Sprite(738, 0, this.mSwitchTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					piano.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showMenu();
						}
					});
				}
				return true;
			}
		};
		hud.attachChild(mSwitch);
		hud.registerTouchArea(mSwitch);

		// 退出确定板
		menuBoardSprite = new Sprite(0, 0, this.mMenuBoardTextureRegion);
		// Centered at 400 minus half the board's width and placed its full height above the top
		// edge, out of view until showExitMenu runs.
		menuBoardSprite.setPosition(400 - menuBoardSprite.getWidth() * 0.5f,
				-menuBoardSprite.getHeight());
		hud.attachChild(menuBoardSprite);

		// yessprite
		this.menuYesSprite = new Sprite(50, 109, this.mYesTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				// Confirm: hide the banner, queue the interstitial show on the UI thread, then
				// post exitRunnable to the same main thread; the show request is queued first, so
				// it runs before finish is called.
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					hideBannerAds();
					showInterstitialAds();
					exitHandler.post(exitRunnable);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);
		// nosprite
		this.menuNoSprite = new Sprite(282, 106, this.mNoTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					// Cancel only slides the board and the strip back out.
					hideExitMenu();
				}
				return true;
			}
		};
		hud.registerTouchArea(this.menuNoSprite);
		menuBoardSprite.attachChild(menuNoSprite);

		gameboard = new Rectangle(0, 0, CAMERA_WIDTH, 128);
		gameboard.setPosition(0, CAMERA_HEIGHT);
		// Alpha 0 hides the rectangle itself, which serves only as a moving parent for the icons.
		gameboard.setAlpha(0);
		hud.attachChild(gameboard);
		// Eight icons 100 px apart, each placed at the previous one's x + 100, so they sit at 0,
		// 100, … 700 inside the strip; releasing one restores its scale and opens an ACTION_VIEW
		// intent on its own market URI.
		this.mGame1 = new Sprite(0, 0, this.mGame1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					// Each icon overwrites the shared intent field before starting the activity.
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game1"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame1);
		gameboard.attachChild(mGame1);
		this.mGame2 = new Sprite(mGame1.getX() + 100, 0, this.mGame2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game2"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame2);
		gameboard.attachChild(mGame2);
		this.mGame3 = new Sprite(mGame2.getX() + 100, 0, this.mGame3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game3"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame3);
		gameboard.attachChild(mGame3);
		this.mGame4 = new Sprite(mGame3.getX() + 100, 0, this.mGame4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game4"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame4);
		gameboard.attachChild(mGame4);
		this.mGame5 = new Sprite(mGame4.getX() + 100, 0, this.mGame5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game5"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame5);
		gameboard.attachChild(mGame5);
		this.mGame6 = new Sprite(mGame5.getX() + 100, 0, this.mGame6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game6"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame6);
		gameboard.attachChild(mGame6);
		this.mGame7 = new Sprite(mGame6.getX() + 100, 0, this.mGame7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game7"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame7);
		gameboard.attachChild(mGame7);
		this.mGame8 = new Sprite(mGame7.getX() + 100, 0, this.mGame8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.game8"));
					startActivity(intent);
				}

				return true;
			}
		};
		hud.registerTouchArea(this.mGame8);
		gameboard.attachChild(mGame8);
		// Setting the HUD on the camera makes it draw over the scene; its touch areas are
		// registered on the HUD, not on the scene.
		mCamera.setHUD(hud);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Themes 1 to 3 each pause the other two tracks, close the menu with back, then play their
		// own; MENU_3 pauses all three for theme 0. This path leaves isMusiced and the music
		// switch frame unchanged, and unknown IDs return false.
		switch (pMenuItem.getID()) {
		case MENU_0:
			theme = 1;
			backgroundMusic2.pause();
			backgroundMusic3.pause();
			mMenuScene.back();
			backgroundMusic1.play();
			return true;
		case MENU_1:
			theme = 2;
			backgroundMusic1.pause();
			backgroundMusic3.pause();
			mMenuScene.back();
			backgroundMusic2.play();
			return true;
		case MENU_2:
			theme = 3;
			backgroundMusic1.pause();
			backgroundMusic2.pause();
			mMenuScene.back();
			backgroundMusic3.play();
			return true;
		case MENU_3:
			theme = 0;
			backgroundMusic1.pause();
			backgroundMusic2.pause();
			backgroundMusic3.pause();
			mMenuScene.back();
			return true;
		default:
			return false;
		}
	}

	protected void createMenuScene() {
		this.mMenuScene = new CustomMenuScene(this.mCamera);

		SpriteMenuItem MenuItem0 = new SpriteMenuItem(MENU_0,
				this.mMenu0TextureRegion);
		// Standard non-premultiplied alpha blending for each item image.
		MenuItem0
				.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		SpriteMenuItem MenuItem1 = new SpriteMenuItem(MENU_1,
				this.mMenu1TextureRegion);
		MenuItem1
				.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		SpriteMenuItem MenuItem2 = new SpriteMenuItem(MENU_2,
				this.mMenu2TextureRegion);
		MenuItem2
				.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		SpriteMenuItem MenuItem3 = new SpriteMenuItem(MENU_3,
				this.mMenu3TextureRegion);
		MenuItem3
				.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Items are stored under the keys menu0 to menu3, and showMenu looks them up by these
		// exact strings.
		this.mMenuScene
				.add("menu0", MenuItem0).add("menu1", MenuItem1)
				.add("menu2", MenuItem2).add("menu3", MenuItem3).br();

		this.mMenuScene.setMenuAnimator(new CustomMenuAnimator(1)); // 动画效果
		this.mMenuScene.buildAnimations(); // 菜单动画
		// With the menu background disabled, the main scene stays visible behind the items.
		this.mMenuScene.setBackgroundEnabled(false);

		this.mMenuScene.setOnMenuItemClickListener(this);
	}

	public void showMenu() {
		// Every item is made visible again and the animations are rebuilt before each opening.
		this.mMenuScene.mItems.get("menu0").setVisible(true);
		this.mMenuScene.mItems.get("menu1").setVisible(true);
		this.mMenuScene.mItems.get("menu2").setVisible(true);
		this.mMenuScene.mItems.get("menu3").setVisible(true);
		this.mMenuScene.buildAnimations();
		
		// The flags are modal draw, update and touch: the main scene keeps drawing but stops
		// updating and taking touches while the menu is open, so snow and the figures freeze until
		// an item closes the menu.
		mScene.setChildScene(mMenuScene, false, true, true);
	}

	public void InitMusicSwitch() {
		musicSwitch = new AnimatedSprite(330, 208, this.MusicSwitchRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Release toggles the switch. From frame 0 it moves to frame 1, sets theme 1,
				// plays backgroundMusic1 and sets isMusiced; from frame 1 it returns to frame 0,
				// sets theme 0, pauses the track and clears isMusiced. Other events go to the base
				// handler.
				if (pSceneTouchEvent.isActionUp()) {
					if (musicSwitch.getCurrentTileIndex() == 0) {
						musicSwitch.setCurrentTileIndex(1);
						theme = 1;
						backgroundMusic1.play();
						isMusiced = true;
					} else {
						musicSwitch.setCurrentTileIndex(0);
						theme = 0;
						backgroundMusic1.pause();
						isMusiced = false;
					}
				} else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
				return true;
			}
		};
		// The highest z-index in its layer, so it comes after its siblings whenever that layer is
		// sorted.
		musicSwitch.setZIndex(9999);
		this.mScene.getLastChild().attachChild(musicSwitch);
		mScene.registerTouchArea(musicSwitch);
	}

	public void InitDrums() {
		// DrumRight hangs on MiLuLeft and DrumLeft on MiLuRight, so each drum and cymbal moves
		// with its figure, and the coordinates are local to that figure.
		DrumRight = new DrumSprite(66, 136, this.DrumRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Press plays the clip, grows the sprite to 1.05 and drops a flake; release
				// restores scale 1. Every event except release, press included, is also passed to
				// the base handler.
				if (pSceneTouchEvent.isActionDown()) {
					srightDrumSound.play();
					this.setScale(1.05f);
					addSnow(MathUtils.random(10, 780), -53);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
				} else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
				return true;
			}
		};
		MiLuLeft.attachChild(DrumRight);// DrumRight
		DrumLeft = new DrumSprite(113, 136, this.DrumRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					sleftDrumSound.play();
					this.setScale(1.05f);
					addSnow(MathUtils.random(10, 780), -53);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1);
				} else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
				return true;
			}
		};
		MiLuRight.attachChild(DrumLeft);// DrumLeft
		this.mScene.registerTouchArea(DrumRight);
		this.mScene.registerTouchArea(DrumLeft);

		RideLeft = new DrumSprite(-90, 45, this.RideRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					scrashSound.play();
					addSnow(MathUtils.random(10, 780), -53);
				}
				// Release restarts the wobble: two loops of 2° to -2° and back at 0.15 s per
				// swing, 0.6 s in all; clearing first stops any wobble still running.
				if (pSceneTouchEvent.isActionUp()) {
					this.clearEntityModifiers();
					this.registerEntityModifier(new LoopEntityModifier(null, 2,
							null, new SequenceEntityModifier(
									new RotationModifier(0.15f, 2, -2),
									new RotationModifier(0.15f, -2, 2))));
				} else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
				return true;
			}
		};
		// The left cymbal turns about its local point (235, 2) and the right cymbal about (2, 2).
		RideLeft.setRotationCenter(235, 2);
		MiLuLeft.attachChild(RideLeft);// RideLeft
		RideRight = new DrumSprite(140, 45, this.RideRegionright) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					srideCymbalSound.play();
					addSnow(MathUtils.random(10, 780), -53);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.clearEntityModifiers();
					this.registerEntityModifier(new LoopEntityModifier(null, 2,
							null, new SequenceEntityModifier(
									new RotationModifier(0.15f, 2, -2),
									new RotationModifier(0.15f, -2, 2))));
				} else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
				return true;
			}
		};

		RideRight.setRotationCenter(2, 2);
		MiLuRight.attachChild(RideRight);// RideRight
		this.mScene.registerTouchArea(RideLeft);
		this.mScene.registerTouchArea(RideRight);
	}

	private void addSnow(float x, float y) {
		// Spawning is skipped while updateSnowSprites is iterating. Such a flake is dropped, not
		// queued.
		if(!updatingSnow)
		{
		SnowSprite snowSprite = SNOW_POOL.obtainSnowSprite(x, y);
		// Scale and modifiers are reset so a reused flake starts at scale 1 with no earlier
		// animation.
		snowSprite.setScale(1f);
		snowSprite.clearEntityModifiers();
		// Example with y -53: the flake falls with ease-in for 6 to 8 s from x to x - 5 and down
		// to 492 - 53 + 0..10, that is y 439 to 449, while it turns 540° and shrinks from 1 to
		// 0.3..0.6 over 6 s.
		snowSprite.registerEntityModifier(new ParallelEntityModifier(
				new MoveModifier(MathUtils.random(6f, 8f), x, x - 5, y, 492
						+ y + (MathUtils.random(0, 10)),
						EaseQuadIn.getInstance()), new RotationModifier(6, 0,
						540), new ScaleModifier(6, 1f,
						MathUtils.random(0.3f, 0.6f))));
		// Buffered rather than added to snowSprites, so the list that updateSnowSprites walks
		// changes only inside that method.
		snowSpritesBuffer.add(snowSprite);
		// Every spawn, whether from keys, drums, cymbals or the theme timer, also nudges the
		// figures closer.
		MiLuMove();
		}
	}
	private void updateSnowSprites()
	{
		updatingSnow=true;
		// New flakes join the live list before the walk, so they update in this same frame.
		if (snowSpritesBuffer.size() > 0) {
			snowSprites.addAll(snowSpritesBuffer);
			snowSpritesBuffer.clear();
		}
		if (snowSprites.size() > 0) {
			// Dead flakes are only collected during the walk and removed after it, since removing
			// from a list inside its for-each loop would throw ConcurrentModificationException.
			for (SnowSprite f : snowSprites) {
				if (f != null)
				{
					f.update();
					if (f.isDead())
						snowSpritesToRemove.add(f);
				}
			}
		}
		if (snowSpritesToRemove.size() > 0) {
			for (SnowSprite f : snowSpritesToRemove) {
				snowSprites.remove(f);
				// Each removed flake goes back to SNOW_POOL for a later obtainSnowSprite.
				removeSnowSprite(f);
			}
			snowSpritesToRemove.clear();
		}
		updatingSnow=false;
	}
	private void removeSnowSprite(SnowSprite snowSprite) {
		SNOW_POOL.recyclePoolItem(snowSprite);
	}
	public void MiLuMove() {
		final float left_x = MiLuLeft.getX();
		final float right_x = MiLuRight.getX();
		// Each call moves the figures 0.25 px toward each other until the left one reaches x 124;
		// from its start at 83 that takes 41 / 0.25 = 164 spawns, which leaves the right figure at
		// 429 - 41 = 388.
		if (left_x < 84 + 40) {
			MiLuLeft.setPosition(left_x + 1f / 4f, MiLuLeft.getY());
			MiLuRight.setPosition(right_x - 1f / 4f, MiLuRight.getY());
		}
	}
	public void MiLuMoveBack() {
		final float left_x = MiLuLeft.getX();
		final float right_x = MiLuRight.getX();
		// Each call moves the figures 0.05 px apart while the left one is past 83. The update
		// handler calls this at most every 0.1 s, so from 124 it takes 820 calls, about 82 s, to
		// get back.
		if (left_x>84-1) {
			MiLuLeft.setPosition(left_x - 1f / 20f, MiLuLeft.getY());
			MiLuRight.setPosition(right_x + 1f / 20f, MiLuRight.getY());
		}
	}

	private void showExitMenu() {
		showBannerAds();
		// Clearing the modifiers first lets a slide start from wherever an interrupted one
		// stopped.
		menuBoardSprite.clearEntityModifiers();
		// The board slides down from above the screen to its middle over 1 s.
		menuBoardSprite.registerEntityModifier(new MoveModifier(1,
				menuBoardSprite.getX(), menuBoardSprite.getX(), menuBoardSprite
						.getY(), (CAMERA_HEIGHT - menuBoardSprite.getHeight()) / 2,
				EaseStrongOut.getInstance()));

		gameboard.clearEntityModifiers();
		// The strip slides up from off-screen (480) to 480-128=352 over 1 s.
		gameboard.registerEntityModifier(new MoveModifier(1, gameboard.getX(),
				gameboard.getX(), CAMERA_HEIGHT,
				CAMERA_HEIGHT - gameboard.getHeight(), EaseStrongOut.getInstance()));
		isexitmenushowed = true;
	}

	private void hideExitMenu() {
		hideBannerAds();
		menuBoardSprite.clearEntityModifiers();
		// The board slides back up to its full height above the screen and the strip from 352 down
		// to 480, 1 s each; the strip always starts from 352, while the board starts from its
		// current y.
		menuBoardSprite.registerEntityModifier(new MoveModifier(1,
				menuBoardSprite.getX(), menuBoardSprite.getX(), menuBoardSprite
						.getY(), -menuBoardSprite.getHeight(),
				EaseStrongOut.getInstance()));

		gameboard.clearEntityModifiers();
		gameboard.registerEntityModifier(new MoveModifier(1, gameboard.getX(),
				gameboard.getX(), CAMERA_HEIGHT - gameboard.getHeight(),
				CAMERA_HEIGHT, EaseStrongOut.getInstance()));
		isexitmenushowed = false;
	}

	/**
	 * Posted through exitHandler by the Yes button, after the interstitial show request.
	 */
	final Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			exit();
		}
	};

	private void exit() {
		piano.this.finish();
	}
}
