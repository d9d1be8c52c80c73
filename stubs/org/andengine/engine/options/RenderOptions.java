/* Stand-in for AndEngine, which no registry here serves: keeps the render settings, nothing rendered. */
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public boolean isDithering() {
		return this.mDithering;
	}

	public void setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
	}
}
