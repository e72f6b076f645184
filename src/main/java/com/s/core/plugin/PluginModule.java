/*
 * Base class for plugins. It keeps the activity passed to init and supplies empty lifecycle hooks,
 * so a subclass overrides only the calls it needs. PluginManager calls init right after creating
 * each instance and then forwards lifecycle events.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 所有插件的基类，生命周期方法由插件按需重写
 */
public abstract class PluginModule {

    /**
     * Stays null until init runs, so getActivity returns null before that.
     */
    private Activity activity;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onStart() {
    }
}
