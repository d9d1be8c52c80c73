package com.vellalia.lwprain;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Lets the user pick each wallpaper's background, speeds and densities; the wallpapers apply them on resume. */
public class SettingsActivity extends PreferenceActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(UIApplication.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
