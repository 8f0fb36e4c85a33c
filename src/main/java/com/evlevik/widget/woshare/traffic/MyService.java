package com.evlevik.widget.woshare.traffic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 流量监控的后台服务, 由TrafficActivity启动
 */
public class MyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
