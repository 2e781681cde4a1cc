/*
 * Starts LongRunningService for every broadcast whose action is not null. Boot completion,
 * connectivity change and Wi-Fi state change are matched first only to print a distinct log line.
 * Any other action falls through to the same service start, and a broadcast with a null action
 * does nothing.
 */
package com.zalridex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	static final String ACTION = "android.intent.action.BOOT_COMPLETED";
	static final String ACTION1 = "android.net.conn.CONNECTIVITY_CHANGE";
	static final String ACTION2 = "android.net.wifi.WIFI_STATE_CHANGED";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction() != null) {
			if (intent.getAction().equals(ACTION)) {
				// 开机启动
				System.out.println("posi===进入广播");
				Intent service = new Intent(context, LongRunningService.class);
				context.startService(service);
			} else if (intent.getAction().equals(ACTION1)) {
				System.out.println("posi===进入广播1");
				Intent service = new Intent(context, LongRunningService.class);
				context.startService(service);
			} else if (intent.getAction().equals(ACTION2)) {
				System.out.println("posi===进入广播2");
				Intent service = new Intent(context, LongRunningService.class);
				context.startService(service);
			} else {
				// The constants do not limit which actions start the service, because this branch
				// also starts it.
				System.out.println("posi===进入广播3");
				Intent service = new Intent(context, LongRunningService.class);
				context.startService(service);
			}
		}
	}
}
