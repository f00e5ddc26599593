package com.solvanex.piano.winter;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Animator for a CustomMenuScene: a row's items stand side by side, the rows one under another,
 * with the spacing between them, and the whole block is centred in the camera. Each item slides
 * out from the centre of the camera to its place.
 */
public class CustomMenuAnimator implements IMenuAnimator {
	private static final float DURATION = 0.3f;
	private final float mSpacing;

	public CustomMenuAnimator(float pSpacing) {
		this.mSpacing = pSpacing;
	}

	@Override
	public void buildAnimations(MenuScene pMenuScene, float pCameraWidth, float pCameraHeight) {
		// Only a CustomMenuScene fits this cast. Items added after the last br are in no row, so
		// they do not move.
		final ArrayList<ArrayList<IMenuItem>> rows = ((CustomMenuScene) pMenuScene).mRows;
		// Starting at minus one spacing leaves n-1 gaps for n rows: rows 50 and 50 high with
		// spacing 1 give 101.
		float blockHeight = -this.mSpacing;
		for (ArrayList<IMenuItem> row : rows) {
			blockHeight += this.getRowHeight(row) + this.mSpacing;
		}
		float y = (pCameraHeight - blockHeight) / 2;
		for (ArrayList<IMenuItem> row : rows) {
			float x = (pCameraWidth - this.getRowWidth(row)) / 2;
			for (IMenuItem item : row) {
				// Drops a move left from an earlier build, so two moves don't fight over the item.
				item.clearEntityModifiers();
				item.registerEntityModifier(new MoveModifier(DURATION,
						(pCameraWidth - item.getWidth()) / 2, x,
						(pCameraHeight - item.getHeight()) / 2, y,
						EaseStrongOut.getInstance()));
				x += item.getWidth() + this.mSpacing;
			}
			y += this.getRowHeight(row) + this.mSpacing;
		}
	}

	private float getRowWidth(ArrayList<IMenuItem> pRow) {
		// Four 120 px items with spacing 1 give 483 wide, so the row starts at x 158.5 on 800.
		float width = -this.mSpacing;
		for (IMenuItem item : pRow) {
			width += item.getWidth() + this.mSpacing;
		}
		return width;
	}

	private float getRowHeight(ArrayList<IMenuItem> pRow) {
		float height = 0;
		for (IMenuItem item : pRow) {
			height = Math.max(height, item.getHeight());
		}
		return height;
	}
}
