package com.solvanex.piano.winter;

import android.view.View;

/**
 * Runnable that shows the static ad view. It must run on the UI thread and needs piano.adView to
 * be set.
 */
class piano$2
  implements Runnable
{
  final piano activity;

  piano$2(piano activity)
  {
    this.activity = activity;
  }
  public void run()
  {
    piano.adView.setVisibility(View.VISIBLE);
  }
}
