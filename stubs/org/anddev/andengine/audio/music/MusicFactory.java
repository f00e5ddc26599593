/*
 * Stand-in for AndEngine's music factory: opens the track's asset, so a missing file is an
 * IOException, and hands back a Music that only keeps its file name.
 */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		// Not added to pMusicManager, unlike AndEngine.
		return new Music(pAssetPath);
	}
}
