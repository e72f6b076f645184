package com.zenrario.myconst;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.m648sy.lcsghlb.manba.tyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs MainActivity in Robolectric, does what the game page does once loaded,
 * and prints the login script that the WebView then runs. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        // Sends Robolectric logs to standard output so the run shows the SDK's messages.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        bridge(webView).JSReady();
        System.out.println("WebView: " + awaitUrl(webView, "javascript:HotGame_Android_Login"));
    }

    /** The page's bridge java_api on the WebView. */
    public static MyWebView bridge(WebView webView) {
        // The cast fails if something other than MyWebView is registered as java_api.
        return (MyWebView) shadowOf(webView).getJavascriptInterface("java_api");
    }

    /** Waits (5 s at most) for the WebView to load a URL that starts with prefix; SDKProxy's login timer runs on its own thread. */
    public static String awaitUrl(WebView webView, String prefix) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit. The looper is idled each round so that posts
        // from the timer thread can run.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url != null && url.startsWith(prefix)) {
                return url;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in time, last URL: " + shadowOf(webView).getLastLoadedUrl());
    }
}
