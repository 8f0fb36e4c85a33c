package woshare.stub;

/** Part of the replacement server: the SMS assistant's socket and web API (message area). */
final class MessageStubServer {

	static void install(WoShareStubServer server) {
	}
}
