package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SPlatformWrapperClosure16 implements DialogInterface.OnClickListener {
  SPlatformWrapperClosure16(SPlatformWrapper this$0) {
    wrapper = this$0;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    wrapper.resetSession();
    wrapper.doLogin();
    Toast.makeText(SPlatformWrapper.activityOf(wrapper), "切换账号成功，此时SDK会重新调起登录，游戏请返回登录前的页面", Toast.LENGTH_LONG).show();
  }

  final SPlatformWrapper wrapper;
}
