/*
 * Stand-in for AndEngine's texture manager. Nothing is drawn, so there is nothing to upload.
 */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}
}
