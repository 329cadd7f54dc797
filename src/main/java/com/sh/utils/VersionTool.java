/*
 * Fetches resource packages from updateUrl plus the version plus ".zip", unpacks them into the
 * game folder and reports each step to the script as MessageManager messages. A version is
 * recorded in APPVersion only after its package unpacked fully, so a failed download is tried
 * again at the next check.
 */
package com.sh.utils;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageID;
import com.sh.msg.MessageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 版本工具:下载并解压资源更新包(updateUrl + 版本号 + ".zip")到游戏目录
 */
public class VersionTool {
	public static final VersionTool ins = new VersionTool();

	/**
	 * 处理服务器资源版本,与本地记录不同时下载更新包
	 */
	public void handleRemoteVersion(String version) {
		// A recorded version finishes at once without a download; e.g. recorded "2" and incoming
		// "2" sends only ResVersionFinish 2.
		if (version.equals(APPVersion.ins.getResVersion())) {
			MessageManager.ins.sendMsg(MessageID.ResVersionFinish, version);
			return;
		}
		MessageManager.ins.sendMsg(MessageID.ResVersionUpdate, version);
		if (loadPackage(version)) {
			APPVersion.ins.setResVersion(version);
			MessageManager.ins.sendMsg(MessageID.ResVersionFinish, version);
		} else {
			MessageManager.ins.updateState = false;
			MessageManager.ins.sendMsg(MessageID.ResUpdateFail, version);
		}
	}

	/**
	 * 下载微端版本的更新包
	 */
	public void handleInGameVersion(String version) {
		// No comparison with the recorded in-game version happens here, so every call downloads.
		if (loadPackage(version)) {
			APPVersion.ins.setIngameVersion(version);
			MessageManager.ins.sendMsg(MessageID.ResLoad_inGame, version);
		} else {
			MessageManager.ins.sendMsg(MessageID.ResUpdateFail, version);
		}
	}

	/**
	 * 删除游戏目录与所有版本记录,通知脚本重新加载
	 */
	public void clearAllVersion() {
		FileTool.deleteFile(new File(APPConfig.ins.getGamePath()));
		APPVersion.ins.clear();
		MessageManager.ins.sendMsg(MessageID.ResReLoadGame, "");
	}

	/**
	 * 下载更新包并解压到游戏目录,任何失败返回false
	 */
	private boolean loadPackage(String version) {
		File gameDir = new File(APPConfig.ins.getGamePath());
		try (ZipInputStream zip = new ZipInputStream(
				new URL(APPConfig.ins.getString("updateUrl") + version + ".zip").openStream())) {
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File file = new File(gameDir, entry.getName());
				// Rejects entries that resolve outside the game folder, e.g. "../config.json". The
				// separator suffix also stops a sibling such as "game2" from passing the prefix
				// test. The exception aborts the whole package.
				if (!file.getCanonicalPath().startsWith(gameDir.getCanonicalPath() + File.separator)) {
					throw new IOException("zip entry outside the game folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// A zip need not list folder entries, so a file such as js/main.js creates its
				// folders here.
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					for (int n; (n = zip.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				}
			}
			return true;
		} catch (Exception e) {
			// Any failure gives false, including an HTTP error status that makes openStream throw;
			// files written before the failure stay in the folder.
			e.printStackTrace();
			return false;
		}
	}
}
