package org.anddev.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's ease function: maps the share of the time done to the share of the
 * way done.
 */
public interface IEaseFunction {
	public float getPercentage(final float pPercentageDone);
}
