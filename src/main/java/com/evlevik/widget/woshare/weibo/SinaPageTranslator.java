package com.evlevik.widget.woshare.weibo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 识别并解析新浪微博页面：100 正文页，200 输PIN码页
 */
public class SinaPageTranslator {

	public static final int PAGE_CONTENT = 100;
	public static final int PAGE_PIN = 200;

	private static final Pattern PIN = Pattern.compile("(?i)(?:pin|oauth_verifier|授权码)\\D{0,40}?(\\d{6})");
	private static final Pattern BODY = Pattern.compile("(?is)<body[^>]*>(.*?)</body>");

	public static int isWhatPage(String html) {
		if (html == null) {
			return -1;
		}
		if (PIN.matcher(html).find()) {
			return PAGE_PIN;
		}
		if (BODY.matcher(html).find()) {
			return PAGE_CONTENT;
		}
		return -1;
	}

	/** 200 时返回PIN码，100 时返回正文的文字，解析不出时返回 null */
	public static String translatPage(int pageCode, String html) {
		if (html == null) {
			return null;
		}
		Matcher m = (pageCode == PAGE_PIN ? PIN : BODY).matcher(html);
		if (pageCode != PAGE_PIN && pageCode != PAGE_CONTENT || !m.find()) {
			return null;
		}
		if (pageCode == PAGE_PIN) {
			return m.group(1);
		}
		String text = m.group(1).replaceAll("(?is)<script.*?</script>", "").replaceAll("<[^>]*>", " ")
				.replaceAll("\\s+", " ").trim();
		return text.equals("") ? null : text;
	}
}
