package com.evlevik.widget.woshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlevik.widget.woshare.network.ServiceSocket;
import com.evlevik.widget.woshare.network.SocketManager;

/**
 * 定时器广播（每5分钟）：Socket服务没有运行时重新启动它
 */
public class AlarmManagerBroadcast extends BroadcastReceiver {

	public static final String ALARM_BROADCAST = "com.evlevik.widget.woshare.ALARM_BROADCAST";

	public static final String SOCKET_SERVER_NAME = "com.evlevik.widget.woshare.network.ServiceSocket";

	public static boolean isServiceRunning(Context context, String className) {
		return SocketManager.isServiceRunning(context, className);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isServiceRunning(context, SOCKET_SERVER_NAME)) {
			ServiceSocket.startSocketService(context);
		}
	}
}
