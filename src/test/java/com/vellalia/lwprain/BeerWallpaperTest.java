/*
 * Robolectric tests of the rain wallpaper: each starts the service and its engine through
 * WallpaperHost, changes settings by storing them and then hiding and showing the wallpaper, and
 * checks the nine particle layers, their velocities, the parallax background, tilt from a shadow
 * accelerometer and stretching when the device turns. The tables hold the expected numbers,
 * indexed first by level (0 low or slow, 1 normal, 2 high or fast) and then by layer. The fields
 * are set by start and accelerometer, so each test calls start first, and the tilt tests add the
 * sensor before start.
 */
package com.vellalia.lwprain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class BeerWallpaperTest {
	/**
	 * Asset names of the nine layers in the order layers() returns them; the first and third rain
	 * layers share e1.
	 */
	static final String[] TEXTURES = {"e1", "e2", "e1", "e11", "e12", "e13", "e3", "e8", "e10"};
	// For the rain layers, then the sliding drops: rate minimum, rate maximum and cap at low, normal and high.
	static final int[][][] RAIN = {{{5, 10, 15}, {5, 10, 15}, {6, 12, 12}}, {{10, 20, 20}, {10, 20, 20}, {12, 15, 25}},
			{{20, 40, 50}, {20, 40, 50}, {30, 60, 60}}};
	/**
	 * Rows are picked by the sliding-drop level, then by layer Klizi4, Klizi5, Klizi6; for
	 * example, high gives Klizi6 a rate of 3 to 7 and a cap of 10.
	 */
	static final int[][][] DROPS = {{{1, 2, 3}, {1, 2, 3}, {1, 2, 3}}, {{2, 4, 5}, {2, 3, 6}, {2, 3, 6}},
			{{4, 6, 10}, {4, 6, 10}, {3, 7, 10}}};
	/**
	 * The static drops have the same rates and caps at every level, so this table has no level
	 * index.
	 */
	static final int[][] STATIC_DROPS = {{20, 40, 80}, {30, 40, 50}, {30, 50, 60}};
	// y velocity minimum and maximum of each layer at slow, normal and fast; x is always 0.
	static final int[][][] RAIN_SPEED = {{{-50, -80}, {-40, -70}, {-30, -75}}, {{-60, -100}, {-60, -110}, {-55, -120}},
			{{-80, -140}, {-70, -150}, {-90, -150}}};
	/**
	 * Sliding-drop y velocities as minimum and maximum, positive where the rain's are negative;
	 * for example, fast gives Klizi6 16 to 30.
	 */
	static final int[][][] DROPS_SPEED = {{{2, 4}, {4, 8}, {1, 5}}, {{7, 14}, {10, 15}, {8, 16}},
			{{10, 18}, {12, 24}, {16, 30}}};

	BeerWallpaperActivity beer;
	WallpaperService.Engine engine;
	/**
	 * Set by accelerometer() and used by tilt to address events; it stays null in tests that never
	 * add the sensor.
	 */
	Sensor accelerometer;

	/**
	 * Leaves the engine created but not visible, so tests can check the state both before and
	 * after the first show.
	 */
	void start() {
		beer = WallpaperHost.create(BeerWallpaperActivity.class);
		engine = WallpaperHost.attach(beer);
	}

	/**
	 * Reads the layer fields on every call, so a rebuilt layer shows up as a different instance
	 * from one read earlier.
	 */
	BatchedPseudoSpriteParticleSystem[] layers() {
		return new BatchedPseudoSpriteParticleSystem[] {beer.particleSystemRainNajmanji, beer.particleSystemRainSrednji,
				beer.particleSystemRainNajveci, beer.particleSystemRainDropKlizi4, beer.particleSystemRainDropKlizi5,
				beer.particleSystemRainDropKlizi6, beer.particleSystemRainDropStaticni7,
				beer.particleSystemRainDropStaticni8, beer.particleSystemRainDropStaticni9};
	}

	/** @param rain the rain level, @param drops the sliding-drop level: 0 low, 1 normal, 2 high */
	void assertLayers(int rain, int drops) {
		// The rain level picks the rows for layers 0 to 2 and the drop level those for 3 to 5,
		// while static drops 6 to 8 are fixed.
		int[][] expected = {RAIN[rain][0], RAIN[rain][1], RAIN[rain][2], DROPS[drops][0], DROPS[drops][1],
				DROPS[drops][2], STATIC_DROPS[0], STATIC_DROPS[1], STATIC_DROPS[2]};
		java.util.List<Entity> children = new java.util.ArrayList<Entity>();
		// Only membership is checked, not order, and with nine children all being layers,
		// PozadinaEmiteri may hold nothing else.
		for (int i = 0; i < beer.PozadinaEmiteri.getChildCount(); i++) {
			children.add(beer.PozadinaEmiteri.getChildByIndex(i));
		}
		assertEquals(9, children.size());
		for (int i = 0; i < 9; i++) {
			BatchedPseudoSpriteParticleSystem layer = layers()[i];
			assertTrue(children.contains(layer));
			assertEquals("gfx/" + TEXTURES[i] + ".png",
					((AssetBitmapTexture) layer.getTextureRegion().getTexture()).getAssetPath());
			// Rates are cast to int before comparing, so only their whole parts are checked.
			assertArrayEquals(expected[i], new int[] {(int) layer.getRateMinimum(), (int) layer.getRateMaximum(),
					layer.getParticlesMaximum()});
			// Falling rain must come from Odozdo, and every drop layer from RainDropEmiterStatic.
			assertSame(i < 3 ? beer.Odozdo : beer.RainDropEmiterStatic, layer.getParticleEmitter());
		}
	}

	/** @param rain the rain speed, @param drops the sliding-drop speed: 0 slow, 1 normal, 2 fast */
	void assertVelocities(int rain, int drops) {
		// Only the six moving layers are checked; every one of them must have an x velocity of
		// exactly 0.
		for (int i = 0; i < 6; i++) {
			int[] y = i < 3 ? RAIN_SPEED[rain][i] : DROPS_SPEED[drops][i - 3];
			VelocityParticleInitializer<Entity> velocity = WallpaperHost.velocity(layers()[i]);
			assertArrayEquals(new float[] {0, 0, y[0], y[1]}, new float[] {velocity.getMinVelocityX(),
					velocity.getMaxVelocityX(), velocity.getMinVelocityY(), velocity.getMaxVelocityY()}, 0);
		}
	}

	void assertStretch(float scaleX, float scaleY, float x, float y) {
		// The container and bg must share one scale, while only the container's position is
		// compared.
		assertArrayEquals(new float[] {scaleX, scaleY, x, y, scaleX, scaleY}, new float[] {
				beer.PozadinaEmiteri.getScaleX(), beer.PozadinaEmiteri.getScaleY(), beer.PozadinaEmiteri.getX(),
				beer.PozadinaEmiteri.getY(), beer.bg.getScaleX(), beer.bg.getScaleY()}, 0);
	}

	ShadowSensorManager accelerometer() {
		// Registers a shadow accelerometer with the application's sensor manager, so that later
		// events reach whatever listener is registered for it.
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		return sensors;
	}

	void tilt(ShadowSensorManager sensors, float x, float y) {
		// Sends the given x and y readings with 9.8 on z.
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 9.8f}).build());
	}

	@Test
	public void startBuildsTheRainAndDropLayersOverTheParallaxBackground() {
		start();
		EngineOptions options = beer.getEngine().getEngineOptions();
		Camera camera = options.getCamera();
		assertEquals(ScreenOrientation.PORTRAIT_SENSOR, options.getScreenOrientation());
		// The portrait camera is 560 by 1000 with x starting at 220, which matches bg sitting at
		// -220 on x below.
		assertArrayEquals(new float[] {220, 0, 560, 1000},
				new float[] {camera.getXMin(), camera.getYMin(), camera.getWidth(), camera.getHeight()}, 0);
		Scene scene = beer.getEngine().getScene();
		ParallaxBackground2d background = (ParallaxBackground2d) scene.getBackground();
		assertSame(beer.parallaxBackground, background);
		assertArrayEquals(new float[] {152 / 255f, 212 / 255f, 220 / 255f},
				new float[] {background.getRed(), background.getGreen(), background.getBlue()}, 0);
		assertTrue(scene.isBackgroundEnabled());
		assertEquals(-220, beer.bg.getX(), 0);
		assertEquals(0, beer.bg.getY(), 0);
		assertSame(beer.PozadinaEmiteri, scene.getChildByIndex(0));
		assertLayers(1, 1);
		// Before the first show the atlas holds 11 images; showing leaves only the chosen
		// background, bg1 by default.
		assertEquals(11, WallpaperHost.atlasSources(beer.bg).length);

		// The first show applies the stored or default settings: densities stay normal and the
		// moving layers get velocities.
		engine.onVisibilityChanged(true);
		assertLayers(1, 1);
		assertVelocities(1, 1);
		assertArrayEquals(new String[] {"gfx/bg1.jpg"}, WallpaperHost.atlasSources(beer.bg));
	}

	@Test
	public void eachRainDensityRebuildsTheRainLayersAndKeepsTheirSpeed() {
		start();
		engine.onVisibilityChanged(true);
		BatchedPseudoSpriteParticleSystem[] before = layers();
		// Low rain density with fast rain rebuilds the rain layers with RAIN[0] and fast
		// velocities, while layers 3 to 8 must remain the same instances.
		WallpaperHost.resume(engine, "optionRainDensity=low,optionRainSpeed=fast");
		assertLayers(0, 1);
		assertVelocities(2, 1);
		for (int i = 3; i < 9; i++) {
			assertSame(before[i], layers()[i]);
		}
		// Rain speed is missing from this string but stays fast, because stored preferences
		// persist from one resume to the next.
		WallpaperHost.resume(engine, "optionRainDensity=high");
		assertLayers(2, 1);
		assertVelocities(2, 1);
		WallpaperHost.resume(engine, "optionRainDensity=normal");
		assertLayers(1, 1);
	}

	@Test
	public void eachDropsDensityRebuildsTheSlidingDropsAndKeepsTheirSpeed() {
		start();
		engine.onVisibilityChanged(true);
		BatchedPseudoSpriteParticleSystem[] before = layers();
		WallpaperHost.resume(engine, "optionRainDropsDensity=low,optionRainDropsSpeed=slow");
		assertLayers(1, 0);
		assertVelocities(1, 0);
		// Changing only the sliding-drop density must keep the rain and static-drop instances.
		for (int i : new int[] {0, 1, 2, 6, 7, 8}) {
			assertSame(before[i], layers()[i]);
		}
		WallpaperHost.resume(engine, "optionRainDropsDensity=high");
		assertLayers(1, 2);
		assertVelocities(1, 0);
		WallpaperHost.resume(engine, "optionRainDropsDensity=normal");
		assertLayers(1, 1);
	}

	@Test
	public void eachSpeedSetsTheVelocityOfItsLayers() {
		start();
		engine.onVisibilityChanged(true);
		WallpaperHost.resume(engine, "optionRainSpeed=slow,optionRainDropsSpeed=fast");
		assertVelocities(0, 2);
		WallpaperHost.resume(engine, "optionRainSpeed=fast,optionRainDropsSpeed=slow");
		assertVelocities(2, 0);
		WallpaperHost.resume(engine, "optionRainSpeed=normal,optionRainDropsSpeed=normal");
		assertVelocities(1, 1);
		// Repeated speed changes must replace the velocity initializer rather than add another, so
		// each moving layer ends with exactly one.
		for (int i = 0; i < 6; i++) {
			assertEquals(1, layers()[i].getParticleInitializers().stream()
					.filter(initializer -> initializer instanceof VelocityParticleInitializer).count());
		}
	}

	@Test
	public void unknownWordsChangeNothing() {
		start();
		engine.onVisibilityChanged(true);
		// Setting bg10 first lets a kept background be told apart from the default bg1.
		WallpaperHost.resume(engine, "optionBackground=bg10");
		BatchedPseudoSpriteParticleSystem[] before = layers();
		WallpaperHost.resume(engine, "optionRainDensity=x,optionRainSpeed=x,optionRainDropsDensity=x,optionRainDropsSpeed=x,optionBackground=x");
		// Unknown values rebuild no layer and leave the levels, speeds and background as they
		// were.
		assertArrayEquals(before, layers());
		assertLayers(1, 1);
		assertVelocities(1, 1);
		assertArrayEquals(new String[] {"gfx/bg10.jpg"}, WallpaperHost.atlasSources(beer.bg));
	}

	@Test
	public void tiltMovesTheBackgroundWhileVisibleOnly() {
		ShadowSensorManager sensors = accelerometer();
		start();
		engine.onVisibilityChanged(true);
		tilt(sensors, 1.25f, -2.34f);
		// rounded half-down to 1.2 and -2.3, times 220, times the entity's factor 0.1
		assertEquals(-220 + 26.4f, beer.bg.getX(), 1e-3);
		assertEquals(-50.6f, beer.bg.getY(), 1e-3);
		// Once the wallpaper is hidden, a full tilt must not move bg, so it stays where the first
		// tilt put it.
		engine.onVisibilityChanged(false);
		tilt(sensors, 9.8f, 9.8f);
		assertEquals(-220 + 26.4f, beer.bg.getX(), 1e-3);
		assertEquals(-50.6f, beer.bg.getY(), 1e-3);
	}

	@Test
	public void awayFromPortraitRotationTheAxesSwap() {
		ShadowSensorManager sensors = accelerometer();
		start();
		engine.onVisibilityChanged(true);
		// At 90 degrees the readings swap axes: x becomes -220 plus the -50.6 from the y reading,
		// and y becomes the 26.4 from the x reading.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		tilt(sensors, 1.25f, -2.34f);
		assertEquals(-220 - 50.6f, beer.bg.getX(), 1e-3);
		assertEquals(26.4f, beer.bg.getY(), 1e-3);
	}

	@Test
	public void turningAwayFromThePortraitEngineStretchesLayersAndBackgroundAndTurningBackResetsThem() {
		start();
		engine.onVisibilityChanged(true);
		// Landscape scales x by 0.56, which is 560/1000, and y by 1.79, which is 1000/560 to two
		// places, and stretches bg along with the layers.
		WallpaperHost.turn(beer, "land");
		assertStretch(0.56f, 1.79f, 220, -340);
		WallpaperHost.turn(beer, "port");
		// Turning back to the engine's own orientation restores scale 1 and position 0.
		assertStretch(1, 1, 0, 0);
	}

	@Test
	@Config(qualifiers = "land")
	public void aLandscapeEngineShiftsTheBackgroundDownAndStretchesWhenTurnedToPortrait() {
		start();
		// A landscape display gives a landscape engine, in which bg's -220 offset moves from x to
		// y.
		assertEquals(ScreenOrientation.LANDSCAPE_SENSOR, beer.getEngine().getEngineOptions().getScreenOrientation());
		assertEquals(0, beer.bg.getX(), 0);
		assertEquals(-220, beer.bg.getY(), 0);
		engine.onVisibilityChanged(true);
		WallpaperHost.turn(beer, "port");
		// Turned to portrait, the landscape engine gets the inverse scales.
		assertStretch(1.79f, 0.56f, -400, 220);
		WallpaperHost.turn(beer, "land");
		assertStretch(1, 1, 0, 0);
	}

	@Test
	public void helpersRoundHalfDownDrawInclusivelyAndNameTheRotation() {
		// Rounds half down to one place: 0.25 becomes 0.2, 0.26 becomes 0.3 and -0.25 becomes
		// -0.2.
		assertEquals(0.2f, BeerWallpaperActivity.precision(1, 0.25f), 0);
		assertEquals(0.3f, BeerWallpaperActivity.precision(1, 0.26f), 0);
		assertEquals(-0.2f, BeerWallpaperActivity.precision(1, -0.25f), 0);

		java.util.Set<Integer> drawn = new java.util.HashSet<Integer>();
		// Both 4 and 5 must come up in 200 draws, which shows the upper bound is inclusive.
		for (int i = 0; i < 200; i++) {
			drawn.add(BeerWallpaperActivity.randInt(4, 5));
		}
		assertEquals(java.util.Set.of(4, 5), drawn);
		// Equal bounds must give that single value.
		assertEquals(7, BeerWallpaperActivity.randInt(7, 7));

		start();
		String[] names = {"portrait", "landscape", "reverse portrait", "reverse landscape"};
		// Rotation constants 0 to 3 must map to the names in this array's order.
		for (int rotation = 0; rotation < 4; rotation++) {
			shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation);
			assertEquals(names[rotation], beer.getRotation(beer));
		}
	}
}
