/*
 * Shows the signed-in user's message list, with pull-down refresh and pull-up paging, and tells
 * the server which messages have been read. initData is the only loader. Every trigger (onResume,
 * the two pull gestures, onRefresh and mark-all-read) first sets pageNumber and then calls it. Its
 * callback either builds a new adapter for page 1 or appends later pages to mInfos. Tapping a row
 * opens the detail screen and reports that message as read, and coming back runs onResume, which
 * reloads page 1. initData also stores sid, which isAllLooked later reuses.
 */
package com.zalridex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalridex.adapter.MessListAdapter;
import com.zalridex.bean.OurInfo;
import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * @Description: 我的消息页面
 */
public class OurInfomationAty extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout mLlSystemInfo;
    private PullToRefreshListView mLvIndustry;
    private ImageView mIvDele;
    private static EditText mEtName;
    private LinearLayout mLlName;
    private TextView mShowName;
    private Button mBtnSure;
    private String str;
    private LinearLayout mLlMessRead;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * One-based page to request; reset to 1 before every full reload and only advanced by a
     * pull-up.
     */
    private int pageNumber = 1;
    /**
     * Sent with every request as the page size.
     */
    private int pageSize = 100;
    /**
     * User id written by each initData call; isAllLooked reads it, and onResume has always run
     * initData before the user can tap anything.
     */
    private int sid;
    /**
     * The same list object handed to the adapter when page 1 is built, so appending to it is how
     * later pages reach the list.
     */
    private List<OurInfo> mInfos;
    private MessListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getApplicationContext().getSharedPreferences("zalriDex",
                Context.MODE_PRIVATE);
        editor = sp.edit();
        this.setContentView(R.layout.aty_user_message);
    }

    @Override
    public void onClick(View v) {
        int key = v.getId();
        switch (key) {
            case R.id.message_iv_deletesysteminfo:
                // INVISIBLE hides the banner but keeps its space in the layout.
                mLlSystemInfo.setVisibility(View.INVISIBLE);
                break;
            case R.id.message_ll_messRead:
                // Marks everything read on the server, which then reloads from page 1.
                isAllLooked();
                break;
        }
    }

    @Override
    protected void initView() {
        // These lookups need the layout set in onCreate.
        mIvDele = (ImageView) this.findViewById(R.id.message_iv_deletesysteminfo);
        mLlSystemInfo = (LinearLayout) this.findViewById(R.id.message_ll_systeminfo);
        mLlMessRead = (LinearLayout) this.findViewById(R.id.message_ll_messRead);

        mIvDele.setOnClickListener(this);
        mLlSystemInfo.setOnClickListener(this);
        mLlMessRead.setOnClickListener(this);
        initChild();
    }

    /**
     * @Description: 分散处理拉到滚动的处理
     */

    private void initChild() {
        mLvIndustry = (PullToRefreshListView) this.findViewById(R.id.message_lv_messlist);
        setPullAdapter();
        // BOTH enables the header pull-down and the footer pull-up, which go to
        // onPullDownToRefresh and onPullUpToRefresh.
        mLvIndustry.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(false, true) addresses the footer labels; the (true, false) calls
        // below address the header.
        mLvIndustry.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mLvIndustry.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mLvIndustry.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        mLvIndustry.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mLvIndustry.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        mLvIndustry.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
    }
    /*
	 * 设置下拉刷新、上拉加载的监听
	 */

    private void setPullAdapter() {
        mLvIndustry.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to the first page so the reply replaces the list instead of appending to
                // it.
                pageNumber = 1;
                initData();
                // The spinner is closed after a fixed 3 seconds, whether or not the request has
                // finished.
                mLvIndustry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvIndustry.onRefreshComplete();
                    }
                }, 3 * 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advance, then load; from page 1 this requests page 2, and its items are appended
                // after the ones already shown.
                pageNumber++;
                initData();
                mLvIndustry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvIndustry.onRefreshComplete();
                    }
                }, 3 * 1000);
            }
        });
    }

    @Override
    protected void initData() {
        // Captured at request time, so the callback chooses replace or append by the page actually
        // requested, even if pageNumber changes before the reply arrives.
        final int page = pageNumber;
        CommNetHelper<List<OurInfo>> helper = new CommNetHelper<List<OurInfo>>();
        helper.setClass(OurInfo.class);
        helper.setKeyName("list");
        helper.setDataListener(new UIDataListener<List<OurInfo>>() {
            @Override
            public void onError(String msg) {
                // Any error only shows a "no data" toast and leaves the list as it is.
                MToast.showToast(getApplicationContext(), "暂无数据");
            }

            @Override
            public void onDataChanged(List<OurInfo> data) {
                // A null or empty result leaves the current list and adapter untouched.
                if (data == null || data.size() == 0) {
                } else if (page > 1 && mInfos != null) {
                    // 上拉加载的下一页接在已有消息之后
                    mInfos.addAll(data);
                    // Reached only when an adapter-backed list already exists; otherwise even a
                    // later page falls through to the replace branch.
                    adapter.notifyDataSetChanged();
                } else {
                    // Page 1, or any page when no list exists yet, builds a fresh adapter and
                    // discards the previous items.
                    mInfos = data;
                    adapter = new MessListAdapter(
                            getApplicationContext(), data,
                            R.layout.lv_item_message);
                    if (mLvIndustry != null) {
                        mLvIndustry.setAdapter(adapter);
                        mLvIndustry.setOnItemClickListener(new OurItemClickListener());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Re-read on every load; 0 means no user is stored.
        sid = UserUtil.getUserId(getApplicationContext());
        System.out.println("sid==" + sid + " pageNumber=" + pageNumber + " pageSize=" + pageSize);
        // With sid 0 no query parameters are added at all, and the request goes out bare.
        if (sid != 0) {
            params.add(new BasicNameValuePair("sid", sid + ""));
            params.add(new BasicNameValuePair("pageNumber", pageNumber + ""));
            params.add(new BasicNameValuePair("pageSize", pageSize + ""));
        }
        helper.doHttpGet("http://www.campus-jobs.example/appZalriDex/getStuMess", params);
    }

    /**
     * 点击消息列表框，消息内容显示在详细页面
     */
    private class OurItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Taken from the list's own adapter, so the position maps straight to the OurInfo
            // shown in that row.
            OurInfo ourInfo = (OurInfo) parent.getAdapter().getItem(position);
            Intent intent = new Intent();
            intent.setClass(OurInfomationAty.this, OurDetailsInfomationAty.class);
            intent.putExtra("detailsinfo", ourInfo);
            startActivity(intent);
            // Sent after the detail screen starts; the read state shows once onResume reloads on
            // return.
            isLooked(ourInfo.getId());
        }

    }

    /**
     * Reports one message id as read; both callbacks are empty, so the reply is not acted on.
     */
    public void isLooked(int id) {
        CommNetHelper<String> helper = new CommNetHelper<String>();
        helper.setDataListener(new UIDataListener<String>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onDataChanged(String data) {

            }
        });
        helper.doHttpGet("http://www.campus-jobs.example/appZalriDex/lookMess" + "?id=" + id);
    }

    /**
     * Marks every message of sid as read, then reloads so the list reflects it.
     */
    public void isAllLooked() {
        CommNetHelper<String> helper = new CommNetHelper<String>();
        helper.setDataListener(new UIDataListener<String>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onDataChanged(String data) {
                System.out.println("isAllLook===" + data);
                // Reset before reloading so the reply replaces the list.
                pageNumber = 1;
                initData();
            }
        });
        helper.doHttpGet("http://www.campus-jobs.example/appZalriDex/getAllMess" + "?sid=" + sid);
    }

    @Override
    public void onRefresh() {
        // Reloads with whatever pageNumber currently holds.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, including from the detail screen, reloads page 1 and
        // replaces the list.
        pageNumber = 1;
        initData();
    }
}
