/*
 * Stand-in for AndEngine's sprite background. Nothing is drawn, so it keeps nothing.
 */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	public SpriteBackground(final Sprite pSprite) {
	}
}
