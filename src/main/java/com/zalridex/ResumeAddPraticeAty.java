/*
 * Lets the user enter one internship entry for the resume: a description plus start and end dates,
 * saved at a given index. The caller opens it through startUpdatePraticeActivity with that index.
 * Each date field opens a DoubleDatePickerDialog and sets startFrag or endFrag once a date is
 * chosen. The add button checks the input and calls setPracticeInfo, which uploads the entry and
 * closes this screen on success.
 */
package com.zalridex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalridex.net.DialogNetHelper;
import com.zalridex.utils.UserUtil;
import com.zalridex.view.DoubleDatePickerDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * @Description: 添加实习经历页面
 */
public class ResumeAddPraticeAty extends BaseActivity{
    private EditText mEtPracText;
    private TextView mTvPracTitleAdd;
    private ImageView mIvPracTitleBack;
    private TextView mTvStartTimeText;
    private Button mBtnTimebtn;
    private TextView mTvEndTimeText;
    /**
     * Non-empty only after an end date has been picked; its text is only tested for emptiness.
     */
    private String endFrag;
    /**
     * Non-empty only after a start date has been picked; used the same way as endFrag.
     */
    private String startFrag;
    /**
     * Passed on as isFinish; set to true before every save made from this screen.
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.resume_add_pratice);
    }

    /**
     * button is the entry index, stored under "addpractice"; context must be an Activity, and a
     * negative request code means Android delivers no onActivityResult.
     */
    public static void startUpdatePraticeActivity(Context context, int button) {
        Intent intent = new Intent();
        intent.putExtra("addpractice", button);
        intent.setClass(context, ResumeAddPraticeAty.class);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.practice_title_back:
                finish();
                break;
            case R.id.practice_title_add:
                String edit = this.mGetEditTextContent(mEtPracText);
                String startTime = mTvStartTimeText.getText().toString().trim();
                String endTime = mTvEndTimeText.getText().toString().trim();

                // Checks the picked-date markers rather than the field text, so both pickers must
                // have been used.
                if (!TextUtils.isEmpty(edit) && !TextUtils.isEmpty(startFrag) && !TextUtils.isEmpty(endFrag)) {
                    // The two date strings are joined with " 至 " into one time value.
                    String time = startTime + " 至 " + endTime;
                    // -1 when the screen was opened without the extra.
                    int praIndex = getIntent().getIntExtra("addpractice", -1);
                    flag = true;
                    setEditText(time, edit, praIndex, flag);
                } else {
                    MToast.showToast(getApplicationContext(), "请填写内容并选择日期");
                }
                break;

            default:
                break;
        }
    }

    private void setEditText(String time, String text, int currentIndex,
                             boolean flag) {
        setPracticeInfo(this, time, text, currentIndex, flag);
    }

    /**
     * Static so it can save an entry from another screen too; context must be an Activity, because
     * it is cast both for the helper and to finish.
     */
    public static void setPracticeInfo(final Context context, String time,
                                       String text, int currentIndex, final boolean isFinish) {
        // The user's id is sent as "id"; the entry's slot is sent as "index".
        int id = UserUtil.getUserId(context);
        String url = "http://www.campus-jobs.example/appZalriDex/updatePosContent";
        DialogNetHelper<String> helper = new DialogNetHelper<String>(
                (Activity) context);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            text = new String(text.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(new BasicNameValuePair("id", id + ""));
        params.add(new BasicNameValuePair("index", currentIndex + ""));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("content", text));
        helper.setDataListener(new UIDataListener<String>() {
            @Override
            public void onError(String msg) {
                // The error is toasted and the screen stays open, so the user can retry.
                MToast.showToast(context, msg);
            }

            // Any reply counts as success here.
            @Override
            public void onDataChanged(String data) {
                // 修改成功的话，关闭当前界面
                if (isFinish) {
                    ((Activity) context).finish();
                }
            }
        });
        // The parameters go out as a GET request.
        helper.doHttpGet(url, params);
    }

    @Override
    protected void initView() {
        mIvPracTitleBack = (ImageView) this.mGetImageViewSetOnClick(R.id.practice_title_back);
        mTvPracTitleAdd = (TextView) this.mGetViewSetOnClick(R.id.practice_title_add);
        mEtPracText = (EditText) this.mGetView(R.id.resume_et_add_pratice);
        mTvStartTimeText = (TextView) this.mGetView(R.id.resume_tv_add_starttime);
        mTvEndTimeText = (TextView) this.mGetView(R.id.resume_tv_add_endtime);

        mTvStartTimeText.setOnClickListener(new View.OnClickListener() {
            // Created with the listener during initView, so the picker always opens at the day
            // this screen was set up.
            Calendar c = Calendar.getInstance();

            @Override
            public void onClick(View v) {
                // The dialog offers both dates, but this field uses only the start values.
                new DoubleDatePickerDialog(ResumeAddPraticeAty.this, 0, new DoubleDatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear,
                                          int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker,
                                          int endYear, int endMonthOfYear, int endDayOfMonth) {
                        // Calendar months are zero-based, so startMonthOfYear 0 is shown as 1;
                        // numbers are not zero-padded.
                        String textString = String.format("%d-%d-%d",
                                startYear, (startMonthOfYear + 1),
                                startDayOfMonth);
                        mTvStartTimeText.setText(textString);
                        // Only marks that a start date was chosen.
                        startFrag = "开始时间";
                    }

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH), false).show();
            }

        });
        mTvEndTimeText.setOnClickListener(new View.OnClickListener() {
            Calendar c = Calendar.getInstance();

            @Override
            public void onClick(View v) {
                // Same dialog as the start field, but only the end values are used here.
                new DoubleDatePickerDialog(ResumeAddPraticeAty.this, 0,
                        new DoubleDatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker startDatePicker, int startYear,
                                                  int startMonthOfYear, int startDayOfMonth,
                                                  DatePicker endDatePicker, int endYear,
                                                  int endMonthOfYear, int endDayOfMonth) {
                                // The end month gets the same +1 for zero-based months.
                                String textString = String.format(
                                        "%d-%d-%d", endYear,
                                        (endMonthOfYear + 1),
                                        endDayOfMonth);
                                mTvEndTimeText.setText(textString);
                                // Only marks that an end date was chosen.
                                endFrag = "结束时间";

                            }

                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH), false).show();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
