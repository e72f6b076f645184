package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.util.MessageUtils;

class SPlatformWrapperClosure15 implements DialogInterface.OnClickListener {
  SPlatformWrapperClosure15(SPlatformWrapper this$0) {
    wrapper = this$0;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    wrapper.payFinished(MessageUtils.payCancelResult());
  }

  final SPlatformWrapper wrapper;
}
