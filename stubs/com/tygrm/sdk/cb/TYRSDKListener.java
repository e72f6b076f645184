// Stand-in for the channel SDK's listener (com.tygrm.sdk), which can't be had here.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {

    void onSwitchAccount(TYRLoginBean data);

    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean tyrLoginBean);

    void onPayResult(int type, TYRPayBean tyrPayBean);

    void onLogout();
}
