/*
 * Hosts a full-screen web game. On creation it builds a Loading splash, an SDKProxy and a
 * MyWebView, then relays between them. Page calls arrive through the JavaAPI_ methods, and
 * JavaScript is sent back into the page by runnables posted to the UI-thread handler. Lifecycle
 * and system callbacks are forwarded to the proxy, and the web view also gets pause, resume and
 * destroy. _jsReady keeps LoginGame from running until the page has reported ready.
 */
package com.zenrario.myconst;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zenrario.mychange.Common;
import com.zenrario.mychange.SDKProxy;
import com.m648sy.lcsghlb.manba.tyy.R;

public class MainActivity extends Activity  {
	/**
	 * Set in InitParams, giving other classes a handle on the current activity.
	 */
	static public MainActivity _mainActivity = null;
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on the
	 * UI thread, where WebView and view calls must happen.
	 */
	private Handler mHandler = new Handler();
	private MyWebView _myWebView = null;
	private Loading _loading = null;
	private SDKProxy _sdkProxy = null;
	/**
	 * Becomes true only when the page calls JSReady. It is reset on each InitParams, so a reloaded
	 * page must report again.
	 */
	private boolean _jsReady = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(Common.TAG, "onCreate");
		super.onCreate(savedInstanceState);
		hideActionBar();
		setFullScreen();
		// The layout must be set before InitParams, since Loading and MyWebView find their views
		// by id in it.
		setContentView(R.layout.activity_main_hg);

		InitParams();
		Log.i(Common.TAG, "onCreateEnd");
	}

	public void InitParams() {
		Log.i(Common.TAG, "InitParams");
		_mainActivity = this;
		_jsReady = false;

		// Each helper is created only once and then reused, but its Init runs on every InitParams
		// call.
		if(_loading == null) {
			_loading = new Loading(this);
		}
		_loading.Init();

		if(_sdkProxy == null) {
			_sdkProxy = new SDKProxy(this);
		}
		_sdkProxy.Init();

		if(_myWebView == null) {
			_myWebView = new MyWebView(this);
		}
		_myWebView.Init();
		Log.i(Common.TAG, "InitParamsEnd");
	}
	
	public void SDKLogin() {
		if(_sdkProxy != null) {
			_sdkProxy.Login();
		}
	}

	public void JSLogout() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				_myWebView.LoadJavaScript(Common.LOGOUT_JAVASCRIPT, "");
				Log.i(Common.TAG, "Logout");
			}
		});
	}

	/**
	 * Returns false and does nothing until the web view, the proxy and the ready flag are all in
	 * place, so the caller has to try again later. When it returns true, the login script runs
	 * later on the UI thread, built as the proxy's script name applied to its parameter text.
	 */
	public boolean LoginGame() {
		if(_myWebView != null && _sdkProxy != null && _jsReady) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					_myWebView.LoadJavaScript(_sdkProxy.GetLoginJavaScript(), _sdkProxy.GetLoginJavaScriptParams());
					Log.i(Common.TAG, "LoginGameEnd");
				}
			});
			return true;
		}

		return false;
	}
	
	/**
	 * getActionBar can return null, for example under a theme without an action bar.
	 */
	private void hideActionBar(){
        ActionBar actionBar = getActionBar();
        if(actionBar != null){
            actionBar.hide();
        }
    }
	
	private void setFullScreen(){
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Reached from the page's JavaScript bridge, which runs off the UI thread, so only the flag is
	 * set here.
	 */
	public void JavaAPI_JSReady() {
		_jsReady = true;
	}

	public void JavaAPI_Logout() {
		if(_sdkProxy != null) {
			_sdkProxy.Logout();
		}
	}

	/**
	 * Hide is posted to the UI handler because the bridge thread cannot animate views.
	 */
	public void JavaAPI_EnterGame() {
		Log.i(Common.TAG, "EnterGame");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(_loading != null) {
					_loading.Hide();
				}
			}
		});
	}

	/**
	 * The pay info string is passed through unchanged; without a proxy the call is dropped.
	 */
	public void JavaAPI_Pay(String info) {
		if(_sdkProxy != null) {
			_sdkProxy.Pay(info);
		}
	}

	public void JavaAPI_CreateRoleTime(String roleTime) {
		if(_sdkProxy != null) {
			_sdkProxy.CreateRoleTime(roleTime);
		}
	}

	public void JavaAPI_RegisterLog(String json) {
		if(_sdkProxy != null) {
			_sdkProxy.RegisterLog(json);
		}
	}

	public void JavaAPI_LoginLog(String json) {
		if(_sdkProxy != null) {
			_sdkProxy.LoginLog(json);
		}
	}

	public void JavaAPI_LevelUpLog(String roleId,String userId,String zoneId,String level,String roleName) {
		if(_sdkProxy != null) {
			_sdkProxy.LevelUpLog(roleId,userId,zoneId,level,roleName);
		}
	}

	/**
	 * The web view and the proxy are torn down before the superclass call.
	 */
	@Override
	protected void onDestroy() {
		if(_myWebView != null) {
			_myWebView.onDestroy();
		}

		if(_sdkProxy != null) {
			_sdkProxy.onDestroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if(_myWebView != null) {
			_myWebView.onPause();
		}

		if(_sdkProxy != null) {
			_sdkProxy.onPause();
		}

		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		if(_sdkProxy != null) {
			_sdkProxy.onRestart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(_myWebView != null) {
			_myWebView.onResume();
		}

		if(_sdkProxy != null) {
			_sdkProxy.onResume();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if(_sdkProxy != null) {
			_sdkProxy.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if(_sdkProxy != null) {
			_sdkProxy.onStart();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if(_sdkProxy != null) {
			_sdkProxy.onWindowFocusChanged(hasFocus);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if(_sdkProxy != null) {
			_sdkProxy.onBackPressed();
		}
	}

	/**
	 * The proxy is stopped before the superclass call, mirroring onPause and onDestroy.
	 */
	@Override
	protected void onStop() {
		if(_sdkProxy != null) {
			_sdkProxy.onStop();
		}
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(_sdkProxy != null) {
			_sdkProxy.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(_sdkProxy != null) {
			_sdkProxy.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(_sdkProxy != null) {
			_sdkProxy.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Key handling is left wholly to the proxy. With no proxy, every key is reported as unhandled
	 * and the superclass is not consulted.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return _sdkProxy != null && _sdkProxy.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		_sdkProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
