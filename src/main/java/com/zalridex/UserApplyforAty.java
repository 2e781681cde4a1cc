/*
 * Lists the current user's applications in a pull-to-refresh list, ten per page. Pulling down
 * resets to page 1 and replaces the list, while pulling up asks for the next page and appends it
 * to the rows already shown. Tapping a row fetches the position details for its wid and opens the
 * details screen with that row's eid.
 */
package com.zalridex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalridex.adapter.ApplyforListAdapter;
import com.zalridex.bean.PositionDetails;
import com.zalridex.bean.WorkInfo;
import com.zalridex.net.DialogNetHelper;
import com.zalridex.utils.UserUtil;

import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class UserApplyforAty extends BaseActivity {
	private PullToRefreshListView mPullList;
	/**
	 * One-based page counter shared by the two refresh callbacks and initData.
	 */
	private int pageNumber = 1;
	/**
	 * Holds the same list object that fillData gives the adapter, so addAll followed by
	 * notifyDataSetChanged shows the appended rows.
	 */
	private List<WorkInfo> mDatas;
	private ApplyforListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_user_applyfor);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initView() {
		mPullList = (PullToRefreshListView) mGetView(R.id.applyfor_lv_schedulelist);
		setPullAdapter();
		// BOTH enables pull-down and pull-up. The (false, true) proxy below sets the pull-up
		// labels and the (true, false) proxy sets the pull-down labels.
		mPullList.setMode(PullToRefreshBase.Mode.BOTH);
		mPullList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mPullList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		mPullList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

		mPullList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		mPullList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		mPullList.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
	}

	private void setPullAdapter() {
		mPullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				initData();
				// The refresh indicator is dismissed after a fixed 3000 ms, whether or not the
				// request has finished.
				mPullList.postDelayed(new Runnable() {

					@Override
					public void run() {
						mPullList.onRefreshComplete();
					}
				}, 3000);

			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page advances before the request is sent.
				pageNumber++;
				initData();
				mPullList.postDelayed(new Runnable() {

					@Override
					public void run() {
						mPullList.onRefreshComplete();
					}
				}, 3000);
			}
		});
	}

	@Override
	protected void initData() {
		// The requested page is captured so the callback can decide between append and replace by
		// the page it asked for. For example, a pull-up from page 1 makes this 2, and the response
		// is appended.
		final int page = pageNumber;
		CommNetHelper<List<WorkInfo>> helper = new CommNetHelper<>();
		helper.setClass(WorkInfo.class);
		helper.setKeyName("list");
		helper.setDataListener(new UIDataListener<List<WorkInfo>>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "您现在暂无申请哟");
			}

			@Override
			public void onDataChanged(List<WorkInfo> data) {
				if (data == null) {
					MToast.showToast(getApplicationContext(), "您现在暂无申请哟");
				} else if (page > 1 && mDatas != null) {
					// 上拉加载的下一页接在已有申请之后
					mDatas.addAll(data);
					mAdapter.notifyDataSetChanged();
				} else {
					mDatas = data;
					fillData(data);
				}
			}
		});
		// Ten applications per page for the user ID that UserUtil returns.
		int id = UserUtil.getUserId(this);
		int pageSize = 10;
		helper.doHttpGet("http://www.zalridex-api.example/appZalriDex/myWorkVerify?id=" + id + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize);
	}

	protected void fillData(List<WorkInfo> data) {
		// Every replace builds a new adapter and registers the item listener again.
		mAdapter = new ApplyforListAdapter(getApplicationContext(), data, R.layout.lv_item_applyfor);
		mPullList.setAdapter(mAdapter);
		mPullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is looked up through the parent's adapter at the clicked position. It is
				// final so the network callback can read its eid.
				final WorkInfo posItem = (WorkInfo) parent.getAdapter().getItem(position);
				if (posItem==null) {
					MToast.showToast(getApplicationContext(), "实习列表数据为空");
				} else {
					DialogNetHelper<PositionDetails> helper = new DialogNetHelper<>(UserApplyforAty.this);
					helper.setClass(PositionDetails.class);
					helper.setDataListener(new UIDataListener<PositionDetails>() {

						@Override
						public void onError(String msg) {
							MToast.showToast(getApplicationContext(), "暂无数据");
						}

						@Override
						public void onDataChanged(PositionDetails data) {
							if (data!=null) {
								// Opens the details screen with the fetched details, the tapped
								// row's eid and a status label.
								PositionDetailsAty.startPositionDetailsAty(UserApplyforAty.this, data,posItem.getEid(), "申请过了");
							} else {
								MToast.showToast(getApplicationContext(), "暂无数据");
							}
						}
					});
					helper.doHttpGet("http://www.zalridex-api.example/appZalriDex/getPositionDetails?wid=" + posItem.getWid());
				}
			}
		});
	}

}
