package com.evlevik.widget.woshare.utils;

import java.io.File;
import java.io.IOException;

import android.os.Environment;

/**
 * 文件工具类: 应用在sdcard上的目录 <sdcard>/OneWay/...
 */
public class FileUtils {

	private static String getAppDirectory() {
		return Environment.getExternalStorageDirectory().getPath()
				+ File.separator + LogUtils.APPLICATION_NAME;
	}

	/**
	 * 图片缓存目录, 结尾不带分隔符
	 */
	public static String getImageCacheDirectory() {
		return getAppDirectory() + File.separator + "image_cache";
	}

	/**
	 * 下载的安装包目录, 结尾不带分隔符
	 */
	public static String getAppCacheDirectory() {
		return getAppDirectory() + File.separator + "apk";
	}

	/**
	 * 新建一个空文件用于写入contentLength个字节; sdcard不可用或空间不足时返回null
	 */
	public static File getFile(String directory, String fileName,
			int contentLength) throws IOException {
		if (!SDCardUtils.isSDCardEnable()
				|| SDCardUtils.getFreeSize() <= contentLength) {
			return null;
		}
		File dir = new File(directory);
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		File file = new File(dir, fileName);
		if (file.exists()) {
			file.delete();
		}
		return file.createNewFile() ? file : null;
	}
}
