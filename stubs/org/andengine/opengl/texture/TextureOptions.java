/* Stand-in for AndEngine, which no registry here serves: the texture filters that the wallpapers name. */
package org.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT,
	BILINEAR,
	BILINEAR_PREMULTIPLYALPHA
}
