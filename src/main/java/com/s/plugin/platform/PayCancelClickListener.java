/*
 * Dialog button handler that closes the dialog and reports a cancelled payment to the wrapper,
 * using the map from MessageUtils.payCancelResult().
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.util.MessageUtils;

class PayCancelClickListener implements DialogInterface.OnClickListener {
  PayCancelClickListener(SPlatformWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    wrapper.payFinished(MessageUtils.payCancelResult());
  }

  final SPlatformWrapper wrapper;
}
