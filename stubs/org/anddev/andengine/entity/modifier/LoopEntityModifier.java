/*
 * Stand-in for AndEngine's loop modifier: runs its modifier the given number of times, handing
 * the time one round leaves over to the next. Its listeners are never called here, so they are
 * taken as plain objects and not kept.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final int mLoopCount;
	private final IEntityModifier mEntityModifier;
	private int mLoop;

	public LoopEntityModifier(final Object pEntityModifierListener, final int pLoopCount, final Object pLoopModifierListener, final IEntityModifier pEntityModifier) {
		this.mLoopCount = pLoopCount;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsLeft = pSecondsElapsed;
		// A count of -1 finishes at once in this stub, while AndEngine loops such a modifier
		// forever.
		while(this.mLoop < this.mLoopCount) {
			secondsLeft -= this.mEntityModifier.onUpdate(secondsLeft, pEntity);
			if(!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if(this.mLoop < this.mLoopCount) {
				this.mEntityModifier.reset();
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() {
		return this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}
}
