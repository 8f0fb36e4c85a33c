package woshare.stub;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Replacement server (stand-in for the app's backend servers, which can't be had): one HTTP server
 * and the socket listeners, on this machine at the addresses of the app's setting
 * (WoSharePublicStaticVariable). Every answer is computed from the request and the state that the
 * areas' route classes keep. Tests start it in their own JVM; {@link #main} runs it alone.
 */
public final class WoShareStubServer {

	private static WoShareStubServer running;

	/**
	 * Each Robolectric sandbox loads this class anew; the one whose server holds the ports is named
	 * in the JVM's properties, so that another sandbox can stop it before it starts its own.
	 */
	private static final String OWNER = "woshare.stub.running";

	private static final Closeable STOPPER = WoShareStubServer::stop;

	private final HttpServer http;

	private final List<Closeable> closeables = new ArrayList<>();

	private WoShareStubServer() throws IOException {
		URI base = URI.create(WoSharePublicStaticVariable.getHttpBase());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(base.getHost()), base.getPort()), 0);
		http.setExecutor(Executors.newCachedThreadPool());
	}

	/** Starts the server once per class loader; later calls return the running one. */
	public static synchronized WoShareStubServer start() throws IOException {
		Object owner = System.getProperties().get(OWNER);
		if (owner != STOPPER) {
			stop();
			if (owner instanceof Closeable) {
				((Closeable) owner).close();
			}
			WoShareStubServer server = new WoShareStubServer();
			SocketServer.install(server);
			NetworkRoutes.install(server);
			MainUiRoutes.install(server);
			ShopRoutes.install(server);
			MessageStubServer.install(server);
			server.http.start();
			running = server;
			System.getProperties().put(OWNER, STOPPER);
		}
		return running;
	}

	/** The HTTP server, for the areas' routes. */
	public HttpServer http() {
		return http;
	}

	/** A listener or worker that {@link #stop} closes. */
	public void closeOnStop(Closeable closeable) {
		closeables.add(closeable);
	}

	public static synchronized void stop() {
		if (running == null) {
			return;
		}
		running.http.stop(0);
		for (Closeable c : running.closeables) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
		running = null;
		System.getProperties().remove(OWNER, STOPPER);
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("replacement server on " + WoSharePublicStaticVariable.getHttpBase());
	}
}
