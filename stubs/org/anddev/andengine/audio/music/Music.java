/*
 * Stand-in for AndEngine's music track. Audio output is a device, so play and pause only change
 * whether the track counts as playing and log the track's file name.
 */
package org.anddev.andengine.audio.music;

import android.util.Log;

public class Music {
	private static final String TAG = "Music";

	private final String mFileName;
	private boolean mPlaying;

	Music(final String pFileName) {
		this.mFileName = pFileName;
	}

	/** A track that is never heard never ends, so looping changes nothing here. */
	public void setLooping(final boolean pLooping) {
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
		Log.i(TAG, "play " + this.mFileName);
	}

	public void pause() {
		this.mPlaying = false;
		Log.i(TAG, "pause " + this.mFileName);
	}
}
