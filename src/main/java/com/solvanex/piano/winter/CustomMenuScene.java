package com.solvanex.piano.winter;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Menu scene whose items are added under a name and in rows: add puts an item at the end of the
 * current row, br ends that row. Both return the scene so calls chain.
 */
public class CustomMenuScene extends MenuScene {
	/** The items by the names they were added under. */
	public final HashMap<String, IMenuItem> mItems = new HashMap<String, IMenuItem>();
	/** The ended rows, top to bottom, each with its items left to right. */
	final ArrayList<ArrayList<IMenuItem>> mRows = new ArrayList<ArrayList<IMenuItem>>();
	private ArrayList<IMenuItem> mRow = new ArrayList<IMenuItem>();

	public CustomMenuScene(Camera pCamera) {
		super(pCamera);
	}

	/**
	 * A reused name keeps only the later item in mItems; both items stay in the menu and the row.
	 */
	public CustomMenuScene add(String pName, IMenuItem pMenuItem) {
		this.addMenuItem(pMenuItem);
		this.mItems.put(pName, pMenuItem);
		this.mRow.add(pMenuItem);
		return this;
	}

	/**
	 * Items added after the last br sit in no row, so the animator never places them.
	 */
	public CustomMenuScene br() {
		this.mRows.add(this.mRow);
		this.mRow = new ArrayList<IMenuItem>();
		return this;
	}
}
