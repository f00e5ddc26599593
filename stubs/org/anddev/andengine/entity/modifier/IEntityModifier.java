/*
 * Stand-in for AndEngine's entity modifier: changes an entity over time as the engine ticks.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	/** Advances by at most the given seconds and returns how many of them it used. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity);

	public boolean isFinished();

	public void reset();
}
