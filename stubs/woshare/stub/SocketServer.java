package woshare.stub;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the replacement server (network area): stands in for the widget socket server. Binary
 * frames with XML answers: registration and uuids, device report, phone binding, version report,
 * heartbeat and bind, the complaints menu and complaint submit, feedback, click, share and tab-click
 * reports, and content pushed to each bound device (command 279) until it acknowledges (0x0108).
 * A request with an unknown uuid gets error 267 with errorCode 7; the app registers again on the
 * same connection.
 * Listens on every port of WoSharePublicStaticVariable.getSocketPoint(); state in NetworkState.
 */
final class SocketServer {

	private static final Set<Session> SESSIONS = ConcurrentHashMap.newKeySet();

	static void install(WoShareStubServer server) throws IOException {
		InetAddress host = InetAddress.getByName(WoSharePublicStaticVariable.getSocketAdress());
		for (int port : WoSharePublicStaticVariable.getSocketPoint()) {
			ServerSocket listener = new ServerSocket(port, 50, host);
			server.closeOnStop(listener, daemon(() -> {
				while (!listener.isClosed()) {
					try {
						Session s = new Session(listener.accept());
						SESSIONS.add(s);
						daemon(s::run);
					} catch (IOException e) {
						// closed by stop, or a failed accept: the loop condition decides
					}
				}
			}));
		}
		server.closeOnStop(() -> SESSIONS.forEach(Session::close));
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "woshare-stub-socket");
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Pushes pending items to every bound device, e.g. after a test published one. */
	static void pushAll() {
		for (Session s : SESSIONS) {
			s.push();
		}
	}

	private static final class Session {
		final Socket socket;
		final DataInputStream in;
		final OutputStream out;
		/** The uuid this connection works for, 0 before registration or a request with a known uuid. */
		int uuid;
		/** Items pushed on this connection and not acknowledged yet: not pushed twice on it. */
		final Set<Integer> sent = new HashSet<>();

		Session(Socket socket) throws IOException {
			this.socket = socket;
			in = new DataInputStream(socket.getInputStream());
			out = socket.getOutputStream();
		}

		void run() {
			try {
				byte[] payload;
				while ((payload = readPayload()) != null) {
					handle(ByteBuffer.wrap(payload));
				}
			} catch (IOException | RuntimeException e) {
				// a broken frame or a lost client ends the session
			} finally {
				close();
			}
		}

		/** One request frame: 20-byte head whose last int counts data version, payload and check code; a 4-byte tail. */
		byte[] readPayload() throws IOException {
			byte[] head = new byte[20];
			try {
				in.readFully(head);
			} catch (EOFException e) {
				return null;
			}
			int length = ByteBuffer.wrap(head, 16, 4).getInt();
			if (length < 7 || length > 1 << 20) {
				throw new IOException("bad frame length " + length);
			}
			byte[] data = new byte[length];
			in.readFully(data);
			in.readFully(new byte[4]);
			byte[] payload = new byte[length - 5];
			System.arraycopy(data, 1, payload, 0, payload.length);
			return payload;
		}

		void handle(ByteBuffer b) throws IOException {
			NetworkState st = NetworkState.get();
			int cmd = b.getShort() & 0xffff;
			if (cmd == 0x0100) {
				int seq = b.getInt();
				String code = text(b, 16);
				NetworkState.Device d = code.isEmpty() ? null : st.register(code);
				synchronized (this) {
					uuid = d == null ? 0 : d.uuid;
					sent.clear();
				}
				answer(256, seq, "registerStatus", d == null ? 0 : 1, "UUID", d == null ? -1 : d.uuid, "systemTime", NetworkState.now());
				push();
				return;
			}
			int seq, id;
			if (cmd == 0x010D) {
				id = b.getInt();
				seq = b.getInt();
			} else if (cmd == 0x010A) {
				seq = b.getInt();
				id = b.getInt(31);
			} else {
				seq = b.getInt();
				id = b.getInt();
			}
			NetworkState.Device d = st.device(id);
			if (d == null) {
				answer(267, seq, "errorCode", 7);
				return;
			}
			synchronized (this) {
				if (uuid != d.uuid) {
					sent.clear();
				}
				uuid = d.uuid;
			}
			Map<String, String> r = new HashMap<>();
			r.put("uuid", String.valueOf(id));
			switch (cmd) {
			case 0x0102:
				d.info.put("imsi", text(b, 20));
				d.info.put("model", text(b, 20));
				d.info.put("appVersion", text(b, 10));
				d.info.put("sdkVersion", text(b, 10));
				d.info.put("androidVersion", text(b, 20));
				d.info.put("screen", b.getShort() + "x" + b.getShort());
				d.info.put("country", text(b, 3));
				d.info.put("operator", text(b, 21));
				d.info.put("simSerial", text(b, 20));
				d.info.put("manufacturer", text(b, b.getShort()));
				d.info.put("linuxVersion", text(b, b.getShort()));
				d.info.put("processor", text(b, b.getShort()));
				answer(258, seq, "reportStatus", 1);
				break;
			case 0x0104: {
				String phone = text(b, 20);
				boolean valid = phone.matches("\\d{11}");
				if (valid) {
					d.phone = phone;
				}
				answer(260, seq, "loginStatus", valid ? 1 : 0, "phoneNumber", phone);
				break;
			}
			case 0x0106:
				r.put("phone", text(b, 20));
				b.getInt();
				r.put("softName", text(b, 50));
				d.appVersion = text(b, 20);
				answer(262, seq, "updateReportStatus", 1);
				break;
			case 0x0108: {
				text(b, 50);
				int n = b.getInt();
				for (int i = 0; i < n; i++) {
					d.acked.add(b.getInt());
				}
				synchronized (this) {
					sent.removeAll(d.acked);
				}
				answer(264, seq, "deleteStatus", 1);
				break;
			}
			case 0x0109:
				r.put("phone", text(b, 20));
				r.put("title", text(b, 100));
				r.put("content", text(b, 200));
				r.put("email", text(b, 100));
				r.put("userName", text(b, 20));
				r.put("male", String.valueOf(b.get() == 1));
				boolean hasContent = !r.get("content").isEmpty();
				if (hasContent) {
					st.received("feedback", r);
				}
				answer(265, seq, "feedbackStatus", hasContent ? 1 : 0);
				break;
			case 0x010A: {
				r.put("type", String.valueOf(b.get()));
				int taskId = b.getInt();
				r.put("taskId", String.valueOf(taskId));
				r.put("phone", text(b, 20));
				b.getInt();
				r.put("issued", text(b, 30));
				st.received("click", r);
				answer(266, seq, "recordStatus", 1, "taskID", taskId);
				break;
			}
			case 0x010C:
				menu(seq);
				break;
			case 0x010D:
				answer(269, seq, "recordStatus", complaint(b, r, st) ? 1 : 0);
				break;
			case 0x010E:
				d.heartbeats++;
				answer(270, seq, "heartbeatStatus", 1);
				break;
			case 0x0111:
				answer(273, seq, "bindStatus", 1);
				break;
			case 0x0115:
				r.put("taskId", String.valueOf(b.getInt()));
				r.put("type", String.valueOf(b.get()));
				r.put("phone", text(b, 20));
				r.put("issued", text(b, 30));
				r.put("businessId", String.valueOf(b.getInt()));
				r.put("businessName", text(b, 60));
				r.put("businessType", String.valueOf(b.get()));
				st.received("share", r);
				break;
			case 0x0118:
				r.put("phone", text(b, 20));
				text(b, 30);
				r.put("type", String.valueOf(b.get()));
				r.put("appVersion", text(b, 50));
				r.put("androidVersion", text(b, 50));
				st.received("tabClick", r);
				answer(280, seq, "recordStatus", 1);
				break;
			default:
				return;
			}
			push();
		}

		/** Stores a complaint whose menu ids all exist in the menu; false otherwise. */
		private boolean complaint(ByteBuffer b, Map<String, String> r, NetworkState st) {
			int levels = b.get();
			StringBuilder ids = new StringBuilder();
			boolean known = levels > 0;
			for (int i = 0; i < levels; i++) {
				int menuId = b.getInt();
				known &= st.menu.stream().anyMatch(m -> m.id == menuId);
				ids.append(i > 0 ? "," : "").append(menuId);
			}
			r.put("menuIds", ids.toString());
			r.put("title", text(b, 90));
			r.put("content", text(b, b.getInt()));
			int images = b.get();
			for (int i = 0; i < images; i++) {
				int length = b.getInt();
				b.position(b.position() + length);
			}
			r.put("images", String.valueOf(images));
			r.put("address", text(b, b.getShort()));
			String[] names = { "longitude", "latitude", "userName", "sex", "needCallback", "callbackPhone", "phone",
					"mobile", "email", "qq", "strengthDbm", "strength", "phoneModel" };
			int[] widths = { 20, 20, 21, -1, -1, 20, 20, 20, 50, 15, 20, 20, 60 };
			for (int i = 0; i < names.length; i++) {
				r.put(names[i], widths[i] < 0 ? String.valueOf(b.get()) : text(b, widths[i]));
			}
			if (known) {
				st.received("complaint", r);
			}
			return known;
		}

		/** The complaints menu (268, with a 4-byte length), nested by level; icons on the HTTP server. */
		private void menu(int seq) throws IOException {
			List<NetworkState.Menu> menu = NetworkState.get().menu;
			StringBuilder xml = new StringBuilder("<evlevik><sequence>").append(seq).append("</sequence><isHaveTypesData>")
					.append(menu.isEmpty() ? 0 : 1).append("</isHaveTypesData>");
			int open = 0;
			for (NetworkState.Menu m : menu) {
				for (; open >= m.level; open--) {
					xml.append("</menu>");
				}
				open++;
				xml.append("<menu><level>").append(m.level).append("</level><name>").append(NetworkState.escape(m.name))
						.append("</name><ID>").append(m.id).append("</ID>");
				if (m.level == 1) {
					xml.append("<iconAddress>").append(NetworkState.base()).append("/woshare/file/lbs/").append(m.id)
							.append(".png</iconAddress><chargeType>").append(m.chargeType).append("</chargeType><chargeTypeDesc>")
							.append(NetworkState.escape(m.desc)).append("</chargeTypeDesc>");
				}
			}
			for (; open > 0; open--) {
				xml.append("</menu>");
			}
			byte[] body = xml.append("</evlevik>").toString().getBytes(StandardCharsets.UTF_8);
			write(frame(268, 1, ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array()));
		}

		/** A single-record answer: &lt;sequence&gt; echoes the request's task code, then tag/value pairs. */
		private void answer(int cmd, int seq, Object... tagsAndValues) throws IOException {
			StringBuilder xml = new StringBuilder("<evlevik><sequence>").append(seq).append("</sequence>");
			for (int i = 0; i < tagsAndValues.length; i += 2) {
				xml.append('<').append(tagsAndValues[i]).append('>').append(NetworkState.escape(String.valueOf(tagsAndValues[i + 1])))
						.append("</").append(tagsAndValues[i]).append('>');
			}
			byte[] body = xml.append("</evlevik>").toString().getBytes(StandardCharsets.UTF_8);
			write(frame(cmd, 1, ByteBuffer.allocate(2 + body.length).putShort((short) body.length).put(body).array()));
		}

		/** Sends the device's pending items, up to 20 records, in one 279 frame addressed to its uuid. */
		synchronized void push() {
			NetworkState.Device d = uuid > 0 ? NetworkState.get().device(uuid) : null;
			if (d == null) {
				return;
			}
			List<NetworkState.Item> items = NetworkState.get().pending(d, sent, 20);
			if (items.isEmpty()) {
				return;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.writeBytes(ByteBuffer.allocate(10).putInt(0).putInt(uuid).put((byte) 1).put((byte) items.size()).array());
			for (NetworkState.Item i : items) {
				byte[] xml = i.xml.getBytes(StandardCharsets.UTF_8);
				body.writeBytes(ByteBuffer.allocate(3).put((byte) i.key).putShort((short) xml.length).array());
				body.writeBytes(xml);
				sent.add(i.taskId);
			}
			try {
				write(frame(279, items.size(), body.toByteArray()));
			} catch (IOException e) {
				close();
			}
		}

		/** Answer frame: 14-byte head (content length last), data version, command, body, check codes 10000 and 10086. */
		private static byte[] frame(int cmd, int records, byte[] body) {
			return ByteBuffer.allocate(14 + 3 + body.length + 8).put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 5)
					.putShort((short) 0).putInt(records).putInt(3 + body.length + 4).put((byte) 2).putShort((short) cmd)
					.put(body).putInt(10000).putInt(10086).array();
		}

		private synchronized void write(byte[] frame) throws IOException {
			out.write(frame);
			out.flush();
		}

		void close() {
			SESSIONS.remove(this);
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** A fixed-width text field: UTF-8 up to the first NUL (a cut multi-byte character decodes leniently). */
	private static String text(ByteBuffer b, int width) {
		byte[] raw = new byte[width];
		b.get(raw);
		int n = 0;
		while (n < width && raw[n] != 0) {
			n++;
		}
		return new String(raw, 0, n, StandardCharsets.UTF_8);
	}
}
