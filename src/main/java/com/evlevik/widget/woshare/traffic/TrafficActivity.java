/*
 * Shows a screen holding a single list view and starts a service by class when the screen is
 * created. A static helper lists the running processes that match installed packages, with the
 * label and uid of each.
 */
package com.evlevik.widget.woshare.traffic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrafficActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ll=new LinearLayout(this);
		setContentView(ll);
		
		ListView list=new ListView(this);
		ll.addView(list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
		// Starts MyService through the private overload below, each time the activity is created.
		startService(MyService.class);
	}
	// 获取正在运行的应用程序的名字和uid

	 
	public static List<HashMap<String,Object>> getRunningApp(Context context) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		
		
		ActivityManager activityManager =
		(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo rai : runningAppProcesses) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			try {
				// The process name is looked up as a package name. A process whose name is not an
				// installed package throws NameNotFoundException and is left out of the result.
				PackageInfo ret = context.getPackageManager().getPackageInfo(rai.processName, PackageManager.GET_ACTIVITIES);
				String appName=ret.applicationInfo.loadLabel(context.getPackageManager()).toString();
				int uid=ret.applicationInfo.uid;
				map.put("appName", appName);
				// The uid is stored as a boxed Integer under the key uid, next to the String label
				// under appName.
				map.put("uid", uid);
				data.add(map);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return data;
	}
	private void startService(Class<?> className){
		Intent i=new Intent(this,className);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This call takes an Intent, so it reaches the inherited Context.startService rather than
		// recursing into this overload.
		startService(i);
	}
}
