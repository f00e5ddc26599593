/*
 * Shows piano's interstitial only if it has finished loading, and otherwise does nothing; it is
 * queued on the UI thread when exit is confirmed.
 */
package com.solvanex.piano.winter;

class ShowInterstitialAdsRunnable
  implements Runnable
{
  final piano activity;

  ShowInterstitialAdsRunnable(piano activity)
  {
    this.activity = activity;
  }
  public void run()
  {
    if (activity.interstitialAd.isLoaded()) {
      activity.interstitialAd.show();
    }
  }
}
