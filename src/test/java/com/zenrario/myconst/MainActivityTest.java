/*
 * Checks MainActivity's start state (the loaded URL, bridge, layout and loading images), how its
 * WebViewClient routes URLs, and the SDKParams builder that formats JavaScript call arguments.
 */
package com.zenrario.myconst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m648sy.lcsghlb.manba.tyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsGameAndLoadingAndTouchOnlyLogsInOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The start URL carries sdktype=516, the same platformId as the params config.
        assertEquals("https://game-cdn.example/relc_lc2/index_yougu2.html?sdktype=516", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(StartApp.bridge(webView));
        assertNotNull(activity.findViewById(R.id.MyLayout));
        View image = activity.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.snow).getVisibility());

        // Clears the startup logs so only what the touch causes is compared.
        ShadowLog.clear();
        // A single ACTION_DOWN at (10, 10) with down and event time 0, inside the loading image.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        // logged in at start: the touch reaches Login, which starts no second login
        assertEquals(List.of("Login"), ShadowLog.getLogsForTag("hotgame_log").stream()
                .map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void onlyGamePagesLoadBesideTheBridgeOthersGoToTheBrowser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A URL under the game's path loads in the WebView itself; true means the client handled
        // it, and no activity is started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://game-cdn.example/relc_lc2/next.html"));
        assertEquals("https://game-cdn.example/relc_lc2/next.html", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Another host also returns true, but it opens an ACTION_VIEW intent instead, so the
        // WebView keeps the last game page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/"));
        assertEquals("https://game-cdn.example/relc_lc2/next.html", shadowOf(webView).getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/", browser.getDataString());
    }

    @Test
    public void loginParamsAreQuotedJavaScriptStrings() {
        // ClearParams drops "stale". Each added value becomes a double-quoted string with quotes
        // and backslashes escaped, and the values are joined by commas, so a"b\c comes out as
        // "a\"b\\c".
        SDKParams params = new SDKParams("HotGame_Android_Login");
        params.AddParams("stale");
        params.ClearParams();
        params.AddParams("userId");
        params.AddParams("a\"b\\c");
        assertEquals("HotGame_Android_Login", params.GetJavaScript());
        assertEquals("\"userId\",\"a\\\"b\\\\c\"", params.GetJavaScriptParams());
    }
}
