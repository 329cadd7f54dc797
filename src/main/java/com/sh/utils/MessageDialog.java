/*
 * Shows toast messages on the context given to init. Each new toast cancels the one still shown,
 * and Log shows one only when the debug config flag is set.
 */
package com.sh.utils;

import android.content.Context;
import android.widget.Toast;

import com.sh.data.APPConfig;

/**
 * 消息弹窗
 */
public class MessageDialog {
	public static MessageDialog ins = new MessageDialog();

	public Toast toast;
	public Context context;

	/**
	 * 取消ALERT对象
	 */
	private void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public void Log(String msg) {
		if (APPConfig.ins.getBoolean("debug")) {
			ShowAlert(msg);
		}
	}

	/**
	 * 弹窗显示
	 * 
	 * @param msg
	 */
	public void ShowAlert(String msg) {
		cancel();
		// init must have set the context first.
		toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * 回收函数
	 */
	public void dispose() {
		context = null;
		cancel();
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
	}
}
