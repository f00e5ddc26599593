/*
 * Stand-in for AndEngine's parallel modifier: runs its modifiers side by side until all are
 * finished.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsUsed = 0;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			if(!entityModifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pEntity));
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			if(!entityModifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
