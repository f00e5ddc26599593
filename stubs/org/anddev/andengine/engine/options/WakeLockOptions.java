package org.anddev.andengine.engine.options;

/**
 * Stand-in for AndEngine's wake lock options.
 */
public enum WakeLockOptions {
	SCREEN_ON
}
