/*
 * Robolectric tests that drive the page's java_api bridge on MainActivity's WebView. They check
 * what reaches the page, the messages logged under the channel SDK's tag TYRSDK, toasts and
 * dialogs. Login is awaited by polling the WebView's last loaded URL for the login script. Pay and
 * role reports are compared with the order and role strings logged under TYRSDK.
 */
package com.s.plugin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.m648sy.lcsghlb.manba.tyy.R;
import com.tygrm.sdk.core.TYRSDK;
import com.zenrario.myconst.MainActivity;
import com.zenrario.myconst.MyWebView;
import com.zenrario.myconst.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
    /**
     * Group 1 captures the guest user id and group 2 the token; platformId must be 516, the value
     * in the platform params.
     */
    private static final Pattern LOGIN = Pattern.compile(
            "javascript:HotGame_Android_Login\\(\"userId\",\"(guest\\w+)\",\"token\",\"([\\w-]+)\",\"platformId\",\"516\"\\)");
    /**
     * Full pay payload: productPrice 6, productCount 2 and balance 40 should show up as amount=6,
     * buyNum=2 and coinNum=40 in the logged order.
     */
    private static final String PAY = "{\"productId\":\"p6\",\"productName\":\"60 gems\",\"productDesc\":\"gems\","
            + "\"productPrice\":\"6\",\"productCount\":\"2\",\"productType\":\"1\",\"coinName\":\"gem\",\"coinRate\":\"10\","
            + "\"extendInfo\":\"\",\"roleId\":\"r1\",\"roleName\":\"Liu\",\"zoneId\":\"z3\",\"zoneName\":\"S3\","
            + "\"partyName\":\"\",\"roleLevel\":\"9\",\"roleVipLevel\":\"2\",\"balance\":\"40\"}";
    /**
     * Role payload with roleLevel and isNewRole as format slots, so one template covers numeric
     * and non-numeric levels and each isNewRole form.
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Liu\",\"zoneId\":\"z3\",\"zoneName\":\"S3\","
            + "\"partyName\":\"\",\"roleLevel\":\"%s\",\"roleVipLevel\":\"2\",\"balance\":\"40\",\"isNewRole\":\"%s\"}";

    private MainActivity activity;
    private WebView webView;
    private MyWebView bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        bridge = StartApp.bridge(webView);
    }

    /**
     * Latest message under the channel tag; it throws IndexOutOfBoundsException if nothing has
     * been logged under it yet.
     */
    private static String lastChannelLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TYRSDK");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Waits for the login script and asserts its whole form, so groups 1 and 2 of the returned
     * matcher are the user id and the token.
     */
    private Matcher awaitLogin() throws InterruptedException {
        Matcher login = LOGIN.matcher(StartApp.awaitUrl(webView, "javascript:HotGame_Android_Login"));
        assertTrue(login.matches());
        return login;
    }

    @Test
    public void loginReachesPageOnceReady() throws InterruptedException {
        bridge.JSReady();
        awaitLogin();
    }

    @Test
    public void enterGameHidesLoading() {
        bridge.EnterGame();
        // Advances the main looper by one second so UI work that EnterGame posts, delayed or not,
        // runs before the visibility checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.snow).getVisibility());
    }

    @Test
    public void logoutTellsPageThenLogsInAgain() throws InterruptedException {
        bridge.JSReady();
        Matcher first = awaitLogin();
        bridge.Logout();
        // Runs exactly one queued main-thread task, which must load the logout script, before the
        // next login is awaited.
        ShadowLooper.runMainLooperOneTask();
        assertEquals("javascript:HotGame_Android_Logout()", shadowOf(webView).getLastLoadedUrl());
        Matcher second = awaitLogin();
        // Same guest id but a different token: logging in again keeps the user and issues a new
        // token.
        assertEquals(first.group(1), second.group(1));
        assertNotEquals(first.group(2), second.group(2));
    }

    @Test
    public void payAnswersUnpaidUnlessPaidAndNeedsEveryField() {
        // With setPaid left false, the order is still logged and the first expected toast text
        // appears.
        bridge.Pay(PAY);
        String order = lastChannelLog();
        assertTrue(order, order.matches("pay \\{roleid=r1, cporder_sn=[\\w-]+, amount=6, product_name=60 gems, buyNum=2, coinNum=40, "
                + "product_id=p6, product_des=gems, roleLevel=9, rolename=Liu, serverId=z3, serverName=S3, vip=2}"));
        assertEquals("\u2f40\u4ed8\u5931\u8d25", ShadowToast.getTextOfLatestToast());

        // setPaid is reset in finally so a failing Pay can't leave the paid state on for later
        // tests.
        TYRSDK.getInstance().setPaid(true);
        try {
            bridge.Pay(PAY);
        } finally {
            TYRSDK.getInstance().setPaid(false);
        }
        assertEquals("\u2f40\u4ed8\u6210\u529f", ShadowToast.getTextOfLatestToast());
        // The second comma-separated field of each logged order is cporder_sn, so differing values
        // show that each pay gets its own order id.
        assertNotEquals(order.split(", ")[1], lastChannelLog().split(", ")[1]);

        int orders = ShadowLog.getLogsForTag("TYRSDK").size();
        // With the balance key renamed, the bridge logs no new order, as the count comparison
        // below requires.
        bridge.Pay(PAY.replace("\"balance\"", "\"other\""));
        assertEquals(orders, ShadowLog.getLogsForTag("TYRSDK").size());
    }

    @Test
    public void roleReportsCarryTypeAndRole() {
        // Level 1 with isNewRole 1 reports CREATE_ROLE. Although the payload's partyName is empty,
        // the report carries the fixed "no guild" party name and "raw data" attach text.
        bridge.RegisterLog(String.format(ROLE, "1", "1"));
        assertEquals("reportedRoleInfo {roleid=r1, rolename=Liu, rolelevel=1, zoneid=z3, zonename=S3, balance=40, vip=2, "
                + "partyname=无帮派, attach=原始数据, type=CREATE_ROLE}", lastChannelLog());
        // isNewRole 0 sent through the login log reports JOIN_SERVER.
        bridge.LoginLog(String.format(ROLE, "11", "0"));
        assertTrue(lastChannelLog().endsWith("type=JOIN_SERVER}"));
        // The level-up report takes its level from the call's own argument (12), not from the 11
        // stored just before.
        bridge.LevelUpLog("r1", "u1", "z3", "12", "Liu");
        assertTrue(lastChannelLog().matches(".*roleid=r1, rolename=Liu, rolelevel=12, .*type=UPGRADE}"));
    }

    @Test
    public void roleRulesReadNumbersAndNewRoleAndReportWithoutRole() {
        // With no role stored yet, a level-up still reports, with every role field empty rather
        // than level 5.
        bridge.LevelUpLog("r1", "u1", "z3", "5", "Liu");
        assertEquals("reportedRoleInfo {roleid=, rolename=, rolelevel=, zoneid=, zonename=, balance=, vip=, "
                + "partyname=无帮派, attach=原始数据, type=UPGRADE}", lastChannelLog());
        // The non-numeric level "high" becomes 0, and isNewRole "true" counts as a new role.
        bridge.RegisterLog(String.format(ROLE, "high", "true"));
        assertTrue(lastChannelLog().matches(".*rolelevel=0, .*type=CREATE_ROLE}"));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        // The back key opens the exit confirmation. The negative button must leave the activity
        // running and the process alive; the positive one finishes the activity and kills the
        // process.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出游戏吗？", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
