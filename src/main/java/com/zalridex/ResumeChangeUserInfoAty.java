/*
 * An activity that edits a user's resume profile: student number, major, grade and department,
 * plus a college label that is filled in on return from the second screen. Tapping the college row
 * sends the typed values and the carried self-description and skills extras to
 * ResumeChangeUserInfoAty2. That screen starts this activity again with the same values under keys
 * ending in "1", along with the chosen college, university and depcode. initView reads those keys
 * back into the fields. commit sends every field with those extras as request parameters, and on
 * success opens ResumeAty and closes this screen.
 */
package com.zalridex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalridex.adapter.GradeDialogAdapter;
import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.DensityUtil;
import xiaoyu.strong.util.MToast;

/**
 * 修改用户信息activity
 */
public class ResumeChangeUserInfoAty extends BaseActivity {

    private EditText mEtNumber;
    private LinearLayout mLlNumber;
    private EditText mEtMajor;
    private LinearLayout mLlMajor;
    private TextView mTvCollege;
    private LinearLayout mLlCollege;
    private TextView mTvGrade;
    private LinearLayout mLlGrade;
    private EditText mEtSchool;
    private LinearLayout mLlSchool;
    private EditText mEtDepart;
    private LinearLayout mLlDepart;
    /**
     * Rebuilt on each grade-row tap; the item listener reads this field to dismiss whichever popup
     * is currently showing.
     */
    private PopupWindow mWindowGradeSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_resume_changeuserinfo);
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        int key = v.getId();
        // Row taps for number, major and department move focus to that row's EditText, so a tap
        // anywhere on the row opens the keyboard for its field.
        switch (key) {
            case R.id.resume_changeuserinfo_btn_sure:
                commit();
                break;
            case R.id.resume_number_ll:
                popupSoftkeyboard(mEtNumber);
                break;
            case R.id.resume__major_ll:
                popupSoftkeyboard(mEtMajor);
                break;
            case R.id.resume_ll_college:
                // These go out under plain keys ("mnumber", "mmaior", "mgrade", "mdepart"). The
                // second screen sends them back under "mnumber1", "mmaior1", "mgrade1" and
                // "mdepart1", which initView reads, so both key sets must change together.
                String mNumber = mEtNumber.getText().toString().trim();
                String mMaior = mEtMajor.getText().toString().trim();
                String mGrade = mTvGrade.getText().toString().trim();
                String mDepart = mEtDepart.getText().toString().trim();
                // 把数据放到ResumeChangeUserInfoAty2中
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ResumeChangeUserInfoAty2.class);
                // The id from the incoming intent is passed on, or -1 when absent; the second
                // screen makes no university request for -1.
                int sid = getIntent().getIntExtra("userid", -1);
                intent.putExtra("userid", sid);
                // Self-description and skills are never edited here, but they travel through both
                // screens so that commit on the returning instance can still read them.
                intent.putExtra("mselfdesctext", getIntent().getStringExtra("mselfdesctext"));
                intent.putExtra("mselfskillstext", getIntent().getStringExtra("mselfskillstext"));
                if (mNumber != null) {
                    intent.putExtra("mnumber", mNumber);
                }
                if (mMaior != null) {
                    intent.putExtra("mmaior", mMaior);
                }
                if (mGrade != null) {
                    intent.putExtra("mgrade", mGrade);
                }
                if (mDepart != null) {
                    intent.putExtra("mdepart", mDepart);
                }
                // This instance is not finished here; the second screen starts
                // ResumeChangeUserInfoAty again with the updated extras.
                startActivity(intent);
                break;
            case R.id.resume_ll_grade:
                // 选择年级的弹窗
                setResumeGrade();
                break;
            case R.id.resume_ll_department:
                popupSoftkeyboard(mEtDepart);
                break;
            default:
                break;
        }
    }


    /**
     * 提交
     */
    private void commit() {
        CommNetHelper<String> helper = new CommNetHelper<>();
        // onError shows only a generic failure toast. A success toasts the server's string, opens
        // ResumeAty and finishes, so Back does not return to the submitted form.
        helper.setDataListener(new UIDataListener<String>() {
            @Override
            public void onError(String msg) {
                MToast.showToast(getApplicationContext(), "上传失败");
            }

            @Override
            public void onDataChanged(String data) {
                MToast.showToast(getApplicationContext(), data);
                // 成功保存后，跳到简历界面
                Intent resumeIntent = new Intent();
                resumeIntent.setClass(getApplicationContext(), ResumeAty.class);
                startActivity(resumeIntent);
                finish();
            }
        });

        List<NameValuePair> params = new ArrayList<>();
        Intent userIntent = getIntent();
        // All four come from this activity's intent. If the user never picked a college,
        // "mdepcode1" and "college" are absent and getStringExtra gives null for depCode and
        // workname.
        String selfdiscribe = userIntent.getStringExtra("mselfdesctext");
        String skills = userIntent.getStringExtra("mselfskillstext");
        String depCode = userIntent.getStringExtra("mdepcode1");
        String workname = userIntent.getStringExtra("college");

        // The id sent comes from UserUtil, not from the "userid" extra that is passed between the
        // two screens.
        int id = UserUtil.getUserId(getApplicationContext());
        String StudentId = mEtNumber.getText().toString().trim();
        String professional = mEtMajor.getText().toString().trim();
        String grade = mTvGrade.getText().toString().trim();
        // The department EditText's text is sent under the "universities" parameter name.
        String universities = mEtDepart.getText().toString().trim();

        params.add(new BasicNameValuePair("id", id + ""));
        params.add(new BasicNameValuePair("skills", skills));
        params.add(new BasicNameValuePair("selfdiscribe", selfdiscribe));
        params.add(new BasicNameValuePair("grade", grade));
        params.add(new BasicNameValuePair("StudentId", StudentId + ""));
        params.add(new BasicNameValuePair("depCode", depCode));
        params.add(new BasicNameValuePair("professional", professional));
        params.add(new BasicNameValuePair("universities", universities));
        params.add(new BasicNameValuePair("workname", workname));
        // The parameter list goes to doHttpGet together with the URL; the request is sent even
        // when some values are null.
        helper.doHttpGet("http://www.api-server.example/appZalriDex/updateWorkerInfo", params);
    }

    /**
     * @param et_text 弹出软键盘
     */
    // 弹出软键盘
    private void popupSoftkeyboard(EditText et_text) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any open keyboard, then makes the field focusable and focused. toggleSoftInput
        // flips the current keyboard state, so hiding first means the toggle shows the keyboard
        // for this field.
        imm.hideSoftInputFromWindow(et_text.getWindowToken(), 0);
        et_text.setFocusableInTouchMode(true);
        et_text.setFocusable(true);
        et_text.setEnabled(true);
        et_text.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                et_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 设置简历年级弹窗
     */
    private void setResumeGrade() {
        // Ten fixed labels; the popup shows them in this order and writes the tapped label into
        // mTvGrade.
        List<String> gradeList = new ArrayList<>();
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
        GradeDialogAdapter mAdapter = new GradeDialogAdapter(getApplicationContext(), gradeList, R.layout.lv_item_dialog_grade);
        // 创建一个PopupWindow
        // 参数1：宽度
        // 参数2：高度
        ListView lvGradePop = new ListView(this);
        lvGradePop.setVerticalScrollBarEnabled(false);// 去除滚动条
        lvGradePop.setBackgroundResource(R.drawable.round_white);
        lvGradePop.setAdapter(mAdapter);
        lvGradePop.setDivider(null);

        // The popup is square with a side of screen width / 2.5, cut down to an int; for a width
        // of 1080 this gives a 432 by 432 window.
        mWindowGradeSelector = new PopupWindow((int) (DensityUtil.getScreenWidth(this) / 2.5),
                (int) (DensityUtil.getScreenWidth(this) / 2.5));

        // 设置PopupWindow显示的内容
        mWindowGradeSelector.setContentView(lvGradePop);
        // 设置是否允许在外点击使其消失
        mWindowGradeSelector.setOutsideTouchable(true);
        // 以下拉的方式显示，并且可以设置充窗口的偏移
        // anchorView 在哪个控件底下显示
        mWindowGradeSelector.showAsDropDown(mTvGrade, 0, 0);

        lvGradePop.setFocusable(true);
        lvGradePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWindowGradeSelector.dismiss();
                // The cast expects GradeDialogAdapter.getItem to return the String entries from
                // gradeList.
                String item = (String) parent.getAdapter().getItem(position);
                mTvGrade.setText(item);
            }
        });
    }

    @Override
    protected void initView() {
        // Filled only when returning from ResumeChangeUserInfoAty2; if any extra is absent, that
        // field keeps its layout default.
        Intent intent = getIntent();
        String mCollegeName = intent.getStringExtra("college");
        String mUniversity = intent.getStringExtra("university");
        String grade = intent.getStringExtra("mgrade1");
        String maior = intent.getStringExtra("mmaior1");
        String number = intent.getStringExtra("mnumber1");
        String depart = intent.getStringExtra("mdepart1");

        mEtNumber = mGetView(R.id.resume_number_et);
        mLlNumber = mGetView(R.id.resume_number_ll);
        mEtMajor = mGetView(R.id.resume_major_et);
        mLlMajor = mGetView(R.id.resume__major_ll);
        mTvCollege = mGetView(R.id.resume_tv_college);
        mLlCollege = mGetView(R.id.resume_ll_college);
        mTvGrade = mGetView(R.id.resume_tv_grade);
        mLlGrade = mGetView(R.id.resume_ll_grade);
        mEtDepart = mGetView(R.id.resume_ev_department);
        mLlDepart = mGetView(R.id.resume_ll_department);
        mGetButtonSetOnClick(R.id.resume_changeuserinfo_btn_sure);

        mLlCollege.setOnClickListener(this);
        mLlGrade.setOnClickListener(this);
        mLlNumber.setOnClickListener(this);
        mLlMajor.setOnClickListener(this);
        mLlDepart.setOnClickListener(this);

        // The label is set only when both names are present, and they are joined with no
        // separator: university "A" and college "B" show "AB".
        if (mCollegeName != null) {
            if (mUniversity != null) {
                mTvCollege.setText(mUniversity + mCollegeName);
            }
        }
        if (grade != null) {
            mTvGrade.setText(grade);
        }
        if (maior != null) {
            mEtMajor.setText(maior);
        }
        if (number != null) {
            mEtNumber.setText(number);
        }
        if (depart != null) {
            mEtDepart.setText(depart);
        }
    }
}
