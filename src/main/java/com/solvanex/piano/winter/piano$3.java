package com.solvanex.piano.winter;

import android.view.View;

class piano$3
  implements Runnable
{
  final piano activity;

  piano$3(piano activity)
  {
    this.activity = activity;
  }
  /**
   * Hides the static ad view without removing it from the layout.
   */
  public void run()
  {
    piano.adView.setVisibility(View.INVISIBLE);
  }
}
