/*
 * Callback that receives an action code together with its result map, matching the two fields of
 * CallbackEntry.
 */
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
	void onCallBack(int action, Map<String, String> result);
}
