/*
 * Keeps a JavaScript string and a list of arguments. Each argument is stored as a quoted JSON
 * string literal, and GetJavaScriptParams joins them with commas, so adding a and then b gives
 * "a","b".
 */
package com.zenrario.myconst;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SDKParams {
    private String _javaScript;
    private List<String> _params = new ArrayList<String>();

    public SDKParams( String javaScript ) {
        _javaScript = javaScript;
    }

    public void ClearParams() {
        _params.clear();
    }

    public void AddParams(String param) {
        _params.add(JSONObject.quote(param));
    }

    public String GetJavaScript() {
        return _javaScript;
    }

    public String GetJavaScriptParams() {
        return TextUtils.join(",", _params);
    }
}
