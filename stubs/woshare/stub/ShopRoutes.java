package woshare.stub;

/** Part of the replacement server: the shop/bank JSON API, offers and top-up orders (shops area). */
final class ShopRoutes {

	static void install(WoShareStubServer server) {
	}
}
