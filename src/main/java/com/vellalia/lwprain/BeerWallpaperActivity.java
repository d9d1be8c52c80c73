/*
 * Runs an AndEngine live wallpaper that draws one chosen background picture under nine particle
 * layers and slides the background with the accelerometer. Setup follows the engine's callback
 * order: onCreateEngineOptions fixes a 1000x560 or 560x1000 camera from the display shape,
 * onCreateResources loads the textures, onCreateScene builds the particle systems and the
 * background, and onPopulateScene groups the systems under PozadinaEmiteri. On each resume,
 * onResumeGame re-reads the stored preferences, rebuilds particle systems whose density changed,
 * swaps in velocity initializers for the chosen speeds and starts the accelerometer, which
 * onPauseGame stops. onAccelerationChanged turns tilt into a parallax offset, and
 * onConfigurationChanged rescales the particle group and sprite when the device turns away from
 * the orientation recorded in MODE.
 */
package com.vellalia.lwprain;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.scene.Scene;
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
 * Acts as its own accelerometer, preference-change and touch listener. The preference and touch
 * callbacks have empty bodies, so only the accelerometer callback does any work.
 */
public class BeerWallpaperActivity extends TouchLiveWallpaperService implements
										IAccelerationListener,
                                        SharedPreferences.OnSharedPreferenceChangeListener,
                                        IOnTouchListener
{
    public static boolean klik = false;
	private Camera mCamera;
	/**
	 * Regions 1 to 3 are cut from the rain textures and 4 to 9 from the drop textures. BgTexture
	 * and BgTexture1 to BgTexture10 all map the area at 0,0 of the one BackgroundTexture atlas.
	 */
	@SuppressWarnings("unused")
	private ITextureRegion mRainParticleRegion1, mRainParticleRegion2,
			mRainParticleRegion3, mRainDropParticleRegion4,
			mRainDropParticleRegion5, mRainDropParticleRegion6,
			mRainDropParticleRegion7, mRainDropParticleRegion8,
			mRainDropParticleRegion9, BgTexture, BgTexture1,
			BgTexture2, BgTexture3, BgTexture4, BgTexture5, BgTexture6,
			BgTexture7, BgTexture8, BgTexture9, BgTexture10;

	/**
	 * Nine textures loaded from assets in onCreateResources. Each feeds exactly one region with
	 * the same number, for example mRainParticle1 feeds mRainParticleRegion1, and each is passed
	 * to load() before the scene is built.
	 */
	private ITexture mRainDropParticle4, mRainDropParticle5, mRainDropParticle6,
			mRainDropParticle7, mRainDropParticle8, mRainDropParticle9,
			mRainParticle1, mRainParticle2, mRainParticle3;
	private SharedPreferences mPrefs;
	/**
	 * Fixed velocity presets, one for each layer and speed, built once with the object and reused:
	 * the speed methods hand the same instance to every rebuilt system. The arguments are min and
	 * max X, then min and max Y velocity. X is always 0, the rain presets have negative Y and the
	 * sliding-drop presets positive Y. Example: the slow smallest-rain preset draws a Y between
	 * -50 and -80 units per second, so over its 10-second life a particle moves 500 to 800 units.
	 */
	private VelocityParticleInitializer<Entity> BrzinaSlowNajmanjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -50, -80),
			BrzinaMediumNajmanjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -60, -100),
			BrzinaFastNajmanjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -80, -140),
			BrzinaSlowSrednjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -40, -70),
			BrzinaMediumSrednjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -60, -110),
			BrzinaFastSrednjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -70, -150),
			BrzinaSlowNajveciRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -30, -75),
			BrzinaMediumNajveciRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -55, -120),
			BrzinaFastNajveciRainParticle = new VelocityParticleInitializer<Entity>(0, 0, -90, -150),
			BrzinaSlowRainDrops4Particle = new VelocityParticleInitializer<Entity>(0, 0, 2, 4),
			BrzinaMediumRainDrops4Particle = new VelocityParticleInitializer<Entity>(0, 0, 7, 14),
			BrzinaFastRainDrops4Particle = new VelocityParticleInitializer<Entity>(0, 0, 10, 18),
			BrzinaSlowRainDrops5Particle = new VelocityParticleInitializer<Entity>(0, 0, 4, 8),
			BrzinaMediumRainDrops5Particle = new VelocityParticleInitializer<Entity>(0, 0, 10, 15),
			BrzinaFastRainDrops5Particle = new VelocityParticleInitializer<Entity>(0, 0, 12, 24),
			BrzinaSlowRainDrops6Particle = new VelocityParticleInitializer<Entity>(0, 0, 1, 5),
			BrzinaMediumRainDrops6Particle = new VelocityParticleInitializer<Entity>(0, 0, 8, 16),
			BrzinaFastRainDrops6Particle = new VelocityParticleInitializer<Entity>(0, 0, 16, 30);
	/**
	 * The nine layers drawn under PozadinaEmiteri. The density methods replace three of these
	 * fields at a time with fresh instances, so any reference kept to an older instance no longer
	 * matches what is attached.
	 */
	BatchedPseudoSpriteParticleSystem particleSystemRainNajmanji,
			particleSystemRainSrednji, particleSystemRainNajveci,
			particleSystemRainDropKlizi4, particleSystemRainDropKlizi5,
			particleSystemRainDropKlizi6, particleSystemRainDropStaticni7,
			particleSystemRainDropStaticni8, particleSystemRainDropStaticni9;
	// Brzine padanja cestica
	private VelocityParticleInitializer<Entity> SmallBrzinaRain, MediumBrzinaRain,
			LargeBrzinaRain, SmallBrzinaRainDrops, MediumBrzinaRainDrops,
			LargeBrzinaRainDrops;


	float minParticleLifeDuration = 14.0f;
	/**
	 * Lifetime in seconds of each smallest-rain particle. The alpha modifier fades it from full to
	 * zero over the second half, from 5 to 10 seconds.
	 */
	float maxParticle1LifeDuration = 10.0f;
	/**
	 * Lifetime of the middle rain layer: 12 seconds, fading out from 6 to 12.
	 */
	float maxParticle2LifeDuration = 12.0f;
	/**
	 * Lifetime of the largest rain layer: 8 seconds, fading out from 4 to 8.
	 */
	float maxParticle3LifeDuration = 8.0f;

	static final private int MAX_FRAMES_PER_SECOND = 30;
	/**
	 * One 1000x1000 atlas holding the background picture. It matches the square scene, so in
	 * either orientation the camera's 560-unit side leaves 220 units to spare on each side.
	 */
	private BitmapTextureAtlas BackgroundTexture;
	/**
	 * Set by onCreateEngineOptions to 1000 and 560, in the order that matches the longer display
	 * side. RatioResolutionPolicy keeps this aspect ratio on screen.
	 */
	private int CAMERA_WIDTH;
    private int CAMERA_HEIGHT;
    // Pocetne i maksimalne vrednosti kisnih kapljica
	private float MinNajmanjiRain = 45, MaxNajmanjiRain = 50, MinSrednjiRain = 20, MaxSrednjiRain = 30, MinNajveciRain = 10, MaxNajveciRain = 20;
	/**
	 * Starting emission rates per second for the three sliding-drop layers. onCreateScene and
	 * promenaParticlaRainDropsDensity overwrite them before any system is built from them.
	 */
	private float MinRainDrops4 = 2, MaxRainDrops4 = 4, MinRainDrops5 = 2, MaxRainDrops5 = 3, MinRainDrops6 = 1, MaxRainDrops6 = 3;
	/**
	 * Caps on live particles for each rain layer. onCreateScene replaces these with 20, 20 and 25
	 * before it builds the first systems.
	 */
	private int MaxBrojCesticaNajmanji = 600, MaxBrojCesticaSrednji = 400, MaxBrojCesticaNajveci = 200;
	/**
	 * Caps for the sliding-drop layers. onCreateScene replaces these with 5, 6 and 6 before use.
	 */
	private int MaxBrojCesticaRainDrops4 = 12, MaxBrojCesticaRainDrops5 = 12, MaxBrojCesticaRainDrops6 = 12;

    float X, Y;
    float pomX = 0, pomY = 0; // Privremene vrednosti za akcelerometar, koriste se u onAccelerationChanged
    float[] x = new float[10]; // Uzimane vrednosti pozajmice za x u kojima se kasnije uzima srednja vrednost
    float[] y = new float[10]; // Uzimane vrednosti pozajmice za y u kojima se kasnije uzima srednja vrednost
    /**
     * Holds the picture sprite and shifts it by the tilt offset set in onAccelerationChanged. It
     * is created in onCreateScene, and onAccelerationChanged dereferences it, so the scene must
     * exist before sensor events arrive.
     */
    ParallaxBackground2d parallaxBackground;
    ParallaxBackground2d ParallaxZvezdeManje, ParallaxZvezdeVece;
    boolean SecondTime = false;

	/**
	 * The one scene handed to the engine. onPopulateScene attaches the particle holder to this
	 * field rather than to its Scene parameter.
	 */
	private Scene mScene;
	/**
	 * Latest preference strings, refreshed in onCreateScene and onResumeGame. orientation is also
	 * rewritten on every getRotation call.
	 */
	String pozadina, RainBrzina, RainDensity, orientation, RainDropsBrzina, RainDropsDensity;
    /**
     * Density values last applied. Because they start as empty strings, the first density call
     * sees a difference and rebuilds, unless the stored value is itself empty.
     */
    String TrenutnaBrzinaKisa = "", TrenutnaGustinaKisa = "", TrenutnaBrzinaKapljice = "" , TrenutnaGustinaKapljice = "";
	EngineOptions options;
	float aspect;
	/**
	 * Display size in pixels, refreshed in several callbacks. onCreateScene compares the two
	 * values to pick the sprite offset.
	 */
	int sirina, visina;
	DisplayMetrics displayMetrics;
	int pomeraj = 220; // the background overhangs the 560-unit camera by 220 on each side
    /**
     * Orientation the engine was configured for: 0 for portrait or square, 1 for landscape, as set
     * by the latest onCreateEngineOptions call. It is static, so every instance of the service
     * shares it.
     */
    private static int MODE;
	/**
	 * Background picture sprite. It stays null until onCreateScene finds a matching background
	 * name, and onConfigurationChanged treats a null here as the scene not yet being built.
	 */
	Sprite bg;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Definise pocetne parametre prilikom pokretanja aplikacije na uredjaju
		// Uzima dimenzije uredjaja kako bi na ispravan nacin definisao
		// ResolutionPolicy i kameru
		displayMetrics = new DisplayMetrics();
		// Reads the current display size in pixels through the window manager's default display.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		sirina = displayMetrics.widthPixels;
		visina = displayMetrics.heightPixels;

		// Only the comparison of width with height matters, not the pixel values. A 1080x1920
		// display takes the portrait branch, a 1920x1080 display takes the landscape branch, and a
		// square display also ends in the portrait branch.
		if(sirina > visina) {
            CAMERA_WIDTH = 1000;
            CAMERA_HEIGHT = 560;
            MODE = 1;
            // The camera starts at y 220, so its 560-unit height shows the middle band of the
            // 1000-unit square, from 220 to 780.
            mCamera = new Camera(0, 220, CAMERA_WIDTH, CAMERA_HEIGHT);
            // LANDSCAPE_SENSOR lets the sensor choose between the two landscape rotations.
            options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(
                    CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
        } else {
            CAMERA_WIDTH = 560;
            CAMERA_HEIGHT = 1000;
            MODE = 0;
            // Mirror of the landscape case: x starts at 220, so the 560-unit width covers 220 to
            // 780.
            mCamera = new Camera(220, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
            options = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
        }
		// The same object is also kept in the options field. onConfigurationChanged calls this
		// method again and discards the returned value, keeping only the updated fields.
		return options;

	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback createResourcesCallback) throws Exception {
        // Each AssetBitmapTexture reads one PNG from the assets gfx folder with bilinear filtering
        // and premultiplied alpha. mRainParticle1 and mRainParticle3 read the same file, e1.png,
        // as two separate textures.
        try {
			mRainParticle1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainParticle2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainParticle3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainDropParticle4 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e11.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainDropParticle5 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e12.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainDropParticle6 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e13.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainDropParticle7 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainDropParticle8 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e8.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mRainDropParticle9 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e10.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		} catch (IOException e) {
			// An IOException is only printed. Execution then goes on to the region and load calls
			// for all nine texture fields.
			e.printStackTrace();
		}

		// Kreiranje celestica
		mRainParticleRegion1 = TextureRegionFactory
				.extractFromTexture(this.mRainParticle1);
		mRainParticleRegion2 = TextureRegionFactory
				.extractFromTexture(this.mRainParticle2);
		mRainParticleRegion3 = TextureRegionFactory
				.extractFromTexture(this.mRainParticle3);
		mRainDropParticleRegion4 = TextureRegionFactory
				.extractFromTexture(this.mRainDropParticle4);
		mRainDropParticleRegion5 = TextureRegionFactory
				.extractFromTexture(this.mRainDropParticle5);
		mRainDropParticleRegion6 = TextureRegionFactory
				.extractFromTexture(this.mRainDropParticle6);
		// Kreiranje celestica
		mRainDropParticleRegion7 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle7);
		// Regions 7 to 9 feed the three static layers, which get no velocity or gravity
		// initializer.
		mRainDropParticleRegion8 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle8);
		mRainDropParticleRegion9 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle9);

		// load() registers each texture with the engine's texture manager so it is uploaded for
		// drawing.
		mRainParticle1.load();
		mRainParticle2.load();
		mRainParticle3.load();
		mRainDropParticle4.load();
		mRainDropParticle5.load();
		mRainDropParticle6.load();
		mRainDropParticle7.load();
		mRainDropParticle8.load();
		mRainDropParticle9.load();

		// Kreiranje reisiziranih pozadina
		this.BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 1000, TextureOptions.BILINEAR);

		// Every region below uses position 0,0 of the same atlas, so BgTexture and BgTexture1 to
		// BgTexture10 all cover one area. The picture in that area depends on the sources the
		// atlas holds, and onResumeGame narrows those to the chosen file.
		BgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg1.jpg", 0, 0);
        BgTexture1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg1.jpg", 0, 0);
		BgTexture2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg2.jpg", 0, 0);
		BgTexture3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg3.jpg", 0, 0);
		BgTexture4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg4.jpg", 0, 0);
		BgTexture5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg5.jpg", 0, 0);
		BgTexture6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg6.jpg", 0, 0);
		BgTexture7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg7.jpg", 0, 0);
		BgTexture8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg8.jpg", 0, 0);
		BgTexture9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg9.jpg", 0, 0);
		BgTexture10 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg10.jpg", 0, 0);

		this.BackgroundTexture.load();

		// Reporting completion lets the engine move on to scene creation. It is reached even when
		// texture loading printed an exception.
		createResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(
			EngineOptions pEngineOptions) {
		// Dithering is switched on in the render options before the Engine is built from them, so
		// the engine starts with it.
		pEngineOptions.getRenderOptions().setDithering(true);
		return new org.andengine.engine.Engine(pEngineOptions);
	}

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback createSceneCallback) throws Exception {
        // FPSLogger periodically writes the measured frame rate to the log.
        mEngine.registerUpdateHandler(new FPSLogger());
        // A fresh scene is made on each call. The particle systems below are created here but
        // attached only in onPopulateScene.
        mScene = new Scene();

        // These values match the normal branch of promenaParticlaRainDensity, so the first scene
        // shows normal density until onResumeGame applies the stored setting.
        MinNajmanjiRain = 10;
        MaxNajmanjiRain = 20;

        MaxBrojCesticaNajmanji = 20;

        // Arguments are the emitter, the minimum and maximum particles per second, the cap on live
        // particles, the texture region and the buffer manager. At 10 to 20 per second the cap of
        // 20 is reached within one to two seconds. After that, new particles appear only as old
        // ones expire, about 20/10 = 2 per second with a 10-second life.
        particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(Odozdo, MinNajmanjiRain,
                MaxNajmanjiRain, MaxBrojCesticaNajmanji, mRainParticleRegion1,
                this.getVertexBufferObjectManager());

        // The second factor GL_ONE makes the blending additive. Overlapping drops
        // brighten what lies behind them rather than hiding it.
        particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // Each particle gets a fixed life of maxParticle1LifeDuration seconds. No velocity
        // initializer is added here, so this layer moves only after promenaParticlaRainSpeed adds
        // one.
        particleSystemRainNajmanji
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        maxParticle1LifeDuration));
        // Alpha goes from 1 to 0 between the first two arguments, 5 and 10 seconds here, so a
        // particle vanishes just as it expires.
        particleSystemRainNajmanji
                .addParticleModifier(new AlphaParticleModifier<Entity>(
                        maxParticle1LifeDuration / 2, maxParticle1LifeDuration,
                        1, 0));

        // The middle rain layer follows the same pattern: 10 to 20 per second, a cap of 20 and
        // texture region 2.
        MinSrednjiRain = 10;
        MaxSrednjiRain = 20;

        MaxBrojCesticaSrednji = 20;

        particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(Odozdo, MinSrednjiRain,
                MaxSrednjiRain, MaxBrojCesticaSrednji, mRainParticleRegion2,
                this.getVertexBufferObjectManager());

        particleSystemRainSrednji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        particleSystemRainSrednji
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        maxParticle2LifeDuration));
        particleSystemRainSrednji
                .addParticleModifier(new AlphaParticleModifier<Entity>(
                        maxParticle2LifeDuration / 2, maxParticle2LifeDuration,
                        1, 0));

        // Largest rain layer: 12 to 15 per second and a cap of 25 with an 8-second life. Once the
        // cap is reached, about 25/8 ≈ 3 new particles appear per second.
        MinNajveciRain = 12;
        MaxNajveciRain = 15;

        MaxBrojCesticaNajveci = 25;

        particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(Odozdo, MinNajveciRain,
                MaxNajveciRain, MaxBrojCesticaNajveci, mRainParticleRegion3,
                this.getVertexBufferObjectManager());

        particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        particleSystemRainNajveci
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        maxParticle3LifeDuration));
        particleSystemRainNajveci
                .addParticleModifier(new AlphaParticleModifier<Entity>(
                        maxParticle3LifeDuration / 2, maxParticle3LifeDuration,
                        1, 0));

        // -------------------------------------------- Rain Drops
        // ----------------------------

        MinRainDrops4 = 2;
        MaxRainDrops4 = 4;

        // Cap of 5 live sliding drops. At 2 to 4 per second it fills within about two seconds, and
        // with a 6-second life about one new drop per second appears after that.
        MaxBrojCesticaRainDrops4 = 5;

        // The sliding drops spawn over RainDropEmiterStatic, which spans the whole 1000x1000
        // square, so they can start anywhere in the scene.
        particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(
                RainDropEmiterStatic, MinRainDrops4, MaxRainDrops4,
                MaxBrojCesticaRainDrops4, mRainDropParticleRegion4,
                this.getVertexBufferObjectManager());

        particleSystemRainDropKlizi4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // GravityParticleInitializer gives each particle a constant acceleration. Sliding drops
        // therefore speed up on top of the velocity that promenaParticlaRainDropsSpeed sets.
        particleSystemRainDropKlizi4
                .addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemRainDropKlizi4
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        6));
        // Each drop gets one random scale between 0.3 and 1, so sizes differ between drops but
        // stay fixed through a drop's life.
        particleSystemRainDropKlizi4
                .addParticleInitializer(new ScaleParticleInitializer<Entity>(
                        0.3f, 1f));
        // Fades from fully visible at birth to invisible at 6 seconds, the moment the expire
        // initializer removes the drop.
        particleSystemRainDropKlizi4
                .addParticleModifier(new AlphaParticleModifier<Entity>(0, 6, 1,
                        0));

        MinRainDrops5 = 2;
        MaxRainDrops5 = 3;

        MaxBrojCesticaRainDrops5 = 6;

        particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(
                RainDropEmiterStatic, MinRainDrops5, MaxRainDrops5,
                MaxBrojCesticaRainDrops5, mRainDropParticleRegion5,
                this.getVertexBufferObjectManager());

        particleSystemRainDropKlizi5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        particleSystemRainDropKlizi5
                .addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemRainDropKlizi5
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        6));
        particleSystemRainDropKlizi5
                .addParticleInitializer(new ScaleParticleInitializer<Entity>(
                        0.3f, 1f));
        particleSystemRainDropKlizi5
                .addParticleModifier(new AlphaParticleModifier<Entity>(0, 6, 1,
                        0));

        MinRainDrops6 = 2;
        MaxRainDrops6 = 3;

        MaxBrojCesticaRainDrops6 = 6;

        particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(
                RainDropEmiterStatic, MinRainDrops6, MaxRainDrops6,
                MaxBrojCesticaRainDrops6, mRainDropParticleRegion6,
                this.getVertexBufferObjectManager());

        particleSystemRainDropKlizi6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        particleSystemRainDropKlizi6
                .addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemRainDropKlizi6
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        6));
        // Layer 6 starts at scale 0.6 instead of 0.3, so its smallest drop is twice the size of
        // the smallest in layers 4 and 5.
        particleSystemRainDropKlizi6
                .addParticleInitializer(new ScaleParticleInitializer<Entity>(
                        0.6f, 1f));
        particleSystemRainDropKlizi6
                .addParticleModifier(new AlphaParticleModifier<Entity>(0, 6, 1,
                        0));

        // ------------------------------- Staticne kapljice
        // ------------------------

        // Rain Drop koji je 7 modela
        particleSystemRainDropStaticni7 = new BatchedPseudoSpriteParticleSystem(
                RainDropEmiterStatic, 20, 40, 80, mRainDropParticleRegion7,
                this.getVertexBufferObjectManager());

        // Static layer 7 emits 20 to 40 per second, with a cap of 80, over the whole square. It
        // has no velocity or gravity initializer, so each drop stays where it was emitted.
        particleSystemRainDropStaticni7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // A 40-second life with a cap of 80 gives about 2 new drops per second once the layer is
        // full.
        particleSystemRainDropStaticni7
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        40));
        particleSystemRainDropStaticni7
                .addParticleInitializer(new ScaleParticleInitializer<Entity>(
                        0.3f, 1f));
        // Two alpha modifiers split the life: a fade from 0 to 1 over the first 5 seconds, then a
        // fade out between 35 and 40 seconds. Alpha stays at 1 in between.
        particleSystemRainDropStaticni7
                .addParticleModifier(new AlphaParticleModifier<Entity>(0, 5, 0,
                        1));
        particleSystemRainDropStaticni7
                .addParticleModifier(new AlphaParticleModifier<Entity>(35, 40,
                        1, 0));

        // Rain Drop koji je 8 modela
        particleSystemRainDropStaticni8 = new BatchedPseudoSpriteParticleSystem(
                RainDropEmiterStatic, 30, 40, 50, mRainDropParticleRegion8,
                this.getVertexBufferObjectManager());
        // Layer 8 emits 30 to 40 per second with a cap of 50 and a 30-second life. It fades in
        // over 0 to 5 seconds and out over 25 to 30.
        particleSystemRainDropStaticni8.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        particleSystemRainDropStaticni8
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        30));
        particleSystemRainDropStaticni8
                .addParticleInitializer(new ScaleParticleInitializer<Entity>(
                        0.3f, 1f));
        particleSystemRainDropStaticni8
                .addParticleModifier(new AlphaParticleModifier<Entity>(0, 5, 0,
                        1));
        particleSystemRainDropStaticni8
                .addParticleModifier(new AlphaParticleModifier<Entity>(25, 30,
                        1, 0));

        // Rain Drop koji je 9 modela
        particleSystemRainDropStaticni9 = new BatchedPseudoSpriteParticleSystem(
                RainDropEmiterStatic, 30, 50, 60, mRainDropParticleRegion9,
                this.getVertexBufferObjectManager());

        // Layer 9 emits 30 to 50 per second with a cap of 60 and a 50-second life. It has the
        // longest fade-in, 10 seconds, and fades out over 40 to 50.
        particleSystemRainDropStaticni9.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        particleSystemRainDropStaticni9
                .addParticleInitializer(new ExpireParticleInitializer<Entity>(
                        50));
        particleSystemRainDropStaticni9
                .addParticleInitializer(new ScaleParticleInitializer<Entity>(
                        0.3f, 1f));
        particleSystemRainDropStaticni9
                .addParticleModifier(new AlphaParticleModifier<Entity>(0, 10, 0,
                        1));
        particleSystemRainDropStaticni9
                .addParticleModifier(new AlphaParticleModifier<Entity>(40, 50,
                        1, 0));

        // Three values scaled from the 0–255 range to 0–1, for example 152/255 ≈ 0.596.
        parallaxBackground = new ParallaxBackground2d((152.0f / 255.0f),
                (212.0f / 255.0f), (220.0f / 255.0f));

        // Opens the preferences file named by UIApplication.SHARED_PREFS_NAME in private mode.
        this.mPrefs = this.getSharedPreferences(UIApplication.SHARED_PREFS_NAME,
                MODE_PRIVATE);
        mPrefs.registerOnSharedPreferenceChangeListener(this);

        // The listener body is empty, so this call and any later change notice do nothing.
        // Settings reach the scene only through the reads below and those in onResumeGame.
        onSharedPreferenceChanged(mPrefs, null);
        // Defaults come from string resources when a key has never been stored. Both speed keys
        // share one default, and so do both density keys.
        pozadina = mPrefs.getString("optionBackground", getString(R.string.firstBackground));
        RainBrzina = mPrefs.getString("optionRainSpeed", getString(R.string.firstParticlesSpeed));
        RainDensity = mPrefs.getString("optionRainDensity", getString(R.string.firstParticlesDensity));

        RainDropsBrzina = mPrefs.getString("optionRainDropsSpeed", getString(R.string.firstParticlesSpeed));
        RainDropsDensity = mPrefs.getString("optionRainDropsDensity", getString(R.string.firstParticlesDensity));

        // Uzimanje dimenzija ekrana
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads a fresh display size, since the device may have turned after
        // onCreateEngineOptions. This local displayMetrics shadows the field of the same name.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        sirina = displayMetrics.widthPixels;
        visina = displayMetrics.heightPixels;


		// A taller-than-wide display offsets the sprite by -220 on X, and a wide or square one by
		// -220 on Y. The offset follows the axis along which the camera's 560-unit side runs. If
		// pozadina matches none of bg1 to bg10, bg keeps its earlier value, which is null on first
		// creation.
		if (visina > sirina)
		{
			// equalsIgnoreCase lets "BG3" match as well as "bg3", and the chain stops at the first
			// match.
			if (pozadina.equalsIgnoreCase("bg1"))
			{

				bg = new Sprite(-220, 0, this.BgTexture1, this.getVertexBufferObjectManager());

			}
			else if (pozadina.equalsIgnoreCase("bg2"))
			{
				bg = new Sprite(-220, 0, this.BgTexture2, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg3"))
			{

				bg = new Sprite(-220, 0, this.BgTexture3, this
                        .getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg4"))
			{
				bg = new Sprite(-220, 0, this.BgTexture4, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg5"))
			{
				bg = new Sprite(-220, 0, this.BgTexture5, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg6"))
			{
				bg = new Sprite(-220, 0, this.BgTexture6, this.getVertexBufferObjectManager());
			}
			else if (pozadina.equalsIgnoreCase("bg7"))
			{
				bg = new Sprite(-220, 0, this.BgTexture7, this.getVertexBufferObjectManager());
			}
			else if (pozadina.equalsIgnoreCase("bg8"))
			{
				bg = new Sprite(-220, 0, this.BgTexture8, this.getVertexBufferObjectManager());
			}
			else if (pozadina.equalsIgnoreCase("bg9"))
			{
				bg = new Sprite(-220, 0, this.BgTexture9, this.getVertexBufferObjectManager());
			}
			else if (pozadina.equalsIgnoreCase("bg10"))
			{
				bg = new Sprite(-220, 0, this.BgTexture10, this.getVertexBufferObjectManager());
			}
		}
		else
		{
			if (pozadina.equalsIgnoreCase("bg1")) {
				bg = new Sprite(0, -220, this.BgTexture1, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg2")) {
				bg = new Sprite(0, -220, this.BgTexture2, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg3")) {
				bg = new Sprite(0, -220, this.BgTexture3, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg4")) {
				bg = new Sprite(0, -220, this.BgTexture4, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg5")) {
				bg = new Sprite(0, -220, this.BgTexture5, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg6")) {
				bg = new Sprite(0, -220, this.BgTexture6, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg7")) {
				bg = new Sprite(0, -220, this.BgTexture7, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg8")) {
				bg = new Sprite(0, -220, this.BgTexture8, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg9")) {
				bg = new Sprite(0, -220, this.BgTexture9, this.getVertexBufferObjectManager());
			} else if (pozadina.equalsIgnoreCase("bg10")) {
				bg = new Sprite(0, -220, this.BgTexture10, this.getVertexBufferObjectManager());
			}
		}

        // bg is passed as it is, so the sprite chosen above becomes the single parallax layer.
        // onConfigurationChanged later scales this same sprite.
        parallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
                0.1f, 0.1f, bg));
        // With the background enabled, the scene draws it behind the particle holder that
        // onPopulateScene attaches.
        mScene.setBackground(parallaxBackground);
        mScene.setBackgroundEnabled(true);

        // Hands mScene to the engine, which then passes it to onPopulateScene.
        createSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback populateSceneCallback) throws Exception {
        // PozadinaEmiteri is created only here. The density methods and onConfigurationChanged
        // dereference or test it, so this must run before onResumeGame applies settings.
        PozadinaEmiteri = new Entity();
		// Attach order sets draw order, with later children drawn over earlier ones: rain first,
		// then sliding drops, then static drops. The density methods reattach rebuilt layers at
		// the end, which moves those layers after the static ones.
		PozadinaEmiteri.attachChild(particleSystemRainNajmanji);
		PozadinaEmiteri.attachChild(particleSystemRainSrednji);
		PozadinaEmiteri.attachChild(particleSystemRainNajveci);
		PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);
		PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);
		PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);
		PozadinaEmiteri.attachChild(particleSystemRainDropStaticni7);
		PozadinaEmiteri.attachChild(particleSystemRainDropStaticni8);
		PozadinaEmiteri.attachChild(particleSystemRainDropStaticni9);
		// Grouping all nine layers under one entity lets onConfigurationChanged scale and move
		// them together.
		mScene.attachChild(PozadinaEmiteri);
		populateSceneCallback.onPopulateSceneFinished();

	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData)
	{
        // Only ROTATION_0 yields "portrait" below. Every other rotation, reverse portrait
        // included, swaps the X and Y axes.
        orientation = getRotation(this); // provera koji je polozaj telefona
        // Uzimanje 10 vrednosti sa akcelerometra
        for(int i = 0; i < 10; i++)
        {
            if (orientation.equalsIgnoreCase("portrait"))
            {
                // precision rounds each reading to one decimal place, so 2.34 becomes 2.3.
                x[i] = precision(1, pAccelerationData.getX());
                y[i] = precision(1, pAccelerationData.getY());
            }
            else
            {
                x[i] = precision(1, pAccelerationData.getY());
                y[i] = precision(1, pAccelerationData.getX());
            }
            pomX += x[i];
            pomY += y[i];

            // Every iteration reads the same pAccelerationData, so all ten samples are equal and
            // the average is that one rounded reading. An X of 2.34 becomes 2.3, sums to about
            // 23.0, divides back to 2.3 and gives a parallax value of 2.3 × 220 = 506.
            if(i == 9)
            {
                pomX /= 10.0f;
                pomY /= 10.0f;
                parallaxBackground.setParallaxValue(pomX*pomeraj, pomY*pomeraj);
                // Resetting the sums here lets the next event start from zero instead of adding
                // onto this one.
                pomX = 0.0f;
                pomY = 0.0f;
            }
        }
    }

    @Override
    public void onResumeGame()
    {
        // Runs on every resume, so changes made while the wallpaper was hidden take effect now.
        this.mPrefs = this.getSharedPreferences(UIApplication.SHARED_PREFS_NAME,
                MODE_PRIVATE);
        this.mPrefs.registerOnSharedPreferenceChangeListener(this);
        onSharedPreferenceChanged(this.mPrefs, null);
        pozadina = this.mPrefs.getString("optionBackground",
                getString(R.string.firstBackground));
        RainBrzina = this.mPrefs.getString("optionRainSpeed",
                getString(R.string.firstParticlesSpeed));
        RainDensity = this.mPrefs.getString("optionRainDensity",
                getString(R.string.firstParticlesDensity));

        RainDropsBrzina = this.mPrefs.getString("optionRainDropsSpeed",
                getString(R.string.firstParticlesSpeed));
        RainDropsDensity = this.mPrefs.getString("optionRainDropsDensity",
                getString(R.string.firstParticlesDensity));

        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        sirina = displayMetrics.widthPixels;
        visina = displayMetrics.heightPixels;
        // Density must run before speed. A density change builds new systems without any velocity
        // initializer, and the speed methods then add the chosen velocity to those new systems. In
        // the reverse order, rebuilt layers would have no velocity.
        this.promenaParticlaRainDensity();
        this.promenaParticlaRainSpeed();

        this.promenaParticlaRainDropsDensity();
        this.promenaParticlaRainDropsSpeed();

        super.onResumeGame();
        // Sensor events reach onAccelerationChanged, which uses parallaxBackground, so this needs
        // onCreateScene to have run. onPauseGame disables the sensor again.
        this.mEngine.enableAccelerationSensor(this, this);

        // Clears every source from the background atlas and adds only the chosen file at 0,0, the
        // same area every BgTexture region points to. An unrecognised name matches no branch and
        // leaves the atlas as it was.
        if (this.pozadina.equalsIgnoreCase("bg1")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg1.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg2")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg2.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg3")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg3.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg4")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg4.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg5")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg5.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg6")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg6.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg7")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg7.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg8")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg8.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg9")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg9.jpg", 0, 0);
        } else if (this.pozadina.equalsIgnoreCase("bg10")) {
            this.BackgroundTexture.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                    this.BackgroundTexture, this, "gfx/bg10.jpg", 0, 0);
        }

    }

    /**
     * Returns the engine's result for stopping accelerometer updates to this listener.
     */
    protected boolean disableAccelerationSensor() {
		return this.mEngine.disableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {
        // The engine is paused first and the sensor stopped after, pairing with
        // enableAccelerationSensor in onResumeGame.
        super.onPauseGame();
		disableAccelerationSensor();

	}

	@Override
	public void onDestroy() {
		// stopSelf and System.gc run before the superclass teardown. System.gc only requests a
		// collection.
		this.stopSelf();
		System.gc();
		super.onDestroy();
	}

	/**
	 * Left empty, so registration and the explicit calls with a null key have no effect.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}

	/**
	 * Touch events are received and ignored.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // MODE records the orientation the camera was built for. Turning back to that orientation
        // restores unit scale, and turning away squeezes the group and sprite. Orientations other
        // than portrait and landscape change nothing.
        super.onConfigurationChanged(newConfig);

        if (MODE == 0)
        {
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Calls onCreateEngineOptions only to refresh the fields it sets (MODE, camera
                // size, mCamera, options). Its return value is dropped.
                onCreateEngineOptions();
                // bg and PozadinaEmiteri are both set only after the scene is built. If either is
                // null, the service's onCreate is called instead.
                if (bg != null && PozadinaEmiteri != null) {
                    // In the original orientation, scale 1 and position 0,0 undo the squeeze
                    // applied in the other branch.
                    PozadinaEmiteri.setScale(1.0f);
                    PozadinaEmiteri.setPosition(0.0f, 0.0f);
                    bg.setScale(1.0f);
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                } else {
                    onCreate();
                }
            }
            else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                if (bg != null && PozadinaEmiteri != null) {
                    // A portrait-built scene shown in landscape is scaled on Y by 1000/560 ≈ 1.79
                    // and on X by 560/1000 = 0.56, the ratio between the two camera shapes.
                    PozadinaEmiteri.setScaleY(1.79f);
                    PozadinaEmiteri.setScaleX(0.56f);
                    // The group is moved by 220 on X and -340 on Y. bg gets the same scale but
                    // keeps its position.
                    PozadinaEmiteri.setPosition(220.0f, -340.0f);
                    bg.setScaleY(1.79f);
                    bg.setScaleX(0.56f);
                    // The display size is re-read after the change, so sirina and visina follow
                    // the new orientation.
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                } else {
                    onCreate();
                }

            }

        } else if (MODE == 1) {
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                if (bg != null && PozadinaEmiteri != null) {
                    // A landscape-built scene shown in portrait swaps the factors, X by 1.79 and Y
                    // by 0.56, and moves the group to -400, 220.
                    PozadinaEmiteri.setScaleY(0.56f);
                    PozadinaEmiteri.setScaleX(1.79f);
                    PozadinaEmiteri.setPosition(-400.0f, 220.0f);
                    bg.setScaleY(0.56f);
                    bg.setScaleX(1.79f);
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                } else {
                    onCreate();
                }
            }
            else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                // Same restore path as the portrait case above, now for a landscape-built scene
                // returning to landscape.
                onCreateEngineOptions();
                if (bg != null && PozadinaEmiteri != null) {
                    PozadinaEmiteri.setScale(1.0f);
                    PozadinaEmiteri.setPosition(0.0f, 0.0f);
                    bg.setScale(1.0f);
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                } else {
                    onCreate();
                }
            }
		}
    }

	public static Float precision(int decimalPlace, Float d)
	{
		// Going through Float.toString uses the float's shortest decimal form, so 0.15f becomes
		// 0.15 rather than its full binary expansion. d must not be null, because it is unboxed
		// here.
		BigDecimal bd = new BigDecimal(Float.toString(d));
		// ROUND_HALF_DOWN rounds an exact half toward zero: 2.25 gives 2.2, 2.26 gives 2.3 and
		// -2.25 gives -2.2.
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN);
		// floatValue returns the float nearest the rounded decimal, so 2.3 comes back as the
		// closest float, not exactly 2.3.
		return bd.floatValue();
	}

	// Vraca nasumican ceo broj izmedju min i max (ukljucujuci oba)
	public static int randInt(int min, int max)
	{
		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();
		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;
		// For randInt(2, 4) the bound is 3, nextInt yields 0 to 2, and adding min gives 2 to 4. A
		// max below min makes the bound zero or negative, which nextInt rejects with
		// IllegalArgumentException.
		return randomNum;

	}

	// Ova metoda vraca orijentaciju uredjaja
	public String getRotation(Context context) {
		// getOrientation on the default display returns one of the Surface rotation constants.
		final int rotation = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getOrientation();
		// Besides returning the name, each case also writes it to the orientation field.
		switch (rotation) {
		case Surface.ROTATION_0:
			orientation = "portrait";
			return "portrait";
		case Surface.ROTATION_90:
			orientation = "landscape";
			return "landscape";
		case Surface.ROTATION_180:
			orientation = "reverse portrait";
			return "reverse portrait";
		// default covers ROTATION_270 and any other value.
		default:
			orientation = "reverse landscape";
			return "reverse landscape";
		}
	}

	void promenaParticlaRainSpeed() {
		// Runs on every resume, with no check against the previous speed: each rain layer drops
		// its current velocity initializer and takes the preset for the chosen speed.
		TrenutnaBrzinaKisa = RainBrzina;
		// Only slow, normal and fast, in any letter case, are handled. Any other value changes
		// nothing, so a freshly rebuilt layer keeps no velocity.
		if (RainBrzina.equalsIgnoreCase("slow")) {
			// On a first call, or on a system just rebuilt by promenaParticlaRainDensity, the
			// stored initializer is null or was never added to this system, so the remove finds
			// nothing to take away.
			particleSystemRainNajmanji
					.removeParticleInitializer(SmallBrzinaRain);
			SmallBrzinaRain = BrzinaSlowNajmanjiRainParticle;
			particleSystemRainNajmanji.addParticleInitializer(SmallBrzinaRain);
			particleSystemRainSrednji
					.removeParticleInitializer(MediumBrzinaRain);
			MediumBrzinaRain = BrzinaSlowSrednjiRainParticle;
			particleSystemRainSrednji.addParticleInitializer(MediumBrzinaRain);
			particleSystemRainNajveci
					.removeParticleInitializer(LargeBrzinaRain);
			LargeBrzinaRain = BrzinaSlowNajveciRainParticle;
			particleSystemRainNajveci.addParticleInitializer(LargeBrzinaRain);
		} else if (RainBrzina.equalsIgnoreCase("normal")) {
			particleSystemRainNajmanji
					.removeParticleInitializer(SmallBrzinaRain);
			SmallBrzinaRain = BrzinaMediumNajmanjiRainParticle;
			particleSystemRainNajmanji.addParticleInitializer(SmallBrzinaRain);
			particleSystemRainSrednji
					.removeParticleInitializer(MediumBrzinaRain);
			MediumBrzinaRain = BrzinaMediumSrednjiRainParticle;
			particleSystemRainSrednji.addParticleInitializer(MediumBrzinaRain);
			particleSystemRainNajveci
					.removeParticleInitializer(LargeBrzinaRain);
			LargeBrzinaRain = BrzinaMediumNajveciRainParticle;
			particleSystemRainNajveci.addParticleInitializer(LargeBrzinaRain);
		} else if (RainBrzina.equalsIgnoreCase("fast")) {
			particleSystemRainNajmanji
					.removeParticleInitializer(SmallBrzinaRain);
			SmallBrzinaRain = BrzinaFastNajmanjiRainParticle;
			particleSystemRainNajmanji.addParticleInitializer(SmallBrzinaRain);
			particleSystemRainSrednji
					.removeParticleInitializer(MediumBrzinaRain);
			MediumBrzinaRain = BrzinaFastSrednjiRainParticle;
			particleSystemRainSrednji.addParticleInitializer(MediumBrzinaRain);
			particleSystemRainNajveci
					.removeParticleInitializer(LargeBrzinaRain);
			LargeBrzinaRain = BrzinaFastNajveciRainParticle;
			particleSystemRainNajveci.addParticleInitializer(LargeBrzinaRain);
		}

	}

	void promenaParticlaRainDensity() {
		// Compares with the last applied value, so an unchanged setting skips the rebuild. The new
		// value is recorded before the branches, so an unrecognised value is recorded without any
		// rebuild.
		if (!TrenutnaGustinaKisa.equalsIgnoreCase(RainDensity))  {
            TrenutnaGustinaKisa = RainDensity;
			if (RainDensity.equalsIgnoreCase("low")) {
				// Rate and cap are constructor arguments, so a density change detaches the old
				// system, builds a replacement with the same expire and alpha setup, and attaches
				// it to PozadinaEmiteri.
				PozadinaEmiteri.detachChild(particleSystemRainNajmanji);
				// Low density for the smallest rain is 5 to 10 per second with a cap of 15. With a
				// 10-second life, about 1.5 new particles appear per second once the layer is
				// full.
				MinNajmanjiRain = 5;
				MaxNajmanjiRain = 10;
                MaxBrojCesticaNajmanji = 15;
				particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinNajmanjiRain, MaxNajmanjiRain,
						MaxBrojCesticaNajmanji, mRainParticleRegion1,
						this.getVertexBufferObjectManager());

				particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE);
				particleSystemRainNajmanji
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle1LifeDuration));
				particleSystemRainNajmanji
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle1LifeDuration / 2,
								maxParticle1LifeDuration, 1, 0));
				// Attaching at the end of PozadinaEmiteri draws this layer after the layers still
				// in place.
				PozadinaEmiteri.attachChild(particleSystemRainNajmanji);

				// The middle layer and then the largest follow the same detach, build and attach
				// pattern.
				MinSrednjiRain = 5;
				MaxSrednjiRain = 10;

                MaxBrojCesticaSrednji = 15;

				PozadinaEmiteri.detachChild(particleSystemRainSrednji);

				particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinSrednjiRain, MaxSrednjiRain,
						MaxBrojCesticaSrednji, mRainParticleRegion2,
						this.getVertexBufferObjectManager());

				particleSystemRainSrednji
						.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainSrednji
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle2LifeDuration));
				particleSystemRainSrednji
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle2LifeDuration / 2,
								maxParticle2LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainSrednji);

				// Low density for the largest rain is 6 to 12 per second with a cap of 12.
				MinNajveciRain = 6;
				MaxNajveciRain = 12;

				MaxBrojCesticaNajveci = 12;

				PozadinaEmiteri.detachChild(particleSystemRainNajveci);

				particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinNajveciRain, MaxNajveciRain,
						MaxBrojCesticaNajveci, mRainParticleRegion3,
						this.getVertexBufferObjectManager());

				particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainNajveci
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle3LifeDuration));
				particleSystemRainNajveci
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle3LifeDuration / 2,
								maxParticle3LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainNajveci);

			} else if (RainDensity.equalsIgnoreCase("normal")) {
				PozadinaEmiteri.detachChild(particleSystemRainNajmanji);
				// Normal restores the values that onCreateScene uses.
				MinNajmanjiRain = 10;
				MaxNajmanjiRain = 20;

				MaxBrojCesticaNajmanji = 20;

				particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinNajmanjiRain, MaxNajmanjiRain,
						MaxBrojCesticaNajmanji, mRainParticleRegion1,
						this.getVertexBufferObjectManager());

				particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE);
				particleSystemRainNajmanji
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle1LifeDuration));
				particleSystemRainNajmanji
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle1LifeDuration / 2,
								maxParticle1LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainNajmanji);

				MinSrednjiRain = 10;
				MaxSrednjiRain = 20;

				MaxBrojCesticaSrednji = 20;

				PozadinaEmiteri.detachChild(particleSystemRainSrednji);

				particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinSrednjiRain, MaxSrednjiRain,
						MaxBrojCesticaSrednji, mRainParticleRegion2,
						this.getVertexBufferObjectManager());

				particleSystemRainSrednji
						.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainSrednji
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle2LifeDuration));
				particleSystemRainSrednji
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle2LifeDuration / 2,
								maxParticle2LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainSrednji);

				MinNajveciRain = 12;
				MaxNajveciRain = 15;

				MaxBrojCesticaNajveci = 25;

				PozadinaEmiteri.detachChild(particleSystemRainNajveci);

				particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinNajveciRain, MaxNajveciRain,
						MaxBrojCesticaNajveci, mRainParticleRegion3,
						this.getVertexBufferObjectManager());

				particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainNajveci
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle3LifeDuration));
				particleSystemRainNajveci
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle3LifeDuration / 2,
								maxParticle3LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainNajveci);

			} else if (RainDensity.equalsIgnoreCase("high")) {
				PozadinaEmiteri.detachChild(particleSystemRainNajmanji);
				// High density is 20 to 40 per second with a cap of 50 for the smallest and middle
				// layers. The largest gets 30 to 60 per second with a cap of 60, and its 8-second
				// life allows about 7.5 new particles per second when full.
				MinNajmanjiRain = 20;
				MaxNajmanjiRain = 40;

				MaxBrojCesticaNajmanji = 50;

				particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinNajmanjiRain, MaxNajmanjiRain,
						MaxBrojCesticaNajmanji, mRainParticleRegion1,
						this.getVertexBufferObjectManager());

				particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE);
				particleSystemRainNajmanji
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle1LifeDuration));
				particleSystemRainNajmanji
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle1LifeDuration / 2,
								maxParticle1LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainNajmanji);

				MinSrednjiRain = 20;
				MaxSrednjiRain = 40;

				MaxBrojCesticaSrednji = 50;

				PozadinaEmiteri.detachChild(particleSystemRainSrednji);

				particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinSrednjiRain, MaxSrednjiRain,
						MaxBrojCesticaSrednji, mRainParticleRegion2,
						this.getVertexBufferObjectManager());

				particleSystemRainSrednji
						.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainSrednji
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle2LifeDuration));
				particleSystemRainSrednji
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle2LifeDuration / 2,
								maxParticle2LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainSrednji);

				MinNajveciRain = 30;
				MaxNajveciRain = 60;

				MaxBrojCesticaNajveci = 60;

				PozadinaEmiteri.detachChild(particleSystemRainNajveci);

				particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(
						Odozdo, MinNajveciRain, MaxNajveciRain,
						MaxBrojCesticaNajveci, mRainParticleRegion3,
						this.getVertexBufferObjectManager());

				particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainNajveci
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								maxParticle3LifeDuration));
				particleSystemRainNajveci
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								maxParticle3LifeDuration / 2,
								maxParticle3LifeDuration, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainNajveci);

			}
		}
	}

	void promenaParticlaRainDropsSpeed() {
		// Uses the same remove-then-add swap as promenaParticlaRainSpeed, here for the three
		// sliding-drop layers. These Y velocities are positive, and the gravity initializer adds
		// acceleration on top.
		if (RainDropsBrzina.equalsIgnoreCase("slow")) {
			particleSystemRainDropKlizi4
					.removeParticleInitializer(SmallBrzinaRainDrops);
			SmallBrzinaRainDrops = BrzinaSlowRainDrops4Particle;
			particleSystemRainDropKlizi4
					.addParticleInitializer(SmallBrzinaRainDrops);

			particleSystemRainDropKlizi5
					.removeParticleInitializer(MediumBrzinaRainDrops);
			MediumBrzinaRainDrops = BrzinaSlowRainDrops5Particle;
			particleSystemRainDropKlizi5
					.addParticleInitializer(MediumBrzinaRainDrops);

			particleSystemRainDropKlizi6
					.removeParticleInitializer(LargeBrzinaRainDrops);
			LargeBrzinaRainDrops = BrzinaSlowRainDrops6Particle;
			particleSystemRainDropKlizi6
					.addParticleInitializer(LargeBrzinaRainDrops);
		} else if (RainDropsBrzina.equalsIgnoreCase("normal")) {
			particleSystemRainDropKlizi4
					.removeParticleInitializer(SmallBrzinaRainDrops);
			SmallBrzinaRainDrops = BrzinaMediumRainDrops4Particle;
			particleSystemRainDropKlizi4
					.addParticleInitializer(SmallBrzinaRainDrops);

			particleSystemRainDropKlizi5
					.removeParticleInitializer(MediumBrzinaRainDrops);
			MediumBrzinaRainDrops = BrzinaMediumRainDrops5Particle;
			particleSystemRainDropKlizi5
					.addParticleInitializer(MediumBrzinaRainDrops);

			particleSystemRainDropKlizi6
					.removeParticleInitializer(LargeBrzinaRainDrops);
			LargeBrzinaRainDrops = BrzinaMediumRainDrops6Particle;
			particleSystemRainDropKlizi6
					.addParticleInitializer(LargeBrzinaRainDrops);
		} else if (RainDropsBrzina.equalsIgnoreCase("fast")) {
			particleSystemRainDropKlizi4
					.removeParticleInitializer(SmallBrzinaRainDrops);
			SmallBrzinaRainDrops = BrzinaFastRainDrops4Particle;
			particleSystemRainDropKlizi4
					.addParticleInitializer(SmallBrzinaRainDrops);

			particleSystemRainDropKlizi5
					.removeParticleInitializer(MediumBrzinaRainDrops);
			MediumBrzinaRainDrops = BrzinaFastRainDrops5Particle;
			particleSystemRainDropKlizi5
					.addParticleInitializer(MediumBrzinaRainDrops);

			particleSystemRainDropKlizi6
					.removeParticleInitializer(LargeBrzinaRainDrops);
			LargeBrzinaRainDrops = BrzinaFastRainDrops6Particle;
			particleSystemRainDropKlizi6
					.addParticleInitializer(LargeBrzinaRainDrops);
		}
	}

	void promenaParticlaRainDropsDensity() {
		// Same change check as the rain density: the value is recorded first, and only low, normal
		// and high trigger a rebuild.
		if (!TrenutnaGustinaKapljice.equalsIgnoreCase(RainDropsDensity)) {
            TrenutnaGustinaKapljice = RainDropsDensity;
			if (RainDropsDensity.equalsIgnoreCase("low")) {
				// Each rebuilt layer repeats the onCreateScene setup: gravity, a 6-second life, a
				// random scale and a fade from 1 to 0 over that life. Only the rates and caps
				// differ between densities.
				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi4);
				// Low density gives all three layers 1 to 2 per second with a cap of 3.
				MinRainDrops4 = 1;
				MaxRainDrops4 = 2;

				MaxBrojCesticaRainDrops4 = 3;
				particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops4, MaxRainDrops4,
						MaxBrojCesticaRainDrops4, mRainDropParticleRegion4,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi4.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi4
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi4
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi4
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.3f, 1f));
				particleSystemRainDropKlizi4
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);

				MinRainDrops5 = 1;
				MaxRainDrops5 = 2;

				MaxBrojCesticaRainDrops5 = 3;
				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi5);
				particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops5, MaxRainDrops5,
						MaxBrojCesticaRainDrops5, mRainDropParticleRegion5,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi5.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi5
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi5
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi5
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.3f, 1f));
				particleSystemRainDropKlizi5
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);

				MinRainDrops6 = 1;
				MaxRainDrops6 = 2;
				MaxBrojCesticaRainDrops6 = 3;

				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi6);

				particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops6, MaxRainDrops6,
						MaxBrojCesticaRainDrops6, mRainDropParticleRegion6,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi6.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi6
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi6
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi6
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.6f, 1f));
				particleSystemRainDropKlizi6
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);

			} else if (RainDropsDensity.equalsIgnoreCase("normal")) {
				// Normal repeats the values from onCreateScene, with caps of 5, 6 and 6.
				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi4);
				MinRainDrops4 = 2;
				MaxRainDrops4 = 4;

				MaxBrojCesticaRainDrops4 = 5;
				particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops4, MaxRainDrops4,
						MaxBrojCesticaRainDrops4, mRainDropParticleRegion4,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi4.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi4
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi4
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi4
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.3f, 1f));
				particleSystemRainDropKlizi4
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);

				MinRainDrops5 = 2;
				MaxRainDrops5 = 3;

				MaxBrojCesticaRainDrops5 = 6;
				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi5);
				particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops5, MaxRainDrops5,
						MaxBrojCesticaRainDrops5, mRainDropParticleRegion5,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi5.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi5
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi5
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi5
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.3f, 1f));
				particleSystemRainDropKlizi5
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);

				MinRainDrops6 = 2;
				MaxRainDrops6 = 3;
				MaxBrojCesticaRainDrops6 = 6;

				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi6);

				particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops6, MaxRainDrops6,
						MaxBrojCesticaRainDrops6, mRainDropParticleRegion6,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi6.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi6
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi6
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi6
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.6f, 1f));
				particleSystemRainDropKlizi6
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);

			} else if (RainDropsDensity.equalsIgnoreCase("high")) {
				// High density gives layers 4 and 5 a rate of 4 to 6 per second with a cap of 10,
				// and layer 6 a rate of 3 to 7 with a cap of 10. With a 6-second life, about 1.7
				// new drops per layer per second appear once full.
				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi4);
				MinRainDrops4 = 4;
				MaxRainDrops4 = 6;

				MaxBrojCesticaRainDrops4 = 10;
				particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops4, MaxRainDrops4,
						MaxBrojCesticaRainDrops4, mRainDropParticleRegion4,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi4.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi4
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi4
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi4
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.3f, 1f));
				particleSystemRainDropKlizi4
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);

				MinRainDrops5 = 4;
				MaxRainDrops5 = 6;

				MaxBrojCesticaRainDrops5 = 10;
				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi5);
				particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops5, MaxRainDrops5,
						MaxBrojCesticaRainDrops5, mRainDropParticleRegion5,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi5.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi5
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi5
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi5
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.3f, 1f));
				particleSystemRainDropKlizi5
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);

				MinRainDrops6 = 3;
				MaxRainDrops6 = 7;
				MaxBrojCesticaRainDrops6 = 10;

				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi6);

				particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(
						RainDropEmiterStatic, MinRainDrops6, MaxRainDrops6,
						MaxBrojCesticaRainDrops6, mRainDropParticleRegion6,
						this.getVertexBufferObjectManager());

				particleSystemRainDropKlizi6.setBlendFunction(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi6
						.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi6
						.addParticleInitializer(new ExpireParticleInitializer<Entity>(
								6));
				particleSystemRainDropKlizi6
						.addParticleInitializer(new ScaleParticleInitializer<Entity>(
								0.6f, 1f));
				particleSystemRainDropKlizi6
						.addParticleModifier(new AlphaParticleModifier<Entity>(
								0, 6, 1, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);

			}
		}
	}

	/**
	 * RectangleParticleEmitter takes a centre, then the full width and height. These field
	 * initializers run when the object is constructed, before any engine callback, so the emitters
	 * already exist when onCreateScene passes them in. RainDropEmiterStatic, centred at 500,500
	 * and 1000 on each side, covers 0 to 1000 on both axes.
	 */
	RectangleParticleEmitter RainEmiter = new RectangleParticleEmitter(500,
			-350, 1000, -320), RainDropEmiter = new RectangleParticleEmitter(
			500, -50, 1000, -20), RainDropEmiterStatic = new RectangleParticleEmitter(
			500, 500, 1000, 1000);

	int minX = -15, maxX = 15, minY = 2, maxY = 4;
	float pCenterX = 0, pCenterY = 0;

	/**
	 * Odozdo is centred at 500,1100 with width 1000 and height 10, a thin band from 1095 to 1105
	 * outside the 0–1000 square. All three rain layers emit from it, and their negative Y velocity
	 * carries them across the square.
	 */
	RectangleParticleEmitter ZvezdeEmiter = new RectangleParticleEmitter(500,
			500, 1000, 1000), Odozdo = new RectangleParticleEmitter(500, 1100,
			1000, 10);

    /**
     * Holder for all nine particle layers. It stays null until onPopulateScene runs.
     */
    Entity PozadinaEmiteri;
}
