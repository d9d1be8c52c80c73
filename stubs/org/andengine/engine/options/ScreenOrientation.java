/* Stand-in for AndEngine, which no registry here serves: the orientations that the wallpapers ask for. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR,
	PORTRAIT_SENSOR
}
