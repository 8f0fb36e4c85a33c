package com.evlevik.widget.woshare;

/**
 * The one setting for every server the app talks to: the widget socket, the SMS assistant's
 * socket and web API, and the HTTP services. The host comes from the system property
 * "woshare.host" and the ports from "woshare.port" (a base port): the SMS socket listens on the
 * base, the widget socket on the next three ports, and every HTTP service on base + 80. Both
 * default to this machine. The replacement server in stubs/ reads the same getters.
 */
public class WoSharePublicStaticVariable {

	private static final String HOST = System.getProperty("woshare.host", "127.0.0.1");

	private static final int PORT = Integer.getInteger("woshare.port", 18100);

	public static String getSocketAdress() {
		return HOST;
	}

	public static int[] getSocketPoint() {
		return new int[] { PORT + 1, PORT + 2, PORT + 3 };
	}

	public static String getSmsServiceAdress() {
		return HOST;
	}

	public static int getSmsServicePort() {
		return PORT;
	}

	/** Base of every HTTP service, without the trailing slash. */
	public static String getHttpBase() {
		return "http://" + HOST + ":" + (PORT + 80);
	}

	public static String getSmsWebUrl() {
		return getHttpBase() + "/onewaySmsWeb/app/";
	}

	public static String getSmsSendCode() {
		return getSmsWebUrl() + "sendCode";
	}

	public static String getSmsUpdateFriend() {
		return getSmsWebUrl() + "updateFriend";
	}

	public static String getAskForOrder() {
		return getHttpBase() + "/WoshareFariy/askForOrder";
	}

	public static String getCheckOrder() {
		return getHttpBase() + "/WoshareFariy/checkOrder";
	}
}
