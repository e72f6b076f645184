/*
 * Wraps the layout's WebView. It configures the view, loads the game page, and exposes itself to
 * page JavaScript under the name java_api. Calls from the page pass through the annotated bridge
 * methods into MainActivity's JavaAPI_ methods, while LoadJavaScript sends calls the other way by
 * loading a javascript: URL. Init must run after the activity layout is set, and the lifecycle
 * methods do nothing until Init has found the view.
 */
package com.zenrario.myconst;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m648sy.lcsghlb.manba.tyy.R;
import com.zenrario.mychange.Common;

public class MyWebView {
    private MainActivity _mainActivity;
    private WebView _webView;

    public MyWebView( MainActivity mainActivity ) {
        _mainActivity = mainActivity;
    }

    public void Init() {
        Log.i(Common.TAG, "InitWeb");
        // Found by id in the activity's layout; null here would make WebViewInit fail.
        _webView=_mainActivity.findViewById(R.id.webview);
        WebViewInit(_webView);

        _webView.loadUrl("https://game-cdn.example/relc_lc2/index_yougu2.html?sdktype=516");
        Log.i(Common.TAG, "InitWeb:https://game-cdn.example/relc_lc2/index_yougu2.html?sdktype=516");
    }

    /**
     * Builds action(param) as a javascript: URL; for example, action "f" with param "1,2" yields
     * javascript:f(1,2). The param is inserted as raw source text, so string arguments must
     * already carry their own quotes. Does nothing before Init has set the view.
     */
    public void LoadJavaScript(String action,String param) {
        if(_webView != null) {
            String js = "javascript:" + action + "("+param+")";
            _webView.loadUrl(js);
        }
    }

    private void WebViewInit(WebView _webView) {
        _webView.requestFocus();
        // Registers this object as java_api; only methods annotated @JavascriptInterface can be
        // called from the page.
        _webView.addJavascriptInterface(this, "java_api");

        WebSettings webSetting = _webView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        // Database and app-cache storage share one directory under the app's files directory.
        String databasePath = _mainActivity.getFilesDir().getAbsolutePath()
                + Common.APP_CACHE_DIRNAME;
        webSetting.setDatabasePath(databasePath);

        webSetting.setAppCachePath(databasePath);
        webSetting.setAppCacheEnabled(true);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setDomStorageEnabled(true);
        // A cap of Long.MAX_VALUE leaves the app cache effectively unbounded.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        _webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links under the game's own host prefix stay in this view, and any other URL is
                // handed to the system as an ACTION_VIEW intent. Returning true in both cases
                // stops the WebView's default loading.
                if (url.startsWith("https://game-cdn.example/")) {
                    view.loadUrl(url);
                } else {
                    _mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels the request, so such a page never loads.
                handler.cancel();
            }
        });
        // Each dialog hook only defers to the default handling.
        _webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue,
                        result);
            }


        });
    }

    public void onDestroy() {
        if(_webView != null) {
            _webView.destroy();
        }
    }

    /**
     * Pausing also hides the view, and onResume shows it again.
     */
    public void onPause() {
        if(_webView != null) {
            _webView.onPause();
            _webView.setVisibility(View.INVISIBLE);
        }
    }

    public void onResume() {
        if(_webView != null) {
            _webView.onResume();
            _webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bridge methods run on the WebView's JavaScript thread, not the UI thread; each one only
     * forwards to the matching JavaAPI_ method on the activity.
     */
    @android.webkit.JavascriptInterface
    public void JSReady(){
        _mainActivity.JavaAPI_JSReady();
    }

    @android.webkit.JavascriptInterface
    public void Logout() {
        _mainActivity.JavaAPI_Logout();
    }

    @android.webkit.JavascriptInterface
    public void EnterGame() {
        _mainActivity.JavaAPI_EnterGame();
    }

    @android.webkit.JavascriptInterface
    public void Pay(String info) {
        _mainActivity.JavaAPI_Pay(info);
    }

    @android.webkit.JavascriptInterface
    public void CreateRoleTime(String roleTime) {
        _mainActivity.JavaAPI_CreateRoleTime(roleTime);
    }

    @android.webkit.JavascriptInterface
    public void RegisterLog(String json) {
        _mainActivity.JavaAPI_RegisterLog(json);
    }

    @android.webkit.JavascriptInterface
    public void LoginLog(String json) {
        _mainActivity.JavaAPI_LoginLog(json);
    }

    /**
     * All five values arrive as strings from the page and are forwarded in the same order.
     */
    @android.webkit.JavascriptInterface
    public void LevelUpLog(String roleId,String userId,String zoneId,String level,String roleName) {
        _mainActivity.JavaAPI_LevelUpLog(roleId,userId,zoneId,level,roleName);
    }
}
