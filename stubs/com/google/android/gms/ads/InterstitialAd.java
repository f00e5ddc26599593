/*
 * Stand-in for the ads SDK's interstitial. Nothing is fetched or shown: it counts as loaded once
 * loadAd was called, and load and show are only logged with the ad unit.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Loaded at once; the SDK loads asynchronously.
		this.mLoaded = true;
		Log.i(TAG, "load " + this.mAdUnitId);
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		Log.i(TAG, "show " + this.mAdUnitId);
	}
}
