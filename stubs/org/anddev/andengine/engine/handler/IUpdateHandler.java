/*
 * Stand-in for AndEngine's update handler: called on every engine tick with the seconds since
 * the last one.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
