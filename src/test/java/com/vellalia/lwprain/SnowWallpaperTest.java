/*
 * Robolectric tests of the snow wallpaper: each starts the service through WallpaperHost, changes
 * settings by storing them and hiding then showing the wallpaper, and checks the particle layers
 * in PozadinaEmiteri, their velocities, the background atlas and stretching when the device turns.
 * Before the first show there are eight layers without velocities; the first show adds Najveci3
 * and gives every layer its velocity. LOW, NORMAL and HIGH hold each layer's rates, cap and
 * emitter, and VELOCITY holds the speeds for every level.
 */
package com.vellalia.lwprain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.service.wallpaper.WallpaperService;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SnowWallpaperTest {
	static final String[] TEXTURES = {"e9", "e10", "e11", "e6", "e7", "e8", "e4", "e5", "e3"};
	// For each layer in the order above: rate minimum, rate maximum, cap, 1 where it is on SnegEmiterDesno.
	static final int[][] LOW = {{5, 10, 100, 0}, {10, 20, 200, 0}, {20, 30, 300, 0}, {2, 4, 60, 0}, {2, 4, 60, 0},
			{2, 4, 60, 0}, {1, 3, 30, 0}, {1, 3, 30, 0}, {1, 3, 5, 0}};
	/**
	 * NORMAL puts Najmanji1, Srednji2 and Najveci2 on SnegEmiterDesno, while LOW and HIGH put
	 * every layer on SnegEmiter.
	 */
	static final int[][] NORMAL = {{5, 15, 150, 1}, {15, 25, 250, 0}, {25, 35, 350, 0}, {4, 8, 80, 0}, {4, 8, 80, 1},
			{4, 8, 80, 0}, {1, 3, 40, 0}, {1, 3, 40, 1}, {2, 5, 8, 0}};
	static final int[][] HIGH = {{10, 20, 200, 0}, {20, 30, 300, 0}, {30, 40, 400, 0}, {6, 12, 100, 0},
			{6, 12, 100, 0}, {6, 12, 100, 0}, {1, 3, 50, 0}, {1, 3, 50, 0}, {3, 5, 10, 0}};
	// For each layer: velocity x minimum and maximum, then y minimum at slow, normal and fast (y maximum is 20
	// more, 60 more for Najveci1). Najveci3 takes Najveci2's.
	static final int[][] VELOCITY = {{-48, -24, 180, 240, 300}, {-12, 12, 60, 120, 180}, {0, 0, 10, 60, 110},
			{-15, 15, 300, 360, 420}, {-58, -34, 260, 320, 380}, {-25, 25, 200, 260, 320},
			{-15, 15, 460, 520, 580}, {-58, -34, 480, 540, 600}, {-58, -34, 480, 540, 600}};

	SnowWallpaperActivity snow;
	WallpaperService.Engine engine;

	void start() {
		snow = WallpaperHost.create(SnowWallpaperActivity.class);
		engine = WallpaperHost.attach(snow);
	}

	BatchedPseudoSpriteParticleSystem[] layers() {
		return new BatchedPseudoSpriteParticleSystem[] {snow.particleSystemNajmanji1, snow.particleSystemNajmanji2,
				snow.particleSystemNajmanji3, snow.particleSystemSrednji1, snow.particleSystemSrednji2,
				snow.particleSystemSrednji3, snow.particleSystemNajveci1, snow.particleSystemNajveci2,
				snow.particleSystemNajveci3};
	}

	/** The layers in PozadinaEmiteri after bg, in drawing order, with their textures, rates, caps and emitters. */
	void assertLayers(int[][] expected) {
		Entity parent = snow.PozadinaEmiteri;
		// bg must be the first child and the layers must follow it in exactly this order, with
		// nothing else in the container.
		assertSame(snow.bg, parent.getChildByIndex(0));
		assertEquals(expected.length + 1, parent.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			BatchedPseudoSpriteParticleSystem layer = layers()[i];
			assertSame(layer, parent.getChildByIndex(i + 1));
			assertEquals("gfx/" + TEXTURES[i] + ".png",
					((AssetBitmapTexture) layer.getTextureRegion().getTexture()).getAssetPath());
			assertEquals(expected[i][0], layer.getRateMinimum(), 0);
			assertEquals(expected[i][1], layer.getRateMaximum(), 0);
			assertEquals(expected[i][2], layer.getParticlesMaximum());
			assertSame(expected[i][3] == 1 ? snow.SnegEmiterDesno : snow.SnegEmiter, layer.getParticleEmitter());
		}
	}

	/** @param speed 0 slow, 1 normal, 2 fast */
	void assertVelocities(int speed) {
		for (int i = 0; i < VELOCITY.length; i++) {
			VelocityParticleInitializer<Entity> velocity = WallpaperHost.velocity(layers()[i]);
			// For example, Srednji2 at fast expects x -58 to -34 and y 380 to 400, and Najveci1,
			// index 6, at normal expects y 520 to 580.
			float minY = VELOCITY[i][2 + speed];
			assertArrayEquals(new float[] {VELOCITY[i][0], VELOCITY[i][1], minY, minY + (i == 6 ? 60 : 20)},
					new float[] {velocity.getMinVelocityX(), velocity.getMaxVelocityX(), velocity.getMinVelocityY(),
							velocity.getMaxVelocityY()}, 0);
		}
	}

	void assertStretch(float scaleX, float scaleY, float x, float y) {
		// Only the container is checked, since the bg sprite sits inside it.
		assertArrayEquals(new float[] {scaleX, scaleY, x, y}, new float[] {snow.PozadinaEmiteri.getScaleX(),
				snow.PozadinaEmiteri.getScaleY(), snow.PozadinaEmiteri.getX(), snow.PozadinaEmiteri.getY()}, 0);
	}

	@Test
	public void startBuildsEightLayersAndTheFirstResumeAppliesTheDefaults() {
		start();
		EngineOptions options = snow.getEngine().getEngineOptions();
		Camera camera = options.getCamera();
		assertEquals(ScreenOrientation.PORTRAIT_SENSOR, options.getScreenOrientation());
		assertArrayEquals(new float[] {220, 0, 560, 1000},
				new float[] {camera.getXMin(), camera.getYMin(), camera.getWidth(), camera.getHeight()}, 0);
		Scene scene = snow.getEngine().getScene();
		Background clear = scene.getBackground();
		// The scene clears to green at 0.9, with red and blue at 0.
		assertArrayEquals(new float[] {0, 0.9f, 0}, new float[] {clear.getRed(), clear.getGreen(), clear.getBlue()}, 0);
		assertSame(snow.PozadinaEmiteri, scene.getChildByIndex(0));
		BitmapTextureAtlas atlas = (BitmapTextureAtlas) snow.bg.getTextureRegion().getTexture();
		// Before the first show the atlas is 1000 by 1000 and holds 11 images.
		assertEquals(1000, atlas.getWidth());
		assertEquals(1000, atlas.getHeight());
		assertEquals(11, atlas.getTextureAtlasSources().size());
		assertNull(snow.particleSystemNajveci3);
		// Najveci3 is the last layer, so the first eight NORMAL rows describe the eight layers
		// that exist before the first show.
		int[][] eight = java.util.Arrays.copyOf(NORMAL, 8);
		assertLayers(eight);
		// No velocity initializer exists until the first show.
		assertNull(WallpaperHost.velocity(snow.particleSystemNajmanji1));

		engine.onVisibilityChanged(true);
		assertLayers(NORMAL);
		assertVelocities(1);
		assertArrayEquals(new String[] {"gfx/bg1.jpg"}, WallpaperHost.atlasSources(snow.bg));
	}

	@Test
	public void eachDensityRebuildsAllNineLayersInOrder() {
		start();
		engine.onVisibilityChanged(true);
		// Every density change rebuilds all nine layers in the same order, and the speed stays
		// normal.
		WallpaperHost.resume(engine, "optionParticleDensity=low");
		assertLayers(LOW);
		assertVelocities(1);
		WallpaperHost.resume(engine, "optionParticleDensity=high");
		assertLayers(HIGH);
		WallpaperHost.resume(engine, "optionParticleDensity=normal");
		assertLayers(NORMAL);
	}

	@Test
	public void theSameDensityAgainOrAnUnknownOneKeepsTheLayers() {
		start();
		engine.onVisibilityChanged(true);
		WallpaperHost.resume(engine, "optionParticleDensity=high");
		BatchedPseudoSpriteParticleSystem[] built = layers();
		// Storing the same density again, or an unknown one, must keep the very same instances.
		WallpaperHost.resume(engine, "optionParticleDensity=high");
		assertArrayEquals(built, layers());
		WallpaperHost.resume(engine, "optionParticleDensity=thick");
		assertArrayEquals(built, layers());
		assertLayers(HIGH);
	}

	@Test
	public void eachSpeedGivesEveryLayerItsVelocityLast() {
		start();
		engine.onVisibilityChanged(true);
		WallpaperHost.resume(engine, "optionParticleSpeed=slow");
		assertVelocities(0);
		WallpaperHost.resume(engine, "optionParticleSpeed=fast");
		assertVelocities(2);
		WallpaperHost.resume(engine, "optionParticleSpeed=normal");
		assertVelocities(1);
		for (BatchedPseudoSpriteParticleSystem layer : layers()) {
			// Repeated speed changes must leave exactly one velocity initializer on each layer.
			assertEquals(1, layer.getParticleInitializers().stream()
					.filter(initializer -> initializer instanceof VelocityParticleInitializer).count());
		}
		// An unknown speed keeps the last one applied, normal.
		WallpaperHost.resume(engine, "optionParticleSpeed=warp");
		assertVelocities(1);
	}

	@Test
	public void theChosenBackgroundIsTheAtlasOnlySource() {
		start();
		engine.onVisibilityChanged(true);
		WallpaperHost.resume(engine, "optionBackground=bg7");
		assertArrayEquals(new String[] {"gfx/bg7.jpg"}, WallpaperHost.atlasSources(snow.bg));
		// An unknown background keeps bg7 as the atlas's only image.
		WallpaperHost.resume(engine, "optionBackground=sky");
		assertArrayEquals(new String[] {"gfx/bg7.jpg"}, WallpaperHost.atlasSources(snow.bg));
	}

	@Test
	public void turningAwayFromThePortraitEngineStretchesTheLayersAndTurningBackResetsThem() {
		start();
		engine.onVisibilityChanged(true);
		WallpaperHost.turn(snow, "land");
		// 0.56 is 560/1000 and 1.79 is 1000/560 to two places.
		assertStretch(0.56f, 1.79f, 220, -340);
		WallpaperHost.turn(snow, "port");
		assertStretch(1, 1, 0, 0);
	}

	@Test
	@Config(qualifiers = "land")
	public void aLandscapeDisplayGetsALandscapeEngineThatStretchesWhenTurnedToPortrait() {
		start();
		EngineOptions options = snow.getEngine().getEngineOptions();
		Camera camera = options.getCamera();
		assertEquals(ScreenOrientation.LANDSCAPE_SENSOR, options.getScreenOrientation());
		// The landscape camera swaps width and height, and the 220 offset moves to y.
		assertArrayEquals(new float[] {0, 220, 1000, 560},
				new float[] {camera.getXMin(), camera.getYMin(), camera.getWidth(), camera.getHeight()}, 0);
		engine.onVisibilityChanged(true);
		WallpaperHost.turn(snow, "port");
		// Turned to portrait, the landscape engine gets the inverse scales and a shift of -400 on
		// x and 220 on y.
		assertStretch(1.79f, 0.56f, -400, 220);
		WallpaperHost.turn(snow, "land");
		assertStretch(1, 1, 0, 0);
	}
}
