package com.solvanex.piano.winter;

class piano$4
  implements Runnable
{
  final piano activity;

  piano$4(piano activity)
  {
    this.activity = activity;
  }
  public void run()
  {
    // Shows the interstitial only once it has loaded. An unloaded ad is skipped, not queued.
    if (activity.interstitialAd.isLoaded()) {
      activity.interstitialAd.show();
    }
  }
}
