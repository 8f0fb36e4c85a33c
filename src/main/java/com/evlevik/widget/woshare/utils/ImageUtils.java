/*
 * Loads, rescales and saves bitmaps, using the cache directory from FileUtils as the shared
 * location for hash-named files. Each saving method first checks that external storage is usable
 * and has more free bytes than the bitmap's in-memory size. It then creates the target directory
 * if it is absent, compresses the bitmap into a file and returns the file's absolute path, or null
 * on failure. Files saved under a hash code as "<hash>.png" can later be checked with isSurvival
 * and read back with getImageByPath(int). The two random-name savers share LOCK_FOR_CREATE_PATH
 * while picking and creating a name, so two threads using them do not claim the same free name.
 */
package com.evlevik.widget.woshare.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * 工具类
 */
public class ImageUtils {
	public final static String TAG = "WidgetMarket-ImageUtils";

	/**
	 * Held by printlnBitmap and printlnBitmapToSdcard so that checking a random file name for
	 * existence and creating that file happen as one step across threads.
	 */
	public static final Object LOCK_FOR_CREATE_PATH = new Object();

	/**
	 * 通过附件路径获取图片
	 * 
	 * @param coverPath
	 *            封面路径
	 * @return 返回的bitmap可能为空
	 */
	public static Bitmap getImageByPath(String coverPath) {
		// Null comes back for a blank path, a missing path or a directory; otherwise the result is
		// whatever BitmapFactory decodes, which is itself null for data it cannot decode.
		Bitmap resultBitmap = null;
		// 如果封面路径为空, 返回一个空的bitmap
		if (coverPath == null || "".equals(coverPath.trim())) {
			return resultBitmap;
		}

		File coverFile = new File(coverPath);
		// 如果封面文件不存在,或者不是一个文件,返回一个空的bitmap
		if (!coverFile.exists() || !coverFile.isFile()) {
			return resultBitmap;
		}

		resultBitmap = BitmapFactory.decodeFile(coverFile.getAbsolutePath());
		return resultBitmap;
	}

	/**
	 * Scales by separate width and height factors, so the aspect ratio is not kept: a 200x100
	 * bitmap asked for 100x100 gets factors 0.5 and 1.0. When the size already matches, the same
	 * object is returned untouched; otherwise the input is recycled, so callers must use only the
	 * returned bitmap afterwards.
	 */
	public static Bitmap changeBitmapSize(float newwidth, float newhight,
			Bitmap beforeBitmap) {
		if ((beforeBitmap == null) || (beforeBitmap.isRecycled())) {
			LogUtils.ERROR(TAG, "try  to  change  null  or  has  recycled  bitmap");
			return null;
		}
		float beforeWidth = beforeBitmap.getWidth();
		float beforeHight = beforeBitmap.getHeight();
		if ((beforeWidth == newwidth && newhight == beforeHight)
				|| (beforeWidth == newwidth && beforeHight == newhight)) {
			return beforeBitmap;
		}
		float scaleWidth = newwidth / beforeWidth;
		float scaleHeight = newhight / beforeHight;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newBitmap = Bitmap.createBitmap(beforeBitmap, 0, 0,
				beforeBitmap.getWidth(), beforeBitmap.getHeight(), matrix, true);
		// From here on the passed-in bitmap can no longer be drawn, and passing it to this method
		// again returns null through the isRecycled check above.
		beforeBitmap.recycle();
		return newBitmap;
	}

	public static String printlnBitmap(Bitmap bm, CompressFormat format) {
		// 计算图片所占内存
		long bitmapSize = bm.getRowBytes() * bm.getHeight();
		if (!SDCardUtils.isSDCardEnable()) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   sdcard  is  unenable");
			return null;
		}
		// sdcard内存不足的话，直接返回不写入sdcard中
		if (SDCardUtils.getFreeSize() <= bitmapSize) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   sdcard  free  size  don't  enough");
			return null;
		}
		String rightInsideSDPath = FileUtils.getImageCacheDirectory();
		try {
			File tmpDestDirectory = new File(rightInsideSDPath);
			if (!tmpDestDirectory.exists()) {
				tmpDestDirectory.mkdirs();
			}
			synchronized (LOCK_FOR_CREATE_PATH) {
				// Tries random names until one does not exist yet; the loop ends only by returning
				// a path or null, or by an exception reaching the outer catch.
				while (true) {
					// 随机生成一个图片名称
					Random random = new Random();
					int randomNumber = Math.abs(random.nextInt());
					String rightInsidesSDAbsolutePath;
					// Only PNG gets the ".png" extension; every other format is saved with ".jpg".
					if (format == CompressFormat.PNG) {
						rightInsidesSDAbsolutePath = rightInsideSDPath
								+ File.separator + randomNumber + ".png";
					} else {
						rightInsidesSDAbsolutePath = rightInsideSDPath
								+ File.separator + randomNumber + ".jpg";
					}
					File imageFile = new File(rightInsidesSDAbsolutePath);
					if (!imageFile.exists()) {
						imageFile.createNewFile();
						FileOutputStream fos = new FileOutputStream(imageFile);
						try {
							// Quality 75 applies to lossy formats; PNG is lossless and ignores it.
							bm.compress(format, 75, fos);
							fos.flush();
							fos.close();
						} catch (Exception e) {
							LogUtils.ERROR(TAG,
									"ImageUtils  printlnBitmap   write  network  bitmap  to   sdcard  error");
							fos.close();
							return null;
						}
						return rightInsidesSDAbsolutePath;
					}
				}
			}
		} catch (Exception e) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   write  network  bitmap  to   sdcard  error");
			return null;
		}
	}

	/**
	 * Reports whether "<hash>.png" exists in the image cache directory, creating that directory as
	 * a side effect; any exception is logged and treated as the file being absent.
	 */
	public static boolean isSurvival(int bitmapHashCode) {
		boolean bool = false;
		String rightInsideSDPath = FileUtils.getImageCacheDirectory();

		try {
			File tmpDestDirectory = new File(rightInsideSDPath);
			if (!tmpDestDirectory.exists()) {
				tmpDestDirectory.mkdirs();
			}
			String rightInsidesSDAbsolutePath = rightInsideSDPath
					+ File.separator + bitmapHashCode + ".png";
			File imageFile = new File(rightInsidesSDAbsolutePath);

			if (imageFile.exists()) {
				return true;
			}
		} catch (Exception e) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   write  network  bitmap  to   sdcard  error");
		}
		return bool;
	}

	/**
	 * 通过hashcode从sdcard缓存目录读取图片
	 * 
	 * @param bitmapHashCode
	 *            图片hashcode
	 * @return 返回的bitmap可能为空
	 */
	public static Bitmap getImageByPath(int bitmapHashCode) {
		Bitmap resultBitmap = null;
		// Builds the same "<hash>.png" path that printlnBitmapForHashCode writes, so the two must
		// keep the same naming for cached images to be found.
		String coverPath = FileUtils.getImageCacheDirectory() + File.separator
				+ bitmapHashCode + ".png";
		if (coverPath == null || "".equals(coverPath.trim())) {
			return resultBitmap;
		}

		File coverFile = new File(coverPath);
		// 如果封面文件不存在,或者不是一个文件,返回一个空的bitmap
		if (!coverFile.exists() || !coverFile.isFile()) {
			return resultBitmap;
		}

		resultBitmap = BitmapFactory.decodeFile(coverFile.getAbsolutePath());

		return resultBitmap;
	}

	/**
	 * 将bitmap写入sdcard卡
	 * 
	 * @param bm
	 *            bitmap
	 * @param format
	 *            CompressFormat
	 * @param bitmapHashCode
	 *            图片hashcode
	 * @return
	 */
	public static String printlnBitmapForHashCode(Bitmap bm,
			CompressFormat format, int bitmapHashCode) {
		// 计算图片所占内存
		long bitmapSize = bm.getRowBytes() * bm.getHeight();
		if (!SDCardUtils.isSDCardEnable()) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   sdcard  is  unenable");
			return null;
		}
		// sdcard内存不足的话，直接返回不写入sdcard中
		if (SDCardUtils.getFreeSize() <= bitmapSize) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   sdcard  free  size  don't  enough");
			return null;
		}
		String rightInsideSDPath = FileUtils.getImageCacheDirectory();
		try {
			File tmpDestDirectory = new File(rightInsideSDPath);
			if (!tmpDestDirectory.exists()) {
				tmpDestDirectory.mkdirs();
			}
			String rightInsidesSDAbsolutePath = rightInsideSDPath
					+ File.separator + bitmapHashCode + ".png";
			File imageFile = new File(rightInsidesSDAbsolutePath);
			// createNewFile does nothing if the file already exists, and the stream then truncates
			// it, so saving again for the same hash replaces the earlier image. The name always
			// ends in ".png", whatever format is passed.
			imageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imageFile);
			try {
				bm.compress(format, 75, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			return rightInsidesSDAbsolutePath;
		} catch (Exception e) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   write  network  bitmap  to   sdcard  error");
		}
		return null;
	}

	public static String printlnBitmapForHashCode2(Bitmap bm,
			CompressFormat format, int bitmapHashCode) {
		// 计算图片所占内存
		long bitmapSize = bm.getRowBytes() * bm.getHeight();
		if (!SDCardUtils.isSDCardEnable()) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   sdcard  is  unenable");
			return null;
		}
		// sdcard内存不足的话，直接返回不写入sdcard中
		if (SDCardUtils.getFreeSize() <= bitmapSize) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   sdcard  free  size  don't  enough");
			return null;
		}
		String rightInsideSDPath = FileUtils.getImageCacheDirectory();
		try {
			File tmpDestDirectory = new File(rightInsideSDPath);
			if (!tmpDestDirectory.exists()) {
				tmpDestDirectory.mkdirs();
			}
			String rightInsidesSDAbsolutePath = rightInsideSDPath
					+ File.separator + bitmapHashCode + ".png";
			File imageFile = new File(rightInsidesSDAbsolutePath);
			imageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imageFile);
			try {
				// Quality 100 is the only difference from printlnBitmapForHashCode, and it matters
				// only for lossy formats.
				bm.compress(format, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			return rightInsidesSDAbsolutePath;
		} catch (Exception e) {
			LogUtils.ERROR(TAG,
					"ImageUtils  printlnBitmap   write  network  bitmap  to   sdcard  error");
		}
		return null;
	}
	
	/**
	 * Saves under the external storage root, or under the given subfolder when folder is not
	 * blank, picking a random name the same way printlnBitmap does; failures here are logged under
	 * the tag "BookReader" with the exception text.
	 */
	public static String printlnBitmapToSdcard(Bitmap bm, CompressFormat format,String floder) {
		String EXTERNAL_STORAGE_DIRECTORY = Environment
				.getExternalStorageDirectory().getPath(); // 存储的根目录
		// 计算图片所占内存
		long bitmapSize = bm.getRowBytes() * bm.getHeight();
		if (!SDCardUtils.isSDCardEnable()) {
			return null;
		}
		// sdcard内存不足的话，直接返回不写入sdcard中
		if (SDCardUtils.getFreeSize() <= bitmapSize) {
			return null;
		}
		String rightInsideSDPath = EXTERNAL_STORAGE_DIRECTORY;
		if (floder != null && !"".equals(floder.trim())) {
			rightInsideSDPath = EXTERNAL_STORAGE_DIRECTORY + File.separator
					+ floder;
		} 
		try {
			File tmpDestDirectory = new File(rightInsideSDPath);
			if (!tmpDestDirectory.exists()) {
				tmpDestDirectory.mkdirs();
			}
			synchronized (LOCK_FOR_CREATE_PATH) {
				while (true) {
					// 随机生成一个图片名称
					Random random = new Random();
					int randomNumber = Math.abs(random.nextInt());
					String rightInsidesSDAbsolutePath;
					if (format == CompressFormat.PNG) {
						rightInsidesSDAbsolutePath = rightInsideSDPath
								+ File.separator + randomNumber + ".png";
					} else {
						rightInsidesSDAbsolutePath = rightInsideSDPath
								+ File.separator + randomNumber + ".jpg";
					}
					File imageFile = new File(rightInsidesSDAbsolutePath);
					if (!imageFile.exists()) {
						imageFile.createNewFile();
						FileOutputStream fos = new FileOutputStream(imageFile);
						try {
							bm.compress(format, 75, fos);
							fos.flush();
							fos.close();
						} catch(Exception e) {
							LogUtils.ERROR("BookReader", e.toString() );
							fos.close();
							return null;
						}
						return rightInsidesSDAbsolutePath;
					}
				}
			}
		} catch (Exception e) {
			LogUtils.ERROR("BookReader", e.toString() );
			return null;
		}	

	}
	

	/**
	 * bitmap to Drawable
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Drawable drawableToBitmap(Bitmap bm) {
		// Converts a Bitmap into a Drawable by wrapping it in a BitmapDrawable.
		return new BitmapDrawable(bm);
	}
}
