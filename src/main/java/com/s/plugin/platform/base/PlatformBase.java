/*
 * Common base for channel plugins. init runs the subclass's initSdk, and game calls fill the
 * shared roleInfo and payInfo fields. Channel results travel back through sendCallback to the
 * SYSDKPlatform module's _callback as numbered actions with an optional result map. doPay fills
 * both fields before it hands the subclass a new order, so a subclass's pay can read product and
 * role data from them. The order itself carries only a random id.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.widget.Toast;

import com.s.core.callback.CallbackEntry;
import com.s.core.config.SdkConfig;
import com.s.core.i18n.LocalStrings;
import com.s.core.module.ModuleManager;
import com.s.core.plugin.PluginModule;
import com.s.plugin.platform.data.PayInfo;
import com.s.plugin.platform.data.PayOrder;
import com.s.plugin.platform.data.RoleInfo;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 渠道插件的基类：保存角色与支付信息，把渠道的结果回调给SYSDKPlatform
 */
public abstract class PlatformBase extends PluginModule {

    protected boolean initStarted;
    /**
     * Set by sendCallback when action 1 passes through; nothing in this class clears it again.
     */
    protected boolean initialized;
    protected boolean loginRequested;
    /**
     * Replaced whole by setRoleInfo and doPay, changed in place by onRoleLevelUpgrade, and nulled
     * by resetSession.
     */
    protected RoleInfo roleInfo;
    /**
     * Built fresh on each doPay and nulled by resetSession.
     */
    protected PayInfo payInfo;

    public abstract String getPlatformName();

    public abstract String getPlatformSDKVersion();

    protected abstract void initSdk();

    protected abstract void pay(PayOrder order);

    protected abstract void exitAccount();

    @Override
    public void init(Activity activity) {
        super.init(activity);
        initSdk();
    }

    public void doLogin() {
    }

    public void doAccountSwitch() {
    }

    public void doExit() {
    }

    /**
     * Reads the flat map the game sends; missing or non-numeric counts become 0 through parseInt.
     * For example productCount "2" gives buyCount 2, and an absent balance gives coinNum 0. The
     * role is read from the same map, so a pay also replaces any role set earlier.
     */
    public void doPay(Map<String, String> info) {
        payInfo = new PayInfo();
        payInfo.amount = info.get("productPrice");
        payInfo.productName = info.get("productName");
        payInfo.buyCount = parseInt(info.get("productCount"));
        payInfo.coinNum = parseInt(info.get("balance"));
        payInfo.productId = info.get("productId");
        payInfo.productDesc = info.get("productDesc");
        // 订单里带着角色信息
        roleInfo = readRoleInfo(info);

        PayOrder order = new PayOrder();
        // A new random UUID on every call, so two pays of the same product still get different
        // order ids.
        order.orderId = UUID.randomUUID().toString();
        pay(order);
    }

    public void setRoleInfo(Map<String, String> info) {
        roleInfo = readRoleInfo(info);
    }

    /**
     * Changes only a role that is already stored; before setRoleInfo or doPay, or after
     * resetSession, the call does nothing.
     */
    public void onRoleLevelUpgrade(int lv) {
        if (roleInfo != null) {
            roleInfo.roleLevel = lv;
        }
    }

    /**
     * The module is looked up by class on every call, so after a new SYSDKPlatform registers
     * itself, later callbacks reach that instance.
     */
    protected void sendCallback(CallbackEntry entry) {
        if (entry.action == 1) { // 初始化成功
            initialized = true;
        }
        ModuleManager.getInstance().getModule(SYSDKPlatform.class)._callback(entry.action, entry.result);
    }

    protected void sendCallback(int action) {
        sendCallback(new CallbackEntry(action, null));
    }

    public void loginSuccess(Map<String, String> info) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("userId", info.get("uid"));
        result.put("token", info.get("token"));
        // platformId comes from the platform params config, not from the channel's login info.
        result.put("platformId", SdkConfig.getInstance().getPlatformParams(getActivity()).optString("platformId"));
        sendCallback(new CallbackEntry(3, result)); // 登录成功
    }

    public void loginFailed(CallbackEntry entry) {
        sendCallback(entry);
    }

    public void logoutFinished() {
        // Role and pay are cleared before logout is reported, so a listener that logs in again
        // starts without the old role.
        resetSession();
        sendCallback(5); // 注销成功
    }

    public void resetSession() {
        roleInfo = null;
        payInfo = null;
    }

    public void payProcessing() {
        Toast.makeText(getActivity(), LocalStrings.getInstance().getString("verifying"), Toast.LENGTH_SHORT).show();
    }

    public void payFinished(CallbackEntry entry) {
        sendCallback(entry);
    }

    public void gameExit() {
        sendCallback(10); // 游戏退出
    }

    public void channelExit() {
        sendCallback(9); // 渠道退出
    }

    /**
     * zoneId and zoneName become the server fields. isNewRole counts as a new role only for
     * exactly "1" or "true"; "0", "TRUE" or a missing key give false.
     */
    private static RoleInfo readRoleInfo(Map<String, String> info) {
        RoleInfo role = new RoleInfo();
        role.roleId = info.get("roleId");
        role.roleName = info.get("roleName");
        role.serverId = info.get("zoneId");
        role.serverName = info.get("zoneName");
        role.roleLevel = parseInt(info.get("roleLevel"));
        role.vipLevel = parseInt(info.get("roleVipLevel"));
        role.balance = parseInt(info.get("balance"));
        String isNewRole = info.get("isNewRole");
        role.isCreateRole = "1".equals(isNewRole) || "true".equals(isNewRole);
        return role;
    }

    private static int parseInt(String value) {
        try {
            // Integer.parseInt throws NumberFormatException on null as well as on text, so a
            // missing key and a value such as "high" both end up as 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
