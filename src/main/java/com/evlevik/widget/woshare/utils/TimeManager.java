package com.evlevik.widget.woshare.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间与字符串之间的转换, 格式 "yyyy-MM-dd HH:mm:ss"
 */
public class TimeManager {

	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 字符串转为毫秒数, 月和日可为一位; 空或无法解析时返回0
	 */
	public static long DateToLong(String date) {
		if (date == null) {
			return 0;
		}
		try {
			return new SimpleDateFormat(DATE_FORMAT).parse(date.trim()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 毫秒数转为 "yyyy-MM-dd HH:mm:ss"
	 */
	public static String LongToDate(long time) {
		return new SimpleDateFormat(DATE_FORMAT).format(new Date(time));
	}

	/**
	 * 列表中显示的日期 "yyyy-MM-dd"; 空或不大于0时为""
	 */
	public static String Long2SimpleDate(Long time) {
		if (time == null || time <= 0) {
			return "";
		}
		return new SimpleDateFormat(SIMPLE_DATE_FORMAT).format(new Date(time));
	}
}
