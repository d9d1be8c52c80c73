/* Stand-in for AndEngine, which no registry here serves: a texture of known size; load() uploads nothing. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();
}
