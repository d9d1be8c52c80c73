/* Stand-in for AndEngine, which no registry here serves: an image asset, its place in an atlas and its pixel size. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

public class AssetBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mTextureX;
	private final int mTextureY;
	private final int mTextureWidth;
	private final int mTextureHeight;

	/** Opens the asset and reads its size, so a missing asset fails here. */
	public AssetBitmapTextureAtlasSource(final AssetManager pAssetManager, final String pAssetPath,
			final int pTextureX, final int pTextureY) throws IOException {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		}
		this.mAssetPath = pAssetPath;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = bounds.outWidth;
		this.mTextureHeight = bounds.outHeight;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public int getTextureX() {
		return this.mTextureX;
	}

	public int getTextureY() {
		return this.mTextureY;
	}

	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	public int getTextureHeight() {
		return this.mTextureHeight;
	}
}
