/*
 * A plain sprite with a public touched flag, false at first, for callers to set and read.
 */
package com.solvanex.piano.winter;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteKey extends Sprite {
	public boolean isTouched=false;
	public SpriteKey(float px, float py, TextureRegion textureRegion) {
		super(px, py, textureRegion);
	}
}
