/*
 * Stand-in for AndEngine's move modifier: moves an entity from one position to another along an
 * ease function.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		final float eased = this.mEaseFunction.getPercentage(pPercentageDone);
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * eased, this.mFromY + (this.mToY - this.mFromY) * eased);
	}
}
