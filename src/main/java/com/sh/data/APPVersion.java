/*
 * Persists the recorded resource and in-game package versions in the private "version"
 * preferences, so they survive restarts; VersionTool reads them to skip known versions and writes
 * them after a package unpacks fully.
 */
package com.sh.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地版本记录:资源版本与微端版本,保存在SharedPreferences,重启后仍在
 */
public class APPVersion {
	public static final APPVersion ins = new APPVersion();

	private static final String RES_VERSION = "resVersion";
	private static final String INGAME_VERSION = "ingameVersion";

	private SharedPreferences prefs;

	public void init(Context context) {
		prefs = context.getSharedPreferences("version", Context.MODE_PRIVATE);
	}

	public String getResVersion() {
		// Gives an empty string until a version is stored, so on first run any non-empty version
		// differs.
		return prefs.getString(RES_VERSION, "");
	}

	public void setResVersion(String version) {
		prefs.edit().putString(RES_VERSION, version).apply();
	}

	public String getIngameVersion() {
		return prefs.getString(INGAME_VERSION, "");
	}

	public void setIngameVersion(String version) {
		prefs.edit().putString(INGAME_VERSION, version).apply();
	}

	/** 清除所有版本记录 */
	public void clear() {
		prefs.edit().clear().apply();
	}
}
