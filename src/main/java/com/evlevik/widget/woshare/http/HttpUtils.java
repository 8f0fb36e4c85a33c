package com.evlevik.widget.woshare.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * http请求工具类, 返回的内容按UTF-8读成字符串
 */
public class HttpUtils {

	private static final int TIME_OUT = 15000;

	private static final String CHARSET = "UTF-8";

	/**
	 * get请求
	 */
	public static String getRequest(String url) throws Exception {
		HttpURLConnection conn = open(url);
		try {
			return read(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * post请求, 参数以表单形式提交
	 */
	public static String postRequest(String url, Map<String, String> params)
			throws Exception {
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), CHARSET))
						.append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? ""
								: entry.getValue(), CHARSET));
			}
		}
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + CHARSET);
			OutputStream os = conn.getOutputStream();
			os.write(body.toString().getBytes(CHARSET));
			os.close();
			return read(conn);
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(TIME_OUT);
		conn.setReadTimeout(TIME_OUT);
		return conn;
	}

	/**
	 * 读取响应内容; 响应码不是200时getInputStream抛出异常(404为FileNotFoundException)
	 */
	private static String read(HttpURLConnection conn) throws Exception {
		InputStream is = conn.getInputStream();
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) > 0) {
				bos.write(buf, 0, len);
			}
			return new String(bos.toByteArray(), CHARSET);
		} finally {
			is.close();
		}
	}
}
