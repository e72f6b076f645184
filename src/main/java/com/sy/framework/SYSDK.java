/*
 * Entry point that turns the caller's string settings into an AppInfo and stores it in the shared
 * configuration. It then creates the platform module and loads the plugins for the activity, and
 * release drops those plugins. A single shared instance is created lazily.
 */
package com.sy.framework;

import android.app.Activity;

import com.s.core.config.SdkConfig;
import com.s.core.model.AppInfo;
import com.s.core.plugin.PluginManager;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.Map;

public final class SYSDK {
	private static SYSDK instance = null;

	public static SYSDK getInstance() {
		if (instance == null) {
			instance = new SYSDK();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		SdkConfig.getInstance().setDebug(debug);
	}

	public void init(Activity activity, Map<String, String> info) {
		AppInfo appInfo = new AppInfo();
		appInfo.appType = parseInt(info.get("appType"));
		appInfo.language = parseInt(info.get("language"));
		SdkConfig.getInstance().setAppInfo(appInfo);

		// a new platform module caches the callbacks that come before its listener is set
		new SYSDKPlatform();
		PluginManager.getInstance().init(activity);
	}

	public void release() {
		PluginManager.getInstance().release();
	}

	/**
	 * Missing or malformed values become 0, because Integer.parseInt throws NumberFormatException
	 * for null as well as for text such as abc.
	 */
	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
