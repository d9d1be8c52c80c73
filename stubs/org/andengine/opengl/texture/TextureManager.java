/* Stand-in for AndEngine, which no registry here serves: textures name it, but nothing is uploaded. */
package org.andengine.opengl.texture;

public class TextureManager {
}
