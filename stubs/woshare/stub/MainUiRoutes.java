package woshare.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Part of the replacement server: the WeiXin directory, game and flow calculator pages (main
 * screens area). The directory and calculator pages are built from MainUiPages' state and the
 * request and call back into the app through window.jscallback; the game is a plain stand-in.
 */
final class MainUiRoutes {

	static void install(WoShareStubServer server) {
		server.http().createContext("/onewayaikanWS/", MainUiRoutes::weixin);
		// The game itself is not rebuilt: a plain page stands in for it.
		server.http().createContext("/GiftGameSource/", ex -> {
			MainUiPages.receive(ex.getRequestURI().toString());
			send(ex, 200, new StringBuilder("<h3>Gift game (stand-in)</h3>"));
		});
		server.http().createContext("/woshare/file/woshare3g/", ex -> {
			MainUiPages.receive(ex.getRequestURI().toString());
			StringBuilder b = new StringBuilder("<h3>流量计算器</h3><script>var u=[];</script>");
			synchronized (MainUiPages.class) {
				for (java.util.Map.Entry<String, Double> e : MainUiPages.usage.entrySet()) {
					b.append("<p>").append(esc(e.getKey())).append(" <input type='number' value='0' oninput='sum()'></p><script>u.push(")
							.append(e.getValue()).append(");</script>");
				}
			}
			b.append("<p>每月约需 <b id='t'>0</b> MB</p><button onclick='window.jscallback.CallBack()'>去办理流量包</button>")
					.append("<script>function sum(){var s=0,f=document.getElementsByTagName('input');")
					.append("for(var i=0;i<f.length;i++)s+=(+f[i].value||0)*u[i];document.getElementById('t').innerHTML=Math.round(s);}</script>");
			send(ex, 200, b);
		});
	}

	/** recommend/list, weihao/typelist, weihao/accountlist?acc_type=|type=, weihao/accountDetail?account= */
	private static void weixin(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/onewayaikanWS/".length());
		String query = ex.getRequestURI().getRawQuery();
		MainUiPages.receive(ex.getRequestURI().toString());
		StringBuilder b = new StringBuilder();
		synchronized (MainUiPages.class) {
			if (path.equals("weihao/typelist")) {
				for (java.util.Map.Entry<String, String> c : MainUiPages.categories.entrySet()) {
					b.append(link("2", c.getKey(), c.getValue()));
				}
			} else if (path.equals("recommend/list") || path.equals("weihao/accountlist")) {
				String type = param(query, "type"), category = param(query, "acc_type");
				for (MainUiPages.Account a : MainUiPages.accounts) {
					if (path.startsWith("recommend") ? a.recommended
							: category != null ? category.equals(a.category) : type != null && type.equals("" + a.selection)) {
						b.append(link("1", a.id, a.name)).append(link("3", a.weixin, "复制微信号 " + a.weixin));
					}
				}
			} else if (path.equals("weihao/accountDetail")) {
				String id = param(query, "account");
				for (MainUiPages.Account a : MainUiPages.accounts) {
					if (a.id.equals(id)) {
						b.append("<h3>").append(esc(a.name)).append("</h3><p>").append(esc(a.intro)).append("</p>")
								.append(link("3", a.weixin, "关注 " + a.weixin));
					}
				}
			}
		}
		send(ex, b.length() == 0 && !path.endsWith("list") ? 404 : 200, b);
	}

	private static String link(String type, String value, String text) {
		return "<p><a href=\"javascript:window.jscallback.CallBack('" + type + "','" + js(value) + "')\">" + esc(text) + "</a></p>";
	}

	private static String param(String query, String name) {
		if (query != null) {
			for (String p : query.split("&")) {
				if (p.startsWith(name + "=")) {
					return URLDecoder.decode(p.substring(name.length() + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String js(String s) {
		return esc(s).replace("\\", "\\\\").replace("'", "\\'");
	}

	private static void send(HttpExchange ex, int status, StringBuilder body) throws IOException {
		byte[] bytes = ("<html><head><meta charset='utf-8'></head><body>" + body + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
