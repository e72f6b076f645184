/*
 * Platform module the game calls: each public action looks up the loaded PlatformBase plugin and
 * delegates to it, throwing a RuntimeException when none is loaded, as after release. Building an
 * instance registers it with ModuleManager and makes it the static instance. A later new
 * SYSDKPlatform() therefore replaces what both getInstance and the module lookup return.
 */
package com.sy.framework.platform;

import com.s.core.module.ModuleBase;
import com.s.core.module.ModuleManager;
import com.s.core.plugin.PluginManager;
import com.s.plugin.platform.base.PlatformBase;

import java.util.Map;

public final class SYSDKPlatform extends ModuleBase {
	private static SYSDKPlatform instance = null;

	public SYSDKPlatform() {
		ModuleManager.getInstance().addModule(this);
		instance = this;
	}

	@Override
	protected int getTag() {
		return MODULE_PLATFORM;
	}

	private PlatformBase getPlugin() {
		PlatformBase plugin = (PlatformBase) PluginManager.getInstance()
				.getPlugin(PlatformBase.class);
		if (plugin == null) {
			throw new RuntimeException("SPlatformWrapper未初始化");
		}
		return plugin;
	}

	public static SYSDKPlatform getInstance() {
		if (instance == null) {
			instance = new SYSDKPlatform();
		}
		return instance;
	}

	public void doLogin() {
		getPlugin().doLogin();
	}

	public void doAccountSwitch() {
		getPlugin().doAccountSwitch();
	}

	public void doPay(Map<String, String> info) {
		getPlugin().doPay(info);
	}

	public void setRoleInfo(Map<String, String> info) {
		getPlugin().setRoleInfo(info);
	}

	public void onRoleLevelUpgrade(int lv) {
		getPlugin().onRoleLevelUpgrade(lv);
	}

	public void doExit() {
		getPlugin().doExit();
	}
}
