/*
 * Stand-in for AndEngine's live wallpaper extension, which no registry here serves. It renders nothing:
 * its wallpaper engine makes the game once, when the first surface is created, and resumes or pauses it
 * as the wallpaper is shown or hidden.
 */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new GameWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	@Override
	public void onResumeGame() {
	}

	@Override
	public void onPauseGame() {
	}

	/** Makes the resources, then the scene, then populates it, each step once the one before has called back. */
	private void onCreateGame() throws Exception {
		final boolean[] resourcesCreated = new boolean[1];
		final Scene[] scene = new Scene[1];
		this.onCreateResources(() -> resourcesCreated[0] = true);
		if (resourcesCreated[0]) {
			this.onCreateScene(pScene -> scene[0] = pScene);
		}
		if (scene[0] != null) {
			this.mEngine.setScene(scene[0]);
			this.onPopulateScene(scene[0], () -> { });
		}
	}

	protected class GameWallpaperEngine extends WallpaperService.Engine {
		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (!BaseLiveWallpaperService.this.mGameCreated) {
				BaseLiveWallpaperService.this.mGameCreated = true;
				try {
					BaseLiveWallpaperService.this.onCreateGame();
				} catch (final Exception e) {
					throw new IllegalStateException("The wallpaper could not be made", e);
				}
			}
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				BaseLiveWallpaperService.this.onResumeGame();
			} else {
				BaseLiveWallpaperService.this.onPauseGame();
			}
		}
	}
}
