/*
 * Holds shared constants: two mode flags, two game page URLs, a cache directory suffix, the log
 * tag, and the JavaScript names used for login and logout.
 */
package com.zenrario.mychange;

public class Common
{
	public static final boolean DEBUG_MODEL = false;
	public static final boolean NOSDK_MODEL = false;

	public static final String GAMEURL = "https://sg2cdn2.game-cdn.example/relc_lc2/index_yougu2.html?sdktype=516";
	public static final String GAMEURL_NOSDK = "https://mlcdn2.game-cdn.example/quick/index.html";

	public static final String APP_CACHE_DIRNAME = "/webcache";
	public static final String TAG = "hotgame_log";

	public static final String LOGIN_JAVASCRIPT = "HotGame_Android_Login";
	public static final String LOGOUT_JAVASCRIPT = "HotGame_Android_Logout";
}
