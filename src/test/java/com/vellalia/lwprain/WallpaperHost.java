package com.vellalia.lwprain;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts one wallpaper as Android does and prints what it holds. The README's start command runs it:
 * mvn -q test -Dtest=WallpaperHost -Dwallpaper=snow (or beer) -Dsettings=optionBackground=bg3,...
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

	/** Stores settings given as key=value,key=value in the preferences that the wallpapers read. */
	static void store(String settings) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(UIApplication.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
		for (String setting : settings.split(",")) {
			String[] keyAndValue = setting.split("=", 2);
			if (keyAndValue.length == 2) {
				editor.putString(keyAndValue[0].trim(), keyAndValue[1].trim());
			}
		}
		editor.commit();
	}

	/** Creates the service as Android does. */
	static <T extends BaseLiveWallpaperService> T create(Class<T> service) {
		return Robolectric.buildService(service).create().get();
	}

	/** Asks the service for its wallpaper engine and creates its surface; the caller makes it visible. */
	static WallpaperService.Engine attach(WallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		return engine;
	}

	/** Stores the settings, then hides and shows the wallpaper, as the user does around the settings screen. */
	static void resume(WallpaperService.Engine engine, String settings) {
		store(settings);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	/** Turns the device: the display takes the orientation ("land" or "port") and the service is told. */
	static void turn(WallpaperService service, String orientation) {
		RuntimeEnvironment.setQualifiers("+" + orientation);
		service.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
	}

	/** @return the images that the atlas of the sprite's region holds. */
	static String[] atlasSources(Sprite sprite) {
		return ((BitmapTextureAtlas) sprite.getTextureRegion().getTexture()).getTextureAtlasSources().stream()
				.map(AssetBitmapTextureAtlasSource::getAssetPath).toArray(String[]::new);
	}

	@Test
	public void run() {
		store(System.getProperty("settings", ""));
		boolean rain = "beer".equalsIgnoreCase(System.getProperty("wallpaper", "snow"));
		BaseLiveWallpaperService service = rain ? create(BeerWallpaperActivity.class) : create(SnowWallpaperActivity.class);
		attach(service).onVisibilityChanged(true);

		Camera camera = service.getEngine().getCamera();
		System.out.printf("%s wallpaper, %s%n", rain ? "Rain" : "Snow",
				service.getEngine().getEngineOptions().getScreenOrientation());
		System.out.printf("camera: %.0fx%.0f at (%.0f, %.0f)%n", camera.getWidth(), camera.getHeight(),
				camera.getXMin(), camera.getYMin());
		Sprite bg = rain ? ((BeerWallpaperActivity) service).bg : ((SnowWallpaperActivity) service).bg;
		if (bg != null) {
			System.out.printf("background sprite at (%.0f, %.0f) shows %s%n", bg.getX(), bg.getY(),
					String.join(", ", atlasSources(bg)));
		}
		Entity layers = service.getEngine().getScene().getChildByIndex(0);
		for (int i = 0; i < layers.getChildCount(); i++) {
			if (layers.getChildByIndex(i) instanceof BatchedPseudoSpriteParticleSystem) {
				System.out.println(describe((BatchedPseudoSpriteParticleSystem) layers.getChildByIndex(i)));
			}
		}
	}

	static String describe(BatchedPseudoSpriteParticleSystem layer) {
		RectangleParticleEmitter emitter = layer.getParticleEmitter();
		String text = String.format("layer %s: emitter %.0fx%.0f around (%.0f, %.0f), %.0f to %.0f a second, at most %d",
				((AssetBitmapTexture) layer.getTextureRegion().getTexture()).getAssetPath(), emitter.getWidth(),
				emitter.getHeight(), emitter.getCenterX(), emitter.getCenterY(), layer.getRateMinimum(),
				layer.getRateMaximum(), layer.getParticlesMaximum());
		VelocityParticleInitializer<Entity> velocity = velocity(layer);
		return velocity == null ? text : text + String.format(", velocity x %.0f to %.0f, y %.0f to %.0f",
				velocity.getMinVelocityX(), velocity.getMaxVelocityX(), velocity.getMinVelocityY(),
				velocity.getMaxVelocityY());
	}

	/** @return the velocity that the layer applies last, so the one that its particles keep; null for none. */
	static VelocityParticleInitializer<Entity> velocity(BatchedPseudoSpriteParticleSystem layer) {
		VelocityParticleInitializer<Entity> last = null;
		for (IParticleInitializer<Entity> initializer : layer.getParticleInitializers()) {
			if (initializer instanceof VelocityParticleInitializer) {
				last = (VelocityParticleInitializer<Entity>) initializer;
			}
		}
		return last;
	}
}
