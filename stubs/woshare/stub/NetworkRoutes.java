package woshare.stub;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the replacement server (network area): stands in for the HTTP services of the flow
 * query (/WoshareFariy/Server) and the SMS check code (/WoshareFariy/SendMessage) used by phone
 * login, the image files (/img/, /woshare/file/lbs/, /woshare/file/adv/), the APK files (/apk/),
 * the update descriptor (/soft/android.xml) and the advert list (/woshare/file/adv/adv.xml).
 * Answers are computed from the request and NetworkState.
 */
final class NetworkRoutes {

	/** The letter of each digit in the phone parameter p. */
	private static final String LETTERS = "amthlink@*";

	static void install(WoShareStubServer server) {
		route(server, "/WoshareFariy/SendMessage", (ex, q) -> {
			String phone = phone(q.get("p"));
			String code = q.getOrDefault("msg", "");
			int status = phone == null ? 404 : code.isEmpty() ? 400 : 200;
			if (status == 200) {
				NetworkState.get().smsSent(phone, code);
			}
			xml(ex, "<evlevik><status>" + status + "</status><code>" + NetworkState.escape(code) + "</code></evlevik>");
		});
		route(server, "/WoshareFariy/Server", (ex, q) -> {
			String phone = phone(q.get("p"));
			NetworkState st = NetworkState.get();
			NetworkState.Account a = phone == null ? null
					: "-100000".equals(q.get("w")) ? st.account(phone) : st.existingAccount(phone);
			int status = a == null ? 402 : "-100000".equals(q.get("w")) || a.provision.equals(q.get("w")) ? 200 : 401;
			if (status != 200) {
				xml(ex, "<evlevik><status>" + status + "</status></evlevik>");
				return;
			}
			xml(ex, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><evlevik><provision>" + a.provision + "</provision><status>200</status>"
					+ "<fullFlow>" + a.fullFlow * 1048576 + "</fullFlow><surplusFlow>" + a.surplusFlow * 1048576 + "</surplusFlow><allNewBalance>"
					+ a.balance + "</allNewBalance><realFee>" + a.fee + "</realFee><child><child_fullFlow>" + a.fullFlow
					+ "</child_fullFlow><child_surplusFlow>" + a.surplusFlow + "</child_surplusFlow><child_itemname>3G业务M（多媒体）值"
					+ "</child_itemname><child_unit_desc>M</child_unit_desc></child></evlevik>");
		});
		server.http().createContext("/img/", NetworkRoutes::image);
		server.http().createContext("/woshare/file/lbs/", NetworkRoutes::image);
		route(server, "/woshare/file/adv/", (ex, q) -> {
			if (!ex.getRequestURI().getPath().endsWith("/adv.xml")) {
				image(ex);
				return;
			}
			StringBuilder xml = new StringBuilder("<evlevik>");
			NetworkState st = NetworkState.get();
			synchronized (st) {
				for (int i = 0; i < st.adverts.size(); i++) {
					xml.append("<ads><imageurl>").append(NetworkState.base()).append("/woshare/file/adv/").append(i + 1)
							.append(".png</imageurl><link>").append(NetworkState.escape(st.adverts.get(i))).append("</link></ads>");
				}
			}
			xml(ex, xml.append("</evlevik>").toString());
		});
		route(server, "/apk/", (ex, q) -> {
			String path = ex.getRequestURI().getPath();
			if (!path.matches("/apk/WidgetMarket-\\d+\\.apk")) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			ByteArrayOutputStream apk = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(apk)) {
				zip.putNextEntry(new ZipEntry("version.txt"));
				zip.write(path.replaceAll("\\D", "").getBytes(StandardCharsets.UTF_8));
			}
			send(ex, 200, "application/vnd.android.package-archive", apk.toByteArray());
		});
		route(server, "/soft/android.xml", (ex, q) -> {
			NetworkState st = NetworkState.get();
			if (st.versionName == null) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			String version = st.versionName.replace(".", "");
			xml(ex, "<evlevik><version-new>" + version + "</version-new><version-nadir>" + (st.versionForce ? version : "0")
					+ "</version-nadir><type>" + (st.versionForce ? 1 : 0) + "</type><downUrl>" + NetworkState.apkUrl(st.versionCode)
					+ "</downUrl><title>" + NetworkState.escape("WidgetMarket " + st.versionName) + "</title></evlevik>");
		});
	}

	private interface Route {
		void answer(HttpExchange ex, Map<String, String> query) throws IOException;
	}

	private static void route(WoShareStubServer server, String path, Route route) {
		server.http().createContext(path, ex -> route.answer(ex, query(ex.getRequestURI().getRawQuery())));
	}

	/** The parameters of a raw query, values decoded once. */
	static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	/** The digits that the app writes with one letter each, or "" if a letter is not one of them. */
	static String digits(String letters) {
		StringBuilder digits = new StringBuilder();
		for (char c : (letters == null ? "" : letters).toCharArray()) {
			if (LETTERS.indexOf(c) < 0) {
				return "";
			}
			digits.append(LETTERS.indexOf(c));
		}
		return digits.toString();
	}

	/** The phone number spelt by p, or null if it is not an 11-digit number of a served segment. */
	private static String phone(String letters) {
		String phone = digits(letters);
		return phone.matches("\\d{11}") && NetworkState.SEGMENTS.contains(phone.substring(0, 3)) ? phone : null;
	}

	/** A generated PNG, one colour computed from the path. */
	static void image(HttpExchange ex) throws IOException {
		int rgb = ex.getRequestURI().getPath().hashCode() & 0xffffff;
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		send(ex, 200, "image/png", png.toByteArray());
	}

	private static void xml(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "text/xml; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
