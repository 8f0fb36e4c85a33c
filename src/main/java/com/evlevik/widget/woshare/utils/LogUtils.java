/*
 * Writes tagged log lines to logcat with the caller's file and line, and can also append them to
 * text files on external storage, one folder per day. Each level method resolves the caller
 * position, logs to logcat, then calls printLog, which asks getLogFile for the current file.
 * getLogFile reuses LOG_FILE_NAME unless IS_NEED_NEXT_FILE is set; getLogDirectory raises that
 * flag when it creates a new day folder. printLog and getLogFile are synchronized on the class, so
 * choosing a file and appending to it from different threads do not interleave.
 */
package com.evlevik.widget.woshare.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * log工具类
 */
public class LogUtils {
	public static final String APPLICATION_NAME = "OneWay"; // 应用名称
	/**
	 * While this is true, which is its starting value, every level method returns at once and
	 * nothing is logged.
	 */
	public static boolean OFF = true; // 关闭开关
	/**
	 * File output happens while this is false, which is its starting value.
	 */
	public static boolean OFF_WRITE = false; // 打印到sdcard开关

	// log文件名称
	public static String LOG_FILE_NAME = "";
	// 是否需要重新建立一个日志文件(当从false->true,重新创建一个日志文件一个;从true->false不需要新建文件)
	public static boolean IS_NEED_NEXT_FILE = true;

	/**
	 * 错误级别log
	 * 
	 * 该方法会打印log位置,和输出log日志信息
	 * 
	 * @param tag
	 * @param message
	 */
	public static void ERROR(String tag, String message) {
		if (OFF)
			return;
		String position = getPosition();
		Log.e(tag, "position" + position + "   logMessage:" + message);
		if (!OFF_WRITE) {
			printLog("ERROR", tag, position, message);
		}
	}

	/**
	 * 警告级别log
	 * 
	 * 该方法会打印log位置,和输出log日志信息
	 * 
	 * @param tag
	 * @param message
	 */
	public static void WARN(String tag, String message) {
		if (OFF)
			return;
		String position = getPosition();
		Log.w(tag, "position" + position + "   logMessage:" + message);
		if (!OFF_WRITE) {
			printLog("WARN", tag, position, message);
		}
	}

	/**
	 * 提示类型log
	 * 
	 * 该方法会打印log位置,和输出log日志信息
	 * 
	 * @param tag
	 * @param message
	 */
	public static void INFO(String tag, String message) {
		if (OFF)
			return;
		String position = getPosition();
		Log.i(tag, "position" + position + "   logMessage:" + message);
		if (!OFF_WRITE) {
			printLog("INFO", tag, position, message);
		}
	}

	/**
	 * 调试类型log
	 * 
	 * 该方法会打印log位置,和输出log日志信息
	 * 
	 * @param tag
	 * @param message
	 */
	public static void DEBUG(String tag, String message) {
		if (OFF)
			return;
		String position = getPosition();
		Log.d(tag, "position" + position + "   logMessage:" + message);
		if (!OFF_WRITE) {
			printLog("DEBUG", tag, position, message);
		}
	}

	/**
	 * 获取代码位置
	 * 
	 * @return
	 */
	public static String getPosition() {
		// Index 2 skips getPosition itself and the level method, which gives the frame that called
		// ERROR, WARN, INFO or DEBUG; calling getPosition from anywhere else shifts the result by
		// one frame.
		final StackTraceElement ste = new Throwable().getStackTrace()[2];
		String position = ste.getFileName() + ": Line " + ste.getLineNumber();

		return position;
	}

	/**
	 * 打印log日志
	 * 
	 * @param errorType
	 * @param messageTag
	 * @param messagePosition
	 * @param messageLog
	 */
	synchronized private static void printLog(final String errorType,
			final String messageTag, final String messagePosition,
			final String messageLog) {
		FileWriter printWriter = null;
		try {
			String curSystemTime = LongToDate(System.currentTimeMillis());
			File logFile = getLogFile(curSystemTime);
			if (logFile == null) {
				return;
			}
			if (!logFile.isFile()) {
				return;
			}
			// Each line holds the timestamp, then level/tag, then the position and the message in
			// parentheses, and ends in a newline; the writer below opens the file in append mode.
			String logMessage = curSystemTime + ":  " + errorType + "/"
					+ messageTag + ":  position(" + messagePosition
					+ ")  logMessage(" + messageLog + ")\n";
			printWriter = new FileWriter(logFile, true);
			printWriter.append(logMessage);
			printWriter.flush();
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取日志文件
	 * 
	 * @param curTimeStr
	 *            当前系统时间字符串
	 * @return
	 */
	synchronized private static File getLogFile(final String curTimeStr) {
		File logFile = null;
		try {
			// 检查sd卡是否存在,已经剩余空间是否足够,若不存在或者空间不足,返回一个空的文件(目前定制不足时为1M)
			if (!isSDCardEnable() || !isEnoughFreeSize()) {
				return logFile;
			}

			String logDirectory = getLogDirectory();
			// 如果log文件夹创建失败,返回一个空的文件
			if (logDirectory == null || logDirectory.trim().equals("")) {
				return logFile;
			}

			// 如果已有日志文件名,使用该文件
			if (LOG_FILE_NAME != null && !LOG_FILE_NAME.trim().equals("")) {
				logFile = new File(logDirectory + File.separator
						+ LOG_FILE_NAME);
			}

			// 若日志文件不存在,跳转到新的log文件;或者(IS_NEED_NEXT_FILE为true,也跳到下一个文件)
			if (logFile == null || IS_NEED_NEXT_FILE || !logFile.isFile()) {
				LOG_FILE_NAME = curTimeStr + ".txt";
				logFile = new File(logDirectory + File.separator
						+ LOG_FILE_NAME);
				IS_NEED_NEXT_FILE = false;
				if (!logFile.createNewFile()) {
					logFile = null;
				}
			}
		} catch (final IOException e1) {
			e1.printStackTrace();
			return null;
		}

		if (logFile != null && !logFile.isFile()) {
			return null;
		}
		return logFile;
	}

	/**
	 * long类型的时间转成SimpleDateFormat的指定格式
	 * 
	 * @param time
	 * @return
	 */
	private static String LongToDate(Long time) {
		// The pattern uses dashes and underscores instead of colons and spaces, so the result can
		// serve directly as a file name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		return sdf.format(new java.util.Date(time));
	}

	private static String getLogDirectory() {
		String EXTERNAL_STORAGE_DIRECTORY = Environment
				.getExternalStorageDirectory().getPath();
		String APP_STORAGE_DIRECTORY = EXTERNAL_STORAGE_DIRECTORY
				+ File.separator + APPLICATION_NAME; // 应用程序根路径
		String LOG_STORAGE_DIRECTORY = APP_STORAGE_DIRECTORY + File.separator
				+ "log_info"; // log信息主目录
		// The folder name changes with the local date, so logs of a new day go into a new folder.
		String curDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis()));// 系统当前时间

		String LOG_STORAGE_DATA_DIRECTORY = LOG_STORAGE_DIRECTORY
				+ File.separator + curDate; // log日志按天分隔

		File logDirectory = new File(LOG_STORAGE_DATA_DIRECTORY);

		// 路径存在但不是目录,删除后重新建立目录
		if (logDirectory.exists() && !logDirectory.isDirectory()) {
			logDirectory.delete();
			logDirectory = new File(LOG_STORAGE_DATA_DIRECTORY);
			if (!logDirectory.mkdirs()) {
				LOG_STORAGE_DATA_DIRECTORY = null;
			} else {
				// Raising the flag makes getLogFile open a new file inside the freshly created
				// folder.
				IS_NEED_NEXT_FILE = true;
			}
		}
		// 当前目录不存在,新建一个目录
		else if (logDirectory != null && !logDirectory.exists()) {
			if (!logDirectory.mkdirs()) {
				LOG_STORAGE_DATA_DIRECTORY = null;
			} else {
				IS_NEED_NEXT_FILE = true;
			}
		}

		return LOG_STORAGE_DATA_DIRECTORY;
	}

	/**
	 * sdcard是否可用
	 * 
	 * @return
	 */
	private static boolean isSDCardEnable() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 判断是否存在剩余空间,默认1M空间
	 * 
	 * @return false代表不够, true代表足够
	 */
	private static boolean isEnoughFreeSize() {
		long nSDFreeSize = 0;

		// 取得SD卡文件路径
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getAbsolutePath());
		// 获取单个数据块的大小(Byte)
		long nBlocSize = sf.getBlockSize();
		// 获取可用的数据块数量
		long nAvailaBlock = sf.getAvailableBlocks();
		// 计算标准大小使用
		nSDFreeSize = nAvailaBlock * nBlocSize;
		// Example: 300 free blocks of 4096 bytes give 1,228,800 bytes, just above the
		// 1,048,576-byte limit, so logging to the file goes ahead.
		long ONE_M = 1 * 1024 * 1024; // 1M

		return (nSDFreeSize > ONE_M);
	}
}
