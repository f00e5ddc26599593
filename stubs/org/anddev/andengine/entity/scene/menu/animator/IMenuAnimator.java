/*
 * Stand-in for AndEngine's menu animator: places a menu's items in the camera.
 */
package org.anddev.andengine.entity.scene.menu.animator;

import org.anddev.andengine.entity.scene.menu.MenuScene;

public interface IMenuAnimator {
	public void buildAnimations(final MenuScene pMenuScene, final float pCameraWidth, final float pCameraHeight);
}
