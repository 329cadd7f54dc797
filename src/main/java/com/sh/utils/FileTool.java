/*
 * appendFile opens the file in append mode on each call and only prints IO errors; deleteFile
 * removes children before their folder, since File.delete fails on a folder that is not empty.
 */
package com.sh.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileTool {
	/**
	 * 将内容追加写入文件末尾
	 */
	public static void appendFile(String content, String path) {
		try (FileWriter writer = new FileWriter(path, true)) {
			writer.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件或整个目录
	 */
	public static void deleteFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
