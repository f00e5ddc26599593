/*
 * Stand-in for the ads SDK's banner view: an empty view. Nothing is fetched, so the ad unit is not
 * kept.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
	}
}
