/*
 * Holds process-wide SDK settings in one lazily created instance: a debug flag, the AppInfo
 * supplied by the caller, and JSON parameters read from the bundled asset
 * SResources/sdkParams.json. loadSdkParams parses and caches that asset, and the platform and
 * share accessors read through it. getApiUrl and getLanguage turn the numeric appType and language
 * fields of AppInfo into a server base address and a locale tag, so setAppInfo must come before
 * either.
 */
package com.s.core.config;

import android.content.Context;

import com.s.core.model.AppInfo;
import com.s.core.util.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化SDK所需要的参数信息
 */
public final class SdkConfig {

    private static SdkConfig instance;

    private boolean debug;
    private AppInfo appInfo;
    /**
     * Stays null while the asset is missing, empty or not valid JSON, so each later loadSdkParams
     * call reads the asset again until a parse succeeds.
     */
    private JSONObject sdkParams;

    private final String platformKey = "platform";
    private final String shareKey = "share";

    private SdkConfig() {
    }

    public static final SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public final AppInfo getAppInfo() {
        return appInfo;
    }

    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public final JSONObject loadSdkParams(Context context) {
        if (sdkParams == null) {
            String _meta = ResourceUtils.readAssetFile(context, "SResources/sdkParams.json");
            if (_meta != null && _meta.length() > 0) {
                try {
                    // A JSONException leaves sdkParams null, and the method then returns null.
                    sdkParams = new JSONObject(_meta);
                } catch (JSONException e) {
                    // ignore
                }
            }
        }
        return sdkParams;
    }

    /**
     * @return 返回通用的平台参数
     */
    public final JSONObject getPlatformParams(Context context) {

        if(loadSdkParams(context) == null){
            return null;
        }

        // A top-level "platform" entry is used if present, otherwise the whole object counts as
        // platform parameters; a "platform" value that is not an object makes optJSONObject return
        // null.
        if (loadSdkParams(context).has(platformKey)) {
            return loadSdkParams(context).optJSONObject(platformKey);
        } else {
            return loadSdkParams(context);
        }
    }

    /**
     * 返回分享接口的参数
     * 
     * @return 返回分享组件的配置参数
     */
    public final JSONArray getShareParams(Context context) {

        if(loadSdkParams(context) == null){
            return null;
        }

        // Returns null when "share" is absent or is not an array.
        return loadSdkParams(context).optJSONArray(shareKey);
    }

    /**
     * @return api服务器地址
     */
    public final String getApiUrl() {
        String result = null;
        // A null AppInfo throws NullPointerException here; an unlisted code such as 7 falls back
        // to the same address as code 0.
        switch (getAppInfo().appType) {
            case 0:
                result = "https://api-cn.example/";
                break;
            case 100:
                result = "https://api-jp.example/";
                break;
            case 1:
                result = "https://api-tw.example/";
                break;
            case 4:
                result = "https://api-na.sdk.example/";
                break;
            case 2:
                result = "https://api-kr.sdk.example/";
                break;
            case 3:
                result = "https://api.sdk.example/";
                break;
            default:
                result = "https://api-cn.example/";
                break;
        }

        return result;
    }

    /**
     * 获取SDK使用的语言
     * @return SDK使用的语言
     */
    public final String getLanguage() {
        String result = null;
        // Code 2 gives "en", 3 gives "th" and 4 gives "kr"; any unlisted code, such as -1, falls
        // back to "zh-cn".
        switch (getAppInfo().language) {
            case 0:
                result = "zh-cn";
                break;
            case 1:
                result = "zh-tw";
                break;
            case 2:
                result = "en";
                break;
            case 4:
                result = "kr";
                break;
            case 3:
                result = "th";
                break;
            default:
                result = "zh-cn";
                break;
        }

        return result;
    }
}
