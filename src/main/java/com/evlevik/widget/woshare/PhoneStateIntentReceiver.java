package com.evlevik.widget.woshare;

import android.content.Context;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * 手机信号强度监听: while registered, each signal change is read and the handler gets a message
 * with the given what.
 */
public class PhoneStateIntentReceiver {

	private TelephonyManager mTelephonyManager;
	private Handler mHandler;
	private int mWhat;
	/** GSM 信号强度 (asu 0..31), -1 未知 */
	private int mAsu = -1;

	private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			int asu = signalStrength.getGsmSignalStrength();
			mAsu = (asu < 0 || asu == 99) ? -1 : asu;
			if (mHandler != null) {
				mHandler.sendEmptyMessage(mWhat);
			}
		}
	};

	public PhoneStateIntentReceiver(Context context) {
		mTelephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public void registerIntent(int what, Handler handler) {
		mWhat = what;
		mHandler = handler;
		mTelephonyManager.listen(mPhoneStateListener,
				PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	public void unregisterIntent() {
		mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		mHandler = null;
	}

	/** dBm, -1 未知 */
	public int getSignalStrengthDbm() {
		return mAsu == -1 ? -1 : -113 + 2 * mAsu;
	}

	/** asu, -1 未知 */
	public int getSignalStrength() {
		return mAsu;
	}
}
