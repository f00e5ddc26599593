/*
 * Stand-in for AndEngine's single touch controller: hands on the first finger only.
 */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

public class SingleTouchController implements ITouchController {
	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pTouchEventCallback) {
		final int action = pMotionEvent.getActionMasked();
		if(action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_UP) {
			pTouchEventCallback.onTouchEvent(action, pMotionEvent.getX(), pMotionEvent.getY());
		}
	}
}
