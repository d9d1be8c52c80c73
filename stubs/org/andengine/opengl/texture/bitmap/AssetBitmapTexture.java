/* Stand-in for AndEngine, which no registry here serves: a texture of one image asset; load() uploads nothing. */
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class AssetBitmapTexture implements ITexture {
	private final AssetBitmapTextureAtlasSource mSource;
	private final TextureOptions mTextureOptions;

	/** @throws IOException where the asset cannot be opened. */
	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager,
			final String pAssetPath, final TextureOptions pTextureOptions) throws IOException {
		this.mSource = new AssetBitmapTextureAtlasSource(pAssetManager, pAssetPath, 0, 0);
		this.mTextureOptions = pTextureOptions;
	}

	public String getAssetPath() {
		return this.mSource.getAssetPath();
	}

	public TextureOptions getTextureOptions() {
		return this.mTextureOptions;
	}

	@Override
	public int getWidth() {
		return this.mSource.getTextureWidth();
	}

	@Override
	public int getHeight() {
		return this.mSource.getTextureHeight();
	}

	@Override
	public void load() {
	}
}
