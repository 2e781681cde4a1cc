/*
 * Each start arms a repeating wake-up alarm that sends a broadcast to NotifyAlarmReceiver.
 */
package com.zalridex.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * 消息提醒服务: each start schedules NotifyAlarmReceiver, which checks for new messages, every
 * INTERVAL; the same PendingIntent makes a restart replace the alarm.
 */
public class LongRunningService extends Service {
	/**
	 * 60 * 1000 ms, one minute.
	 */
	private static final long INTERVAL = 60 * 1000;

	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, NotifyAlarmReceiver.class), 0);
		// The first broadcast comes one INTERVAL from now, and ELAPSED_REALTIME_WAKEUP also counts
		// time asleep and wakes the device.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pi);
		return super.onStartCommand(intent, flags, startId);
	}
}
