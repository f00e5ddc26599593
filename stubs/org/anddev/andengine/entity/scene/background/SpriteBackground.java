package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Stand-in for AndEngine's sprite background. Nothing is drawn, so it keeps nothing.
 */
public class SpriteBackground {
	public SpriteBackground(final Sprite pSprite) {
	}
}
