/*
 * Process-wide holder of the signed-in player's name, set by SDKUtil's login callback.
 */
package com.sh.data;

/**
 * 运行时数据
 */
public class APPData {
	public static final APPData ins = new APPData();

	private String username;

	/** 已登录玩家的用户名 */
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
