package woshare.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the replacement server's main-screen pages (stand-in for the WeiXin directory, the
 * gift game and the flow calculator servers): the directory's categories and accounts and the
 * calculator's usage items, all put in by the caller, and the requests received.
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

	public static synchronized void reset() {
		categories.clear();
		accounts.clear();
		usage.clear();
		received.clear();
	}
}
