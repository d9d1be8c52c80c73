package com.vellalia.lwprain;

import android.app.Application;

/** The application of both wallpapers; they and the settings screen share the preferences named here. */
public class UIApplication extends Application {
	public static final String SHARED_PREFS_NAME = "lwprain_settings";
}
