/*
 * Builds the payment-cancelled callback. It reuses the payment-failure action code 8 and adds a
 * localized message looked up by key.
 */
package com.s.plugin.platform.util;

import com.s.core.callback.CallbackEntry;
import com.s.core.i18n.LocalStrings;
import com.s.plugin.platform.data.PlatformUtils;

public final class MessageUtils {

    public static CallbackEntry payCancelResult() {
        return PlatformUtils.result(8, LocalStrings.getInstance().getString("error_pay_cancel")); // 支付失败
    }
}
