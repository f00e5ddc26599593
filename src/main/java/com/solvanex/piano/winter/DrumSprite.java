package com.solvanex.piano.winter;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sprite that can jitter around a fixed point for a set time, then return to where it was when the
 * shake began.
 */
public class DrumSprite extends Sprite {
	/** The current duration of the shaking. */
	private float mCurrentDuration;
	/** The duration of the shaking. */
	private float mDuration;
	/** The maximum offset per update while shaking. */
	private float mIntensity;
	private boolean mShaking=false;
	private float mStartX;
	private float mStartY;
	
	public DrumSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	public void shake(float pDuration, float pIntensity) {
		// The start position is saved so the sprite can be put back exactly, since each update
		// moves it from its last jittered spot. A shake that is still running keeps its start.
		if(!this.mShaking) {
			mStartX = this.getX();
			mStartY = this.getY();
		}
		this.mShaking = true;
		this.mDuration = pDuration;
		this.mIntensity = pIntensity;
		this.mCurrentDuration = 0;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mShaking) {
			this.mCurrentDuration += pSecondsElapsed;
			// Strictly greater, so a zero duration still gives one jitter step before the reset.
			if(this.mCurrentDuration > this.mDuration) {
				this.mShaking = false;
				this.mCurrentDuration = 0;
				this.setPosition(mStartX, mStartY);
			} else {
				int directionX = 1;
				int directionY = 1;
				if(Math.random() < 0.5) {
					directionX = -1;
				}
				if(Math.random() < 0.5) {
					directionY = -1;
				}

				// Offsets add up from frame to frame, so the sprite can drift up to intensity per
				// frame before it snaps back.
				this.setPosition((float)(this.getX() + (Math.random() * this.mIntensity * directionX)), (float)(this.getY() + (Math.random() * this.mIntensity * directionY)));
			}
		}
	}

}
