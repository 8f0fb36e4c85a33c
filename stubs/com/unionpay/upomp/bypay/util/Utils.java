package com.unionpay.upomp.bypay.util;

/**
 * Stand-in for the UnionPay mobile payment plug-in's helper (no registry serves it; a billing
 * service is not rebuilt): remembers the package of the app that pays.
 */
public class Utils {

	private static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}
}
