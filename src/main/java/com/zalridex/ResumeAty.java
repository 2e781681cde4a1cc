/*
 * Shows the signed-in volunteer's resume and lets them edit the grade, self-description, skills
 * and practice entries. Each onResume and onActivityResult calls initData, which fetches
 * VolPosDetails for the id from UserUtil; fillData then writes it into the views and rebuilds up
 * to five practice entries in a new adapter. The title text works as a two-state switch: "编辑"
 * enters edit mode, and tapping "保存" leaves it and sends grade, skills and description through
 * getUserData, which reloads on success. Section headers show or hide their bodies and then post a
 * message that scrolls the page to the bottom.
 */
package com.zalridex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalridex.adapter.GradeDialogAdapter;
import com.zalridex.adapter.PraticeDatasAdapter;
import com.zalridex.bean.PraticeData;
import com.zalridex.bean.VolPosDetails;
import com.zalridex.net.DialogNetHelper;
import com.zalridex.utils.UserUtil;
import com.zalridex.view.AutoListView;
import com.zalridex.widght.DTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.DensityUtil;
import xiaoyu.strong.util.MToast;

/**
 * 修改个人简历
 */
public class ResumeAty extends BaseActivity {
	
	private LinearLayout mLlBack;
	private DTextView mDtvCollege;
	private DTextView mDtvSex;
	private DTextView mDtvSchool;
	private DTextView mDtvStudyNum;
	private DTextView mDtvBirthday;
	private DTextView mDtvPhone;
	private DTextView mDtvNation;
	private DTextView mDtvMajor;
	private DTextView mDtvEmail;
	private DTextView mDtvGrade;
	private DTextView mSetResumeGrade;
	private TextView mTvTitleEdit;
	private TextView mTvUserName;
	private EditText mEtSelfDesc;
	private EditText mEtSelfSkills;
	
	private TextView mTvUserInfo;
	private TextView mTvUserPractice;
	private TextView mTvUserSelfDesc;
	private TextView mTvUserSelfSkills;
	private ScrollView mSlScroll;
	private ImageView mSetEdit;
	private LinearLayout mLLPratice;
	
	private LinearLayout mLLUserInfo;
	private RelativeLayout mRLUserSkills;
	private RelativeLayout mRLSelfDesc;
	/**
	 * Rebuilt by every fillData. Each entry keeps its fixed slot number from 1 to 5, and
	 * setResumeAddPratice uses these numbers to find a free slot.
	 */
	private List<PraticeData> mPraticeDatas;
	
	private Button mBtnPrarice;
	private ImageView mIvEditSkills;
	private ImageView mIvEditDesc;
	private AutoListView mLvPratice;
	private RelativeLayout mRlGrade;
	private ImageView mIvEditGrade;
	/**
	 * gradeText, selfDescText and selfSkillsText hold the values last read from the views, just
	 * before they are sent or passed on.
	 */
	private String gradeText;
	private String selfDescText;
	private String selfSkillsText;
	/**
	 * Only getUserData assigns this field; initData and setDeleteAndChangePractice read the user
	 * id into their own locals.
	 */
	private int id;
	/**
	 * Kept as a field so onDestroy can dismiss a popup that is still showing.
	 */
	private PopupWindow mWindowGradeSelector;
	/**
	 * Stays null until the first successful load, so every use of it checks for null first.
	 */
	private PraticeDatasAdapter mAdapterPratice;
	private ImageView ivDelPra;
	
	private Message message;
	// 获取志愿者信息出错时置为 true，再次获取成功时置为 false
	private boolean newFlag;
	private static final String VOL_POSDETAILS_LOAD_ERROR1 = "网络问题：志愿者个人信息获取失败";
	private static final String VOL_POSDETAILS_LOAD_ERROR2 = "数据为空：志愿者个人信息获取失败";
	private static final String UPDATE_SUCCESS = "修改成功！";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_user_resume);
		// The scroll is posted rather than run here. The handler handles it on the main thread
		// after onCreate returns.
		setScrollDown();
	}

	@Override
	public void onClick(View v) {
		// Every view that reaches this switch was registered with this activity as its listener,
		// either in initView or in setEditUserAllInfo.
		int key = v.getId();
		switch (key) {
//		#区域	头部处理
		case R.id.resume_title_ll_back:
			finish();

			break;
		case R.id.title_edit:
			// Each tap flips the edit state. Leaving edit mode also saves.
			setEditUserAllInfo();
			break;
//		#区域 	用户信息
		case R.id.resume_tv_user_info:
			viewToggle(mLLUserInfo);
			break;
		case R.id.resume_iv_editgrade:
			// The grade icon opens the full user-info editing screen. The grade popup in
			// setResumeGrade is not called from this switch.
			updateUserInfo();
			break;
//		#区域 	自我介绍
		case R.id.resume_tv_user_self_desc:
			viewToggle(mRLSelfDesc);
			break;
		case R.id.resume_iv_edit_self_desc:
			setResumeSelfDesc();
			break;
//		#区域 	技能
		case R.id.resume_tv_user_self_skills:
			viewToggle(mRLUserSkills);
			break;
		case R.id.resume_iv_edit_self_skills:
			setResumeSelfSkills();
			break;
//		#区域 	实践经历
		case R.id.resume_tv_user_practice:
			viewToggle(mLLPratice);
			break;

		case R.id.resume_btn_add_pratice:
			setResumeAddPratice();

			break;
			
		default:
			break;
		}
	}
			
	///////////////////////////////////////////////////////////////////////////////////
	/*
	 * 下面这些是设置界面
	 */
//	  修改用户信息
	private void updateUserInfo() {
		 // The texts are read from the EditTexts, including edits not yet saved, and handed to the
		 // next screen together with the user id. On return, onResume reloads from the server and
		 // overwrites both fields.
		 selfDescText = mGetEditTextContent(mEtSelfDesc);
		 selfSkillsText = mGetEditTextContent(mEtSelfSkills);
		Intent updateIntent = new Intent();
		updateIntent.setClass(getApplicationContext(), ResumeChangeUserInfoAty.class);
		int sid= UserUtil.getUserId(getApplicationContext());
		updateIntent.putExtra("userid", sid);
		updateIntent.putExtra("mselfdesctext", selfDescText);
		updateIntent.putExtra("mselfskillstext", selfSkillsText);
		
		startActivity(updateIntent);
	}

//更新指定序号的实践经历
	private void setDeleteAndChangePractice(int index, String time, String content) {
		int id = UserUtil.getUserId(this);
		String url = "http://api.volunteer-service.example/appZalriDex/updatePosContent";
		// Sends the user id, the slot index (1–5), the time and the content as a GET request. On
		// success the server's reply string is shown to the user as it is.
		DialogNetHelper<String> helper = new DialogNetHelper<String>(this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id+""));
		params.add(new BasicNameValuePair("index", index+""));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("content", content));
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onDataChanged(String data) {
				MToast.showToast(getApplicationContext(), data);

			}
			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "更新失败");

			}
		});
		helper.doHttpGet(url, params);
	}

	// 简历添加实践经历
	private void setResumeAddPratice() {
		// newFlag means the last load failed. The warning is shown, and the add screen still
		// opens, with -1 as its index.
		if (newFlag) {
			MToast.showToast(getApplicationContext(), "未连接网络，无法添加实践");
			ResumeAddPraticeAty.startUpdatePraticeActivity(this,-1);
		} else if (mAdapterPratice != null) {
			int count = mAdapterPratice.getCount();
			// At most five slots exist, matching the five time/content pairs in VolPosDetails.
			if (count < 5) {
				ArrayList<Integer> hadList = new ArrayList<Integer>();
				for (int i = 0; i < mPraticeDatas.size(); i++) {
					int hadIndex = mPraticeDatas.get(i).getIndex();
					hadList.add(hadIndex);
				}
				// 取第一个尚未使用的序号（1~5）
				ArrayList<Integer> notHaveList = new ArrayList<Integer>();
				for (int i = 1; i <= 5; i++) {
					if (!hadList.contains(i)) {
						notHaveList.add(i);
					}
				}
				ResumeAddPraticeAty.startUpdatePraticeActivity(this,notHaveList.get(0));
			} else {
				MToast.showToast(getApplicationContext(), "社会实践不能超过5条");
			}
		}
	}

//修改技能
	private void setResumeSelfSkills() {
		// The field is made focusable and enabled before requestFocus so that it can take focus.
		// toggleSoftInput toggles the keyboard, so tapping again while it is open hides it.
		mEtSelfSkills.setFocusable(true);
		mEtSelfSkills.setEnabled(true);
		mEtSelfSkills.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) mEtSelfDesc
				.getContext().getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

//修改自我介绍
	private void setResumeSelfDesc() {
		mEtSelfDesc.setFocusable(true);
		mEtSelfDesc.setEnabled(true);
		mEtSelfDesc.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) mEtSelfDesc
				.getContext().getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

//修改年级
	private void setResumeGrade() {
		// Picking an item only changes the text shown in mDtvGrade. It is sent to the server on
		// the next save through getUserData.
		List<String> gradeList=new ArrayList<String>();
		gradeList.add("大一");
		gradeList.add("大二");
		gradeList.add("大三");
		gradeList.add("大四");
		gradeList.add("研一");
		gradeList.add("研二");
		gradeList.add("研三");
		gradeList.add("博士一");
		gradeList.add("博士二");
		gradeList.add("博士三");
//		弹出年级选择窗口
		GradeDialogAdapter mAdapter = new GradeDialogAdapter(getApplicationContext(),
				gradeList, R.layout.lv_item_dialog_grade);

		ListView lvGradePop = new ListView(this);
		lvGradePop.setVerticalScrollBarEnabled(false);
		lvGradePop.setBackgroundResource(R.drawable.round_white);
		lvGradePop.setAdapter(mAdapter);
		lvGradePop.setDivider(null);
		// The popup is a square whose side is the screen width divided by 2.5. Example: a 1080 px
		// wide screen gives 432 × 432 px, anchored below the grade row.
		mWindowGradeSelector = new PopupWindow(
				(int) (DensityUtil.getScreenWidth(this) / 2.5),
				(int) (DensityUtil.getScreenWidth(this) / 2.5));
		mWindowGradeSelector.setContentView(lvGradePop);
		mWindowGradeSelector.setOutsideTouchable(true);
		mWindowGradeSelector.showAsDropDown(mRlGrade, 0, 0);
		lvGradePop.setFocusable(true);
		lvGradePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				mWindowGradeSelector.dismiss();
				String item = (String) parent.getAdapter().getItem(position);
				mDtvGrade.setContentText(item);
			}
		});
	}

//点击编辑，切换编辑/保存状态；保存时提交修改
	private void setEditUserAllInfo() {
		// The grade icon and the add-practice button get their listeners on any title tap,
		// whichever state the title is in.
		mIvEditGrade.setOnClickListener(this);
		mBtnPrarice.setOnClickListener(this);
		String edit = mTvTitleEdit.getText().toString().trim();
		// The state is read back from the title text itself. Any text other than "编辑" takes the
		// else branch, and only "保存" there leads to a save.
		if (!TextUtils.isEmpty(edit)&&edit.equals("编辑")) {
			if (mAdapterPratice != null) {
				// Passes the edit state to the practice list adapter.
				mAdapterPratice.setmFlag(true);
			}
			mTvTitleEdit.setText("保存");
			
			mIvEditDesc.setImageResource(R.drawable.resume_editing);
			mIvEditSkills.setImageResource(R.drawable.resume_editing);

			mIvEditGrade.setImageResource(R.drawable.resume_editing);

			
			mIvEditDesc.setOnClickListener(this);
			mIvEditSkills.setOnClickListener(this);
			mIvEditGrade.setOnClickListener(this);
		} else {
			// Leaving edit mode only restores the icon images. Listeners attached earlier stay in
			// place.
			if (mAdapterPratice != null) {
				mAdapterPratice.setmFlag(false);
			}
			mTvTitleEdit.setText("编辑");
			mIvEditDesc.setImageResource(R.drawable.resume_edit);
			mIvEditSkills.setImageResource(R.drawable.resume_edit);

			mIvEditGrade.setImageResource(R.drawable.resume_edit);
			if (!TextUtils.isEmpty(edit) && edit.equals("保存")) {
				getUserData();
			}
		}
	}
	
	
	/**
	 * 访问后台提交年级、技能和自我介绍的修改，成功后重新加载数据
	 * */
	public void getUserData() {
		// Reads the current grade, description and skills straight from the views, so unsaved
		// popup or keyboard edits are what get sent.
		id = UserUtil.getUserId(this);
		gradeText = mDtvGrade.getContentText();
		selfDescText = mGetEditTextContent(mEtSelfDesc);
		selfSkillsText = mGetEditTextContent(mEtSelfSkills);
		String url = "http://api.volunteer-service.example/appZalriDex/updateWorkerInfo";
		DialogNetHelper<String> helper = new DialogNetHelper<String>(this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id + ""));
		params.add(new BasicNameValuePair("grade", gradeText));
		params.add(new BasicNameValuePair("skills", selfSkillsText));
		params.add(new BasicNameValuePair("selfdiscribe", selfDescText));
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onDataChanged(String data) {
				MToast.showToast(getApplicationContext(), UPDATE_SUCCESS);
				// Reloading after success refills every view from the server's copy.
				initData();
			}

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), msg);
			}
		});
		helper.doHttpGet(url, params);
	}

	/**
	 * Reloads whatever the request or result code is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //返回后刷新数据
		initData();
	}

	// 上面这些是设置界面
	///////////////////////////////////////////////////////////////////////////////////
	
	@Override
	protected void initData() {
		// CommNetHelper turns the response into VolPosDetails. A null result shows the empty-data
		// toast and leaves newFlag as it was; a failure sets newFlag.
		CommNetHelper<VolPosDetails> helper = new CommNetHelper<VolPosDetails>();
		helper.setClass(VolPosDetails.class);
		helper.setDataListener(new UIDataListener<VolPosDetails>() {
			@Override
			public void onDataChanged(VolPosDetails data) {
				if (data == null) {
					MToast.showToast(getApplicationContext(),
							VOL_POSDETAILS_LOAD_ERROR2);
				} else {
					// newFlag is cleared before the views are filled, so adding practice entries
					// works again after any successful load.
					newFlag = false;
					fillData(data);
				}

			}

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(),
						VOL_POSDETAILS_LOAD_ERROR1);
				newFlag = true;
			}
		});
		int id = UserUtil.getUserId(this);
		// The user id is added to the request as a query parameter.
		helper.doHttpGet("http://api.volunteer-service.example/appZalriDex/getVolPosDetails?id=" + id);

	}

	private void setScrollDown() {

		// A new Message is built on each call because a Message already handed to the queue must
		// not be sent again.
		message = new Message();
		message.what = 1;
		mHandler.sendMessage(message);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Runs after the click that posted it has been handled, so the scroll happens once
				// the visibility change has been applied.
				mSlScroll.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			}
			super.handleMessage(msg);

		}
	};

	private void fillData(VolPosDetails data) {
		mTvUserName.setText(data.getName());
		// The sex flag maps true to "女" and false to "男".
		mDtvSex.setContentText(data.getSex() ? "女" : "男");
		mDtvBirthday.setContentText(data.getBorndate());
		mDtvSchool.setContentText(data.getUniversities());
		mDtvNation.setContentText(data.getNation());
		mDtvPhone.setContentText(data.getMobile());
		mDtvEmail.setContentText(data.getEmail());
		mDtvStudyNum.setContentText(data.getStudentId());
		mDtvCollege.setContentText(data.getWorkname());
		mDtvMajor.setContentText(data.getProfessional());
		mDtvGrade.setContentText(data.getGrade());
		mEtSelfDesc.setText(data.getSelfdiscribe());
		mEtSelfSkills.setText(data.getSkills());
		// Each load starts a new list, so entries deleted on the server disappear here too.
		mPraticeDatas = new ArrayList<PraticeData>();
		// A slot is kept when either its time or its content is non-empty. Example: time2 empty
		// and content2 "x" still gives an entry with index 2.
		if (!TextUtils.isEmpty(data.getTime1())
				|| !TextUtils.isEmpty(data.getContent1())) {
			mPraticeDatas.add(new PraticeData(data.getTime1(), data
					.getContent1(),1));
		}
		if (!TextUtils.isEmpty(data.getTime2())
				|| !TextUtils.isEmpty(data.getContent2())) {

			mPraticeDatas.add(new PraticeData(data.getTime2(), data
					.getContent2(),2));
		}
		if (!TextUtils.isEmpty(data.getTime3())
				|| !TextUtils.isEmpty(data.getContent3())) {

			mPraticeDatas.add(new PraticeData(data.getTime3(), data
					.getContent3(),3));
		}
		if (!TextUtils.isEmpty(data.getTime4())
				|| !TextUtils.isEmpty(data.getContent4())) {

			mPraticeDatas.add(new PraticeData(data.getTime4(), data
					.getContent4(),4));
		}
		if (!TextUtils.isEmpty(data.getTime5())
				|| !TextUtils.isEmpty(data.getContent5())) {
			mPraticeDatas.add(new PraticeData(data.getTime5(), data
					.getContent5(),5));
		}
		// The adapter is replaced on every load and set on the list again, which discards the
		// previous adapter and its state.
		mAdapterPratice = new PraticeDatasAdapter(this,
				mPraticeDatas, R.layout.lv_item_pratice);
		mLvPratice.setAdapter(mAdapterPratice);
	}

	private void viewToggle(View v) {
		// Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. Hiding always uses
		// GONE, so the section takes up no space.
		if (v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
		} else {
			v.setVisibility(View.VISIBLE);
		}
		setScrollDown();
	}

	@Override
	protected void initView() {
		// Section headers and the title are registered for clicks here. The edit icons and the add
		// button are only wired up in setEditUserAllInfo.
		mTvUserInfo = (TextView) mGetViewSetOnClick(R.id.resume_tv_user_info);
		mTvUserPractice = (TextView) mGetViewSetOnClick(R.id.resume_tv_user_practice);
		mTvUserSelfDesc = (TextView) mGetViewSetOnClick(R.id.resume_tv_user_self_desc);
		mTvUserSelfSkills = (TextView) mGetViewSetOnClick(R.id.resume_tv_user_self_skills);
		mLLPratice = (LinearLayout) mGetView(R.id.resume_ll_pratice);
		mLLUserInfo = (LinearLayout) mGetView(R.id.resume_ll_userinfo);
		mRLSelfDesc = (RelativeLayout) mGetView(R.id.resume_rl_self_desc);
		mRLUserSkills = (RelativeLayout) mGetView(R.id.resume_rl_user_skills);
		
		
		mTvTitleEdit = (TextView) mGetViewSetOnClick(R.id.title_edit);
		mTvUserName = (TextView) mGetView(R.id.resume_tv_user_name);
		mDtvSex = (DTextView) mGetView(R.id.resume_dtv_sex);
		mDtvBirthday = (DTextView) mGetView(R.id.resume_dtv_birthday);
		mLlBack = (LinearLayout) mGetView(R.id.resume_title_ll_back);
		mLlBack.setOnClickListener(this);
		mDtvSchool = (DTextView) mGetView(R.id.resume_dtv_school);
		mDtvNation = (DTextView) mGetView(R.id.resume_dtv_nation);
		mDtvPhone = (DTextView) mGetView(R.id.resume_dtv_phone);
		mDtvEmail = (DTextView) mGetView(R.id.resume_dtv_email);
		mDtvStudyNum = (DTextView) mGetView(R.id.resume_dtv_study_num);
		mDtvCollege = (DTextView) mGetView(R.id.resume_dtv_college);
		mDtvMajor = (DTextView) mGetView(R.id.resume_dtv_major);
		mDtvGrade = (DTextView) mGetView(R.id.resume_dtv_grade);
		mIvEditGrade = (ImageView) mGetView(R.id.resume_iv_editgrade);
		mRlGrade = (RelativeLayout) mGetView(R.id.resume_rl_grade);
		mEtSelfDesc = (EditText) mGetView(R.id.resume_et_self_desc);
		mEtSelfSkills = (EditText) mGetView(R.id.resume_et_self_skills);
		mLvPratice = (AutoListView) mGetView(R.id.resume_lv_pratice);
		mBtnPrarice = (Button) mGetView(R.id.resume_btn_add_pratice);
		
		ivDelPra = (ImageView) mGetView(R.id.resume_iv_delete_pratice);
		
		mIvEditDesc = (ImageView) mGetView(R.id.resume_iv_edit_self_desc);
		mIvEditSkills = (ImageView) mGetView(R.id.resume_iv_edit_self_skills);
		mSlScroll = (ScrollView) mGetView(R.id.resume_sl_scroll);
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the popup from staying attached to a window that is being
		// destroyed.
		if (mWindowGradeSelector != null && mWindowGradeSelector.isShowing()) {
			mWindowGradeSelector.dismiss();
			mWindowGradeSelector = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, including from the add-practice and user-info
		// screens, so their changes show without any extra step.
		initData();
		super.onResume();
	}

}
