/*
 * Builds CallbackEntry values for platform events, each with a fixed action code. Every entry
 * except payment success also carries a map with the message under the key msg.
 */
package com.s.plugin.platform.data;

import com.s.core.callback.CallbackEntry;
import com.s.core.i18n.LocalStrings;

import java.util.HashMap;
import java.util.Map;

public final class PlatformUtils {

    public static CallbackEntry initResult(String msg) {
        return result(1, msg); // 初始化成功
    }

    public static CallbackEntry loginFailResult() {
        return result(4, LocalStrings.getInstance().getString("error_login_fail")); // 登录失败
    }

    public static CallbackEntry payFailResult(String msg) {
        return result(8, msg); // 支付失败
    }

    public static CallbackEntry paySuccessResult() {
        // Success carries a null map rather than an empty one, so a receiver has to allow a null
        // result.
        return new CallbackEntry(7, null); // 支付成功
    }

    public static CallbackEntry result(int action, String msg) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("msg", msg);
        return new CallbackEntry(action, result);
    }
}
