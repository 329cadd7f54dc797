/*
 * Writes timestamped log lines to one file per hour of the day, named from the log path, the
 * username and the hour. checkFileWriter runs before each write and reopens the append streams
 * only when that name changes. closeFileWriter drops the streams and the remembered name, so the
 * next write opens the file again.
 */
package com.sh.utils;

import com.sh.data.APPConfig;
import com.sh.data.APPData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类,用来管理log等输出
 */
public class LogTool {
	public static final LogTool ins = new LogTool();

	private String curOpenLogPath;

	/**
	 * Indexed by log type, so only types 0 to 2 are written; writeLog2File drops type 3 or higher.
	 */
	public final String[] logs = { "[ERROR]", "[WARN]", "[INFO]" };

	FileWriter writer = null;
	BufferedWriter bufWriter = null;

	/**
	 * 检查当前小时的日志文件,路径变化时根据APPConfig.ins.getAPP_logPath()构造文件路径并重新打开写入流;
	 */
	public void checkFileWriter() {
		Date date = new Date();
		// The parts are joined with no separator, e.g. log path /logs/, user u and hour 9 give
		// /logs/u9.log. The same file is reused at that hour on later days.
		String path = APPConfig.ins.getAPP_logPath() + APPData.ins.getUsername() + date.getHours() + ".log";
		if (path.equalsIgnoreCase(curOpenLogPath)) {
			return;
		}

		// The previous streams are closed, the BufferedWriter first, before new ones replace them.
		if (bufWriter != null) {
			try {
				bufWriter.flush();
				bufWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (writer != null) {
			try {
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		curOpenLogPath = path;
		File file = new File(curOpenLogPath);

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		BufferedReader bfr = null;
		FileReader file_reader = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");

		Date cDate = new Date();
		Date fromFileDate = null;

		try {
			file_reader = new FileReader(path);
			bfr = new BufferedReader(file_reader);

			// The file is opened to append, so earlier entries and its first line stay.
			writer = new FileWriter(path, true);
			bufWriter = new BufferedWriter(writer);

			// If the first line reads as a yyyy-MM-dd HH date whose day of month differs from
			// today's, the current date and hour are appended. An empty file or an unparsable
			// first line adds nothing.
			String fileLineDateStr = bfr.readLine();
			if (fileLineDateStr != null) {
				fromFileDate = formatter.parse(fileLineDateStr);
			}
			if (fromFileDate != null) {
				if (cDate.getDate() != fromFileDate.getDate()) {
					bufWriter.write(formatter.format(cDate));
					bufWriter.flush();
				}
			}

		} catch (IOException ex) {
			ex.printStackTrace();
			// The path is forgotten, so the next write tries the open again.
			curOpenLogPath = null;
			return;
		} catch (ParseException e) {
			e.printStackTrace();

		} finally {
			if (bfr != null) {
				try {
					bfr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (file_reader != null) {
				try {
					file_reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 关闭日记文件输出流
	 */
	public void closeFileWriter() {
		if (bufWriter != null) {
			try {
				bufWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				bufWriter = null;
			}
		}

		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				writer = null;
			}
		}
		curOpenLogPath = null;
	}

	/**
	 * 写入日记文件
	 */
	public void writeLog2File(String msg, int logType) {
		if (logs.length > logType) {
			checkFileWriter();
			// Null here means the open failed, so the line is dropped.
			if (bufWriter == null) {
				return;
			}
			/** 获取到当前日期 */
			Date cDate = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String datetime = formatter.format(cDate);
			try {
				// Lines stay in the buffer until the writer is flushed or closed, as in
				// checkFileWriter or closeFileWriter.
				bufWriter.append(datetime + "  " + logs[logType] + "  " + msg);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
