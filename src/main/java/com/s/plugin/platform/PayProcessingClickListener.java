/*
 * Dialog button handler that closes the dialog, marks the payment as processing on the wrapper,
 * and shows a short toast on the wrapper's activity asking the player to exit.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class PayProcessingClickListener implements DialogInterface.OnClickListener {
    PayProcessingClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.payProcessing();
        Toast.makeText(wrapper.getActivity(), "请退出游戏", Toast.LENGTH_SHORT).show();
    }

    final SPlatformWrapper wrapper;
}
