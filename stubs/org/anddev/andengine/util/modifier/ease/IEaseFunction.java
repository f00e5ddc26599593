/*
 * Stand-in for AndEngine's ease function: maps the share of the time done to the share of the
 * way done.
 */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pPercentageDone);
}
