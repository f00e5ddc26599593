/*
 * Stand-in for AndEngine's quadratic ease-in: starts slow and speeds up.
 */
package org.anddev.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {
	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageDone) {
		return pPercentageDone * pPercentageDone;
	}
}
