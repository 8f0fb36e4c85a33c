package woshare.stub;

/** Part of the replacement server: the WeiXin directory, game and flow calculator pages (main screens area). */
final class MainUiRoutes {

	static void install(WoShareStubServer server) {
	}
}
