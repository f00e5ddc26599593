/*
 * Hides piano's shared banner ad view; piano.hideBannerAds queues this runnable onto the UI
 * thread.
 */
package com.solvanex.piano.winter;

import android.view.View;

class HideBannerAdsRunnable
  implements Runnable
{
  final piano activity;

  HideBannerAdsRunnable(piano activity)
  {
    this.activity = activity;
  }
  public void run()
  {
    piano.adView.setVisibility(View.INVISIBLE);
  }
}
