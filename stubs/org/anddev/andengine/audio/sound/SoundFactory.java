/*
 * Stand-in for AndEngine's sound factory: opens the sound's asset, so a missing file is an
 * IOException, and hands back a Sound that only keeps its file name.
 */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		// Not added to pSoundManager, unlike AndEngine.
		return new Sound(pAssetPath);
	}
}
