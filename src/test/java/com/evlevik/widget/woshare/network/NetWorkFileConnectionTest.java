package com.evlevik.widget.woshare.network;

import static org.junit.Assert.*;

import com.evlevik.widget.woshare.http.HttpUtils;
import com.evlevik.widget.woshare.network.exception.NetWorkException;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's two HTTP clients against a local server that echoes what it gets. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkFileConnectionTest {

	private static HttpServer server;

	private static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String body = ex.getRequestMethod() + " " + ex.getRequestURI() + " "
					+ URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
			byte[] out = body.getBytes("UTF-8");
			ex.sendResponseHeaders(ex.getRequestURI().getPath().contains("missing") ? 404 : 200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void fileConnectionReadsAFileAndReportsAMissingOne() throws Exception {
		NetWorkFileConnection conn = new NetWorkFileConnection(RuntimeEnvironment.getApplication(), base + "/file/a.png");
		conn.action(-1, -1);
		String expected = "GET /file/a.png ";
		assertEquals(expected.length(), conn.getContentLength());
		assertEquals("png", conn.getFileExtensions());
		InputStream in = conn.getNetWorkInputStream();
		assertEquals(expected, new String(in.readAllBytes(), "UTF-8"));
		in.close();
		conn.stopRequest();

		NetWorkFileConnection missing = new NetWorkFileConnection(RuntimeEnvironment.getApplication(), base + "/missing.apk");
		try {
			missing.action(1000, 1000);
			fail();
		} catch (NetWorkException e) {
			assertEquals(NetWorkException.NETWORK_FILE_NOT_FINDE, e.getErrorCode());
		}
	}

	@Test
	public void httpUtilsGetsAndPostsForms() throws Exception {
		assertEquals("GET /wosharecompany_service/bank ", HttpUtils.getRequest(base + "/wosharecompany_service/bank"));
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("phone", "18612345678");
		params.put("data", "你好 & =");
		assertEquals("POST /onewaySmsWeb/app/uploadMsg phone=18612345678&data=你好 & =",
				HttpUtils.postRequest(base + "/onewaySmsWeb/app/uploadMsg", params));
		try {
			HttpUtils.getRequest(base + "/missing");
			fail();
		} catch (FileNotFoundException expected) {
		}
	}
}
