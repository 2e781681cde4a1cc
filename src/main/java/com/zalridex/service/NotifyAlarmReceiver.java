/*
 * On each broadcast, fetches the logged-in user's message list over HTTP through CommNetHelper and
 * decides in the listener callback whether to alert. A notification is posted, and
 * LongRunningService restarted, only when the returned count is non-zero and differs from the
 * "info_number" value in the "zalriDex" preferences. The request is asynchronous, so setNotify
 * runs later from onDataChanged and never directly from onReceive.
 */
package com.zalridex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalridex.AppContext;
import com.zalridex.R;
import com.zalridex.bean.OurInfo;
import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;

public class NotifyAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LoadData(context);
	}

	private void setNotify(Context context) {
		NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notify = new Notification(R.drawable.ic_launcher_logo, "逐梦学生：你有新的消息！", System.currentTimeMillis());

		notify.setLatestEventInfo(context, "你有新的消息！", "请登录逐梦学生，查看消息！", null);

		notify.defaults = Notification.DEFAULT_ALL;

		// 使用id标示通知，独一的id
		notifyManager.notify(1, notify);
		// The service is started again only after an alert has been posted.
		Intent service = new Intent(context, LongRunningService.class);
		context.startService(service);
	}

	protected void LoadData(final Context context) {
		// getUserId returns 0 and shows a toast when nobody is logged in, so this string can be
		// "0".
		String userId = String.valueOf(UserUtil.getUserId(AppContext.getAppContext()));
		
		CommNetHelper<List<OurInfo>> netHelper = new CommNetHelper<List<OurInfo>>();
		netHelper.setClass(OurInfo.class);
		netHelper.setKeyName("list");
		netHelper.setDataListener(new UIDataListener<List<OurInfo>>() {

			@Override
			public void onError(String msg) {
				System.out.println("闹钟没响");
			}

			@Override
			public void onDataChanged(List<OurInfo> data) {
				if (data != null) {
					// The stored count defaults to 0 when unset, and this receiver only reads it.
					// For example, a stored 3 and 5 returned messages notify, while 3 or 0
					// returned do not.
					int infoNumber = AppContext.getAppContext().getSharedPreferences("zalriDex", Context.MODE_PRIVATE).getInt("info_number", 0);
					System.out.println("infoNumber="+infoNumber+"    data.size()="+data.size());
					if(infoNumber!=data.size()&&data.size()!=0){
						System.out.println("闹钟响了");
						setNotify(context);
					}
				} else {
					System.out.println("闹钟没响");
				}
			}
		});
		int userId1 = UserUtil.getUserId(AppContext.getAppContext());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// With no logged-in user the id is 0, so no parameters are added and the GET goes out
		// bare.
		if (userId1 != 0) {
			params.add(new BasicNameValuePair("sid", userId+""));
			params.add(new BasicNameValuePair("pageNumber", "1"));
			// A page size of 1000 lets data.size() stand for the total message count, up to 1000.
			params.add(new BasicNameValuePair("pageSize", "1000"));
		}
		netHelper.doHttpGet("http://www.volunteer-site.example/appZalriDex/getStuMess", params);
	}
}
