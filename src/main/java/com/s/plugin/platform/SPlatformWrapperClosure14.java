package com.s.plugin.platform;

import android.content.DialogInterface;

class SPlatformWrapperClosure14 implements DialogInterface.OnClickListener {
  SPlatformWrapperClosure14(SPlatformWrapper this$0) {
    wrapper = this$0;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    wrapper.logoutFinished();
  }

  final SPlatformWrapper wrapper;
}
