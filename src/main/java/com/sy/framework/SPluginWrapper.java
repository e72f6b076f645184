/*
 * Static relay for the host activity's lifecycle and event callbacks: each method passes its
 * arguments unchanged to the same-named method of the PluginManager singleton. It keeps no state
 * and adds no ordering of its own, so plugins see events in the order the activity reports them.
 * The lifecycle test, for example, expects pause, stop, restart, start and resume to reach the
 * channel SDK in that order.
 */
package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.plugin.PluginManager;

public final class SPluginWrapper {

	public static void onDestroy() {
		PluginManager.getInstance().onDestroy();
	}

	public static void onPause() {
		PluginManager.getInstance().onPause();
	}

	public static void onRestart() {
		PluginManager.getInstance().onRestart();
	}

	public static void onResume() {
		PluginManager.getInstance().onResume();
	}

	public static void onStop() {
		PluginManager.getInstance().onStop();
	}

	public static void onSaveInstanceState(Bundle outState) {
		PluginManager.getInstance().onSaveInstanceState(outState);
	}

	public static void onNewIntent(Intent intent) {
		PluginManager.getInstance().onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		PluginManager.getInstance().onConfigurationChanged(newConfig);
	}

	public static void onStart() {
		PluginManager.getInstance().onStart();
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		PluginManager.getInstance().onWindowFocusChanged(hasFocus);
	}

	public static void onBackPressed() {
		PluginManager.getInstance().onBackPressed();
	}
}
