/*
 * The second editing step finds the user's university by id, then loads that university's colleges
 * into a list. The two requests are chained: the depcode in the university reply starts the
 * college request. Picking a college, or getting no college list back, starts
 * ResumeChangeUserInfoAty with the university and college names, the depcode and the form values
 * carried from the first screen, all under "1"-suffixed keys, then finishes this screen.
 */
package com.zalridex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalridex.adapter.CollegeListAdapter;
import com.zalridex.bean.CollegeInfo;
import com.zalridex.bean.UniversityInfo;
import com.zalridex.ui.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * 修改用户信息activity2
 */
public class ResumeChangeUserInfoAty2 extends BaseActivity {

    private TextView mUniversity;
    private ListView mLvUniversity;
    private QuickIndexBar mQib;
    /**
     * Starts empty and is replaced by the server's list when the college request succeeds.
     */
    private List<CollegeInfo> mCollegeList;
    private int sid;
    // 上一个页面的数据，为了传递
    private String mNumber;
    private String mMaior;
    private String mGrade;
    private String mDepart;
    /**
     * Set only when the university reply has a name; the item click and the no-list fallback both
     * read it, so it stays null until then.
     */
    private String mUniversityName;
    private String mSelfDesc;
    private String mSelfSkills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_resume_changeuserinfo2);

    }

    @Override
    public void onClick(View v) {
        // The switch has no cases; choices on this screen come only through the list's item
        // listener.
        int key = v.getId();
        switch (key) {
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The id defaults to -1 when absent, and getNetData then sends no request, so the list
        // stays empty.
        sid = intent.getIntExtra("userid", -1);
        mNumber = intent.getStringExtra("mnumber");
        mGrade = intent.getStringExtra("mgrade");
        mMaior = intent.getStringExtra("mmaior");
        mDepart = intent.getStringExtra("mdepart");
        mSelfDesc = intent.getStringExtra("mselfdesctext");
        mSelfSkills = intent.getStringExtra("mselfskillstext");

        mUniversity = mGetView(R.id.resume__tv_university);
        mLvUniversity = mGetView(R.id.resume_lv_collegename);
        mCollegeList = new ArrayList<>();
        getNetData(sid);


        // 点击ListView条目把数据传递到ResumeChangeUserInfoAty页面上
        mLvUniversity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast expects CollegeListAdapter.getItem to return the CollegeInfo entries
                // from mCollegeList.
                CollegeInfo collegeInfo = (CollegeInfo) parent.getAdapter().getItem(position);
                String collegeName = collegeInfo.getName();

                // 携带
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ResumeChangeUserInfoAty.class);
                // initView on the first screen joins "university" and "college" into its label.
                // "mdepcode1" becomes the depCode that commit sends, and it is added only when
                // non-null.
                intent.putExtra("college", collegeName);
                intent.putExtra("university", mUniversityName);
                intent.putExtra("userid", sid);
                intent.putExtra("mselfdesctext", mSelfDesc);
                intent.putExtra("mselfskillstext", mSelfSkills);
                if (mNumber != null) {
                    intent.putExtra("mnumber1", mNumber);
                }
                if (mMaior != null) {
                    intent.putExtra("mmaior1", mMaior);
                }
                if (mGrade != null) {
                    intent.putExtra("mgrade1", mGrade);
                }
                if (mDepart != null) {
                    intent.putExtra("mdepart1", mDepart);
                }
                if (collegeInfo.getDepCode() != null) {
                    intent.putExtra("mdepcode1", collegeInfo.getDepCode());
                }
                startActivity(intent);
                // Finishing removes the picker, so the new first-screen instance holds the
                // combined values.
                finish();
            }
        });
    }


    /**
     * @param sid 获取所在大学
     */
    private void getNetData(int sid) {
        final CommNetHelper<UniversityInfo> helper = new CommNetHelper<>();
        helper.setClass(UniversityInfo.class);
        helper.setDataListener(new UIDataListener<UniversityInfo>() {
            @Override
            public void onError(String msg) {
                MToast.showToast(getApplicationContext(), "暂无数据");
            }

            @Override
            public void onDataChanged(UniversityInfo data) {
                MToast.showToast(getApplicationContext(), "获取数据");
                // The name is both shown and stored for the return intent; a null name leaves
                // mUniversityName null.
                if (data.getName() != null) {
                    mUniversity.setText("所在大学：" + data.getName());
                    mUniversityName = data.getName();
                }
                // Without a depcode no college request is made, and the screen keeps its empty
                // list with no way back through the list.
                if (data.getDepcode() != null) {
                    // 获取学院的数据
                    getColleges(data.getDepcode());
                }
            }
        });
        if (sid != -1) {
            helper.doHttpGet("http://www.api-server.example/appZalriDex/findSchoolOneZMbyId?sid=" + sid);
        }
    }

    /**
     * @param depcode 获取所在学院
     */
    protected void getColleges(String depcode) {
        final CommNetHelper<List<CollegeInfo>> helper = new CommNetHelper<>();
        helper.setClass(CollegeInfo.class);
        helper.setKeyName("list");
        helper.setDataListener(new UIDataListener<List<CollegeInfo>>() {
            @Override
            public void onError(String msg) {
                MToast.showToast(getApplicationContext(), "暂无数据");
            }

            @Override
            public void onDataChanged(List<CollegeInfo> data) {
                MToast.showToast(getApplicationContext(), "获取数据");
                // A null list goes straight back to the first screen. An empty non-null list only
                // installs an empty adapter and stays here.
                if (data != null) {
                    mCollegeList = data;
                    CollegeListAdapter adapter = new CollegeListAdapter(getApplicationContext(), mCollegeList, R.layout.lv_item_searchcity);
                    mLvUniversity.setAdapter(adapter);
                } else {
                    // 把数据传递回去
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ResumeChangeUserInfoAty.class);
                    // With no college list, the university name is sent as both "college" and
                    // "university", so the first screen's label shows the name twice.
                    intent.putExtra("college", mUniversityName);
                    intent.putExtra("university", mUniversityName);
                    intent.putExtra("userid", sid);
                    intent.putExtra("mselfdesctext", mSelfDesc);
                    intent.putExtra("mselfskillstext", mSelfSkills);
                    if (mNumber != null) {
                        intent.putExtra("mnumber1", mNumber);
                    }
                    if (mMaior != null) {
                        intent.putExtra("mmaior1", mMaior);
                    }
                    if (mGrade != null) {
                        intent.putExtra("mgrade1", mGrade);
                    }
                    if (mDepart != null) {
                        intent.putExtra("mdepart1", mDepart);
                    }
                    // An empty string rather than an absent extra, so commit sends an empty
                    // depCode instead of null.
                    intent.putExtra("mdepcode1", "");
                    startActivity(intent);
                    finish();
                }
            }
        });
        if (depcode != null) {
            helper.doHttpGet("http://www.api-server.example/appZalriDex/findSchoolTwoZM?depCode=" + depcode);
        }
    }
}
