/*
 * Stand-in for AndEngine's menu item: a touch area with an ID that a menu animator can place.
 */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends Scene.ITouchArea {
	public int getID();

	public void setVisible(final boolean pVisible);

	public float getWidth();

	public float getHeight();

	public void clearEntityModifiers();

	public void registerEntityModifier(final IEntityModifier pEntityModifier);
}
