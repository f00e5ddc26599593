/*
 * Makes piano's shared banner ad view visible; piano.showBannerAds queues this onto the UI thread
 * when the exit board opens.
 */
package com.solvanex.piano.winter;

import android.view.View;

class ShowBannerAdsRunnable
  implements Runnable
{
  final piano activity;

  ShowBannerAdsRunnable(piano activity)
  {
    this.activity = activity;
  }
  public void run()
  {
    piano.adView.setVisibility(View.VISIBLE);
  }
}
