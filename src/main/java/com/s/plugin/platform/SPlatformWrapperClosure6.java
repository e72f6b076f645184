package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SPlatformWrapperClosure6 implements DialogInterface.OnClickListener {
    SPlatformWrapperClosure6(SPlatformWrapper this$0) {
        wrapper = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.payProcessing();
        Toast.makeText(SPlatformWrapper.activityOf(wrapper), "请退出游戏", Toast.LENGTH_SHORT).show();
    }

    final SPlatformWrapper wrapper;
}
