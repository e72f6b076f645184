// Stand-in for the channel's TYRSDK (com.tygrm.sdk), a sign-in and billing service that can't be had here.
// It signs in a guest, answers every order unpaid unless a test's own call setPaid(true) came first,
// has no exit dialog of its own, and logs the rest under the tag "TYRSDK".
package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

public class TYRSDK {
    private static final String TAG = "TYRSDK";
    private static TYRSDK instance;

    private TYRSDKListener listener;
    private String guestId;
    private boolean paid;

    public static TYRSDK getInstance() {
        if (instance == null) {
            instance = new TYRSDK();
        }
        return instance;
    }

    /** For tests only: whether the next orders are paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.listener = listener;
        listener.onInitChange(0, "init success");
    }

    public void login() {
        if (guestId == null) {
            guestId = "guest" + UUID.randomUUID().toString().substring(0, 8);
        }
        final TYRLoginBean bean = new TYRLoginBean(guestId, UUID.randomUUID().toString());
        // the sign-in answers later, as a real one does once its login screen is done
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginChange(2, bean);
            }
        });
    }

    public void setLogout() {
        listener.onLogout();
    }

    public void pay(TYRPayGameParams params) {
        Log.i(TAG, "pay " + params);
        if (paid) {
            listener.onPayResult(6, new TYRPayBean("paid"));
        } else {
            listener.onPayResult(5, new TYRPayBean("unpaid: no billing service here"));
        }
    }

    public void onKeyDown(Activity activity, ITYRBackCallBack callBack) {
        callBack.onGameExcit();
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        Log.i(TAG, "reportedRoleInfo " + info);
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        Log.i(TAG, "onActivityResult");
    }

    public void onNewIntent(Intent intent, Activity activity) {
        Log.i(TAG, "onNewIntent");
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        Log.i(TAG, "onRequestPermissionsResult");
    }
}
