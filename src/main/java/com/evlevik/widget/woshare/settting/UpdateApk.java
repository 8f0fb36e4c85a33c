package com.evlevik.widget.woshare.settting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UpdateApk {
	
	private static final String TAG = "WidgetMarket";

	
	/**
	 * 开启intent 打开apk安装界面 更新apk
	 * @param context 更新用的activity
	 * @param file 需要更新的apk 文件
	 * 
	 */

	public static void update(Context context, File file) {

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (file.exists()) {
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
				// NEW_TASK lets a non-Activity context start the installer.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP
						);
				context.startActivity(intent);
			} else {
				LogUtils.ERROR(TAG, "want  updata  apk  but  the  file  is  didn't  exisits");
			}
		} catch (Exception e) {
			LogUtils.ERROR(TAG, "UpdateApk  eror  activity  not  found");
			e.printStackTrace();
		}
	}

	
	/**
	 * 用于将输入流赋值到某个文件中去相当于文件的复制
	 * @param ins 源文件得到的输入流
	 * @param file 输出文件
	 * @return 返回copy到的文件
	 */
	public static File inputstreamToFile(InputStream ins, File file) {
		// The file is copied in 1024-byte chunks and both streams are closed, after a failure
		// too. The file is returned even after a failure, so the return value does not show
		// whether the copy worked.
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
			int bytesRead = 0;
			byte[] buffer = new byte[1024];
			while ((bytesRead = ins.read(buffer, 0, 1024)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
			os.close();
			ins.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (Exception e) {
			}
			try {
				ins.close();
			} catch (Exception e) {
			}
		}
		return file;
	}

}
