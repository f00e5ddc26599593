/*
 * Stand-in for AndEngine's HUD: a scene without layers that the engine updates and asks first
 * for every touch.
 */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
