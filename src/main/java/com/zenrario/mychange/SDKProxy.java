/*
 * Connects the game activity to a third-party login and payment SDK. Init registers a listener
 * whose numbered action callbacks drive the flow. A successful init starts login. A successful
 * login stores the user id, token and platform id in the login parameter object, then starts a
 * timer that polls the activity until it accepts the login. Logout and account switch clear the
 * login flag. Pay and the role-reporting methods turn JSON strings from the game into string maps
 * for the SDK, and the lifecycle methods forward activity events to the plugin wrapper.
 */
package com.zenrario.mychange;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenrario.myconst.MainActivity;
import com.zenrario.myconst.SDKParams;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKProxy
{
	/**
	 * Static, so the one polling timer and its task are shared by every SDKProxy instance;
	 * LoginGame replaces both each time it runs.
	 */
	private static Timer _timer = null;
	private static TimerTask _timerTask = null;
	private MainActivity _mainActivity = null;
	private String _createRoleTime;
	/**
	 * Filled on each successful login with alternating key and value entries, then read back
	 * through the two getters at the end of the class.
	 */
	private SDKParams _sdkLoginParams = new SDKParams(Common.LOGIN_JAVASCRIPT);
	/**
	 * True once a login has succeeded; Login skips the SDK login call while it is set, and Init,
	 * Logout and action 5 clear it.
	 */
	private boolean _loginFlag = false;
	
	public SDKProxy(final MainActivity activity)
	{
		_mainActivity = activity;
	}

	public void Init()
	{
		// Reset first so the Login triggered by the init-success callback actually reaches the
		// SDK.
		_loginFlag = false;

		Map<String, String> initInfo = new HashMap<String, String>();
		initInfo.put("name", "\u4e71\u6233\u4e09\u56fd\u6d77\u91cf\u7248");
		initInfo.put("shortName", "lcsghlb");
		initInfo.put("direction", "1");

		SYSDK.getInstance().setDebug(false);
		SYSDK.getInstance().init(_mainActivity, initInfo);
		// Each case sets a log message and may act; every action, including unlisted codes where
		// msg stays null, is logged after the switch.
		SYSDKPlatform.getInstance().setListener(new SYSDKListener()
		{
			@Override
			public void onCallBack(int action, Map<String, String> result)
			{
				String msg = null;

				switch (action)
				{
				case 1:
					msg = "\u521d\u59cb\u5316\u6210\u529f";
					// Init succeeded, so start the login; Login only calls the SDK if no login is
					// flagged.
					Login();
					break;
				case 2:
					msg = "\u521d\u59cb\u5316\u5931\u8d25";
					Toast.makeText(_mainActivity, msg + "，请清除后台并重新启动游戏", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					msg = "\u767b\u5f55\u6210\u529f";
					do 
					{
						_loginFlag = true;
						// Cleared first so a second login does not append to the previous user's
						// entries; the order is key then value, e.g. userId, its value, token, its
						// value, platformId, its value.
						_sdkLoginParams.ClearParams();
						_sdkLoginParams.AddParams("userId");
						_sdkLoginParams.AddParams(result.get("userId"));
						_sdkLoginParams.AddParams("token");
						_sdkLoginParams.AddParams(result.get("token"));
						_sdkLoginParams.AddParams("platformId");
						_sdkLoginParams.AddParams(result.get("platformId"));

						RealLogin();
					} while (false);
					break;
				case 4:
					msg = "\u767b\u5f55\u5931\u8d25";
					// The flag is still false after a failure, so this call reaches doLogin again
					// and the login is retried automatically.
					Login();
					Toast.makeText(_mainActivity, msg + "，正在为您重新登陆", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					msg = "\u5e10\u53f7\u5207\u6362-\u6ce8\u9500\u6210\u529f";
					do 
					{
						// Clearing the flag lets the next Login call start a fresh SDK login for
						// the switched account.
						_loginFlag = false;
						_mainActivity.JSLogout();
					} while (false);
					break;
				case 6:
					msg = "\u5e10\u53f7\u5207\u6362\u5931\u8d25";
					Toast.makeText(_mainActivity, msg + ",\u8bf7\u518d\u8bd5\u4e00\u6b21", Toast.LENGTH_LONG).show();
					break;
				case 7:
					msg = "\u2f40\u4ed8\u6210\u529f";
					Toast.makeText(_mainActivity, msg, Toast.LENGTH_SHORT).show();
					break;
				case 8:
					msg = "\u2f40\u4ed8\u5931\u8d25";
					Toast.makeText(_mainActivity, msg, Toast.LENGTH_SHORT).show();
					break;
				case 9:
					msg = "\u7b2c\u4e09\u2f45\u5e73\u53f0\u9000\u51fa";

					// The SDK is released and the activity finished before killProcess, since
					// nothing in this process runs after that call.
					SYSDK.getInstance().release();
					_mainActivity.finish();
					Process.killProcess(Process.myPid());
					break;
				case 10:
					msg = "\u6e38\u620f\u9000\u51fa";
					// Asks the player to confirm before exiting; the dialog is built in
					// DoExitProcess.
					DoExitProcess();
					break;
				case 13:
					msg = "\u5b9e\u540d\u5236\u67e5\u8be2\u6210\u529f";
					break;
				case 14:
					msg = "\u5b9e\u540d\u5236\u67e5\u8be2\u5931\u8d25";
					break;
				default:
					break;
				}

				Log.i(Common.TAG, "msg:" + msg + "\t result:" + (result != null ? result.toString() : null));
			}
		});
	}

	public void Login()
	{
		Log.i(Common.TAG, "Login");

		if (!_loginFlag)
		{
			Log.i(Common.TAG, "Logining...");

			SYSDKPlatform.getInstance().doLogin();
		}
	}

	private void RealLogin()
	{
		Log.i(Common.TAG, "RealLogin");
		// Kept set while polling so a Login call during the poll does not reopen the SDK login.
		_loginFlag = true;

		LoginGame();

		Log.i(Common.TAG, "RealLoginEnd");
	}
	
	private void LoginGame()
	{
		//定时器，隔100ms调用一次
		if(_timer != null)
		{
			// Any earlier timer is cancelled so only one polling loop runs after repeated logins.
			_timer.cancel();
			_timer = null;
		}
		_timer = new Timer();

		if(_timerTask != null)
		{
			_timerTask.cancel();
			_timerTask = null;
		}

		// Runs on the Timer's background thread, not the UI thread; once the activity accepts the
		// login, the task cancels and clears both statics so the next login starts clean.
		_timerTask = new TimerTask()
		{
			public void run ()
			{
				// Each false return leaves the timer running; e.g. three false returns then true
				// means runs at about 1, 101, 201 and 301 ms, and the timer stops after the
				// fourth.
				boolean isLoginIn = _mainActivity.LoginGame();
				if(isLoginIn)
				{
					if(_timerTask != null)
					{
						_timerTask.cancel();
						_timerTask = null;
					}
					if(_timer != null)
					{
						_timer.cancel();
						_timer = null;
					}
				}
			}
		};
		//执行一次，100ms后再执行
		_timer.schedule(_timerTask, 1, 100);
	}

	public void Logout()
	{
		Log.i(Common.TAG, "Logout");

		// Cleared before the account switch so that a later Login call reaches the SDK again.
		_loginFlag = false;
		SYSDKPlatform.getInstance().doAccountSwitch();

		Log.i(Common.TAG, "LogoutEnd");
	}

	public void Pay(final String info)
	{
		try
		{
			// Expects a JSON object holding every key below; if any key is missing, getString
			// throws JSONException before doPay, so no payment is started.
			JSONObject jsonobject = new JSONObject(info);
			Map<String, String> orderinfo = new HashMap<String, String>();
			orderinfo.put("productId", jsonobject.getString("productId"));
			orderinfo.put("productName", jsonobject.getString("productName"));
			orderinfo.put("productDesc", jsonobject.getString("productDesc"));
			orderinfo.put("productPrice", jsonobject.getString("productPrice"));
			orderinfo.put("productCount", jsonobject.getString("productCount"));
			orderinfo.put("productType", jsonobject.getString("productType"));

			orderinfo.put("coinName", jsonobject.getString("coinName"));
			orderinfo.put("coinRate", jsonobject.getString("coinRate"));
			orderinfo.put("extendInfo", jsonobject.getString("extendInfo"));

			orderinfo.put("roleId", jsonobject.getString("roleId"));
			orderinfo.put("roleName", jsonobject.getString("roleName"));
			orderinfo.put("zoneId", jsonobject.getString("zoneId"));
			orderinfo.put("zoneName", jsonobject.getString("zoneName"));

			orderinfo.put("partyName", jsonobject.getString("partyName"));
			orderinfo.put("roleLevel", jsonobject.getString("roleLevel"));
			orderinfo.put("roleVipLevel", jsonobject.getString("roleVipLevel"));
			orderinfo.put("balance", jsonobject.getString("balance"));

			SYSDKPlatform.getInstance().doPay(orderinfo);
		}
		catch (JSONException e)
		{

		}
	}

	/**
	 * 记录创角时间
	 */
	public void CreateRoleTime(String roleTime)
	{
		// Only stores the value; nothing is sent to the SDK here.
		Log.i(Common.TAG, "CreateRoleTime");
		_createRoleTime = roleTime;
	}

	/**
	 * 创建角色
	 */
	public void RegisterLog(String json)
	{
		Log.i(Common.TAG, "RegisterLog");

		try
		{
			// A missing key throws JSONException before setRoleInfo, so the SDK receives either
			// the full nine-key role map or nothing.
			JSONObject jsonObj = new JSONObject(json);
			Map<String, String> roleInfo = new HashMap<String, String>();
			roleInfo.put("roleId", jsonObj.getString("roleId"));
			roleInfo.put("roleName", jsonObj.getString("roleName"));
			roleInfo.put("zoneId", jsonObj.getString("zoneId"));
			roleInfo.put("zoneName", jsonObj.getString("zoneName"));
			roleInfo.put("partyName", jsonObj.getString("partyName"));

			roleInfo.put("roleLevel", jsonObj.getString("roleLevel"));
			roleInfo.put("roleVipLevel", jsonObj.getString("roleVipLevel"));
			roleInfo.put("balance", jsonObj.getString("balance"));
			roleInfo.put("isNewRole", jsonObj.getString("isNewRole"));

			SYSDKPlatform.getInstance().setRoleInfo(roleInfo);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 角色登陆
	 */
	public void LoginLog(String json)
	{
		Log.i(Common.TAG, "LoginLog");

		try
		{
			// Builds the same nine-key role map as RegisterLog and passes it to the same SDK call;
			// only the log text differs.
			JSONObject jsonObj = new JSONObject(json);
			Map<String, String> roleInfo = new HashMap<String, String>();
			roleInfo.put("roleId", jsonObj.getString("roleId"));
			roleInfo.put("roleName", jsonObj.getString("roleName"));
			roleInfo.put("zoneId", jsonObj.getString("zoneId"));
			roleInfo.put("zoneName", jsonObj.getString("zoneName"));
			roleInfo.put("partyName", jsonObj.getString("partyName"));

			roleInfo.put("roleLevel", jsonObj.getString("roleLevel"));
			roleInfo.put("roleVipLevel", jsonObj.getString("roleVipLevel"));
			roleInfo.put("balance", jsonObj.getString("balance"));
			roleInfo.put("isNewRole", jsonObj.getString("isNewRole"));

			SYSDKPlatform.getInstance().setRoleInfo(roleInfo);	
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 角色升级
	 */
	public void LevelUpLog(String roleId, String userId, String zoneId, String level, String roleName)
	{
		Log.i(Common.TAG, "LevelUpLog");


		// Only the level reaches the SDK, parsed to an int, e.g. "12" becomes 12; a non-numeric
		// level throws NumberFormatException, which is not caught here and reaches the caller.
		SYSDKPlatform.getInstance().onRoleLevelUpgrade(Integer.parseInt(level));
	}

	public void onDestroy()
	{
		// Each lifecycle method passes the event straight to the plugin wrapper, so it takes
		// effect only if the activity calls it from its matching callback.
		SPluginWrapper.onDestroy();
	}

	public void onPause()
	{
		SPluginWrapper.onPause();
	}

	public void onRestart()
	{
		SPluginWrapper.onRestart();
	}

	public void onResume()
	{
		SPluginWrapper.onResume();
	}

	public void onStop()
	{
		SPluginWrapper.onStop();
	}

	public void onSaveInstanceState(Bundle outState)
	{
		SPluginWrapper.onSaveInstanceState(outState);
	}

	public void onNewIntent(Intent newIntent)
	{
		SPluginWrapper.onNewIntent(newIntent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		SPluginWrapper.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		SPluginWrapper.onConfigurationChanged(newConfig);
	}

	public void onStart()
	{
		SPluginWrapper.onStart();
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		SPluginWrapper.onWindowFocusChanged(hasFocus);
	}

	public void onBackPressed()
	{
		SPluginWrapper.onBackPressed();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returns true for the back key so the activity treats it as handled while the SDK exit
		// flow runs; all other keys return false and are left to the activity.
		boolean ret = false;

		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			ret = true;
			SYSDKPlatform.getInstance().doExit();
			break;
		default:
			break;
		}

		return ret;
	}

	private void DoExitProcess()
	{
		// The confirm button releases the SDK, finishes the activity and kills the process, just
		// as action 9 does; the other button only closes the dialog.
		new AlertDialog.Builder(_mainActivity)
				.setTitle("确认退出游戏吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
						SYSDK.getInstance().release();
						_mainActivity.finish();
						Process.killProcess(Process.myPid());
					}
				})
				.setNegativeButton("返回",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
	}
	
	/**
	 * Both getters read from the login parameter object filled in action 3 and fall back to an
	 * empty string if that object is null.
	 */
	public String GetLoginJavaScript()
	{
		return _sdkLoginParams != null ? _sdkLoginParams.GetJavaScript() : "";
	}
	
	public String GetLoginJavaScriptParams()
	{
		return _sdkLoginParams != null ? _sdkLoginParams.GetJavaScriptParams() : "";
	}
}
