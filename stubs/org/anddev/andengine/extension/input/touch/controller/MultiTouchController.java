/*
 * Stand-in for AndEngine's multi-touch controller: hands on each finger's down and up, and every
 * finger's move.
 */
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;
import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.controller.ITouchController;

public class MultiTouchController implements ITouchController {
	public MultiTouchController() throws MultiTouchException {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
	}

	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pTouchEventCallback) {
		final int index = pMotionEvent.getActionIndex();
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// AndEngine tags each finger's event with its pointer ID; this stub hands on only
				// action and point.
				pTouchEventCallback.onTouchEvent(MotionEvent.ACTION_DOWN, pMotionEvent.getX(index), pMotionEvent.getY(index));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				pTouchEventCallback.onTouchEvent(MotionEvent.ACTION_UP, pMotionEvent.getX(index), pMotionEvent.getY(index));
				break;
			default:
				for(int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					pTouchEventCallback.onTouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX(i), pMotionEvent.getY(i));
				}
		}
	}
}
