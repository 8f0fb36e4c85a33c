package woshare.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the replacement server's main-screen pages (stand-in for the WeiXin directory, the
 * gift game and the flow calculator servers): the directory's categories and accounts and the
 * calculator's usage items (a plain default from reset(), and what the caller puts in), and the
 * requests received.
 */
public final class MainUiPages {

	/** One public account of the WeiXin directory. */
	public static final class Account {
		public final String id, weixin, name, intro, category;
		/** 1 or 2: the selection list that shows it (0: none). */
		public final int selection;
		public final boolean recommended;

		Account(String id, String weixin, String name, String intro, String category, int selection, boolean recommended) {
			this.id = id;
			this.weixin = weixin;
			this.name = name;
			this.intro = intro;
			this.category = category;
			this.selection = selection;
			this.recommended = recommended;
		}
	}

	static final Map<String, String> categories = new LinkedHashMap<String, String>();
	static final List<Account> accounts = new ArrayList<Account>();
	/** Usage item name to megabytes per unit. */
	static final Map<String, Double> usage = new LinkedHashMap<String, Double>();
	private static final List<String> received = new ArrayList<String>();

	static {
		reset();
	}

	private MainUiPages() {
	}

	public static synchronized void addCategory(String id, String name) {
		categories.put(id, name);
	}

	public static synchronized void addAccount(String id, String weixin, String name, String intro,
			String category, int selection, boolean recommended) {
		accounts.add(new Account(id, weixin, name, intro, category, selection, recommended));
	}

	public static synchronized void addUsage(String name, double megabytesPerUnit) {
		usage.put(name, megabytesPerUnit);
	}

	/** The paths and queries received, oldest first. */
	public static synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	static synchronized void receive(String request) {
		received.add(request);
	}

	/** Back to the default directory and calculator items, with no requests received. */
	public static synchronized void reset() {
		categories.clear();
		accounts.clear();
		usage.clear();
		received.clear();
		categories.put("1", "资讯");
		categories.put("2", "生活");
		accounts.add(new Account("1", "daily_news", "每日资讯", "每天的要闻摘要", "1", 1, true));
		accounts.add(new Account("2", "life_tips", "生活小助手", "生活常识与便民服务", "2", 2, true));
		usage.put("浏览网页（页）", 0.2);
		usage.put("收发邮件（封）", 0.05);
		usage.put("在线音乐（首）", 4.0);
		usage.put("在线视频（分钟）", 4.0);
	}
}
