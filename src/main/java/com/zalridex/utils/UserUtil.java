/*
 * Answers whether a user is logged in and returns that user's numeric id. Both answers read the
 * "userID" string from the "zalriDex" preferences. getUserId calls isLogin first, so the database
 * lookup gates both.
 */
package com.zalridex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalridex.AppContext;
import com.zalridex.bean.UserInfo;
import com.zalridex.db.UserDBManager;

import xiaoyu.strong.util.MToast;

public class UserUtil {


    private static final String VOL_ID_LOAD_ERROR = "自愿者Id获取失败";

    /**
     * Logged in means a non-empty "userID" in the "zalriDex" preferences plus a matching row in
     * the user database.
     */
    public static boolean isLogin(final Context context){
        String id =  context.getSharedPreferences("zalriDex", Context.MODE_PRIVATE).getString("userID", null);
        boolean result = false;
        if(!TextUtils.isEmpty(id)){
        	// The lookup goes through AppContext's instance, not the context that was passed in.
        	UserDBManager userdb = new UserDBManager(AppContext.getInstance());
        	UserInfo user = userdb.findUserById(id);
        	if(user != null){
        		result = true;
        	}
        }
        return result;
    }

    public static int getUserId(final Context context){
        Context appContext = context.getApplicationContext();
        int result = 0;
        // When not logged in, a toast is shown and 0 is returned, so 0 means no user.
        if(!isLogin(appContext)){
            MToast.showToast(appContext, "未登录");
        }else{
	    	String id =  appContext.getSharedPreferences("zalriDex", Context.MODE_PRIVATE).getString("userID", null);
	    	if(!TextUtils.isEmpty(id)){
	    		// parseInt throws NumberFormatException if the stored id is not a plain integer.
	    		result = Integer.parseInt(id);
	    	}
        }
        return result;
    }
    
}
