/*
 * Stand-in for AndEngine's touch controller: turns a MotionEvent into the fingers' actions.
 */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

public interface ITouchController {
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pTouchEventCallback);

	public interface ITouchEventCallback {
		/**
		 * One finger's MotionEvent ACTION_DOWN, ACTION_MOVE, ACTION_UP or ACTION_CANCEL, at a
		 * point of the surface.
		 */
		public void onTouchEvent(final int pAction, final float pSurfaceX, final float pSurfaceY);
	}
}
