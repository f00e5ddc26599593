/*
 * Stand-in for AndEngine's strong ease-out: starts fast and slows down to a soft stop.
 */
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageDone) {
		final float left = 1 - pPercentageDone;
		return 1 - left * left * left * left * left;
	}
}
