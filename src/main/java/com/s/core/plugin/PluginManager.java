/*
 * Creates each plugin class listed in a fixed table by reflection, keeps the ones that load under
 * their table index, and relays activity lifecycle calls to them. init must run before the lookups
 * or forwarding have anything to act on. It clears earlier plugins, then for each class builds an
 * instance through its no-argument constructor, stores it and calls its init with the activity.
 * Lookups go by index or by type, and every forwarding method visits the plugins in insertion
 * order, which matches table order. A single shared instance is created lazily.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 加载打包进来的插件，并把生命周期分发给它们
 */
public final class PluginManager {

    // 插件类，下标即插件的tag
    private static final String[] PLUGIN_CLASSES = {
            "com.s.plugin.platform.SPlatformWrapper",
            "com.s.plugin.share.SPluginShare"
    };

    private static PluginManager instance;

    /**
     * Insertion order follows PLUGIN_CLASSES, but a class that fails to load leaves a gap in the
     * keys; if only the second class loads, the map holds key 1 alone.
     */
    private final Map<Integer, PluginModule> plugins = new LinkedHashMap<Integer, PluginModule>();

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        plugins.clear();
        for (int tag = 0; tag < PLUGIN_CLASSES.length; tag++) {
            PluginModule plugin;
            try {
                // Any ReflectiveOperationException, such as an absent class or a missing
                // no-argument constructor, skips this index and moves on to the next one.
                plugin = (PluginModule) Class.forName(PLUGIN_CLASSES[tag]).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                continue; // 没有打包的插件
            }
            // The plugin is stored before its init runs, so lookups made during that init already
            // find it.
            plugins.put(tag, plugin);
            plugin.init(activity);
        }
    }

    public PluginModule getPlugin(int tag) {
        return plugins.get(tag);
    }

    /**
     * Returns the first plugin in table order that is an instance of type, subclasses included, or
     * null if none matches.
     */
    public PluginModule getPlugin(Class<?> type) {
        for (PluginModule plugin : plugins.values()) {
            if (type.isInstance(plugin)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Only empties the map; no plugin receives onDestroy or any other call here.
     */
    public void release() {
        plugins.clear();
    }

    private void forEachPlugin(Consumer<PluginModule> call) {
        for (PluginModule plugin : plugins.values()) {
            call.accept(plugin);
        }
    }

    public void onDestroy() {
        forEachPlugin(PluginModule::onDestroy);
    }

    public void onPause() {
        forEachPlugin(PluginModule::onPause);
    }

    public void onRestart() {
        forEachPlugin(PluginModule::onRestart);
    }

    public void onResume() {
        forEachPlugin(PluginModule::onResume);
    }

    public void onStop() {
        forEachPlugin(PluginModule::onStop);
    }

    public void onSaveInstanceState(Bundle outState) {
        forEachPlugin(plugin -> plugin.onSaveInstanceState(outState));
    }

    public void onNewIntent(Intent intent) {
        forEachPlugin(plugin -> plugin.onNewIntent(intent));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        forEachPlugin(plugin -> plugin.onActivityResult(requestCode, resultCode, data));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        forEachPlugin(plugin -> plugin.onConfigurationChanged(newConfig));
    }

    public void onStart() {
        forEachPlugin(PluginModule::onStart);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        forEachPlugin(plugin -> plugin.onWindowFocusChanged(hasFocus));
    }

    public void onBackPressed() {
        forEachPlugin(PluginModule::onBackPressed);
    }
}
