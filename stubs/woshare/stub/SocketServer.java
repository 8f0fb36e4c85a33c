package woshare.stub;

/** Part of the replacement server: the widget socket protocol (network area). */
final class SocketServer {

	static void install(WoShareStubServer server) {
	}
}
