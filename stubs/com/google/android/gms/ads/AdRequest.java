/*
 * Stand-in for the ads SDK's ad request. Nothing is fetched, so a request holds nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
