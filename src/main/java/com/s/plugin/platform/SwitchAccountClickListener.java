/*
 * Dialog button handler that dismisses the dialog, has the wrapper reset its session and log in
 * again, then shows a long toast asking the game to return to its pre-login page.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SwitchAccountClickListener implements DialogInterface.OnClickListener {
  SwitchAccountClickListener(SPlatformWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    wrapper.resetSession();
    wrapper.doLogin();
    Toast.makeText(wrapper.getActivity(), "切换账号成功，此时SDK会重新调起登录，游戏请返回登录前的页面", Toast.LENGTH_LONG).show();
  }

  final SPlatformWrapper wrapper;
}
