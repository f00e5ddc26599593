package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture manager. Nothing is drawn, so there is nothing to upload.
 */
public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}
}
