/*
 * Application subclass that stores itself in static fields at process start, initializes the
 * Volley request queue and the bitmap helper with itself, and holds a static list of Activities
 * that exit() finishes together. Only screens passed to addActivity are reached; the list is
 * created on first add and dropped after exit, so a later add starts a fresh list.
 */
package com.zalridex;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.List;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.VolleyQueueController;

public class AppContext extends Application{

	
	private SharedPreferences sp;
	public static Boolean flag=false;
	private static AppContext instance;
	private static AppContext mcontext;
	private static List<Activity> activityList=null;// 存储Activity用的List，添加关闭全部
	
    public static AppContext getAppContext(){
        return mcontext;
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance=AppContext.this;
		// getAppContext returns null until this line has run.
		mcontext = AppContext.this;
		VolleyQueueController.init(AppContext.this);
		BitmapManager.init(AppContext.this);
	}
	
	public static AppContext getInstance() {  
		if(instance==null)
			instance=new AppContext();
		return instance;  
    }
	/** 
     * 添加Activity到容器中 
     * @param activity 
     */  
	public void addActivity(Activity activity) {
		if (activity != null) {
			if (activityList != null) {
				activityList.add(activity);
			} else {
				activityList = new LinkedList<Activity>();
				activityList.add(activity);
			}
		}
	}
	/** 
     * 遍历所有Activity并finish 
     */  
	public void exit() {
		if (activityList != null) {
			for (Activity activity : activityList) {
				activity.finish();
			}
			activityList.clear();
			activityList= null;
		}
	}
	 
}
