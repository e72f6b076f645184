/*
 * Checks SPluginShare through SYSDKShare on a started MainActivity. With no target, with a
 * configured app that isn't installed, or with an index that gives no package, the activity starts
 * a chooser wrapping the plain-text share. Once an activity matching the configured package is
 * registered, the share intent starts directly with that package set.
 */
package com.s.plugin.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.sy.framework.share.SYSDKShare;
import com.zenrario.myconst.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SPluginShareTest {

    /**
     * Checks the chooser's action and that the share title became its title, then unwraps the
     * inner share intent.
     */
    private static Intent assertChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Join me", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    private static void assertShareText(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Join me", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Play with me", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareGoesToChooserOrStraightToInstalledSocial() throws Exception {
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        Map<String, Object> contents = new HashMap<String, Object>();
        contents.put("title", "Join me");
        contents.put("text", "Play with me");

        // No index given: the empty array never selects an app.
        SYSDKShare.getInstance().doShare(contents);
        assertShareText(assertChooser(activity.getNextStartedActivity()));

        // the social app isn't installed: the chooser, not a start that no app takes
        SYSDKShare.getInstance().doShare(contents, 0);
        Intent chosen = assertChooser(activity.getNextStartedActivity());
        assertShareText(chosen);
        // The inner intent carries no package, because SPluginShare clears the package it tried
        // before building the chooser.
        assertNull(chosen.getPackage());

        // Registers an ACTION_SEND text/plain activity for the package at index 0 of the share
        // config, so that resolveActivity can find it.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // resolveActivity matches only activities declaring CATEGORY_DEFAULT, so without this
        // category the app would still count as not installed.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(wechat);
        packages.addIntentFilterForActivity(wechat, filter);
        SYSDKShare.getInstance().doShare(contents, 0);
        Intent direct = activity.getNextStartedActivity();
        assertShareText(direct);
        assertEquals("com.tencent.mm", direct.getPackage());

        // Index 5 gives no installed target, so even with the app registered the chooser opens.
        SYSDKShare.getInstance().doShare(contents, 5);
        assertShareText(assertChooser(activity.getNextStartedActivity()));
    }
}
