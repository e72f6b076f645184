/*
 * Exposes sharing as a module: the lazily created instance registers itself with the module
 * manager, and each doShare overload hands its content map, plus any target or targets, to the
 * registered share plugin.
 */
package com.sy.framework.share;

import com.s.core.module.ModuleBase;
import com.s.core.module.ModuleManager;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.share.SIShareFinal;
import com.s.core.plugin.share.SharePlugin;

import java.util.Map;

public final class SYSDKShare extends ModuleBase implements SIShareFinal {
	private static SYSDKShare instance = null;

	public SYSDKShare() {
		ModuleManager.getInstance().addModule(this);
	}

	@Override
	protected int getTag() {
		return MODULE_SHARE;
	}

	/**
	 * Looks the plugin up again on every call, so a missing plugin surfaces only when a share is
	 * attempted, as a RuntimeException.
	 */
	private SharePlugin getPlugin() {
		SharePlugin plugin = (SharePlugin) PluginManager.getInstance()
				.getPlugin(SharePlugin.class);
		if (plugin == null) {
			throw new RuntimeException("SPluginShare未初始化");
		}
		return plugin;
	}

	/**
	 * Builds the instance on first call, which also registers it.
	 */
	public static SYSDKShare getInstance() {
		if (instance == null) {
			instance = new SYSDKShare();
		}
		return instance;
	}

	public void doShare(Map<String, Object> contents) {

		getPlugin().doShare(contents);

	}

	public void doShare(Map<String, Object> contents, int toSocial) {

		getPlugin().doShare(contents, toSocial);

	}

	public void doShare(Map<String, Object> contents, int[] toSocials) {

		getPlugin().doShare(contents, toSocials);
	}

}
