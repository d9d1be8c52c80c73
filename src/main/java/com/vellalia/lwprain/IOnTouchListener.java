package com.vellalia.lwprain;

import android.view.MotionEvent;

/** Takes the touch events of a wallpaper. */
public interface IOnTouchListener {
	void onTouchEvent(MotionEvent event);
}
