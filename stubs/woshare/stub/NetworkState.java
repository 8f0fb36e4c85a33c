package woshare.stub;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * State of the replacement for the widget socket server and its HTTP routes (network area):
 * devices and the uuids handed out, content items pending per device until acknowledged, the
 * latest app version, the complaints menu, what the app reported, flow accounts per phone, SMS
 * codes sent and the adverts. Tests put content in and read what was received here.
 */
public final class NetworkState {

	private static final NetworkState STATE = new NetworkState();

	/** Widget keys that the app has a parser for. */
	private static final List<Integer> KEYS = Arrays.asList(0, 1, 2, 3, 4, 5, 8, 9);

	/** Phone number segments served by the flow and SMS routes. */
	static final List<String> SEGMENTS = Arrays.asList("130", "131", "132", "155", "156", "185", "186");

	public static final class Device {
		public final int uuid;
		public final String code;
		public volatile String phone, appVersion;
		public volatile int heartbeats;
		/** Fields of the last device report (0x0102). */
		public final Map<String, String> info = new ConcurrentHashMap<>();
		final Set<Integer> acked = ConcurrentHashMap.newKeySet();

		Device(int uuid, String code) {
			this.uuid = uuid;
			this.code = code;
		}

		public boolean acked(int taskId) {
			return acked.contains(taskId);
		}
	}

	static final class Item {
		final int taskId, key;
		final String xml;

		Item(int taskId, int key, String xml) {
			this.taskId = taskId;
			this.key = key;
			this.xml = xml;
		}
	}

	public static final class Account {
		public volatile String provision;
		/** Flow in megabytes; the flow query sends the top-level figures in bytes, as the app reads them. */
		public volatile float fullFlow, surplusFlow, balance, fee;
	}

	/** One complaints menu entry, in document order: a level-1 entry is followed by its children. */
	static final class Menu {
		final int level, id, chargeType;
		final String name, desc;

		Menu(int level, int id, String name, int chargeType, String desc) {
			this.level = level;
			this.id = id;
			this.name = name;
			this.chargeType = chargeType;
			this.desc = desc;
		}
	}

	private int nextUuid, nextTask;
	private final Map<String, Device> byCode = new HashMap<>();
	private final Map<Integer, Device> byUuid = new HashMap<>();
	private final List<Item> items = new ArrayList<>();
	private final Map<String, List<Map<String, String>>> received = new HashMap<>();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, String> sms = new HashMap<>();
	final List<String> adverts = new ArrayList<>();
	final List<Menu> menu = new ArrayList<>();
	volatile int versionCode;
	volatile String versionName;
	volatile boolean versionForce;

	private NetworkState() {
		reset();
	}

	public static NetworkState get() {
		return STATE;
	}

	/** Back to a fresh server: no devices, items, reports, accounts or version; the default menu and adverts. */
	public synchronized void reset() {
		nextUuid = 100000;
		nextTask = 0;
		byCode.clear();
		byUuid.clear();
		items.clear();
		received.clear();
		accounts.clear();
		sms.clear();
		versionCode = 0;
		versionName = null;
		adverts.clear();
		adverts.add(base() + "/adv/1.html");
		adverts.add(base() + "/adv/2.html");
		menu.clear();
		menu.add(new Menu(1, 4, "故障申告", 1, "移动语音用户出现通话质量差的现象，可在线进行故障申告"));
		menu.add(new Menu(2, 6, "有信号打不出或打不入", 0, null));
		menu.add(new Menu(2, 8, "信号弱或信号不稳定", 0, null));
		menu.add(new Menu(2, 9, "无信号", 0, null));
		menu.add(new Menu(2, 10, "无法拨打特服号", 0, null));
		menu.add(new Menu(1, 5, "建议咨询", 2, "您可以针对联通公司提供的服务或产品，提出宝贵的意见或建议"));
	}

	static String base() {
		return WoSharePublicStaticVariable.getHttpBase();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The device with this device code, registered with the next uuid if new. */
	synchronized Device register(String code) {
		Device d = byCode.get(code);
		if (d == null) {
			d = new Device(++nextUuid, code);
			byCode.put(code, d);
			byUuid.put(d.uuid, d);
		}
		return d;
	}

	public synchronized Device device(int uuid) {
		return byUuid.get(uuid);
	}

	public synchronized List<Device> devices() {
		return new ArrayList<>(byUuid.values());
	}

	/** Forgets a device: its next request gets the invalid-uuid answer and it must register again. */
	public synchronized void dropUuid(int uuid) {
		Device d = byUuid.remove(uuid);
		if (d != null) {
			byCode.remove(d.code);
		}
	}

	/**
	 * Queues a content item for every device, pushed until each acknowledges it. The fields are
	 * tag/text pairs of the item's XML (see the parsers of that widget key); TaskID and BeginTime
	 * are added unless given. Returns the task id.
	 */
	public int publish(int widgetKey, String... tagsAndTexts) {
		if (!KEYS.contains(widgetKey) || tagsAndTexts.length % 2 != 0) {
			throw new IllegalArgumentException("no parser for widget key " + widgetKey);
		}
		Map<String, String> fields = new LinkedHashMap<>();
		for (int i = 0; i < tagsAndTexts.length; i += 2) {
			fields.put(tagsAndTexts[i], tagsAndTexts[i + 1]);
		}
		Item item;
		synchronized (this) {
			int id = ++nextTask;
			fields.putIfAbsent("BeginTime", now());
			StringBuilder xml = new StringBuilder("<evlevik><TaskID>").append(id).append("</TaskID>");
			fields.forEach((tag, text) -> xml.append('<').append(tag).append('>').append(escape(text)).append("</").append(tag).append('>'));
			item = new Item(id, widgetKey, xml.append("</evlevik>").toString());
			if (item.xml.getBytes(java.nio.charset.StandardCharsets.UTF_8).length > Short.MAX_VALUE) {
				throw new IllegalArgumentException("item too long for one record");
			}
			items.add(item);
		}
		SocketServer.pushAll();
		return item.taskId;
	}

	/** Items not yet acknowledged by the device, leaving out those already sent and the given ones. */
	synchronized List<Item> pending(Device d, Set<Integer> leaveOut, int max) {
		List<Item> result = new ArrayList<>();
		for (Item i : items) {
			if (result.size() < max && !d.acked.contains(i.taskId) && !leaveOut.contains(i.taskId)) {
				result.add(i);
			}
		}
		return result;
	}

	/**
	 * Sets the latest app version: the update descriptor and the APK route serve it, and an upgrade
	 * item (widget key 4) goes to every device. Returns that item's task id.
	 */
	public int setLatestVersion(int code, String name, String desc, boolean force) {
		versionCode = code;
		versionName = name;
		versionForce = force;
		return publish(4, "softwareName", "WidgetMarket " + name, "softwareDesc", desc, "softwareAddr", apkUrl(code),
				"softwareVersion", String.valueOf(code), "isForceToUpdate", force ? "1" : "0", "softModifyTime", now());
	}

	static String apkUrl(int code) {
		return base() + "/apk/WidgetMarket-" + code + ".apk";
	}

	synchronized void received(String kind, Map<String, String> record) {
		received.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
	}

	/**
	 * What the app reported, in arrival order, by kind: "feedback" (0x0109: uuid, phone, title,
	 * content, email, userName, male), "complaint" (0x010D: uuid, menuIds, title, content, images,
	 * address, phone, …), "click" (0x010A: uuid, taskId, type, phone, issued), "share" (0x0115:
	 * uuid, taskId, type, phone, businessName, …) and "tabClick" (0x0118: uuid, phone, type,
	 * appVersion, androidVersion).
	 */
	public synchronized List<Map<String, String>> received(String kind) {
		return new ArrayList<>(received.getOrDefault(kind, new ArrayList<>()));
	}

	/** The flow account of a phone, opened with figures computed from the number if new. */
	public synchronized Account account(String phone) {
		Account a = accounts.get(phone);
		if (a == null) {
			a = new Account();
			int tail = Integer.parseInt(phone.substring(phone.length() - 4));
			a.provision = String.valueOf(100000 + Math.abs(phone.hashCode() % 900000));
			a.fullFlow = 1024f;
			a.surplusFlow = 1024f - tail % 1000;
			a.balance = tail / 100f;
			a.fee = tail % 100 / 10f;
			accounts.put(phone, a);
		}
		return a;
	}

	synchronized Account existingAccount(String phone) {
		return accounts.get(phone);
	}

	synchronized void smsSent(String phone, String code) {
		sms.put(phone, code);
	}

	/** The last check code sent by SMS to this phone, or null. */
	public synchronized String smsCodeSentTo(String phone) {
		return sms.get(phone);
	}

	/** Adds an advert: adv.xml lists its image (served as a PNG) and this link. */
	public synchronized void addAdvert(String link) {
		adverts.add(link);
	}

	/**
	 * Waits, at most 20 seconds, until the probe gives something other than null or false, and
	 * returns it; the app's socket and HTTP work runs on real threads.
	 */
	public static <T> T await(Supplier<T> probe) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			T value = probe.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the replacement server waited in vain");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
