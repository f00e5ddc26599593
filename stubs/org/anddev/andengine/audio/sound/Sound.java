/*
 * Stand-in for AndEngine's sound. Audio output is a device, so play only logs the sound's file
 * name.
 */
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private static final String TAG = "Sound";

	private final String mFileName;

	Sound(final String pFileName) {
		this.mFileName = pFileName;
	}

	public void play() {
		Log.i(TAG, "play " + this.mFileName);
	}
}
