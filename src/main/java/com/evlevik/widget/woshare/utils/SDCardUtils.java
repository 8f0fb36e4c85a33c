package com.evlevik.widget.woshare.utils;

import android.os.Environment;

/**
 * sdcard工具类
 */
public class SDCardUtils {

	/**
	 * sdcard是否可用: 已挂载, 或者其目录可写
	 */
	public static boolean isSDCardEnable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| Environment.getExternalStorageDirectory().canWrite();
	}

	/**
	 * sdcard剩余空间(Byte)
	 */
	public static long getFreeSize() {
		return Environment.getExternalStorageDirectory().getUsableSpace();
	}
}
