// Stand-in for the channel SDK's exit callback (com.tygrm.sdk), which can't be had here.
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {

    void onGameExcit();

    void onChannelExcit();
}
