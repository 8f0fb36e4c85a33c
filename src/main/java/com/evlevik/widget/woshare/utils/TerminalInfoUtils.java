package com.evlevik.widget.woshare.utils;

import java.util.Random;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 终端(手机与软件)信息
 */
public class TerminalInfoUtils {

	private static final String PREFERENCES_NAME = "terminal_info";

	private static final String DEVICE_ID = "device_id";

	private Context mContext;

	public TerminalInfoUtils(Context context) {
		mContext = context;
	}

	/**
	 * 已安装软件的versionCode, 取不到时为0
	 */
	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			return null;
		}
	}

	public TerminalInfo getTerminalInfo() {
		TerminalInfo info = new TerminalInfo();
		PackageInfo packageInfo = getPackageInfo(mContext);
		String version = packageInfo == null ? null : packageInfo.versionName;
		if (version == null || version.replace(".", "").length() == 0) {
			version = String.valueOf(packageInfo == null ? 0
					: packageInfo.versionCode);
		}
		// 版本号不带点, 例如 "1.2.0" 为 "120"
		info.appVersion = version.replace(".", "");
		info.androidVersion = Build.VERSION.RELEASE;
		info.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
		info.model = Build.MODEL;
		info.manufacturer = Build.MANUFACTURER;
		info.linuxVersion = System.getProperty("os.version");
		info.processor = Build.HARDWARE;
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		info.screenWidth = (short) dm.widthPixels;
		info.screenHeight = (short) dm.heightPixels;
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			info.imei = tm.getDeviceId();
			info.imsi = tm.getSubscriberId();
			info.simSerialNumber = tm.getSimSerialNumber();
		} catch (SecurityException e) {
			// 没有读取手机状态的权限
		}
		info.networkCountry = tm.getNetworkCountryIso();
		info.networkOperatorName = tm.getNetworkOperatorName();
		if (info.imei == null || info.imei.length() == 0) {
			info.imei = getLocalDeviceId();
		}
		return info;
	}

	/**
	 * 取不到IMEI时使用的设备号: 首次生成的15位随机数字, 保存后不再改变
	 */
	private String getLocalDeviceId() {
		SharedPreferences sp = mContext.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		String id = sp.getString(DEVICE_ID, null);
		if (id == null) {
			Random random = new Random();
			StringBuilder sb = new StringBuilder().append(1 + random.nextInt(9));
			while (sb.length() < 15) {
				sb.append(random.nextInt(10));
			}
			id = sb.toString();
			sp.edit().putString(DEVICE_ID, id).commit();
		}
		return id;
	}

	public static class TerminalInfo {

		private String appVersion;
		private String androidVersion;
		private String sdkVersion;
		private String model;
		private String manufacturer;
		private String linuxVersion;
		private String processor;
		private String imei;
		private String imsi;
		private String simSerialNumber;
		private String networkCountry;
		private String networkOperatorName;
		private short screenWidth;
		private short screenHeight;

		/** 软件版本, 不带点 */
		public String getAppVersion() {
			return appVersion;
		}

		/** 上报服务器的软件版本, 与getAppVersion相同, 不带点 */
		public String getSendAppVersion() {
			return appVersion;
		}

		public String getAndroidVersion() {
			return androidVersion;
		}

		public String getSdkVersion() {
			return sdkVersion;
		}

		public String getModel() {
			return model;
		}

		public String getManufacturer() {
			return manufacturer;
		}

		public String getLinuxVersion() {
			return linuxVersion;
		}

		public String getProcessor() {
			return processor;
		}

		public String getImei() {
			return imei;
		}

		public String getImsi() {
			return imsi;
		}

		public String getSimSerialNumber() {
			return simSerialNumber;
		}

		public String getNetworkCountry() {
			return networkCountry;
		}

		public String getNetworkOperatorName() {
			return networkOperatorName;
		}

		public short getScreenWidth() {
			return screenWidth;
		}

		public short getScreenHeight() {
			return screenHeight;
		}
	}
}
