/*
 * Gives live wallpapers touch input: the engine it creates turns touch events on and passes each
 * event to the service's onTouchEvent, which subclasses implement.
 */
package com.vellalia.lwprain;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

/** A live wallpaper whose engine takes touch events and hands each to the service's onTouchEvent. */
public abstract class TouchLiveWallpaperService extends BaseLiveWallpaperService implements IOnTouchListener {

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new TouchWallpaperEngine();
	}

	class TouchWallpaperEngine extends GameWallpaperEngine {
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this the engine is sent no touch events, so onTouchEvent below would never
			// run.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			TouchLiveWallpaperService.this.onTouchEvent(event);
		}
	}
}
