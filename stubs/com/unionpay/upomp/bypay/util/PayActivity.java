package com.unionpay.upomp.bypay.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay plug-in's pay screen, which the app opens by the action
 * "unicom_YOUR_MERCHANT_ID_1_0_2" (a billing service is not rebuilt): it takes the order and
 * closes at once, so that the app returns and reads UPOMP's answer, which is unpaid.
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
