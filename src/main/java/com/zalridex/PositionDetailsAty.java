/*
 * Shows one position's details in two swipeable tabs, position and company, and lets the user
 * apply. initView reads the position and an optional appfor marker from the launching intent,
 * which startPositionDetailsAty builds, and hides the apply button for already-applied or ongoing
 * positions. Applying takes two steps: apply() asks the server whether this user may apply, and on
 * a non-empty reply only usertype 2 goes on to applyPosition, while others see a dialog. If that
 * check fails, fail() repeats the same request through FailNetHelper to show the server's reason.
 */
package com.zalridex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalridex.adapter.CommonFgtAdapter;
import com.zalridex.bean.PositionDetails;
import com.zalridex.fragment.CompanyDetailsFgt;
import com.zalridex.fragment.PositionDetailsFgt;
import com.zalridex.net.FailNetHelper;
import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;
import xiaoyu.strong.view.IndicatorBar;

/**
 * @Description: 岗位详情activity
 */

public class PositionDetailsAty extends BaseFgtActivity {

	private Button mBtnApply;
	private IndicatorBar mIndicatorBar;
	private ViewPager mViewPager;
	private CommonFgtAdapter mAdapter;
	private int wid;//岗位id
	private int sid;//用户id
	/**
	 * Read only when an eligibility reply arrives.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_position_details);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 申请实习
			case R.id.position_btn_apply:

				apply();

				break;
		}
	}

	/**
	 * 根据各种条件，判断可不可进行投递
	 */
	private void apply() {
		// First step only checks eligibility for sid; it does not apply.
		CommNetHelper<String> helper=new CommNetHelper<String>();
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onError(String msg) {
				fail();
			}
			
			@Override
			public void onDataChanged(String data) {
				// Any non-empty reply counts as permission to continue; an empty reply does
				// nothing.
				if(!TextUtils.isEmpty(data)){
					sp=getSharedPreferences("zalriDex", Context.MODE_PRIVATE);
		    		// The type is read from the "zalriDex" preferences and defaults to -1 when
		    		// none is stored, so only a stored 2 proceeds.
		    		int usertype = sp.getInt("usertype", -1);
		    		if (usertype != -1 && usertype==2) {
		    			applyPosition();
		    		} else {
		    			// Any other type, including a missing one, shows the dialog3 layout
		    			// instead of applying.
		    			setDialog(R.layout.dialog3);
		    		}
				}
				
			}
		});
		helper.doHttpGet("http://www.campus-jobs.example/appZalriDex/applyWork"+"?sid="+sid);
		
	}
/**
 * 处理投递情况
 */
	protected void fail() {
		// Sends the same applyWork request as apply(), this time so the server's answer can be
		// shown to the user.
		FailNetHelper helper=new FailNetHelper(this);
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "不能投递");
			}

			@Override
			public void onDataChanged(String data) {
				if(!TextUtils.isEmpty(data)){
					// The server's text is shown as it arrives; an empty reply shows nothing.
					MToast.showToast(getApplicationContext(), data);
				}
			}
		});
		helper.doHttpGet("http://www.campus-jobs.example/appZalriDex/applyWork"+"?sid="+sid);
		
	}
/**
 * 设置一个对话框，用来设置没有简历的信息
 * @param id
 */
	private void setDialog(int id) {
		// Inflated without a parent; the layout's root must be a LinearLayout or the cast fails.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				id, null);
		Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// Set after show() because an AlertDialog installs its own content when shown, which would
		// replace content set earlier.
		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager wm = (WindowManager) getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Sized from the display: a 1080 by 1920 px screen gives a 980 by 640 px dialog.
		params.width = width - 100;
		params.height = height / 3;
		dialog.getWindow().setAttributes(params);
	}
	/**
	 * 进行岗位申请
	 */
	private void applyPosition() {
			// sid 0 means no signed-in user, so nothing is sent.
			if(Integer.valueOf(wid)==null||sid==0){
				return;
			}
			CommNetHelper<String> helper=new CommNetHelper<String>();
			helper.setDataListener(new UIDataListener<String>() {
				@Override
				public void onError(String msg) {
					MToast.showToast(getApplicationContext(), msg);
				}

				@Override
				public void onDataChanged(String data) {
					MToast.showToast(getApplicationContext(), data);
				}
			});
			if(Integer.valueOf(wid)!=null&&Integer.valueOf(sid)!=null){
				// agreed is always 1; the server's reply, or the error message, is toasted either
				// way.
				helper.doHttpGet("http://www.campus-jobs.example/appZalriDex/applyPosition"+"?agreed="+1+
						"&wid="+wid+"&sid="+sid);
			}
		
	}
	@Override
	protected void initView() {
		mViewPager = (ViewPager) mGetView(R.id.position_viewpager);
		mIndicatorBar = (IndicatorBar) mGetView(R.id.position_indicatorBar);
		mBtnApply = (Button) mGetView(R.id.position_btn_apply);
		mBtnApply.setOnClickListener(this);
		// Runs before the extras are read below; the fragments get the same extras bundle on their
		// own.
		initViewPager();
		// Requires extras holding a "positionDetails" entry, so this screen must be opened through
		// startPositionDetailsAty.
		Bundle bundle = getIntent().getExtras();
		PositionDetails positionDetails = (PositionDetails) bundle
				.getSerializable("positionDetails");
		String appfor=bundle.getString("appfor");
		wid=positionDetails.getWid();
		// Read once here; apply() and applyPosition use this value.
		sid=UserUtil.getUserId(getApplicationContext());
		// Either marker hides the apply button; any other value, or none, keeps it visible.
		if(appfor!=null&&appfor.equals("申请过了")){
			mBtnApply.setVisibility(View.GONE);
		}
		if(appfor!=null&&appfor.equals("我的实习")){
			mBtnApply.setVisibility(View.GONE);
		}
	}

	/**
	 * 对Fragment进行配置
	 */
	private void initViewPager() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// 添加Fragment
		PositionDetailsFgt posDetailsFgt = new PositionDetailsFgt();
		CompanyDetailsFgt comDetailsFgt = new CompanyDetailsFgt();
		posDetailsFgt.setArguments(getIntent().getExtras());// 这里由于我们传过来的bundle并没有
		comDetailsFgt.setArguments(getIntent().getExtras());// 删除任何东西，所以是安全的
		// 正式开始添加
		fragments.add(posDetailsFgt);
		fragments.add(comDetailsFgt);
		mAdapter = new CommonFgtAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		mIndicatorBar.setTitles(Arrays.asList("职位信息","单位信息"));
		mIndicatorBar.setViewPager(mViewPager);
	}
/**
 * 静态方法，跳转到当前界面
 * @param context
 * @param positionDetails
 * @param companyId
 */
	public static void startPositionDetailsAty(Context context,PositionDetails positionDetails,int companyId) {// 开启该界面
		// This overload sets no appfor, so the apply button stays visible.
		Intent intent = new Intent(context, PositionDetailsAty.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("positionDetails", positionDetails);
		bundle.putInt("companyId", companyId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	/**
	 * appfor is passed through to initView, which hides the apply button for the two markers it
	 * checks.
	 */
	public static void startPositionDetailsAty(Context context,PositionDetails positionDetails,int companyId,String appfor) {// 开启该界面
		Intent intent = new Intent(context, PositionDetailsAty.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("positionDetails", positionDetails);
		bundle.putInt("companyId", companyId);
		bundle.putString("appfor", appfor);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
