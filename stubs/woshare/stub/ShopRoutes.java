package woshare.stub;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the replacement server (stand-in for the shop, bank-card, offer and top-up servers,
 * which can't be had): the /wosharecompany_service/ JSON API, the offers of a number (prefer) and
 * the top-up orders (askForOrder, checkOrder), all answered from {@link ShopState}.
 */
final class ShopRoutes {

	private static final String SERVICE = "/wosharecompany_service/";

	private static final int PAGE_SIZE = 10;

	static void install(WoShareStubServer server) {
		server.http().createContext(SERVICE, ShopRoutes::service);
		server.http().createContext("/WoshareFariy/prefer", ex -> reply(ex, "text/xml", prefer(query(ex))));
		server.http().createContext(URI.create(WoSharePublicStaticVariable.getAskForOrder()).getPath(),
				ex -> reply(ex, "text/xml", askForOrder(query(ex))));
		server.http().createContext(URI.create(WoSharePublicStaticVariable.getCheckOrder()).getPath(),
				ex -> reply(ex, "text/xml", checkOrder(query(ex))));
	}

	private static void service(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(SERVICE.length());
		Map<String, String> q = query(ex);
		if (name.startsWith("img/")) {
			image(ex, name);
			return;
		}
		String json;
		synchronized (ShopState.class) {
			switch (name) {
			case "searchShops": json = searchShops(q); break;
			case "shopClass": json = shopClass(q); break;
			case "showShop": json = showShop(q); break;
			case "searchBankCard": json = searchBankCard(q); break;
			case "addOrder": json = addOrder(q); break;
			case "bank": json = bank(); break;
			case "addBankCard": json = addBankCard(q); break;
			case "delBankCard": json = delBankCard(q); break;
			case "searchOrders": json = searchOrders(q); break;
			case "checkcardno": json = checkcardno(q); break;
			default:
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
		}
		reply(ex, "application/json", json);
	}

	// ---- the JSON API

	private static String searchShops(Map<String, String> q) {
		double lat, lng;
		int km;
		try {
			lat = Double.parseDouble(q.get("lat"));
			lng = Double.parseDouble(q.get("lng"));
			km = Integer.parseInt(q.get("range"));
		} catch (RuntimeException e) {
			return envelope("1", "位置或范围无效", "[]");
		}
		String clsid = q.getOrDefault("clsid", "");
		String keyword = decode(q.getOrDefault("keyword", ""));
		List<String> groups = new ArrayList<>();
		for (String type : new String[] { "1", "2" }) {
			List<String> found = new ArrayList<>();
			List<Double> distances = new ArrayList<>();
			for (ShopState.Shop shop : ShopState.shops.values()) {
				double d = distance(lat, lng, shop.lat, shop.lng);
				String[] cls = ShopState.categories.getOrDefault(shop.clsid, new String[] { "", "" });
				if (!shop.type.equals(type) || d > km * 1000
						|| !clsid.isEmpty() && !clsid.equals(shop.clsid) && !clsid.equals(cls[1])
						|| !shop.shopname.contains(keyword) && !cls[0].contains(keyword)) {
					continue;
				}
				List<String> coupons = new ArrayList<>();
				for (ShopState.Coupon c : shop.coupons) {
					if (ShopState.current(c)) {
						coupons.add(obj("couid", c.couid, "discount", c.discount, "effect", c.effect, "expired",
								c.expired));
					}
				}
				int at = 0;
				while (at < distances.size() && distances.get(at) <= d) {
					at++;
				}
				distances.add(at, d);
				found.add(at, "{\"shopid\":" + str(shop.shopid) + ",\"shopname\":" + str(shop.shopname)
						+ ",\"clsname\":" + str(cls[0]) + ",\"coupons\":" + str(String.valueOf(coupons.size()))
						+ ",\"lat\":" + shop.lat + ",\"lng\":" + shop.lng + ",\"range\":"
						+ str(String.valueOf(Math.round(d))) + ",\"couponslist\":" + arr(coupons) + "}");
			}
			int page = Math.max(1, parseInt(q.get(type.equals("1") ? "ulpage" : "owpage")));
			int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
			groups.add("{\"type\":" + str(type) + ",\"pages\":"
					+ obj("page", String.valueOf(page), "pagesize", String.valueOf(PAGE_SIZE), "totalnum",
							String.valueOf(found.size()), "totalpage",
							String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE))
					+ ",\"list\":" + arr(found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) + "}");
		}
		return envelope("0", "", arr(groups));
	}

	private static String shopClass(Map<String, String> q) {
		List<String> list = new ArrayList<>();
		for (Map.Entry<String, String[]> e : ShopState.categories.entrySet()) {
			if (e.getValue()[1].equals(q.get("pid"))) {
				list.add(obj("clsid", e.getKey(), "clsname", e.getValue()[0], "pid", e.getValue()[1]));
			}
		}
		return envelope("0", "", arr(list));
	}

	private static String showShop(Map<String, String> q) {
		String id = q.getOrDefault("ulshopid", "").isEmpty() ? q.get("owshopid") : q.get("ulshopid");
		ShopState.Shop shop = ShopState.shops.get(id);
		if (shop == null) {
			return envelope("1", "商家不存在", "[]");
		}
		List<String> coupons = new ArrayList<>();
		for (ShopState.Coupon c : shop.coupons) {
			if (ShopState.current(c)) {
				coupons.add(obj("couid", c.couid, "couname", c.couname, "coubranchs", "", "pic", "", "effect",
						c.effect, "expired", c.expired, "bankid", c.bankid, "bankname", c.bankname, "updatetime",
						c.effect, "state", "0", "cardtype", "0", "minamount", "0", "maxamount", "0", "discount",
						c.discount));
			}
		}
		List<String> images = new ArrayList<>();
		for (int i = 1; i <= shop.pictures; i++) {
			images.add(obj("picid", String.valueOf(i), "picname", shop.shopname, "piclink", "", "picurl",
					WoSharePublicStaticVariable.getHttpBase() + SERVICE + "img/shop/" + shop.shopid + "_" + i
							+ ".png"));
		}
		String[] cls = ShopState.categories.getOrDefault(shop.clsid, new String[] { "", "" });
		String info = obj("shopid", shop.shopid, "shopname", shop.shopname, "bname", shop.bname, "logo", "",
				"logo2", "", "province", "", "city", "", "county", "", "area", cls[0], "tel", shop.tel, "address",
				shop.address, "openhours", shop.openhours, "lng", String.valueOf(shop.lng), "lat",
				String.valueOf(shop.lat), "comments", "0", "impressions", "", "coupons",
				String.valueOf(coupons.size()), "intro", shop.intro, "headid", "");
		return envelope("0", "", "[{\"shop\":" + info + ",\"coupons\":" + arr(coupons) + ",\"images\":"
				+ arr(images) + "}]");
	}

	private static String searchBankCard(Map<String, String> q) {
		List<String> list = new ArrayList<>();
		for (ShopState.Card c : ShopState.cards(q.get("userid"))) {
			list.add(obj("id", c.id, "userid", c.userid, "bankid", c.bankid, "bankname", c.bankname, "cardno",
					c.cardno, "cardtype", c.cardtype, "state", "0", "addtime", c.addtime));
		}
		return envelope("0", "", arr(list));
	}

	private static String addOrder(Map<String, String> q) {
		String userid = q.getOrDefault("userid", "");
		ShopState.Shop shop = ShopState.shops.get(q.get("shopid"));
		ShopState.Coupon coupon = null;
		for (ShopState.Coupon c : shop != null ? shop.coupons : new ArrayList<ShopState.Coupon>()) {
			if (c.couid.equals(q.get("couid")) && ShopState.current(c)) {
				coupon = c;
			}
		}
		if (coupon == null) {
			return envelope("1", "该优惠不存在或已过期", "[]");
		}
		List<String> own = new ArrayList<>();
		for (ShopState.Card c : ShopState.cards(userid)) {
			own.add(c.cardno);
		}
		String bankno = q.getOrDefault("bankno", "");
		for (String no : bankno.split(",")) {
			if (!own.contains(no)) {
				return envelope("1", "请使用已绑定的银行卡领取", "[]");
			}
		}
		for (ShopState.Order o : ShopState.orders(userid)) {
			if (o.couid.equals(coupon.couid) && !o.used) {
				return envelope("1", "您已领取过该优惠", "[]");
			}
		}
		ShopState.Order order = new ShopState.Order();
		order.orderid = ShopState.nextId();
		order.userid = userid;
		order.shopid = shop.shopid;
		order.shopname = decode(q.getOrDefault("shopname", ""));
		order.clsname = decode(q.getOrDefault("clsname", ""));
		order.couid = coupon.couid;
		order.discount = decode(q.getOrDefault("discount", ""));
		order.effect = coupon.effect;
		order.expired = coupon.expired;
		order.bankno = bankno;
		ShopState.orders.add(order);
		return envelope("0", "领取成功，消费时请使用已绑定的银行卡", "[]");
	}

	private static String bank() {
		List<String> list = new ArrayList<>();
		for (Map.Entry<String, String> e : ShopState.banks.entrySet()) {
			list.add(obj("bankid", e.getKey(), "bankname", e.getValue(), "banklogo",
					WoSharePublicStaticVariable.getHttpBase() + SERVICE + "img/bank/" + e.getKey() + ".png"));
		}
		return envelope("0", "", arr(list));
	}

	private static String addBankCard(Map<String, String> q) {
		String cardno = q.getOrDefault("cardno", "");
		String userid = q.getOrDefault("userid", "");
		if (!ShopState.banks.containsKey(q.get("bankid")) || userid.isEmpty() || !cardStatus(cardno).equals("0")) {
			return envelope("1", "添加银行卡失败", "[]");
		}
		ShopState.addCard(userid, q.get("bankid"), cardno);
		return envelope("0", "添加成功", "[]");
	}

	private static String delBankCard(Map<String, String> q) {
		for (ShopState.Card c : ShopState.cards) {
			if (c.id.equals(q.get("id"))) {
				ShopState.cards.remove(c);
				return envelope("0", "删除成功", "[]");
			}
		}
		return envelope("1", "银行卡不存在", "[]");
	}

	private static String searchOrders(Map<String, String> q) {
		List<String> list = new ArrayList<>();
		String now = ShopState.now();
		for (ShopState.Order o : ShopState.orders(q.get("userid"))) {
			String state = o.used ? "2" : now.compareTo(o.expired) > 0 ? "1" : "0";
			list.add(obj("orderid", o.orderid, "shopid", o.shopid, "shopname", o.shopname, "clsname", o.clsname,
					"couid", o.couid, "discount", o.discount, "effect", o.effect, "expired", o.expired, "state",
					state));
		}
		return envelope("0", "", arr(list));
	}

	private static String checkcardno(Map<String, String> q) {
		String status = cardStatus(q.getOrDefault("cardno", ""));
		return envelope(status, status.equals("0") ? "" : status.equals("1") ? "该银行卡已绑定" : "银行卡号无效", "[]");
	}

	/** "0" a valid card number not bound yet, "1" already bound, "2" not 16 to 19 digits or fails Luhn. */
	private static String cardStatus(String cardno) {
		if (!cardno.matches("\\d{16,19}")) {
			return "2";
		}
		int sum = 0;
		for (int i = 0; i < cardno.length(); i++) {
			int d = cardno.charAt(cardno.length() - 1 - i) - '0';
			sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
		}
		if (sum % 10 != 0) {
			return "2";
		}
		for (ShopState.Card c : ShopState.cards) {
			if (c.cardno.equals(cardno)) {
				return "1";
			}
		}
		return "0";
	}

	// ---- offers and top-up (XML)

	private static String prefer(Map<String, String> q) {
		String phone = letters(q.getOrDefault("phone", ""));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<evlevik><status>")
				.append(phone.length() == 11 ? 200 : 404).append("</status>");
		Calendar month = Calendar.getInstance();
		String start = new SimpleDateFormat("yyyy-MM").format(month.getTime());
		synchronized (ShopState.class) {
			for (ShopState.Offer o : ShopState.offers) {
				if (phone.length() == 11 && phone.startsWith(o.segment)) {
					month.add(Calendar.MONTH, o.months - 1);
					xml.append("<prefere><actionname>").append(esc(o.actionname)).append("</actionname><startcycle>")
							.append(start).append("</startcycle><endcycle>")
							.append(new SimpleDateFormat("yyyy-MM").format(month.getTime()))
							.append("</endcycle><initmoney>").append(o.initmoney).append("</initmoney><depositmoney>")
							.append(o.depositmoney).append("</depositmoney><months>").append(o.months)
							.append("</months><limitmoney>").append(o.limitmoney).append("</limitmoney></prefere>");
					month.add(Calendar.MONTH, 1 - o.months);
				}
			}
		}
		return xml.append("</evlevik>\n").toString();
	}

	private static String askForOrder(Map<String, String> q) {
		String mobile = q.getOrDefault("mobile", "");
		int money = parseInt(q.get("money"));
		if (!mobile.matches("1\\d{10}")) {
			return data("<errCode>001</errCode><errMsg>手机号码无效</errMsg>");
		}
		if (money != 5000 && money != 10000) {
			return data("<errCode>001</errCode><errMsg>充值金额无效</errMsg>");
		}
		ShopState.TopUp t = new ShopState.TopUp();
		Date now = new Date();
		t.mOrderId = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + ShopState.nextId();
		t.mobile = mobile;
		t.money = money;
		t.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
		synchronized (ShopState.class) {
			ShopState.topUps.put(t.mOrderId, t);
		}
		String head = "<merchantId>" + MERCHANT + "</merchantId><merchantOrderId>" + t.mOrderId
				+ "</merchantOrderId><merchantOrderTime>" + new SimpleDateFormat("yyyyMMddHHmmss").format(now)
				+ "</merchantOrderTime>";
		String order = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Req\" version=\"1.0.0\">"
				+ head + "<sign>" + sha1(head + t.money) + "</sign></upomp>";
		return data("<errCode>000</errCode><errMsg></errMsg><mOrderId>" + t.mOrderId
				+ "</mOrderId><transType>话费充值</transType><orderTime>" + t.time + "</orderTime><mobile>" + mobile
				+ "</mobile><orderAtm>" + String.format("%d.%02d", money / 100, money % 100) + "</orderAtm><order>"
				+ esc(order) + "</order>");
	}

	private static final String MERCHANT = "WOSHARE01";

	private static String checkOrder(Map<String, String> q) {
		ShopState.TopUp t;
		synchronized (ShopState.class) {
			t = ShopState.topUps.get(q.get("mOrderId"));
		}
		String body;
		if (t == null) {
			body = "<errCode>001</errCode><errMsg>订单不存在</errMsg>";
		} else if (t.state.equals(ShopState.UNPAID)) {
			body = "<errCode>001</errCode><errMsg>订单未支付</errMsg>";
		} else if (t.state.equals(ShopState.PAID)) {
			body = "<errCode>002</errCode><errMsg>充值处理中</errMsg>";
		} else {
			body = "<errCode>000</errCode><errMsg></errMsg><statusMsg>充值成功，" + t.mobile + "已到账"
					+ t.money / 100 + "元</statusMsg>";
		}
		return data(body + "<mOrderId>" + (t == null ? "" : t.mOrderId) + "</mOrderId><status>"
				+ (t == null ? "" : t.state) + "</status>");
	}

	// ---- helpers

	private static void image(HttpExchange ex, String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				img.setRGB(x, y, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, out.size());
		ex.getResponseBody().write(out.toByteArray());
		ex.close();
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
			}
		}
		synchronized (ShopState.class) {
			ShopState.received.add(ex.getRequestURI().getPath() + (raw == null ? "" : "?" + decode(raw)));
		}
		return q;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	/** The phone number that the app writes with one letter per digit. */
	private static String letters(String s) {
		StringBuilder digits = new StringBuilder();
		for (char c : s.toCharArray()) {
			int d = "amthlink@*".indexOf(c);
			if (d < 0) {
				return "";
			}
			digits.append(d);
		}
		return digits.toString();
	}

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Great-circle distance in metres. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private static String sha1(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String envelope(String errcode, String msg, String data) {
		return "{\"ret\":" + str(errcode.equals("0") ? "1" : "0") + ",\"msg\":" + str(msg) + ",\"errcode\":"
				+ str(errcode) + ",\"data\":" + data + "}";
	}

	private static String obj(String... kv) {
		StringBuilder s = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			s.append(i == 0 ? "" : ",").append(str(kv[i])).append(':').append(str(kv[i + 1]));
		}
		return s.append('}').toString();
	}

	private static String arr(List<String> items) {
		return "[" + String.join(",", items) + "]";
	}

	private static String str(String s) {
		return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")) + "\"";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String data(String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data>" + body + "</data>\n";
	}

	private static void reply(HttpExchange ex, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
