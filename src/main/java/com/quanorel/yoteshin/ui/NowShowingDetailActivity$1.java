package com.quanorel.yoteshin.ui;

import android.content.DialogInterface;

class NowShowingDetailActivity$1 implements DialogInterface.OnDismissListener {
  final NowShowingDetailActivity activity;
  
  NowShowingDetailActivity$1(NowShowingDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    // Marks tips shown whenever the dialog closes, however it was dismissed.
    this.activity.prefs.markTipsShown();
  }
}
