/*
 * Reads app settings once from the APK's assets/config.json and answers typed lookups from it. A
 * missing key gives the org.json default (0, false, empty string), and so does every key when
 * reading failed, because config then stays the empty object it starts as. getIntByBase reads the
 * game folder's config.json from an update package again on every call and falls back to the APK
 * value key by key. init must run first, since it is the only place filesDir is set for the path
 * getters.
 */
package com.sh.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 应用配置,读取APK自带的config.json与最近解压的更新包里的config.json
 */
public class APPConfig {
	public static final APPConfig ins = new APPConfig();

	private JSONObject config = new JSONObject();
	private File filesDir;

	/**
	 * 初始化,读取APK的assets/config.json
	 */
	public void init(Context context) {
		filesDir = context.getFilesDir();
		try {
			config = readJson(context.getAssets().open("config.json"));
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the stream to its end into memory, closes it even when a read throws, and decodes the
	 * bytes as UTF-8.
	 */
	private JSONObject readJson(InputStream in) throws IOException, JSONException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return new JSONObject(out.toString("UTF-8"));
	}

	public int getInt(String key) {
		return config.optInt(key);
	}

	public boolean getBoolean(String key) {
		return config.optBoolean(key);
	}

	public String getString(String key) {
		return config.optString(key);
	}

	/**
	 * 读取游戏目录下更新包带来的config.json,没有时读APK自带的配置
	 */
	public int getIntByBase(String key) {
		File file = new File(getGamePath(), "config.json");
		if (file.exists()) {
			try {
				return readJson(new FileInputStream(file)).optInt(key, getInt(key));
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
		}
		return getInt(key);
	}

	/**
	 * 更新包要求的客户端版本高于当前APK时,需要下载新的客户端
	 */
	public boolean getIsNeedLoadNewAPP() {
		// Example: APK baseVersion 1 and package baseVersion 5 gives 1 < 5, true; a package
		// without the key compares the APK value with itself, false.
		return getInt("baseVersion") < getIntByBase("baseVersion");
	}

	/** 日志目录,以分隔符结尾 */
	public String getAPP_logPath() {
		return filesDir + "/log/";
	}

	/** 游戏资源目录,更新包解压在这里 */
	public String getGamePath() {
		return filesDir + "/game/";
	}
}
