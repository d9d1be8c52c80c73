/* Stand-in for AndEngine, which no registry here serves: places an image asset in an atlas and cuts its region. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final AssetBitmapTextureAtlasSource source;
		try {
			// AndEngine puts the base path set with setAssetBasePath before the asset path; this
			// stub uses the path as given.
			source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), pAssetPath, pTextureX, pTextureY);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + pAssetPath, e);
		}
		pBitmapTextureAtlas.addTextureAtlasSource(source);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, source.getTextureWidth(),
				source.getTextureHeight());
	}
}
