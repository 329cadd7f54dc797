/*
 * Starts the game in a fixed order. Config, version records and dialogs are set up first, because
 * later steps read them. The runtime is then created with its preload path on the game folder,
 * MessageManager gets the activity and the channel SDK sign-in starts; gameUrl is loaded last.
 * Lifecycle calls go on to the runtime, GameTool and MessageDialog.
 */
package com.tanwan.mingding.yscq;

import android.app.Activity;
import android.os.Bundle;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageManager;
import com.sh.utils.GameTool;
import com.sh.utils.MessageDialog;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * 游戏主界面,启动游戏运行时与渠道SDK
 */
public class MainActivity extends Activity {
	public EgretNativeAndroid nativeAndroid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		APPConfig.ins.init(this);
		APPVersion.ins.init(this);
		MessageDialog.ins.init(this);

		nativeAndroid = new EgretNativeAndroid(this);
		// 热更新包解压在游戏目录,运行时优先从这里加载资源
		nativeAndroid.config.preloadPath = APPConfig.ins.getGamePath();
		MessageManager.ins.initMsgs(this);
		SDKUtil.loginSDK(this);

		nativeAndroid.initialize(APPConfig.ins.getString("gameUrl"));
		setContentView(nativeAndroid.getRootFrameLayout());
	}

	@Override
	protected void onPause() {
		super.onPause();
		nativeAndroid.pause();
		GameTool.ins.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		nativeAndroid.resume();
	}

	@Override
	protected void onDestroy() {
		GameTool.ins.onDestroy();
		MessageDialog.ins.dispose();
		nativeAndroid.exitGame();
		super.onDestroy();
	}
}
