package woshare.stub;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.message.contact.PinYinUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the replacement server, standing in for the SMS assistant's servers (message area): the
 * message socket on getSmsServicePort() (login by check code 100, re-login 103, send 101, receipt
 * 102, pushes 201) and the web API under /onewaySmsWeb/app/ (sendCode, updateFriend, loadContacts,
 * uploadMsg, historyContacts). It keeps the codes it sent, the uuids it issued, the friend lists
 * and every message, routes messages between users and queues them for users who are offline.
 * The static methods are the tests' API (they stand in for the SMS gateway and other users).
 */
public final class MessageStubServer {

	/** One routed message; delivered once the recipient's receipt (102) came in. */
	public static final class Msg {
		public final int id;
		public final String from, to, time, content, command;
		public boolean delivered;
		Conn pushedOn;

		Msg(int id, String from, String to, String time, String content, String command) {
			this.id = id;
			this.from = from;
			this.to = to;
			this.time = time;
			this.content = content;
			this.command = command;
		}
	}

	static final class Conn {
		final Socket socket;
		final DataOutputStream out;

		Conn(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new DataOutputStream(socket.getOutputStream());
		}

		/** 01 | command | code[11] | back | taskNo | length | payload | check 1, in one write. */
		synchronized void write(int command, byte[] code, int back, int taskNo, byte[] payload) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(bytes);
			d.writeByte(1);
			d.writeShort(command);
			d.write(code11(code));
			d.writeByte(back);
			d.writeInt(taskNo);
			d.writeInt(payload.length);
			d.write(payload);
			d.writeInt(1);
			out.write(bytes.toByteArray());
			out.flush();
		}
	}

	private static final long CODE_LIFE = 120 * 1000L;
	private static final Object LOCK = new Object();
	private static final Random RANDOM = new Random();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Map<String, Long> codeExpires = new HashMap<String, Long>();
	private static final Map<String, String> phoneByUuid = new HashMap<String, String>();
	private static final Map<String, String> uuidByPhone = new HashMap<String, String>();
	private static final Map<String, List<String[]>> friends = new HashMap<String, List<String[]>>();
	private static final List<Msg> msgs = new ArrayList<Msg>();
	private static final Map<String, Conn> online = new HashMap<String, Conn>();

	private MessageStubServer() {
	}

	static void install(WoShareStubServer server) throws IOException {
		final ServerSocket listener = new ServerSocket(WoSharePublicStaticVariable.getSmsServicePort(), 50,
				InetAddress.getByName(WoSharePublicStaticVariable.getSmsServiceAdress()));
		Thread accept = new Thread("sms-socket") {
			public void run() {
				while (!listener.isClosed()) {
					try {
						final Socket socket = listener.accept();
						Thread t = new Thread("sms-conn") {
							public void run() {
								serve(socket);
							}
						};
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						// closed on stop
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
		server.closeOnStop(listener, accept);
		server.http().createContext("/onewaySmsWeb/app/", MessageStubServer::http);
	}

	// ---- test API ----

	/** The check code last sent to this phone and still pending, or null. */
	public static String code(String phone) {
		synchronized (LOCK) {
			return codes.get(phone);
		}
	}

	/** The uuid in force for this phone, or null. */
	public static String uuid(String phone) {
		synchronized (LOCK) {
			return uuidByPhone.get(phone);
		}
	}

	/** Whether a connection speaks for this phone. */
	public static boolean online(String phone) {
		synchronized (LOCK) {
			return online.containsKey(phone);
		}
	}

	/** Every message stored, in order. */
	public static List<Msg> messages() {
		synchronized (LOCK) {
			return new ArrayList<Msg>(msgs);
		}
	}

	/** The address book this phone uploaded: { name, phone, emails, groups } each. */
	public static List<String[]> friends(String phone) {
		synchronized (LOCK) {
			List<String[]> list = friends.get(phone);
			return list == null ? new ArrayList<String[]>() : new ArrayList<String[]>(list);
		}
	}

	/** Another user sends a message: stored and pushed to the recipient if online. */
	public static void send(String from, String to, String content) throws IOException {
		synchronized (LOCK) {
			route(new Msg(msgs.size() + 1, from, to, NetworkState.now(), content, "101"));
		}
	}

	/** Another device logs in as this phone: a new uuid, the old one goes stale. */
	public static String login(String phone) {
		synchronized (LOCK) {
			String old = uuidByPhone.remove(phone);
			if (old != null) {
				phoneByUuid.remove(old);
			}
			String uuid = "U" + String.format("%010d", (long) (RANDOM.nextDouble() * 1e10));
			uuidByPhone.put(phone, uuid);
			phoneByUuid.put(uuid, phone);
			online.remove(phone);
			return uuid;
		}
	}

	public static void reset() {
		synchronized (LOCK) {
			codes.clear();
			codeExpires.clear();
			phoneByUuid.clear();
			uuidByPhone.clear();
			friends.clear();
			msgs.clear();
			online.clear();
		}
	}

	// ---- message socket ----

	private static void serve(Socket socket) {
		Conn conn = null;
		try {
			conn = new Conn(socket);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				in.readByte();
				int command = in.readUnsignedShort();
				byte[] code = new byte[11];
				in.readFully(code);
				in.readByte();
				int taskNo = in.readInt();
				byte[] payload = new byte[in.readInt()];
				in.readFully(payload);
				in.readInt();
				synchronized (LOCK) {
					handle(conn, command, code, taskNo, payload);
				}
			}
		} catch (IOException e) {
			// the client closed
		} finally {
			synchronized (LOCK) {
				online.values().remove(conn);
			}
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void handle(Conn conn, int command, byte[] code, int taskNo, byte[] payload) throws IOException {
		String header = text(code);
		String body = text(payload);
		if (command == 100) {
			String[] p = body.split(";", -1);
			String phone = p.length > 2 && p[2].length() > 0 ? p[2] : header;
			String sent = codes.get(phone);
			if (sent == null || codeExpires.get(phone) < System.currentTimeMillis()) {
				conn.write(100, code, 0, taskNo, new byte[0]);
			} else if (!sent.equals(p[0])) {
				conn.write(100, code, 2, taskNo, new byte[0]);
			} else {
				codes.remove(phone);
				String uuid = login(phone);
				conn.write(100, code, 1, taskNo, uuid.getBytes(StandardCharsets.UTF_8));
				bind(phone, conn);
			}
		} else if (command == 103) {
			if (header.equals(phoneByUuid.get(body))) {
				conn.write(103, code, 1, taskNo, new byte[0]);
				bind(header, conn);
			} else {
				conn.write(103, code, 3, taskNo, new byte[0]);
			}
		} else if (command == 101 || command == 102) {
			String sender = phoneByUuid.get(header);
			if (sender == null) {
				// Not matched by any task of the client, so it logs the stale session out.
				conn.write(103, new byte[11], 3, 103, new byte[0]);
				return;
			}
			if (online.get(sender) != conn) {
				bind(sender, conn);
			}
			String[] p = body.split(";", 3);
			if (p.length < 3 || !p[0].matches("\\d{11}")) {
				conn.write(command, code, 2, taskNo, payload);
			} else if (command == 101) {
				conn.write(101, code, 1, taskNo, payload);
				route(new Msg(msgs.size() + 1, sender, p[0], p[1], p[2], "101"));
			} else {
				for (Msg m : msgs) {
					if (!m.delivered && m.from.equals(p[0]) && m.to.equals(sender) && m.content.equals(p[2])) {
						m.delivered = true;
						break;
					}
				}
				conn.write(102, code, 1, taskNo, payload);
			}
		} else {
			conn.write(command, code, 0, taskNo, payload);
		}
	}

	private static void route(Msg m) throws IOException {
		msgs.add(m);
		Conn to = online.get(m.to);
		if (to != null) {
			push(to, m);
		}
	}

	/** The connection now speaks for the phone: messages waiting for it are pushed. */
	private static void bind(String phone, Conn conn) throws IOException {
		online.put(phone, conn);
		for (Msg m : msgs) {
			if (m.to.equals(phone) && !m.delivered && m.pushedOn != conn) {
				push(conn, m);
			}
		}
	}

	private static void push(Conn conn, Msg m) {
		try {
			conn.write(201, m.from.getBytes(StandardCharsets.UTF_8), 0, 0,
					(m.from + ";" + m.time + ";" + m.content).getBytes(StandardCharsets.UTF_8));
			m.pushedOn = conn;
		} catch (IOException e) {
			online.values().remove(conn);
		}
	}

	private static byte[] code11(byte[] code) {
		byte[] b = new byte[11];
		System.arraycopy(code, 0, b, 0, Math.min(11, code.length));
		return b;
	}

	private static String text(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8).replace("\0", "");
	}

	// ---- web API ----

	private static void http(HttpExchange ex) throws IOException {
		String action = ex.getRequestURI().getPath().substring("/onewaySmsWeb/app/".length());
		byte[] raw = readAll(ex.getRequestBody());
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		String answer;
		synchronized (LOCK) {
			if (action.equals("sendCode")) {
				answer = sendCode(q.get("phone"));
			} else if (action.equals("updateFriend")) {
				answer = updateFriend(new String(raw, StandardCharsets.UTF_8));
			} else if (action.equals("uploadMsg")) {
				answer = uploadMsg(form(new String(raw, StandardCharsets.UTF_8)));
			} else if (action.equals("loadContacts")) {
				answer = loadContacts(q);
			} else if (action.equals("historyContacts")) {
				answer = history(q);
			} else {
				answer = null;
			}
		}
		byte[] out = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static String sendCode(String phone) {
		if (phone == null || !phone.matches("\\d{11}")) {
			return "{\"status\":1002,\"generic\":\"手机号码错误\"}";
		}
		codes.put(phone, String.format("%04d", RANDOM.nextInt(10000)));
		codeExpires.put(phone, System.currentTimeMillis() + CODE_LIFE);
		return "{\"status\":1001,\"generic\":\"验证码已发送\"}";
	}

	/** phone=..&imei=..&group=[id:..;name:..]..&other=[name:..;friends:..;emails:..;groups:..].. not url-encoded. */
	private static String updateFriend(String body) {
		int imei = body.indexOf("&imei=");
		int other = body.indexOf("&other=");
		String phone = body.startsWith("phone=") && imei > 0 ? body.substring(6, imei) : "";
		if (phone.equals("") || other < 0) {
			return "{\"status\":400}";
		}
		List<String[]> list = new ArrayList<String[]>();
		Matcher m = Pattern.compile("\\[name:(.*?);friends:(.*?);emails:(.*?);groups:(.*?)\\]").matcher(body.substring(other));
		while (m.find()) {
			list.add(new String[] { m.group(1), m.group(2).replaceAll("[^\\d,]", ""), m.group(3), m.group(4) });
		}
		friends.put(phone, list);
		return "{\"status\":200,\"count\":" + list.size() + "}";
	}

	private static boolean token(Map<String, String> q) {
		return q.get("phone") != null && q.get("phone").equals(phoneByUuid.get(q.get("token")));
	}

	private static String loadContacts(Map<String, String> q) {
		if (!token(q)) {
			return "{\"status\":1002,\"fd\":[]}";
		}
		List<String> fd = new ArrayList<String>();
		for (String[] f : friends(q.get("phone"))) {
			fd.add("{\"name\":" + quote(f[0]) + ",\"nam\":" + quote(PinYinUtil.getStrFirstSpell(f[0])) + ",\"friends\":" + quote(f[1])
					+ ",\"emails\":" + quote(f[2]) + ",\"groups\":" + quote(f[3]) + "}");
		}
		return fd.isEmpty() ? "{\"status\":1004,\"fd\":[]}" : "{\"status\":1001,\"fd\":" + page(fd, q) + "}";
	}

	@SuppressWarnings("unchecked")
	private static String uploadMsg(Map<String, String> q) {
		if (!token(q)) {
			return "{\"status\":1002}";
		}
		List<Object> rows;
		try {
			rows = (List<Object>) new Json(q.get("data")).value();
		} catch (RuntimeException e) {
			return "{\"status\":1003}";
		}
		int added = 0;
		for (Object o : rows) {
			Map<String, Object> r = (Map<String, Object>) o;
			String from = str(r.get("fromPhone")), to = str(r.get("toPhone")), time = str(r.get("addtime"));
			String content = str(r.get("content"));
			boolean known = false;
			for (Msg m : msgs) {
				known |= m.from.equals(from) && m.to.equals(to) && m.time.equals(time) && m.content.equals(content);
			}
			if (!known) {
				Msg m = new Msg(msgs.size() + 1, from, to, time, content, str(r.get("command")));
				m.delivered = true;
				msgs.add(m);
				added++;
			}
		}
		return "{\"status\":1001,\"count\":" + added + "}";
	}

	/** Without toPhone: one row [phone, last time, name] per conversation, newest first; with it, its messages. */
	private static String history(Map<String, String> q) {
		if (!token(q)) {
			return "{\"status\":1002,\"fd\":[]}";
		}
		String phone = q.get("phone");
		String toPhone = q.get("toPhone");
		List<String> fd = new ArrayList<String>();
		if (toPhone == null) {
			Map<String, String> last = new LinkedHashMap<String, String>();
			for (Msg m : msgs) {
				String other = m.from.equals(phone) ? m.to : m.to.equals(phone) ? m.from : null;
				if (other != null && (last.get(other) == null || last.get(other).compareTo(m.time) <= 0)) {
					last.put(other, m.time);
				}
			}
			TreeMap<String, String> byTime = new TreeMap<String, String>();
			for (Map.Entry<String, String> e : last.entrySet()) {
				byTime.put(e.getValue() + e.getKey(), e.getKey());
			}
			for (String other : byTime.descendingMap().values()) {
				String name = "";
				for (String[] f : friends(phone)) {
					if (f[1].equals(other)) {
						name = f[0];
					}
				}
				fd.add("[" + quote(other) + "," + quote(last.get(other)) + "," + quote(name) + "]");
			}
		} else {
			int after = q.getOrDefault("id", "").matches("\\d+") ? Integer.parseInt(q.get("id")) : 0;
			List<Msg> between = new ArrayList<Msg>();
			for (Msg m : msgs) {
				if (m.id > after && (m.from.equals(phone) && m.to.equals(toPhone) || m.from.equals(toPhone) && m.to.equals(phone))) {
					between.add(m);
				}
			}
			between.sort((a, b) -> a.time.compareTo(b.time));
			for (Msg m : between) {
				fd.add("{\"id\":" + m.id + ",\"addtime\":" + quote(m.time) + ",\"command\":" + quote(m.command)
						+ ",\"fromPhone\":" + quote(m.from) + ",\"toPhone\":" + quote(m.to) + ",\"content\":" + quote(m.content) + "}");
			}
		}
		return "{\"status\":1001,\"fd\":" + page(fd, q) + "}";
	}

	/** page -1 is every row, otherwise rows (page-1)*pageSize on. */
	private static String page(List<String> rows, Map<String, String> q) {
		int page = Integer.parseInt(q.getOrDefault("page", "-1"));
		int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
		List<String> part = page < 1 ? rows : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
		return "[" + String.join(",", part) + "]";
	}

	private static Map<String, String> form(String s) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (s != null && s.length() > 0) {
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	/** A small JSON reader: objects become maps, arrays lists, numbers and literals their text. */
	static final class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				i++;
				while (skip() != '}') {
					String key = (String) value();
					skip();
					i++; // ':'
					map.put(key, value());
					if (skip() == ',') {
						i++;
					}
				}
				i++;
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<Object>();
				i++;
				while (skip() != ']') {
					list.add(value());
					if (skip() == ',') {
						i++;
					}
				}
				i++;
				return list;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char d = s.charAt(i);
					if (d == '\\') {
						d = s.charAt(++i);
						if (d == 'u') {
							d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else {
							d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
						}
					}
					b.append(d);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			if (start == i) {
				throw new IllegalArgumentException("bad JSON at " + i);
			}
			return s.substring(start, i);
		}

		private char skip() {
			while (Character.isWhitespace(s.charAt(i))) {
				i++;
			}
			return s.charAt(i);
		}
	}
}
