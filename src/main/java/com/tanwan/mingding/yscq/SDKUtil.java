/*
 * Signs in with the channel SDK and keeps the answer: the login callback stores the player id in
 * userId and the name in APPData. reLoginSDK logs out and signs in again on MessageManager's
 * mainBaseActivity, so that field must be set first.
 */
package com.tanwan.mingding.yscq;

import android.app.Activity;

import com.sh.data.APPData;
import com.sh.msg.MessageManager;
import com.tanwan.gamesdk.TwAPI;

/**
 * 渠道SDK登录工具
 */
public class SDKUtil {
	public static final String TAG = "SDKUtil";

	/** 渠道返回的玩家ID,未登录时为null */
	public static String userId;

	/**
	 * 登录渠道,登录结果写入userId与APPData的用户名
	 */
	public static void loginSDK(Activity activity) {
		TwAPI.getInstance().login(activity, new TwAPI.LoginListener() {
			@Override
			public void onLoginResult(String id, String userName) {
				userId = id;
				APPData.ins.setUsername(userName);
			}
		});
	}

	/**
	 * 登出后重新登录
	 */
	public static void reLoginSDK() {
		Activity activity = MessageManager.ins.mainBaseActivity;
		TwAPI.getInstance().logout(activity);
		loginSDK(activity);
	}
}
