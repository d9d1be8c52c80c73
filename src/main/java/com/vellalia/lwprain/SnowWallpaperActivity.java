/*
 * Drives a snow live wallpaper on AndEngine. onCreateEngineOptions picks a 1000x560 or 560x1000
 * camera from the screen's shape, onCreateResources loads nine flake textures and ten background
 * images, and onCreateScene builds the particle systems and the background sprite. onPopulateScene
 * then hangs them all under one Entity, PozadinaEmiteri. Shared preferences supply background,
 * speed and density strings; onResumeGame re-reads them, rebuilds the systems for the density and
 * then swaps their velocity initializers for the speed, so it needs those objects to exist.
 * onConfigurationChanged rescales the Entity using the static MODE.
 */
package com.vellalia.lwprain;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.IGameInterface;

/**
 * Wallpaper service that registers itself as acceleration, preference-change and touch listener,
 * but those callbacks have empty bodies, so every visible effect comes from the lifecycle
 * callbacks and the two promena methods. Particle systems come in three texture groups, Najmanji,
 * Srednji and Najveci, with three systems each and separate velocity and density settings per
 * system.
 */
public class SnowWallpaperActivity extends TouchLiveWallpaperService implements IAccelerationListener,
		SharedPreferences.OnSharedPreferenceChangeListener, IOnTouchListener {
	private static final int MAX_FRAMES_PER_SECOND = 30;

	/**
	 * Camera size in world units, set in onCreateEngineOptions: 1000 wide by 560 high when the
	 * screen is wider than tall, otherwise 560 wide by 1000 high.
	 */
	private int CAMERA_HEIGHT;
	private int CAMERA_WIDTH;
	float aspect;
	float X;
	float Y;
	/**
	 * Orientation the camera was built for, 1 for landscape and 0 for portrait, written by
	 * onCreateEngineOptions and read by onConfigurationChanged to choose a rescaling. Being
	 * static, it holds one value for all instances of this class in the process.
	 */
	private static int MODE = 0;
	/**
	 * Raw preference strings: SnowGustina is the requested density, SnowBrzina the speed and
	 * pozadina the background name. TrenutnaGustina is the density last applied by
	 * promenaParticlaGustina; it starts null, so the first call always passes that method's change
	 * check.
	 */
	String SnowGustina,TrenutnaGustina, SnowBrzina, pozadina;
	/**
	 * Camera handed to the EngineOptions; every run of onCreateEngineOptions replaces it,
	 * including the runs triggered from onConfigurationChanged.
	 */
	private Camera mCamera;
	public static boolean klik = false;
	/**
	 * Preferences opened in onCreateScene and again in onResumeGame under the UIApplication name;
	 * each open also registers this class as listener.
	 */
	private SharedPreferences mPrefs;
	/**
	 * Scene passed to the engine by onCreateScene; onPopulateScene gives it a colour background
	 * and attaches PozadinaEmiteri to it.
	 */
	private Scene mScene;
	/**
	 * Flake textures, one per particle system, read from gfx assets in onCreateResources: the
	 * Najveci set from e4, e5 and e3, Srednji from e6 to e8, Najmanji from e9 to e11.
	 */
	private ITexture mSnowParticleSrednji1;
	private ITexture mSnowParticleSrednji2;
	private ITexture mSnowParticleSrednji3;
	private ITexture mSnowParticleNajmanji1;
	private ITexture mSnowParticleNajmanji2;
	private ITexture mSnowParticleNajmanji3;
	private ITexture mSnowParticleNajveci1;
	private ITexture mSnowParticleNajveci2;
	private ITexture mSnowParticleNajveci3;
	private ITextureRegion mSnowParticleRegion1;
	private ITextureRegion mSnowParticleRegion2;
	private ITextureRegion mSnowParticleRegion3;
	/**
	 * Whole-texture regions cut from the matching textures above; these are what the particle
	 * systems draw. Each is extracted before its texture is loaded.
	 */
	private ITextureRegion mSnowParticleRegionNajmanji1;
	private ITextureRegion mSnowParticleRegionNajmanji2;
	private ITextureRegion mSnowParticleRegionNajmanji3;
	private ITextureRegion mSnowParticleRegionSrednji1;
	private ITextureRegion mSnowParticleRegionSrednji2;
	private ITextureRegion mSnowParticleRegionSrednji3;
	private ITextureRegion mSnowParticleRegionNajveci1;
	private ITextureRegion mSnowParticleRegionNajveci2;
	private ITextureRegion mSnowParticleRegionNajveci3;
	/**
	 * Parent Entity of the background sprite and all particle systems, created in onPopulateScene
	 * and null until then, which onConfigurationChanged checks before rescaling it. Moving or
	 * scaling it moves the background and the snow together.
	 */
	Entity PozadinaEmiteri;
	/**
	 * One 1000 by 1000 atlas shared by every background region; onResumeGame clears its sources
	 * and re-adds only the chosen image.
	 */
	private BitmapTextureAtlas BackgroundTexture;
	/**
	 * Background regions. BgTexture and BgTexture1 both come from bg1.jpg; onCreateScene chooses
	 * among BgTexture1 to BgTexture10 by the background preference.
	 */
	private ITextureRegion BgTexture;
	private ITextureRegion BgTexture1;
	private ITextureRegion BgTexture2;
	private ITextureRegion BgTexture3;
	private ITextureRegion BgTexture4;
	private ITextureRegion BgTexture5;
	private ITextureRegion BgTexture6;
	private ITextureRegion BgTexture7;
	private ITextureRegion BgTexture8;
	private ITextureRegion BgTexture9;
	private ITextureRegion BgTexture10;
	/**
	 * The nine particle systems. onCreateScene builds all but particleSystemNajveci3, which only
	 * the branches of promenaParticlaGustina create; that method also replaces the other eight
	 * with new instances, so any reference to an older instance goes stale after a density change.
	 */
	BatchedPseudoSpriteParticleSystem particleSystemNajmanji1, particleSystemNajmanji2,particleSystemNajmanji3, particleSystemSrednji1,
	particleSystemSrednji2,particleSystemSrednji3,
	particleSystemNajveci1, particleSystemNajveci2, particleSystemNajveci3;
	/**
	 * Velocity initializer currently installed on each system, kept so promenaParticlaBrzina can
	 * remove it before adding the next. There is no Najveci3 field because particleSystemNajveci3
	 * is driven through BrzinaNajveci2.
	 */
	private VelocityParticleInitializer<Entity> BrzinaNajmanji1;
	private VelocityParticleInitializer<Entity> BrzinaNajmanji2;
	private VelocityParticleInitializer<Entity> BrzinaNajmanji3;
	private VelocityParticleInitializer<Entity> BrzinaSrednji1;
	private VelocityParticleInitializer<Entity> BrzinaSrednji2;
	private VelocityParticleInitializer<Entity> BrzinaSrednji3;
	private VelocityParticleInitializer<Entity> BrzinaNajveci1;
	private VelocityParticleInitializer<Entity> BrzinaNajveci2;
	/**
	 * Options returned by the most recent onCreateEngineOptions call.
	 */
	EngineOptions options;
	/**
	 * Screen size in pixels from the default display, read in onCreateEngineOptions and again in
	 * onCreateScene; sirina > visina selects landscape.
	 */
	int sirina, visina;
	int minX = -15,maxX = 15,minY = 2,maxY =4,MaxBrojCesticaSrednji1, MaxBrojCesticaSrednji2,MaxBrojCesticaSrednji3,MaxBrojCesticaNajmanji1, MaxBrojCesticaNajmanji2,MaxBrojCesticaNajmanji3,  MaxBrojCesticaNajveci1, MaxBrojCesticaNajveci2,MaxBrojCesticaNajveci3;
	float MaxSrednji2, MaxSrednji1, MinSrednji1,MaxSrednji3,MinSrednji3, MinSrednji2, 
	MaxNajveci1, MinNajveci1, MaxNajveci2, MinNajveci2,MaxNajveci3, MinNajveci3,
	 MaxNajmanji1, MinNajmanji1, MaxNajmanji2, MinNajmanji2,MaxNajmanji3, MinNajmanji3;
	/**
	 * Background sprite chosen in onCreateScene from pozadina; left unassigned when pozadina
	 * matches none of bg1 to bg10.
	 */
	Sprite bg;
	/**
	 * Speed presets, three per system, chosen by promenaParticlaBrzina. Arguments are minimum and
	 * maximum horizontal velocity, then minimum and maximum vertical velocity. Within one system
	 * the horizontal range is the same for slow, normal and fast, and only the vertical range
	 * moves; for Najmanji1 it steps by 60: 180–200, 240–260, 300–320.
	 */
	private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji1Particle = new VelocityParticleInitializer<Entity>(-48,-24,180,200);
	private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji1Particle = new VelocityParticleInitializer<Entity>(-48,-24,240,260);
	private VelocityParticleInitializer<Entity> BrzinaFastNajmanji1Particle = new VelocityParticleInitializer<Entity>(-48,-24,300,320);
	private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji2Particle = new VelocityParticleInitializer<Entity>(-12,12,60,80);
	private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji2Particle = new VelocityParticleInitializer<Entity>(-12,12,120,140);
	private VelocityParticleInitializer<Entity> BrzinaFastNajmanji2Particle = new VelocityParticleInitializer<Entity>(-12,12,180,200);
	/**
	 * Najmanji3 presets have zero horizontal velocity, so these flakes start with no sideways
	 * drift. Their vertical ranges step by 50 (10–30, 60–80, 110–130), while every other system
	 * steps by 60.
	 */
	private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji3Particle = new VelocityParticleInitializer<Entity>(0,0,10,30);
	private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji3Particle = new VelocityParticleInitializer<Entity>(0,0,60,80);
	private VelocityParticleInitializer<Entity> BrzinaFastNajmanji3Particle = new VelocityParticleInitializer<Entity>(0,0,110,130);
	private VelocityParticleInitializer<Entity> BrzinaSlowSrednji1Particle = new VelocityParticleInitializer<Entity>(-15,15,300,320);
	private VelocityParticleInitializer<Entity> BrzinaNormalSrednji1Particle = new VelocityParticleInitializer<Entity>(-15,15,360,380);
	private VelocityParticleInitializer<Entity> BrzinaFastSrednji1Particle = new VelocityParticleInitializer<Entity>(-15,15,420,440);
	/**
	 * Srednji2 and both Najveci2 triples use -58 to -34 horizontally, the largest sideways speeds
	 * of any preset, all toward negative x.
	 */
	private VelocityParticleInitializer<Entity> BrzinaSlowSrednji2Particle = new VelocityParticleInitializer<Entity>(-58,-34,260,280);
	private VelocityParticleInitializer<Entity> BrzinaNormalSrednji2Particle = new VelocityParticleInitializer<Entity>(-58,-34,320,340);
	private VelocityParticleInitializer<Entity> BrzinaFastSrednji2Particle = new VelocityParticleInitializer<Entity>(-58,-34,380,400);
	private VelocityParticleInitializer<Entity> BrzinaSlowSrednji3Particle = new VelocityParticleInitializer<Entity>(-25,25,200,220);
	private VelocityParticleInitializer<Entity> BrzinaNormalSrednji3Particle = new VelocityParticleInitializer<Entity>(-25,25,260,280);
	private VelocityParticleInitializer<Entity> BrzinaFastSrednji3Particle = new VelocityParticleInitializer<Entity>(-25,25,320,340);
	/**
	 * Najveci1 ranges are 60 wide instead of 20, and each starts where the previous one ends
	 * (460–520, 520–580, 580–640), so neighbouring speed settings meet at one value.
	 */
	private VelocityParticleInitializer<Entity> BrzinaSlowNajveci1Particle = new VelocityParticleInitializer<Entity>(-15,15,460,520);
	private VelocityParticleInitializer<Entity> BrzinaNormalNajveci1Particle = new VelocityParticleInitializer<Entity>(-15,15,520,580);
	private VelocityParticleInitializer<Entity> BrzinaFastNajveci1Particle = new VelocityParticleInitializer<Entity>(-15,15,580,640);
	/**
	 * These Najveci2 presets also drive particleSystemNajveci3, which promenaParticlaBrzina gives
	 * the same instance through BrzinaNajveci2.
	 */
	private VelocityParticleInitializer<Entity> BrzinaSlowNajveci2Particle = new VelocityParticleInitializer<Entity>(-58,-34,480,500);
	private VelocityParticleInitializer<Entity> BrzinaNormalNajveci2Particle = new VelocityParticleInitializer<Entity>(-58,-34,540,560);
	private VelocityParticleInitializer<Entity> BrzinaFastNajveci2Particle = new VelocityParticleInitializer<Entity>(-58,-34,600,620);
	float pCenterX = 0, pCenterY = 0;

	// Snow Emiter slevo
	RectangleParticleEmitter SnegEmiter = new RectangleParticleEmitter(500,-50,1000,-100);
	// Snow Emiter desno
	RectangleParticleEmitter SnegEmiterDesno = new RectangleParticleEmitter(1000,-100,1500,-200);
	
	
	/**
	 * Sizes the camera from the display's pixel dimensions. A screen wider than tall gets a 1000
	 * by 560 landscape camera and MODE 1; any other screen, a square one included, gets a 560 by
	 * 1000 portrait camera and MODE 0. Besides returning the options it writes CAMERA_WIDTH,
	 * CAMERA_HEIGHT, MODE, mCamera, options, sirina and visina, which is what
	 * onConfigurationChanged relies on when it calls this and drops the result.
	 */
	@SuppressWarnings({ "deprecation" })
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Only the aspect of these pixel counts picks the branch; the camera is sized in fixed
		// world units, not in pixels.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		sirina = displayMetrics.widthPixels;
		visina= displayMetrics.heightPixels;
		
		// ako je widtPixels veci od heightPixels onda ide landscape
		if(sirina > visina){
			// uviod postavljam visinu i sirinu kamere
			CAMERA_WIDTH = 1000;
			// The landscape camera starts at y 220 and is 560 high, so it shows rows 220 to 780 of
			// the 1000 by 1000 world, the middle band of the background. The first EngineOptions
			// argument requests fullscreen, and RatioResolutionPolicy keeps the 1000:560 aspect
			// when the view is fitted to the surface.
			CAMERA_HEIGHT = 560;
			
			//postavljam mode
			MODE = 1;
			
			// Kreiram kameru
			mCamera = new Camera(0, 220, CAMERA_WIDTH, CAMERA_HEIGHT);
			
			// Postavljam options
			options = new EngineOptions(true,
					 ScreenOrientation.LANDSCAPE_SENSOR,
					new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
					mCamera);
			
			// Return options
			return this.options;
		}
		else{
			// uviod postavljam visinu i sirinu
			CAMERA_WIDTH = 560;
			// The portrait camera mirrors the landscape one: it starts at x 220 and is 560 wide,
			// showing columns 220 to 780 of the world over its full 1000 height.
			CAMERA_HEIGHT = 1000;
			
			// postavljam mode
			MODE = 0;
			// Kreiram kameru
			mCamera = new Camera(220, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
			// Postavljam options
			options = new EngineOptions(true, 
					 ScreenOrientation.PORTRAIT_SENSOR,
					new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
					mCamera);
			
			// Return options
			return this.options;
		}
	}

	/**
	 * Loads flake textures and background images. Each flake texture is wrapped in a whole-texture
	 * region and then loaded, and the background atlas receives all its sources before its single
	 * load; the callback comes last, once everything is registered.
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// AssetBitmapTexture reads each PNG from the app's assets; BILINEAR_PREMULTIPLYALPHA
		// selects bilinear filtering and premultiplied alpha for scaled flakes.
		try {
			mSnowParticleNajveci1 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e4.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleNajveci2 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e5.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleNajveci3 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e3.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleSrednji1 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e6.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleSrednji2 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e7.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleSrednji3 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e8.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleNajmanji1 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e9.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleNajmanji2 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e10.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSnowParticleNajmanji3 = new AssetBitmapTexture(getTextureManager(), getAssets(),
					"gfx/e11.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (final IOException e) {
			// An IOException is only printed. Execution goes on to the region and load steps, and
			// fields from the failing texture onward are not assigned by this block.
			e.printStackTrace();
		}
		// ucitano teksture u region da bi mogla da prosledjuje sledecoj metodi
		mSnowParticleRegionNajveci1 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleNajveci1);
		mSnowParticleRegionNajveci2 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleNajveci2);
		mSnowParticleRegionNajveci3 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleNajveci3);
		mSnowParticleRegionSrednji1 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleSrednji1);
		mSnowParticleRegionSrednji2 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleSrednji2);
		mSnowParticleRegionSrednji3 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleSrednji3);
		mSnowParticleRegionNajmanji1 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleNajmanji1);
		mSnowParticleRegionNajmanji2 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleNajmanji2);
		mSnowParticleRegionNajmanji3 = TextureRegionFactory.extractFromTexture(
				this.mSnowParticleNajmanji3);
		
		// ucitao na gpu
		mSnowParticleNajveci1.load();
		// load() registers each texture with the texture manager so it reaches the GPU; all nine
		// are loaded because onCreateScene and promenaParticlaGustina between them draw from every
		// region.
		mSnowParticleNajveci2.load();
		mSnowParticleNajveci3.load();
		mSnowParticleSrednji1.load();
		mSnowParticleSrednji2.load();
		mSnowParticleSrednji3.load();
		mSnowParticleNajmanji1.load();
		mSnowParticleNajmanji2.load();
		mSnowParticleNajmanji3.load();
		
		// Ucitavanje pozadina
		BackgroundTexture = new BitmapTextureAtlas(getTextureManager(), 1000, 1000, TextureOptions.DEFAULT);
		// Every background region is placed at (0, 0) of the same atlas, so all eleven refer to
		// the same corner of the texture rather than sitting side by side.
		this.BgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg1.jpg", 0, 0);
		this.BgTexture1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg1.jpg",0,0);
		this.BgTexture2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this,"gfx/bg2.jpg", 0, 0);
		this.BgTexture3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg3.jpg", 0, 0);
		this.BgTexture4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg4.jpg", 0, 0);
		this.BgTexture5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg5.jpg", 0, 0);
		this.BgTexture6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg6.jpg", 0, 0);
		this.BgTexture7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg7.jpg", 0, 0);
		this.BgTexture8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg8.jpg", 0, 0);
		this.BgTexture9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg9.jpg", 0, 0);
		this.BgTexture10 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg10.jpg", 0, 0);
		// A single load for the whole atlas, after every source has been added.
		BackgroundTexture.load();

		// Signals the engine that resource loading is finished.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Turns dithering on in the render options before the engine is constructed from them, so the
	 * setting is in place when the engine reads its options.
	 */
	@Override
	public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Dithering ukljucen
		pEngineOptions.getRenderOptions().setDithering(true);
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	/**
	 * Builds eight particle systems with the normal-density settings, using the two emitters, and
	 * picks the background sprite, then hands mScene to the engine. Nothing is attached yet;
	 * onPopulateScene does that. No velocity initializer is added here, so flakes get their
	 * starting velocity only after promenaParticlaBrzina runs from onResumeGame. Preferences are
	 * read here only to choose the sprite; speed and density are applied on resume.
	 */
	@Override
		public void onCreateScene(
				org.andengine.ui.IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
				throws Exception {
		// FPSLogger is an update handler that periodically logs the frame rate.
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new Scene();
		// Najmanji1: 5 to 15 particles per second from SnegEmiterDesno, capped at 150 alive. With
		// the 12-second lifetime below, 15 per second would keep 180 alive, so the cap binds at
		// the high end, while 5 per second keeps about 60. SnegEmiterDesno, centre (1000, -100)
		// and size 1500 by -200, spawns over x 250 to 1750 and y 0 to -200.
		MinNajmanji1 = 5;
		MaxNajmanji1 = 15;
		MaxBrojCesticaNajmanji1 = 150;
		particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiterDesno, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1,
				this.mSnowParticleRegionNajmanji1, getVertexBufferObjectManager());
		// GL_SRC_ALPHA with GL_ONE is additive blending: each flake's colour scaled by its alpha
		// is added to what is already drawn, so overlapping flakes brighten rather than cover one
		// another.
		particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		// Initializers run once per spawned particle: gravity sets a constant acceleration,
		// ExpireParticleInitializer removes the particle after 12 seconds, and scale, rotation and
		// alpha each get a random start value from their ranges, here 0.5 to 1, 0 to 50 degrees
		// and 0.5 to 1.
		particleSystemNajmanji1.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemNajmanji1.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1f));
		particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1f));
		
		// Najmanji2 spawns from SnegEmiter, centre (500, -50) and size 1000 by -100, which covers
		// x 0 to 1000 and y 0 to -100. At 15 to 25 per second over 12 seconds it would hold 180 to
		// 300 flakes, so the 250 cap binds only above about 20.8 per second.
		MinNajmanji2 = 15;
		MaxNajmanji2 = 25;
		MaxBrojCesticaNajmanji2 = 250;
		particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2,
				this.mSnowParticleRegionNajmanji2, getVertexBufferObjectManager());
		particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		particleSystemNajmanji2.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemNajmanji2.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 0.8f));
		particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1f));
	
		
		// Najmanji3 is the densest layer here: 25 per second already keeps 300 alive and 35 per
		// second would reach 420, so the 350 cap applies from about 29.2 per second upward.
		MinNajmanji3 = 25;
		MaxNajmanji3 = 35;
		MaxBrojCesticaNajmanji3 = 350;
		particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3,
				this.mSnowParticleRegionNajmanji3, getVertexBufferObjectManager());
		particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		particleSystemNajmanji3.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemNajmanji3.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 0.8f));
		particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1f));
		
		
		// Srednji1: 4 to 8 per second with cap 80; 8 per second for 12 seconds gives 96, so the
		// cap binds only above about 6.7 per second. Alpha starts at 0.75 or more, more opaque
		// than any Najmanji layer.
		MinSrednji1 = 4;
		MaxSrednji1 = 8;
		MaxBrojCesticaSrednji1 = 80;
		particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1,
				this.mSnowParticleRegionSrednji1, getVertexBufferObjectManager());
		particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		particleSystemSrednji1.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemSrednji1.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1f));
		particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f,
				1f));
		// Two rotation modifiers split the 12-second life into 0–6 s and 6–12 s; in each window
		// rotation runs from 0 to 360 degrees, so a flake turns twice, restarting at 0 at 6 s,
		// which looks the same as 360.
		particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
				0, 360));
		particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
				0, 360));
	
		// Srednji2 repeats Srednji1's rates and cap but spawns from SnegEmiterDesno and uses the
		// smaller 0.5 to 0.8 scale range.
		MinSrednji2 = 4;
		MaxSrednji2 = 8;
		MaxBrojCesticaSrednji2 = 80;
		particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiterDesno, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2,
				this.mSnowParticleRegionSrednji2, getVertexBufferObjectManager());
		particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		particleSystemSrednji2.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemSrednji2.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 0.8f));
		particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f,
				1f));
		particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
				0, 360));
		particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
				0, 360));
		
		// Srednji3 spawns from SnegEmiter, with the 0.4 to 0.8 scale range it shares with
		// Najmanji3.
		MinSrednji3 = 4;
		MaxSrednji3 = 8;
		MaxBrojCesticaSrednji3 = 80;
		particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3,
				this.mSnowParticleRegionSrednji3, getVertexBufferObjectManager());
		particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		particleSystemSrednji3.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemSrednji3.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 0.8f));
		particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f,
				1f));
		particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
				0, 360));
		particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
				0, 360));
		
		// Najveci1: 1 to 3 per second with cap 40; even 3 per second for 12 seconds keeps only 36
		// alive, so the cap is never reached here. Alpha from 0.9 makes these the most opaque
		// flakes.
		MinNajveci1 = 1;
		MaxNajveci1 = 3;
		MaxBrojCesticaNajveci1 = 40;
		particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1,
				this.mSnowParticleRegionNajveci1, getVertexBufferObjectManager());
		particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		particleSystemNajveci1.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemNajveci1.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1f));
		particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f,
				1f));
		particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
				0, 360));
		particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
				0, 360));
		// Najveci2 spawns from SnegEmiterDesno. particleSystemNajveci3 is not built in this
		// method, so the first scene holds eight systems until promenaParticlaGustina adds the
		// ninth.
		MinNajveci2 = 1;
		MaxNajveci2 = 3;
		MaxBrojCesticaNajveci2 = 40;
		particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(
				SnegEmiterDesno, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2,
				this.mSnowParticleRegionNajveci2, getVertexBufferObjectManager());
		particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		particleSystemNajveci2.addParticleInitializer( new GravityParticleInitializer<Entity>());
		particleSystemNajveci2.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
        particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1f));
		particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
		particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f,
				1f));
		particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
				0, 360));
		particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
				0, 360));
		
		

		// Load Preferences
		mPrefs = getSharedPreferences(UIApplication.SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		// Registers this class for preference changes, but onSharedPreferenceChanged has an empty
		// body, so values changed while running take effect only when they are read again in
		// onResumeGame.
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// This direct call with a null key reaches the same empty body and changes nothing.
		onSharedPreferenceChanged(mPrefs, null);



		// Each read falls back to a string resource when its key is absent; only pozadina is used
		// later in this method.
		pozadina = mPrefs.getString("optionBackground", getString(R.string.firstBackground));
		SnowBrzina= mPrefs.getString("optionParticleSpeed", getString(R.string.firstParticlesSpeed));
		SnowGustina=mPrefs.getString("optionParticleDensity", getString(R.string.firstParticlesDensity));

		// Refreshes sirina and visina from the display; nothing later in this method reads them.
		DisplayMetrics displayMetrics= new DisplayMetrics();
		WindowManager wm= (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		sirina = displayMetrics.widthPixels;
		visina= displayMetrics.heightPixels;
		
		
		// Chooses the background by a case-insensitive match on bg1 to bg10 and places it at the
		// world origin; with no match bg keeps its earlier value, null on the first call.
		if(pozadina.equalsIgnoreCase("bg1"))bg = new Sprite(0, 0, BgTexture1, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg2"))bg = new Sprite(0, 0, BgTexture2, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg3"))bg = new Sprite(0, 0, BgTexture3, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg4"))bg = new Sprite(0, 0, BgTexture4, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg5"))bg = new Sprite(0, 0, BgTexture5, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg6"))bg = new Sprite(0, 0, BgTexture6, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg7"))bg = new Sprite(0, 0, BgTexture7, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg8"))bg = new Sprite(0, 0, BgTexture8, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg9"))bg = new Sprite(0, 0, BgTexture9, getVertexBufferObjectManager());
		else if(pozadina.equalsIgnoreCase("bg10"))bg = new Sprite(0, 0, BgTexture10, getVertexBufferObjectManager());
		
		

		// Hands the still-empty scene to the engine; its contents are attached in onPopulateScene.
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	/**
	 * Fills the scene: sets a solid colour behind everything, then puts the background sprite and
	 * the eight particle systems under one Entity so onConfigurationChanged can scale and move
	 * them as a group.
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			org.andengine.ui.IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		// Colour components are red 0, green 0.9, blue 0; this shows wherever neither the sprite
		// nor any flake covers the view.
		this.mScene.setBackground(new Background(0, 0.9f, 0));
		PozadinaEmiteri = new Entity();
		
		// Children draw in attach order, so the sprite attached first sits behind every particle
		// system. promenaParticlaGustina later detaches and re-attaches each system in this same
		// order, which keeps the sprite first.
		PozadinaEmiteri.attachChild(bg);
		PozadinaEmiteri.attachChild(particleSystemNajmanji1);
		PozadinaEmiteri.attachChild(particleSystemNajmanji2);
		PozadinaEmiteri.attachChild(particleSystemNajmanji3);
		PozadinaEmiteri.attachChild(particleSystemSrednji1);
		PozadinaEmiteri.attachChild(particleSystemSrednji2);
		PozadinaEmiteri.attachChild(particleSystemSrednji3);
		PozadinaEmiteri.attachChild(particleSystemNajveci1);
		PozadinaEmiteri.attachChild(particleSystemNajveci2);
		// Attaching the finished group puts the whole wallpaper into mScene in one step.
		mScene.attachChild(PozadinaEmiteri);
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	/**
	 * Both acceleration callbacks are empty, so acceleration data has no effect on the wallpaper.
	 */
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {

	}

	/**
	 * Re-reads all three preferences on every resume and applies them. Density goes first because
	 * promenaParticlaGustina replaces systems with new instances that carry no velocity
	 * initializer; speed then installs velocities on whichever systems are current. In the other
	 * order, rebuilt systems would be left without velocity. PozadinaEmiteri and the systems from
	 * onCreateScene and onPopulateScene must already exist.
	 */
	@Override
	public void onResumeGame() {
		
		// The preference file is opened again instead of reusing the one from onCreateScene; the
		// reads below feed both promena methods.
		mPrefs = getSharedPreferences(UIApplication.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(mPrefs, null);

		pozadina = mPrefs.getString("optionBackground", getString(R.string.firstBackground));
		SnowBrzina= mPrefs.getString("optionParticleSpeed", getString(R.string.firstParticlesSpeed));
		SnowGustina=mPrefs.getString("optionParticleDensity", getString(R.string.firstParticlesDensity));
		
		// With an unchanged density, promenaParticlaGustina leaves the systems alone and
		// promenaParticlaBrzina just swaps velocity initializers on the existing ones.
		promenaParticlaGustina();
		promenaParticlaBrzina();

		// The superclass resume runs only after the systems have been rebuilt and given
		// velocities.
		super.onResumeGame();
		
		
		// Background swap: clear every source from the shared atlas and add just the chosen image
		// at (0, 0). The region returned here is not stored; bg keeps the region it got in
		// onCreateScene, which also covers the atlas origin. A value outside bg1 to bg10 leaves
		// the atlas untouched.
		if(pozadina.equalsIgnoreCase("bg1")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg1.jpg",0,0);}
		else if(pozadina.equalsIgnoreCase("bg2")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg2.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg3")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg3.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg4")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg4.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg5")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg5.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg6")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg6.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg7")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg7.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg8")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg8.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg9")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg9.jpg", 0, 0);}
		else if(pozadina.equalsIgnoreCase("bg10")){BackgroundTexture.clearTextureAtlasSources();BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture,this, "gfx/bg10.jpg", 0, 0);}
		

	}

	/**
	 * Passes this service to the engine's disableAccelerationSensor and returns the engine's
	 * result.
	 */
	protected boolean disableAccelerationSensor() {
		return mEngine.disableAccelerationSensor(this);
	}

	/**
	 * Only defers to the superclass; nothing is saved on pause because onResumeGame re-reads every
	 * preference.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
	}

	

	/**
	 * Asks the service to stop and hints a garbage collection, both before the superclass teardown
	 * runs.
	 */
	@Override
	public void onDestroy() {
		stopSelf();
		System.gc();
		super.onDestroy();
	}

	/**
	 * Empty, so preference changes are picked up only by the explicit reads in onCreateScene and
	 * onResumeGame.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}
	/**
	 * Rescales PozadinaEmiteri when the orientation changes, with MODE telling which shape the
	 * camera was built for. On a return to that shape onCreateEngineOptions runs again and the
	 * group goes back to scale 1 at (0, 0); on a turn to the other shape the group is scaled by
	 * the swapped camera ratios. If PozadinaEmiteri is still null the service's onCreate is called
	 * instead. Orientation values other than portrait and landscape change nothing.
	 */
	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		if( MODE == 0 ) // PORTRAIT MODE
		{
			if( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT   ){ // Changing to Portrait mode
				// The returned options are dropped; the call is made for its side effects,
				// re-reading the display and resetting MODE, mCamera, options and the camera size
				// fields.
				onCreateEngineOptions();
				if(PozadinaEmiteri!=null)
				{	PozadinaEmiteri.setScale(1);
					PozadinaEmiteri.setPosition(0, 0);
				}
				else
					onCreate();
			}
			else if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE  ){ // Changing to Landscape mode
			
				if(PozadinaEmiteri!=null)
				{
					// 1.79 is about 1000/560 and 0.56 is 560/1000, so the group is stretched
					// vertically and narrowed horizontally by the ratio between the portrait and
					// landscape camera shapes.
					PozadinaEmiteri.setScaleY(1.79f);
					PozadinaEmiteri.setScaleX(0.56f);
					PozadinaEmiteri.setPosition(220, -340);
				}
				else{
					onCreate();
				}
				
			}
		}
		else if( MODE == 1 ) // LANDSCAPE MODE
		{
		
			if( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ){
				if(PozadinaEmiteri!=null)
				{
					// The landscape-built case uses the same two ratios with the axes swapped:
					// 0.56 vertically and 1.79 horizontally.
					PozadinaEmiteri.setScaleY(0.56f);
					PozadinaEmiteri.setScaleX(1.79f);
					PozadinaEmiteri.setPosition(-400,220);
				}
				else
					onCreate();
			}
			else if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ){
				// Back in the shape the camera was built for: refresh the camera fields through
				// onCreateEngineOptions and undo the stretch.
				onCreateEngineOptions();
				if(PozadinaEmiteri!=null)
				{
					PozadinaEmiteri.setScale(1.0f);
					PozadinaEmiteri.setPosition(0, 0);
				}
				else
					onCreate();
			}
		}

	
	}
	/**
	 * Touch events are ignored, so the touch-listener role has no effect.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	
	/**
	 * Applies SnowBrzina by swapping each system's velocity initializer: remove the one recorded
	 * in its Brzina field, store the chosen preset in the field, add it. Keeping the field in step
	 * lets the next call remove the installed initializer instead of stacking a second velocity on
	 * the system. After promenaParticlaGustina rebuilds a system, its field still names the old
	 * instance's initializer, which the new system doesn't hold. On the first call the fields are
	 * null. An unmatched speed string changes nothing.
	 */
	void promenaParticlaBrzina(){

		// Slow: each system gets the lowest vertical range of its preset triple, for example
		// Najmanji1 180–200 and Najveci1 460–520.
		if(SnowBrzina.equalsIgnoreCase("slow")){
			// Najmanji
			particleSystemNajmanji1.removeParticleInitializer(BrzinaNajmanji1);
			BrzinaNajmanji1 = BrzinaSlowNajmanji1Particle;
			particleSystemNajmanji1.addParticleInitializer(BrzinaNajmanji1);
			// 2
			particleSystemNajmanji2.removeParticleInitializer(BrzinaNajmanji2);
			BrzinaNajmanji2 = BrzinaSlowNajmanji2Particle;
			particleSystemNajmanji2.addParticleInitializer(BrzinaNajmanji2);
			// 3
			particleSystemNajmanji3.removeParticleInitializer(BrzinaNajmanji3);
			BrzinaNajmanji3 = BrzinaSlowNajmanji3Particle;
			particleSystemNajmanji3.addParticleInitializer(BrzinaNajmanji3);
			
			
			// Srednji
			particleSystemSrednji1.removeParticleInitializer(BrzinaSrednji1);
			BrzinaSrednji1 = BrzinaSlowSrednji1Particle;
			particleSystemSrednji1.addParticleInitializer(BrzinaSrednji1);
			// 2
			particleSystemSrednji2.removeParticleInitializer(BrzinaSrednji2);
			BrzinaSrednji2 = BrzinaSlowSrednji2Particle;
			particleSystemSrednji2.addParticleInitializer(BrzinaSrednji2);
			// 3
			particleSystemSrednji3.removeParticleInitializer(BrzinaSrednji3);
			BrzinaSrednji3 = BrzinaSlowSrednji3Particle;
			particleSystemSrednji3.addParticleInitializer(BrzinaSrednji3);
			
			
			
			// Najveci
			particleSystemNajveci1.removeParticleInitializer(BrzinaNajveci1);
			BrzinaNajveci1= BrzinaSlowNajveci1Particle;
			particleSystemNajveci1.addParticleInitializer(BrzinaNajveci1);
			// 2
			particleSystemNajveci2.removeParticleInitializer(BrzinaNajveci2);
			// particleSystemNajveci3's velocity is also tracked through BrzinaNajveci2, so it is
			// removed from both systems before the field moves to the new preset; removing after
			// the reassignment would target the new preset instead of the installed one.
			particleSystemNajveci3.removeParticleInitializer(BrzinaNajveci2);
			BrzinaNajveci2= BrzinaSlowNajveci2Particle;
			particleSystemNajveci2.addParticleInitializer(BrzinaNajveci2);
			// particleSystemNajveci3 gets the same Najveci2 object and goes through the
			// BrzinaNajveci2 field, so it starts with the Najveci2 range of -58 to -34
			// horizontally.
			particleSystemNajveci3.addParticleInitializer(BrzinaNajveci2);
			
		}

		else if(SnowBrzina.equalsIgnoreCase("normal")){
			// Najmanji
			particleSystemNajmanji1.removeParticleInitializer(BrzinaNajmanji1);
			// Normal: the middle range of each triple, 60 above slow for every system except
			// Najmanji3, which is 50 above.
			BrzinaNajmanji1 = BrzinaNormalNajmanji1Particle;
			particleSystemNajmanji1.addParticleInitializer(BrzinaNajmanji1);
			// 2
			particleSystemNajmanji2.removeParticleInitializer(BrzinaNajmanji2);
			BrzinaNajmanji2 = BrzinaNormalNajmanji2Particle;
			particleSystemNajmanji2.addParticleInitializer(BrzinaNajmanji2);
			// 3
			particleSystemNajmanji3.removeParticleInitializer(BrzinaNajmanji3);
			BrzinaNajmanji3 = BrzinaNormalNajmanji3Particle;
			particleSystemNajmanji3.addParticleInitializer(BrzinaNajmanji3);
			
			// Srednji
			particleSystemSrednji1.removeParticleInitializer(BrzinaSrednji1);
			BrzinaSrednji1 = BrzinaNormalSrednji1Particle;
			particleSystemSrednji1.addParticleInitializer(BrzinaSrednji1);
			// 2
			particleSystemSrednji2.removeParticleInitializer(BrzinaSrednji2);
			BrzinaSrednji2= BrzinaNormalSrednji2Particle;
			particleSystemSrednji2.addParticleInitializer(BrzinaSrednji2);
			// 3
			particleSystemSrednji3.removeParticleInitializer(BrzinaSrednji3);
			BrzinaSrednji3 = BrzinaNormalSrednji3Particle;
			particleSystemSrednji3.addParticleInitializer(BrzinaSrednji3);

			// Najveci
			particleSystemNajveci1.removeParticleInitializer(BrzinaNajveci1);
			BrzinaNajveci1= BrzinaNormalNajveci1Particle;
			particleSystemNajveci1.addParticleInitializer(BrzinaNajveci1);
			// 2
			particleSystemNajveci2.removeParticleInitializer(BrzinaNajveci2);
			// As in the slow branch, both Najveci systems end up holding the same preset instance.
			particleSystemNajveci3.removeParticleInitializer(BrzinaNajveci2);
			BrzinaNajveci2= BrzinaNormalNajveci2Particle;
			particleSystemNajveci2.addParticleInitializer(BrzinaNajveci2);
			particleSystemNajveci3.addParticleInitializer(BrzinaNajveci2);
			
			
		}

		else if(SnowBrzina.equalsIgnoreCase("fast")){
			// Najmanji
			particleSystemNajmanji1.removeParticleInitializer(BrzinaNajmanji1);
			// Fast: the top range of each triple, for example Najmanji3 110–130 and Najveci1
			// 580–640, where 640 is the highest vertical speed of any preset.
			BrzinaNajmanji1 = BrzinaFastNajmanji1Particle;
			particleSystemNajmanji1.addParticleInitializer(BrzinaNajmanji1);
			// 2
			particleSystemNajmanji2.removeParticleInitializer(BrzinaNajmanji2);
			BrzinaNajmanji2 = BrzinaFastNajmanji2Particle;
			particleSystemNajmanji2.addParticleInitializer(BrzinaNajmanji2);
			// 3
			particleSystemNajmanji3.removeParticleInitializer(BrzinaNajmanji3);
			BrzinaNajmanji3 = BrzinaFastNajmanji3Particle;
			particleSystemNajmanji3.addParticleInitializer(BrzinaNajmanji3);
			
			// Srednji
			particleSystemSrednji1.removeParticleInitializer(BrzinaSrednji1);
			BrzinaSrednji1 = BrzinaFastSrednji1Particle;
			particleSystemSrednji1.addParticleInitializer(BrzinaSrednji1);
			// 2
			particleSystemSrednji2.removeParticleInitializer(BrzinaSrednji2);
			BrzinaSrednji2 = BrzinaFastSrednji2Particle;
			particleSystemSrednji2.addParticleInitializer(BrzinaSrednji2);
			// 3
			particleSystemSrednji3.removeParticleInitializer(BrzinaSrednji3);
			BrzinaSrednji3 = BrzinaFastSrednji3Particle;
			particleSystemSrednji3.addParticleInitializer(BrzinaSrednji3);


			// Najveci
			particleSystemNajveci1.removeParticleInitializer(BrzinaNajveci1);
			BrzinaNajveci1= BrzinaFastNajveci1Particle;
			particleSystemNajveci1.addParticleInitializer(BrzinaNajveci1);
			// 2
			particleSystemNajveci2.removeParticleInitializer(BrzinaNajveci2);
			particleSystemNajveci3.removeParticleInitializer(BrzinaNajveci2);
			BrzinaNajveci2= BrzinaFastNajveci2Particle;
			particleSystemNajveci2.addParticleInitializer(BrzinaNajveci2);
			particleSystemNajveci3.addParticleInitializer(BrzinaNajveci2);

		}

	}
	
	
	/**
	 * Applies SnowGustina by rebuilding all nine systems with the rates and caps for low, normal
	 * or high. Each is detached from PozadinaEmiteri, replaced by a new instance with fresh
	 * lifetime, scale, rotation and alpha settings but no velocity initializer, and re-attached at
	 * the end of the children, which keeps the sprite first and the systems in their usual order.
	 * Flakes alive in a detached instance disappear with it.
	 */
	void promenaParticlaGustina(){

		// Rebuilds only when the request differs from the last applied density. This comparison is
		// case-sensitive while the branches match case-insensitively. An unmatched string still
		// updates TrenutnaGustina but rebuilds nothing.
		if(!SnowGustina.equals(TrenutnaGustina)){
			TrenutnaGustina = SnowGustina;
			if(SnowGustina.equalsIgnoreCase("low")){
				
				PozadinaEmiteri.detachChild(particleSystemNajmanji1);
				//Najmanji1
				MinNajmanji1 = 5;
				// Low Najmanji1: 5 to 10 per second with cap 100; 10 per second for 12 seconds
				// gives 120, so the cap binds above about 8.3 per second. Unlike onCreateScene, it
				// spawns from SnegEmiter.
				MaxNajmanji1 = 10;
				MaxBrojCesticaNajmanji1 = 100;
				particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1,
						this.mSnowParticleRegionNajmanji1, getVertexBufferObjectManager());
				particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji1.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemNajmanji1.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1f));
				particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji1);
				//Najmanji2
				PozadinaEmiteri.detachChild(particleSystemNajmanji2);
				// Low Najmanji2: 10 to 20 per second with cap 200; up to 240 could be alive at the
				// top rate, so it is held to 200 above about 16.7 per second.
				MinNajmanji2 = 10;
				MaxNajmanji2 = 20;
				MaxBrojCesticaNajmanji2 = 200;
				particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2,
						this.mSnowParticleRegionNajmanji2, getVertexBufferObjectManager());
				particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji2.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemNajmanji2.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 0.8f));
				particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji2);
				//Najmanji3
				PozadinaEmiteri.detachChild(particleSystemNajmanji3);
				// Low Najmanji3: 20 to 30 per second with cap 300; the full 30 per second would
				// keep 360 alive.
				MinNajmanji3 = 20;
				MaxNajmanji3 = 30;
				MaxBrojCesticaNajmanji3 = 300;
				particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3,
						this.mSnowParticleRegionNajmanji3, getVertexBufferObjectManager());
				particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji3.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemNajmanji3.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 0.8f));
				particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji3);

				

				//Srednji1
				PozadinaEmiteri.detachChild(particleSystemSrednji1);
				// Low Srednji layers: 2 to 4 per second with cap 60; at most 48 are alive over the
				// 12-second life, so this cap is never reached.
				MinSrednji1 = 2;
				MaxSrednji1 = 4;
				MaxBrojCesticaSrednji1 = 60;
				particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1,
						this.mSnowParticleRegionSrednji1, getVertexBufferObjectManager());
				particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji1.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemSrednji1.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1f));
				particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f,
						1f));
				particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
						0, 360));
				particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
						0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji1);
				// Srednji2
				PozadinaEmiteri.detachChild(particleSystemSrednji2);
				// At low density Srednji2 spawns from SnegEmiter, not SnegEmiterDesno as in
				// onCreateScene and the normal branch.
				MinSrednji2 = 2;
				MaxSrednji2 = 4;
				MaxBrojCesticaSrednji2 = 60;
				particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2,
						this.mSnowParticleRegionSrednji2, getVertexBufferObjectManager());
				particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji2.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemSrednji2.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 0.8f));
				particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f,
						1f));
				particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
						0, 360));
				particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
						0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji2);
				// Srednji3
				PozadinaEmiteri.detachChild(particleSystemSrednji3);
				MinSrednji3 = 2;
				MaxSrednji3 = 4;
				MaxBrojCesticaSrednji3 = 60;
				particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3,
						this.mSnowParticleRegionSrednji3, getVertexBufferObjectManager());
				particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji3.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemSrednji3.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 0.8f));
				particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f,
						1f));
				particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
						0, 360));
				particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
						0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji3);

				
				//Najveci1
				PozadinaEmiteri.detachChild(particleSystemNajveci1);
				// Low Najveci1: 1 to 3 per second with cap 30; 3 per second would reach 36, so the
				// cap binds above 2.5 per second.
				MinNajveci1 = 1;
				MaxNajveci1 = 3;
				MaxBrojCesticaNajveci1 = 30;
				particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1,
						this.mSnowParticleRegionNajveci1, getVertexBufferObjectManager());
				particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci1.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemNajveci1.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1f));
				particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f,
						1f));
				particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
						0, 360));
				particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
						0, 360));
				PozadinaEmiteri.attachChild(particleSystemNajveci1);
				//Najveci2
				PozadinaEmiteri.detachChild(particleSystemNajveci2);
				// Low Najveci2 also moves to SnegEmiter and uses the 0.5 to 0.8 scale range.
				MinNajveci2 = 1;
				MaxNajveci2 = 3;
				MaxBrojCesticaNajveci2 = 30;
				particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2,
						this.mSnowParticleRegionNajveci2, getVertexBufferObjectManager());
				particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci2.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemNajveci2.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 0.8f));
				particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f,
						1f));
				particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
						0, 360));
				particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
						0, 360));
				PozadinaEmiteri.attachChild(particleSystemNajveci2);
				//Najveci3
				PozadinaEmiteri.detachChild(particleSystemNajveci3);
				MinNajveci3 = 1;
				MaxNajveci3 = 3;
				// Low Najveci3: cap 5 against 1 to 3 per second; even 1 per second for 12 seconds
				// would make 12, so at most five of these large flakes are alive at once.
				MaxBrojCesticaNajveci3 = 5;
				particleSystemNajveci3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci3, MaxNajveci3, MaxBrojCesticaNajveci3,
						this.mSnowParticleRegionNajveci3, getVertexBufferObjectManager());
				particleSystemNajveci3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci3.addParticleInitializer( new GravityParticleInitializer<Entity>());
				particleSystemNajveci3.addParticleInitializer( new ExpireParticleInitializer<Entity>(12));
		        particleSystemNajveci3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 0.8f));
				particleSystemNajveci3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
				particleSystemNajveci3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f,
						1f));
				// Rotation runs from 360 down to 0 in both windows, so Najveci3 flakes turn the
				// opposite way to every other layer, twice per life.
				particleSystemNajveci3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6,
						360, 0));
				particleSystemNajveci3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12,
						360, 0));
				PozadinaEmiteri.attachChild(particleSystemNajveci3);
				


			}
			else if(SnowGustina.equalsIgnoreCase("normal")){
				
				
				// Normal density gives the first eight systems the same emitters, rates, caps and
				// initializers as onCreateScene, so choosing normal reproduces the initial scene
				// plus Najveci3.
				PozadinaEmiteri.detachChild(particleSystemNajmanji1);
				// NajmanjiNormal1
				MinNajmanji1 = 5;
				MaxNajmanji1 = 15;
				MaxBrojCesticaNajmanji1 = 150;
				// Normal Najmanji1 goes back to SnegEmiterDesno, spawning over x 250 to 1750.
				particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiterDesno, MinNajmanji1, MaxNajmanji1,
						MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1,
						getVertexBufferObjectManager());
				particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji1
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajmanji1
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajmanji1
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 1f));
				particleSystemNajmanji1
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajmanji1
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji1);
				//Najmanji2Normal2
				PozadinaEmiteri.detachChild(particleSystemNajmanji2);
				MinNajmanji2 = 15;
				MaxNajmanji2 = 25;
				MaxBrojCesticaNajmanji2 = 250;
				particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji2, MaxNajmanji2,
						MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2,
						getVertexBufferObjectManager());
				particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji2
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajmanji2
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajmanji2
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 0.8f));
				particleSystemNajmanji2
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajmanji2
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji2);
				
				PozadinaEmiteri.detachChild(particleSystemNajmanji3);
				//Najmanji3Normal3
				MinNajmanji3 = 25;
				MaxNajmanji3 = 35;
				MaxBrojCesticaNajmanji3 = 350;
				particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji3, MaxNajmanji3,
						MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3,
						getVertexBufferObjectManager());
				particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji3
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajmanji3
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajmanji3
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.4f, 0.8f));
				particleSystemNajmanji3
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajmanji3
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji3);		
				PozadinaEmiteri.detachChild(particleSystemSrednji1);
				//SrednjiNormal1
				MinSrednji1 = 4;
				MaxSrednji1 = 8;
				MaxBrojCesticaSrednji1 = 80;
				particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji1, MaxSrednji1,
						MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1,
						getVertexBufferObjectManager());
				particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji1
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemSrednji1
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemSrednji1
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 1f));
				particleSystemSrednji1
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemSrednji1
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.75f, 1f));
				particleSystemSrednji1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemSrednji1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji1);	
				
				PozadinaEmiteri.detachChild(particleSystemSrednji2);
				//SrednjiNormal Srednji2
				MinSrednji2 = 4;
				MaxSrednji2 = 8;
				MaxBrojCesticaSrednji2 = 80;
				// Srednji2 returns to SnegEmiterDesno at normal density.
				particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiterDesno, MinSrednji2, MaxSrednji2,
						MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2,
						getVertexBufferObjectManager());
				particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji2
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemSrednji2
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemSrednji2
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 0.8f));
				particleSystemSrednji2
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemSrednji2
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.75f, 1f));
				particleSystemSrednji2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemSrednji2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji2);	
				
				PozadinaEmiteri.detachChild(particleSystemSrednji3);
				//SrednjiNormal3
				MinSrednji3 = 4;
				MaxSrednji3 = 8;
				MaxBrojCesticaSrednji3 = 80;
				particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji3, MaxSrednji3,
						MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3,
						getVertexBufferObjectManager());
				particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji3
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemSrednji3
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemSrednji3
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.4f, 0.8f));
				particleSystemSrednji3
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemSrednji3
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.75f, 1f));
				particleSystemSrednji3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemSrednji3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji3);
				
				//NajveciNormal1
				PozadinaEmiteri.detachChild(particleSystemNajveci1);
				MinNajveci1 = 1;
				MaxNajveci1 = 3;
				MaxBrojCesticaNajveci1 = 40;
				particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci1, MaxNajveci1,
						MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1,
						getVertexBufferObjectManager());
				particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci1
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajveci1
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajveci1
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 1f));
				particleSystemNajveci1
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajveci1
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.9f, 1f));
				particleSystemNajveci1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemNajveci1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemNajveci1);	
				
				PozadinaEmiteri.detachChild(particleSystemNajveci2);
				//NajveciNormal Najveci2
				MinNajveci2 = 1;
				MaxNajveci2 = 3;
				MaxBrojCesticaNajveci2 = 40;
				// Najveci2 returns to SnegEmiterDesno with the 0.5 to 1 scale range used in
				// onCreateScene.
				particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiterDesno, MinNajveci2, MaxNajveci2,
						MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2,
						getVertexBufferObjectManager());
				particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci2
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajveci2
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajveci2
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 1f));
				particleSystemNajveci2
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajveci2
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.9f, 1f));
				particleSystemNajveci2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemNajveci2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemNajveci2);	
				
				PozadinaEmiteri.detachChild(particleSystemNajveci3);
				//NajveciNormal3
				MinNajveci3 = 2;
				MaxNajveci3 = 5;
				MaxBrojCesticaNajveci3 = 8;
				particleSystemNajveci3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci3, MaxNajveci3,
						MaxBrojCesticaNajveci3, this.mSnowParticleRegionNajveci3,
						getVertexBufferObjectManager());
				particleSystemNajveci3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci3
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajveci3
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajveci3
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 0.8f));
				particleSystemNajveci3
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajveci3
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.9f, 1f));
				particleSystemNajveci3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 360, 0));
				particleSystemNajveci3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 360, 0));
				PozadinaEmiteri.attachChild(particleSystemNajveci3);


			}else if(SnowGustina.equalsIgnoreCase("high")){
				
			
				// Najmanji1High
				PozadinaEmiteri.detachChild(particleSystemNajmanji1);
				// High density raises every rate and cap. Najmanji1: 10 to 20 per second with cap
				// 200, spawning from SnegEmiter; 20 per second would keep 240 alive.
				MinNajmanji1 = 10;
				MaxNajmanji1 = 20;
				MaxBrojCesticaNajmanji1 = 200;
				particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji1, MaxNajmanji1,
						MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1,
						getVertexBufferObjectManager());
				particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji1
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajmanji1
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajmanji1
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 1f));
				particleSystemNajmanji1
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajmanji1
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji1);	
				
				PozadinaEmiteri.detachChild(particleSystemNajmanji2);
				//Najmanji2High
				MinNajmanji2 = 20;
				MaxNajmanji2 = 30;
				MaxBrojCesticaNajmanji2 = 300;
				particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji2, MaxNajmanji2,
						MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2,
						getVertexBufferObjectManager());
				particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji2
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajmanji2
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajmanji2
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 0.8f));
				particleSystemNajmanji2
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajmanji2
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji2);	
				
				PozadinaEmiteri.detachChild(particleSystemNajmanji3);
				//Najmanji3High
				MinNajmanji3 = 30;
				MaxNajmanji3 = 40;
				MaxBrojCesticaNajmanji3 = 400;
				particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajmanji3, MaxNajmanji3,
						MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3,
						getVertexBufferObjectManager());
				particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajmanji3
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajmanji3
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajmanji3
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.4f, 0.8f));
				particleSystemNajmanji3
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajmanji3
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.5f, 1f));
				PozadinaEmiteri.attachChild(particleSystemNajmanji3);	
				
				PozadinaEmiteri.detachChild(particleSystemSrednji1);
				//SrednjiHigh1
				MinSrednji1 = 6;
				MaxSrednji1 = 12;
				MaxBrojCesticaSrednji1 = 100;
				particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji1, MaxSrednji1,
						MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1,
						getVertexBufferObjectManager());
				particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji1
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemSrednji1
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemSrednji1
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 1f));
				particleSystemSrednji1
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemSrednji1
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.75f, 1f));
				particleSystemSrednji1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemSrednji1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji1);	
				
				PozadinaEmiteri.detachChild(particleSystemSrednji2);
				//SrednjiHigh2
				MinSrednji2 = 6;
				MaxSrednji2 = 12;
				MaxBrojCesticaSrednji2 = 100;
				// At high density Srednji2 spawns from SnegEmiter, as at low density.
				particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji2, MaxSrednji2,
						MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2,
						getVertexBufferObjectManager());
				particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji2
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemSrednji2
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemSrednji2
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 0.8f));
				particleSystemSrednji2
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemSrednji2
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.75f, 1f));
				particleSystemSrednji2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemSrednji2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji2);	
				
				PozadinaEmiteri.detachChild(particleSystemSrednji3);
				//SrednjiHigh3
				MinSrednji3 = 6;
				MaxSrednji3 = 12;
				MaxBrojCesticaSrednji3 = 100;
				particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinSrednji3, MaxSrednji3,
						MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3,
						getVertexBufferObjectManager());
				particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemSrednji3
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemSrednji3
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemSrednji3
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.4f, 0.8f));
				particleSystemSrednji3
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemSrednji3
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.75f, 1f));
				particleSystemSrednji3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemSrednji3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemSrednji3);	
				
				PozadinaEmiteri.detachChild(particleSystemNajveci1);
				//NajveciHigh1
				MinNajveci1 = 1;
				MaxNajveci1 = 3;
				MaxBrojCesticaNajveci1 = 50;
				particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci1, MaxNajveci1,
						MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1,
						getVertexBufferObjectManager());
				particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci1
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajveci1
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajveci1
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 1f));
				particleSystemNajveci1
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajveci1
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.9f, 1f));
				particleSystemNajveci1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemNajveci1
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemNajveci1);	
				
				PozadinaEmiteri.detachChild(particleSystemNajveci2);
				//NajveciHigh2
				MinNajveci2 = 1;
				MaxNajveci2 = 3;
				MaxBrojCesticaNajveci2 = 50;
				// High Najveci2 uses SnegEmiter and the 0.5 to 0.8 scale range, as at low density.
				particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci2, MaxNajveci2,
						MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2,
						getVertexBufferObjectManager());
				particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci2
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajveci2
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajveci2
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 0.8f));
				particleSystemNajveci2
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajveci2
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.9f, 1f));
				particleSystemNajveci2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 0, 360));
				particleSystemNajveci2
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 0, 360));
				PozadinaEmiteri.attachChild(particleSystemNajveci2);	
				
				PozadinaEmiteri.detachChild(particleSystemNajveci3);
				//NajveciHigh3
				MinNajveci3 = 3;
				MaxNajveci3 = 5;
				MaxBrojCesticaNajveci3 = 10;
				particleSystemNajveci3 = new BatchedPseudoSpriteParticleSystem(
						SnegEmiter, MinNajveci3, MaxNajveci3,
						MaxBrojCesticaNajveci3, this.mSnowParticleRegionNajveci3,
						getVertexBufferObjectManager());
				particleSystemNajveci3.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE);
				particleSystemNajveci3
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemNajveci3
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								12));
				particleSystemNajveci3
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.5f, 0.8f));
				particleSystemNajveci3
						.addParticleInitializer(new RotationParticleInitializer<Entity>(
								0, 50));
				particleSystemNajveci3
						.addParticleInitializer(new AlphaParticleInitializer<Entity>(
								0.9f, 1f));
				particleSystemNajveci3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								0, 6, 360, 0));
				particleSystemNajveci3
						.addParticleModifier(new RotationParticleModifier<Entity>(
								6, 12, 360, 0));
				PozadinaEmiteri.attachChild(particleSystemNajveci3);	
				
			}


		}
		
		
	}

}
