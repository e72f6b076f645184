/*
 * Adapts the TYRSDK channel SDK to PlatformBase. Base-class requests for login, account switch,
 * pay, exit and role reporting become TYRSDK calls. The SDK's listener events come back as
 * loginSuccess, loginFailed, payFinished, logoutFinished and sendCallback calls. initSdk registers
 * the single TYRSDKListener that handles all later SDK events, so it must run before login reaches
 * the SDK. Init, login, account switch and pay are posted to the activity's UI thread, and most
 * lifecycle hooks hand the event to TYRSDK before the base implementation runs.
 */
package com.s.plugin.platform;

import android.content.Intent;
import android.content.res.Configuration;

import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.data.PayOrder;
import com.s.plugin.platform.data.PlatformUtils;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends PlatformBase {

    @Override
    public String getPlatformName() {
        return "tyymb";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "4.0.2";
    }

    @Override
    protected void initSdk() {
        // initStarted makes this body run once per wrapper, even when doLogin calls it again
        // before initialization completes. It is never reset here.
        if (!initStarted) {
            initStarted = true;
            // onCreate runs on the calling thread, while the TYRInit registration below is posted
            // to the UI thread and so runs later.
            TYRSDK.getInstance().onCreate(getActivity());
            // 初始化函数
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TYRSDK.getInstance().TYRInit(getActivity(), new TYRSDKListener() {
                        // 切换账号回调
                        @Override
                        public void onSwitchAccount(TYRLoginBean data) {
                            // A null bean means the switch ended without a new account, so the
                            // session is closed and a fresh login is started. Otherwise the old
                            // session is closed before the new uid and token are reported as a
                            // login.
                            if (data == null) {
                                logoutFinished();
                                doLogin();
                            } else {
                                logoutFinished();
                                Map<String, String> info = new HashMap<String, String>();
                                info.put("uid", data.getsID());
                                info.put("token", data.getToken());
                                loginSuccess(info);
                            }
                        }

                        // 初始化回调
                        @Override
                        public void onInitChange(int code, String msg) {
                            // Code 0 reports initialization with the SDK's message, code 1 resets
                            // the session, and any other code is ignored.
                            switch (code) {
                                case 0:
                                    sendCallback(PlatformUtils.initResult(msg));
                                    break;
                                case 1:
                                    resetSession();
                                    break;
                            }
                        }

                        // 有关登录回调
                        @Override
                        public void onLoginChange(int code, final TYRLoginBean tyrLoginBean) {
                            // The result is re-posted to the UI thread before it is reported. Code
                            // 2 sends uid and token as a successful login, code 3 reports a failed
                            // login, and other codes are dropped. The runnable can read code
                            // because the parameter is effectively final.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (code) {
                                        case 2:
                                            Map<String, String> info = new HashMap<String, String>();
                                            info.put("uid", tyrLoginBean.getsID());
                                            info.put("token", tyrLoginBean.getToken());
                                            loginSuccess(info);
                                            break;
                                        case 3:
                                            loginFailed(PlatformUtils.loginFailResult());
                                            break;
                                    }
                                }
                            });

                        }

                        @Override
                        public void onPayResult(int type, final TYRPayBean tyrPayBean) {
                            // Type 4 marks the payment as processing, 5 fails it with the SDK's
                            // message, 6 reports success, and 7 fails it with a fixed message. Any
                            // other type produces no result.
                            switch (type) {
                                case 4:
                                    payProcessing();
                                    break;
                                case 5:
                                    payFinished(PlatformUtils.payFailResult(tyrPayBean.getMsg()));
                                    break;
                                case 6:
                                    payFinished(PlatformUtils.paySuccessResult());
                                    break;
                                case 7:
                                    payFinished(PlatformUtils.payFailResult("未知错误"));
                                    break;
                            }
                        }

                        @Override
                        public void onLogout() {//注销回调
                            // A logout from the SDK side closes the session and immediately asks
                            // for a login again.
                            logoutFinished();
                            doLogin();
                        }

                    });
                }
            });

        }
    }

    @Override
    public void doLogin() {
        super.doLogin();
        // The request is recorded in loginRequested before initialization is checked, so the flag
        // is set whether or not the SDK is ready.
        loginRequested = true;
        // Before initialization, this path only starts init and does not call TYRSDK.login().
        if (!initialized) {
            // 没有初始化，进行初始化
            initSdk();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TYRSDK.getInstance().login();
                }

            });

        }
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();
        // Only asks the SDK to log out; nothing is reported from this method.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TYRSDK.getInstance().setLogout();
            }
        });
    }

    @Override
    protected void pay(PayOrder order) {
        // roleInfo, payInfo and order are read when the runnable runs on the UI thread, so they
        // must be set before pay is called. Level, VIP and coin count are turned into strings by
        // concatenation, so a level of 12 becomes "12".
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TYRPayGameParams params = new TYRPayGameParams();
                params.setRoleid(roleInfo.roleId);//角色ID
                params.setCporder_sn(order.orderId);//订单号
                params.setAmount(payInfo.amount);//价格
                params.setProduct_name(payInfo.productName);//商品名称
                params.setBuyNum(payInfo.buyCount);//购买数量
                params.setCoinNum(payInfo.coinNum + "");//货币余额
                params.setProduct_id(payInfo.productId);//商品ID
                params.setProduct_des(payInfo.productDesc);//商品描述
                params.setRoleLevel(roleInfo.roleLevel + "");//游戏角色等级
                params.setRolename(roleInfo.roleName);//游戏角色名字
                params.setServerId(roleInfo.serverId);//服务器ID
                params.setServerName(roleInfo.serverName);//服务器名称
                params.setVip(roleInfo.vipLevel + "");//VIP等级
                TYRSDK.getInstance().pay(params);
            }
        });


    }

    @Override
    public void doExit() {
        super.doExit();
        // The SDK decides which exit path applies: its game-exit answer goes to gameExit() and its
        // channel-exit answer to channelExit().
        TYRSDK.getInstance().onKeyDown(getActivity(), new ITYRBackCallBack() {
            @Override
            public void onGameExcit() {
                gameExit();
            }

            @Override
            public void onChannelExcit() {
                channelExit();
            }
        });
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        // super runs first, so the report reads roleInfo after the base has handled info. A role
        // creation is reported as CREATE_ROLE and anything else as JOIN_SERVER.
        if (roleInfo.isCreateRole) {
            uploadRoleInfo(UserUploadType.CREATE_ROLE);
        } else {
            uploadRoleInfo(UserUploadType.JOIN_SERVER);
        }
    }

    @Override
    public void onRoleLevelUpgrade(int lv) {
        super.onRoleLevelUpgrade(lv);
        // The upload takes the level from roleInfo after super has handled lv; it does not read lv
        // directly.
        uploadRoleInfo(UserUploadType.UPGRADE);
    }

    // 用户上报
    private void uploadRoleInfo(UserUploadType type) {
        // 用户中心函数，进行提交用户信息操作
        TYRUploadInfo upload = new TYRUploadInfo();
        // If any field access throws, for example a NullPointerException when roleInfo is null,
        // the catch rebuilds the upload with empty strings. The report of this type is still sent.
        try {
            upload.setRoleid(roleInfo.roleId);// 游戏角色ID
            upload.setRolename(roleInfo.roleName);// 游戏角色名
            upload.setRolelevel(roleInfo.roleLevel + "");// 游戏角色等级
            upload.setZoneid(roleInfo.serverId);// 游戏区服ID
            upload.setZonename(roleInfo.serverName);// 游戏区服名
            upload.setBalance(roleInfo.balance + "");// 游戏币余额，字符串
            upload.setVip(roleInfo.vipLevel + "");// 游戏VIP等级
            upload.setPartyname("无帮派");// 游戏帮派名
            upload.setAttach("原始数据");// 扩展字段
            upload.setType(type);
        } catch (Exception e) {
            upload.setRoleid("");// 游戏角色ID
            upload.setRolename("");// 游戏角色名
            upload.setRolelevel("");// 游戏角色等级
            upload.setZoneid("");// 游戏区服ID
            upload.setZonename("");// 游戏区服名
            upload.setBalance("");// 游戏币余额，字符串
            upload.setVip("");// 游戏VIP等级
            upload.setPartyname("无帮派");// 游戏帮派名
            upload.setAttach("原始数据");// 扩展字段
            upload.setType(type);
        }
        TYRSDK.getInstance().reportedRoleInfo(upload);
    }

    @Override
    protected void exitAccount() {
        // Sends the bare code 2 through sendCallback instead of a result map.
        sendCallback(2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Each hook from here on hands the event and the activity to TYRSDK first, then lets the
        // base implementation run.
        TYRSDK.getInstance().onResume(getActivity());
        super.onResume();
    }

    @Override
    protected void onPause() {
        TYRSDK.getInstance().onPause(getActivity());
        super.onPause();
    }

    @Override
    protected void onStop() {
        TYRSDK.getInstance().onStop(getActivity());
        super.onStop();
    }

    @Override
    protected void onStart() {
        TYRSDK.getInstance().onStart(getActivity());
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, getActivity());
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        TYRSDK.getInstance().onNewIntent(intent, getActivity());
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        TYRSDK.getInstance().onDestroy(getActivity());
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        TYRSDK.getInstance().onRestart(getActivity());
        super.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TYRSDK.getInstance().onConfigurationChanged(newConfig, getActivity());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The permission result goes to TYRSDK only, and the base implementation is not called.
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, getActivity());
    }

}
