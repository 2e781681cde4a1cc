/*
 * Shows a splash screen, starts update checks, and on the first launch fills the local area table
 * by requesting the districts of every known city. If preferences hold a user ID, that user is
 * read from the local database and a background login with the stored credentials rewrites the
 * stored record. After two seconds it opens the main screen with the loaded user, or the login
 * screen when none was found, and then finishes itself.
 */
package com.zalridex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.qihoo.appstore.updatelib.UpdateManager;
import com.zalridex.bean.Area;
import com.zalridex.bean.CityInfo;
import com.zalridex.bean.UserInfo;
import com.zalridex.db.AreaDBManager;
import com.zalridex.db.UserDBManager;
import com.zalridex.net.DialogNetHelper;
import com.zalridex.utils.AreaUtil;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.Base64Utils;
import xiaoyu.strong.util.SPUtils;

public class SplashAty extends BaseActivity {
	private SharedPreferences sp;
	private UserInfo userInfo = null;

	@Override
	protected void initView() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_splash);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.forceUpdate(this);
		UpdateManager.checkUpdate(this);
		// Private preferences file from which the stored user ID, user name and password are read
		// below.
		sp = getSharedPreferences("zalriDex", MODE_PRIVATE);
		init();
	}

	private void init() {
		// Defaults to true, so a fresh install runs initArea once. The flag is cleared as soon as
		// the requests are started, not when they succeed; a failed request sets it back.
		boolean first = (boolean) SPUtils.get(AppContext.getInstance(), "first", true);
		if (first) {
			initArea();
			SPUtils.put(AppContext.getInstance(), "first", false);
		}
		String userID = sp.getString("userID", null);
		if (!TextUtils.isEmpty(userID)) {
			userInfo = new UserDBManager(AppContext.getInstance()).findUserById(userID);
			//用保存的账号密码重新登录，刷新本地用户信息
			updateInfo();
		}
		// The choice of screen uses userInfo as read from the database at start-up. The background
		// login's response is not awaited and does not change this field.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (userInfo != null) {
					Intent intent = new Intent(SplashAty.this, MainActivity.class);
					intent.putExtra("userInfo", userInfo);
					startActivity(intent);
				} else {
					startActivity(new Intent(SplashAty.this, LoginAty.class));
				}
				finish();
			}
		}, 2000);
	}

	/**
	 * 加载地区数据
	 */
	private void initArea() {
		List<CityInfo> citys = AreaUtil.getCitys();
		// Emptying the table first means a rerun after a failed fetch starts from an empty table
		// instead of adding rows on top of those from the earlier attempt.
		new AreaDBManager(AppContext.getInstance()).clearAll();
		for (CityInfo c : citys) {
			CommNetHelper<List<Area>> helper = new CommNetHelper<List<Area>>();
			helper.setClass(Area.class);
			helper.setKeyName("list");
			helper.setDataListener(new UIDataListener<List<Area>>() {

				@Override
				public void onError(String msg) {
					// The districts are fetched again at the next start.
					SPUtils.put(AppContext.getInstance(), "first", true);
				}

				@Override
				public void onDataChanged(List<Area> data) {
					for (Area a : data) {
						new AreaDBManager(AppContext.getInstance()).insert(a);
					}
				}
			});
			// One request per city, keyed by its city code. Responses arrive independently, and
			// each one inserts its own districts.
			helper.doHttpGet("http://www.zalridex-api.example/appZalriDex/getArea?areaCode=" + c.getCityCode());
		}
	}

	private void updateInfo() {
		String userName = sp.getString("username", null);
		String userPass = sp.getString("password", null);
		// The password is kept Base64-encoded in preferences and is decoded here before it is
		// sent.
		String password = new String(Base64Utils.decode(userPass));
		if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(password)) {
			DialogNetHelper<UserInfo> helper = new DialogNetHelper<>(this);
			helper.setClass(UserInfo.class);
			helper.setDataListener(new UIDataListener<UserInfo>() {

				@Override
				public void onError(String msg) {

				}

				@Override
				public void onDataChanged(UserInfo data) {
					if (data!=null) {
						// A successful login saves the returned user locally and stores its ID and
						// user type for later start-ups.
						new UserDBManager(AppContext.getInstance()).insertUserInfo(data);
						SPUtils.put(getApplicationContext(), "userID", data.getUserId());
						SPUtils.put(getApplicationContext(), "usertype", data.getUsertype());
					}
				}
			});
			// Both values are URI-encoded because they travel as query parameters.
			helper.doHttpGet("http://www.zalridex-api.example/appZalriDex/login?acount=" + Uri.encode(userName) + "&password=" + Uri.encode(password));
		}
	}

	@Override
	public void onClick(View v) {
	}
}
