/*
 * Robolectric tests of the settings screen and of touch: the first picks list values on the real
 * settings screen and checks that the snow wallpaper applies them once it is hidden and shown
 * again, and the second checks that the engine hands each touch to the service unchanged.
 */
package com.vellalia.lwprain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** Taps the preference of the key in the list, then the entry in the dialog that opens, as a user does. */
	static void pick(SettingsActivity settings, String key, String entry) {
		// Finds the preference's row by identity among the list's items and clicks it, which opens
		// the choice dialog.
		ListPreference preference = (ListPreference) settings.findPreference(key);
		ListView list = settings.getListView();
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			if (list.getAdapter().getItem(position) == preference) {
				list.performItemClick(null, position, position);
			}
		}
		// Picks the entry by its shown label, taking its index from the preference's entry list.
		shadowOf((AlertDialog) preference.getDialog()).clickOnItem(Arrays.asList(preference.getEntries()).indexOf(entry));
		// the tap posts the dialog's closing to its window, which Robolectric's window never runs: close it here
		preference.getDialog().dismiss();
		// Runs whatever the tap and the dismissal posted to the main looper before the test reads
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void valuesPickedOnTheSettingsScreenAreAppliedWhenTheWallpaperIsShownAgain() {
		SnowWallpaperActivity snow = WallpaperHost.create(SnowWallpaperActivity.class);
		WallpaperService.Engine engine = WallpaperHost.attach(snow);
		engine.onVisibilityChanged(true);

		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		pick(settings, "optionParticleDensity", "High");
		pick(settings, "optionBackground", "Background 4");
		// Hiding and showing the wallpaper is the resume in which the picked values are read.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);

		// High density gives Najmanji3 a cap of 400, as in SnowWallpaperTest's HIGH table.
		assertEquals(400, snow.particleSystemNajmanji3.getParticlesMaximum());
		assertArrayEquals(new String[] {"gfx/bg4.jpg"}, WallpaperHost.atlasSources(snow.bg));
	}

	static class TouchedSnow extends SnowWallpaperActivity {
		/**
		 * Keeps the last event passed in, so the test can check which object arrived.
		 */
		MotionEvent touched;

		@Override
		public void onTouchEvent(MotionEvent event) {
			touched = event;
		}
	}

	@Test
	public void theWallpaperEngineHandsTouchesToTheService() {
		TouchedSnow snow = WallpaperHost.create(TouchedSnow.class);
		WallpaperService.Engine engine = WallpaperHost.attach(snow);
		engine.onVisibilityChanged(true);
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0);
		engine.onTouchEvent(touch);
		// The very same event object must arrive at the service.
		assertSame(touch, snow.touched);
	}
}
