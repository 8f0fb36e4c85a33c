package woshare.stub;

/** Part of the replacement server: flow query, SMS check code, images, APK, update descriptor and adv.xml (network area). */
final class NetworkRoutes {

	static void install(WoShareStubServer server) {
	}
}
