/*
 * Starts MainActivity under Robolectric and checks the framework through what it leaves behind:
 * the plugins PluginManager holds, log lines under the hotgame_log and TYRSDK tags, config values
 * and dialogs. Most checks compare logged text rather than return values, so changing a log
 * message breaks them.
 */
package com.sy.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;

import com.s.core.config.SdkConfig;
import com.s.core.i18n.LocalStrings;
import com.s.core.model.AppInfo;
import com.s.core.module.ModuleManager;
import com.s.core.plugin.PluginManager;
import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.share.SPluginShare;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;
import com.zenrario.myconst.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SYSDKTest {

    /**
     * Message texts for one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initLoadsPluginsAndCachedInitResultLeadsToLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Plugin slots are ordered: the platform wrapper at 0, the share plugin at 1.
        assertTrue(PluginManager.getInstance().getPlugin(0) instanceof SPlatformWrapper);
        assertTrue(PluginManager.getInstance().getPlugin(1) instanceof SPluginShare);
        List<String> logs = logs("hotgame_log");
        // Finds the init entry, then requires an entry starting with the login message at or after
        // it, so login comes after init.
        int init = logs.indexOf("msg:\u521d\u59cb\u5316\u6210\u529f\t result:{msg=init success}");
        assertTrue(init >= 0);
        assertTrue(logs.subList(init, logs.size()).stream().anyMatch(msg -> msg.startsWith("msg:\u767b\u5f55\u6210\u529f")));
    }

    @Test
    public void lifecycleReachesChannelSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Clears the setup logs so only the steps below are compared.
        ShadowLog.clear();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(1, 0, null);
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Only onConfigurationChanged is expected, with no destroy and recreate, so the activity
        // must handle orientation changes itself.
        controller.configurationChange(landscape);
        controller.pause().stop().destroy();
        // After restart, onRestart is followed by its own onStart before resume; the list mirrors
        // each controller step in order.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult", "onConfigurationChanged", "onPause", "onStop", "onDestroy"), logs("TYRSDK"));
    }

    @Test
    public void settingsAndStringsFollowParamsAndAppInfo() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // platformId 516 and the first share package come from the params config.
        assertEquals("516", SdkConfig.getInstance().getPlatformParams(activity).getString("platformId"));
        assertEquals("com.tencent.mm", SdkConfig.getInstance().getShareParams(activity).getString(0));

        Map<String, String> info = new HashMap<String, String>();
        info.put("appType", "3");
        info.put("language", "two");
        // appType 3 gives the first API URL, and the non-numeric language "two" ends up as zh-cn.
        SYSDK.getInstance().init(activity, info);
        assertEquals("https://api.sdk.example/", SdkConfig.getInstance().getApiUrl());
        assertEquals("zh-cn", SdkConfig.getInstance().getLanguage());

        String[] confirm = {"确定", "確定", "Confirm", "ยืนยัน", "확인"};
        String[] languages = {"zh-cn", "zh-tw", "en", "th", "kr"};
        // Language index i picks both the confirm text and the code, from 0 zh-cn to 4 kr; appType
        // 100 switches the API URL, which is checked after the loop.
        for (int language = 0; language < confirm.length; language++) {
            AppInfo appInfo = new AppInfo();
            appInfo.appType = 100;
            appInfo.language = language;
            SdkConfig.getInstance().setAppInfo(appInfo);
            assertEquals(confirm[language], new LocalStrings().getString("confirm"));
            assertEquals(languages[language], SdkConfig.getInstance().getLanguage());
        }
        assertEquals("https://api-jp.example/", SdkConfig.getInstance().getApiUrl());
        // An unknown key comes back as the key itself.
        assertEquals("no_such_key", new LocalStrings().getString("no_such_key"));
    }

    @Test
    public void modulesReplaceTheirClassAndReachPluginMethods() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SYSDKPlatform platform = SYSDKPlatform.getInstance();
        assertTrue(platform.isFunctionSupported("doExit"));
        assertFalse(platform.isFunctionSupported("noSuchFunction"));
        // Calls the level-up through callFunction with a looked-up method; level 7 with no stored
        // role still logs an UPGRADE report.
        platform.callFunction(platform.getMethod("onRoleLevelUpgrade", int.class), 7);
        assertTrue(logs("TYRSDK").get(logs("TYRSDK").size() - 1).endsWith("type=UPGRADE}"));
        // doExit called by name must show a dialog.
        platform.callFunction("doExit");
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // The constructor registers the new instance, so it replaces the module ModuleManager
        // returns.
        SYSDKPlatform replacement = new SYSDKPlatform();
        assertSame(replacement, ModuleManager.getInstance().getModule(SYSDKPlatform.class));
    }

    @Test
    public void releaseLeavesNoPlugin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // After release, slot 0 is empty. SYSDKPlatform's plugin lookup then throws, and the share
        // module must throw as well.
        SYSDK.getInstance().release();
        assertNull(PluginManager.getInstance().getPlugin(0));
        assertThrows(RuntimeException.class, () -> SYSDKPlatform.getInstance().doLogin());
        assertThrows(RuntimeException.class, () -> SYSDKShare.getInstance().doShare(new HashMap<String, Object>()));
    }
}
