/*
 * Loads piano's interstitial with a default ad request; loadInterstitialAds creates that
 * interstitial first, then queues this on the UI thread.
 */
package com.solvanex.piano.winter;

import com.google.android.gms.ads.AdRequest;

class LoadInterstitialAdsRunnable
  implements Runnable
{
  final piano activity;

  LoadInterstitialAdsRunnable(piano activity)
  {
    this.activity = activity;
  }
  public void run()
  {
    activity.interstitialAd.loadAd(new AdRequest.Builder().build());
  }
}
