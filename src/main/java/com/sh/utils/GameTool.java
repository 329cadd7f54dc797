/*
 * Routes log lines: resource-path entries are kept in memory without duplicates, and every other
 * type goes to LogTool's hourly file. printNativePath later appends all cached paths to a file
 * named after the user. onPause and onDestroy close LogTool's writer.
 */
package com.sh.utils;

import com.sh.data.APPConfig;
import com.sh.data.APPData;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 游戏工具
 */
public class GameTool {
	public static final int LOG_ERR = 0;
	public static final int LOG_WARN = 1;
	public static final int LOG_STATE = 2;
	public static final int LOG_MSG = 3;
	public static final int LOG_NATIVE_PATH = 100;

	public static final GameTool ins = new GameTool();
	private HashMap<String, Boolean> fileNameMap = null;

	/**
	 * 输出日记:资源路径缓存起来,其余写入当前小时的日志文件
	 * 
	 * @param logMsg  日记消息体
	 * @param logType 日记类型
	 */
	public void Log(String logMsg, int logType) {
		if (logType == LOG_NATIVE_PATH) {
			cacheNativePath(logMsg);
		} else {
			LogTool.ins.writeLog2File(logMsg, logType);
		}
	}

	/**
	 * APP关闭时候清理日记相关内容
	 */
	public void onDestroy() {
		LogTool.ins.closeFileWriter();
	}

	/**
	 * APP推出后清理日记相关内容
	 */
	public void onPause() {
		LogTool.ins.closeFileWriter();

	}

	/**
	 * 已缓存路径且用户名不为空时,将文件路径名称追加写入日志目录下的用户文件
	 * 
	 */
	public void printNativePath() {
		// Nothing is written before the first path is cached or while the username is empty. The
		// cache is kept after writing, so a second call appends the same lines again.
		if (fileNameMap == null) {
			return;
		}

		String username = APPData.ins.getUsername();

		if (username == null || username.length() <= 0) {
			return;
		}

		String path = APPConfig.ins.getAPP_logPath() + "/" + username;

		File file = new File(path);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FileTool.appendFile(getNativePathContent(), path);

	}

	private void cacheNativePath(String str) {
		if (fileNameMap == null) {
			fileNameMap = new HashMap<String, Boolean>();
		}
		if (!fileNameMap.containsKey(str)) {
			fileNameMap.put(str, true);
		}
	}

	private String getNativePathContent() {
		String info = "";
		// Each entry is followed by "\n\r", and keys come in HashMap order, e.g. a and b may give
		// a\n\rb\n\r.
		Iterator<Map.Entry<String, Boolean>> iter = fileNameMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Boolean> entry = iter.next();
			String key = entry.getKey();
			info += key + "\n\r";
		}
		return info;
	}
}
