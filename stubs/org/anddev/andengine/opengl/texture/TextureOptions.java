/*
 * Stand-in for AndEngine's texture options. Nothing is drawn, so an option holds nothing.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
