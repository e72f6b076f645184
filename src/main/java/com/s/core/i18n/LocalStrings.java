/*
 * Supplies the SDK's dialog and message text in one language, chosen by the language code in the
 * AppInfo held by SdkConfig. The shared instance is built on the first getInstance call, and its
 * constructor fills a key-to-text map once. loadStrings is called only from the constructor, so
 * that instance never picks up a language change made in SdkConfig afterwards. getString looks a
 * key up in the map and returns the key itself when no entry exists. For a non-null key the result
 * is therefore never null.
 */
package com.s.core.i18n;

import com.s.core.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public final class LocalStrings {

    /**
     * Created on first use, it keeps whatever language SdkConfig held at that moment.
     */
    private static LocalStrings instance;

    public static LocalStrings getInstance() {
        if (instance == null) {
            instance = new LocalStrings();
        }
        return instance;
    }

    /**
     * Every filled branch of loadStrings puts the same nineteen keys, such as "loading", "confirm"
     * and "error_network", so a key missing in one language is missing in all of them.
     */
    private Map<String,String> strings;

    /**
     * The constructor is public, so a new instance made directly reads the current language
     * instead of the cached one. SdkConfig must already hold an AppInfo, or reading its language
     * throws NullPointerException.
     */
    public LocalStrings() {
        strings = new HashMap<String,String>();
        loadStrings(SdkConfig.getInstance().getAppInfo().language);
    }

    /**
     * With language 2, getString("retry") gives the mapped "retry" and getString("unknown_key")
     * gives "unknown_key"; under an unlisted language every lookup echoes its key.
     */
    public String getString(String key) {
        if(strings.containsKey(key)){
            return strings.get(key);
        }else{
            return key;
        }
    }

    private void loadStrings(int language) {
        // Clearing first leaves only the entries of the chosen branch.
        strings.clear();

        // Codes 0 and -1 share one branch, so -1 gets the same text as the code that
        // SdkConfig.getLanguage reports as "zh-cn".
        switch (language) {
        case 0:
        case -1:
            strings.put("loading", "加载中···");
            strings.put("hint", "提示");
            strings.put("retry", "重试");
            strings.put("verify_fail", "登录验证失败，请检查网络连接或稍后重试(Token timeout)");
            strings.put("payment_failed", "支付失败");
            strings.put("verifying", "正在验证支付结果···");
            strings.put("confirm", "确定");
            strings.put("cancel", "取消");
            strings.put("update_now", "立即更新");
            strings.put("continue_the_game", "继续游戏");
            strings.put("verify_pay_fail", "支付验证失败");
            strings.put("verify_pay_fail_and_restart", "支付验证失败，请检查网络后尝试重启游戏");
            strings.put("error_parse_response", "解析错误");
            strings.put("error_network", "网络错误");
            strings.put("error_login_cancel", "登录取消");
            strings.put("error_login_fail", "登录失败");
            strings.put("error_pay_cancel", "支付取消");
            strings.put("error_pay_fail", "支付失败");
            strings.put("buy", "购买");
            break;
        // Code 1 is the code that SdkConfig.getLanguage maps to "zh-tw".
        case 1:
            strings.put("loading", "加載中···");
            strings.put("hint", "提示");
            strings.put("retry", "重試");
            strings.put("verify_fail", "登入驗證失敗，請檢查網絡連接或稍後重試(Token timeout)");
            strings.put("payment_failed", "儲值失敗");
            strings.put("verifying", "正在驗證儲值結果···");
            strings.put("confirm", "確定");
            strings.put("cancel", "取消");
            strings.put("update_now", "立即更新");
            strings.put("continue_the_game", "繼續遊戲");
            strings.put("verify_pay_fail", "儲值驗證失敗");
            strings.put("verify_pay_fail_and_restart", "儲值驗證失敗，请請檢查網絡連接后嘗試重啟遊戲");
            strings.put("error_parse_response", "解析失敗");
            strings.put("error_network", "網絡錯誤");
            strings.put("error_login_cancel", "登入取消");
            strings.put("error_login_fail", "登入失敗");
            strings.put("error_pay_cancel", "儲值取消");
            strings.put("error_pay_fail", "儲值失敗");
            strings.put("buy", "購買");
            break;
        // Code 2 is the code that SdkConfig.getLanguage maps to "en".
        case 2:
            strings.put("loading", "Loading···");
            strings.put("hint", "information");
            strings.put("retry", "retry");
            strings.put("verify_fail", "Login authentication failed, please check the network connection or try again later(Token timeout)");
            strings.put("payment_failed", "Payment failed");
            strings.put("verifying", "Payment result verifying···");
            strings.put("confirm", "Confirm");
            strings.put("cancel", "Cancel");
            strings.put("update_now", "Now");
            strings.put("continue_the_game", "Continue");
            strings.put("verify_pay_fail", "Payment verify failed");
            strings.put("verify_pay_fail_and_restart", "Payment verify failed，please check the network and try to restart the game");
            strings.put("error_parse_response", "Parse error");
            strings.put("error_network", "Network error");
            strings.put("error_login_cancel", "Login cancel");
            strings.put("error_login_fail", "Login failed");
            strings.put("error_pay_cancel", "Payment cancel");
            strings.put("error_pay_fail", "Payment failed");
            strings.put("buy", "Buy ");
            break;
        // Code 4 is the code that SdkConfig.getLanguage maps to "kr".
        case 4://한국어
            strings.put("loading", "로딩 중…");
            strings.put("hint", "알림");
            strings.put("retry", "재시도");
            strings.put("verify_fail", "로그인 인증 실패. 네트워크 연결 상태를 확인 후, 재시도 해주세요(Token timeout).");
            strings.put("payment_failed", "결제 실패");
            strings.put("verifying", "결제 결과 인증 중…");
            strings.put("confirm", "확인");
            strings.put("cancel", "Cancel");
            strings.put("update_now", "Now");
            strings.put("continue_the_game", "Continue");
            strings.put("verify_pay_fail", "결제 인증 실패");
            strings.put("verify_pay_fail_and_restart", "결제 인증 실패, 네트워크 연결 확인 후 재시도 해주세요");
            strings.put("error_parse_response", "파싱오류");
            strings.put("error_network", "인터넷 오류");
            strings.put("error_login_cancel", "로그인 취소");
            strings.put("error_login_fail", "로그인 실패");
            strings.put("error_pay_cancel", "결제 취소");
            strings.put("error_pay_fail", "결제 실패");
            strings.put("buy", "구입하다");
            break;
        // Code 3 is the code that SdkConfig.getLanguage maps to "th".
        case 3://泰国语
            strings.put("loading", "กำลังโหลด···");
            strings.put("hint", "แนะแนว");
            strings.put("retry", "ลองใหม");
            strings.put("verify_fail", "ตรวจสอบการเข้าสู่ระบบล้มเหลว โปรดตรวจสอบการเชื่อมต่อของเครือข่าย หรือ ลองใหม่อีกครั้ง(Token timeout)");
            strings.put("payment_failed", "การจ่ายเงินล้มเหลว");
            strings.put("verifying", "กำลังตรวจสอบผลการชำระ···");
            strings.put("confirm", "ยืนยัน");
            strings.put("cancel", "ยกเลิก");
            strings.put("update_now", "ปรับปรุงทันที");
            strings.put("continue_the_game", "การเล่นเกมต่อ");
            strings.put("verify_pay_fail", "ตรวจสอบการจ่ายเงินล้มเหลว");
            strings.put("verify_pay_fail_and_restart", "ตรวจสอบการจ่ายเงินล้มเหลว,โปรดตรวจสอบเครือข่ายและลองรีสตาร์ทเกม");
            strings.put("error_parse_response", "ข้อผิดพลาดการวิเคราะห์");
            strings.put("error_network", "ข้อผิดพลาดเครือข่าย");
            strings.put("error_login_cancel", "ยกเลิกการเข้าสู่ระบบ");
            strings.put("error_login_fail", "การเข้าสู่ระบบล้มเหลว");
            strings.put("error_pay_cancel", "ยกเลิกการจ่ายเงิน");
            strings.put("error_pay_fail", "การจ่ายเงินล้มเหลว");
            strings.put("buy", "การซื้อ");
            break;
        // Any other code, such as 5, leaves the map empty, and getString then returns every key
        // unchanged.
        default:
            break;
        }
    }

}
