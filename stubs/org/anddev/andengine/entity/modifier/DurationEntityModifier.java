/*
 * Stand-in for AndEngine's modifiers that run for a set time: each tick sets the value for the
 * share of the time that has passed.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float secondsElapsedBefore = this.mSecondsElapsed;
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		this.onSetValue(pEntity, this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		return this.mSecondsElapsed - secondsElapsedBefore;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(final Entity pEntity, final float pPercentageDone);
}
