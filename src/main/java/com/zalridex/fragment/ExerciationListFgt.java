/*
 * Shows the current user's practice records in a pull-to-refresh list that can be pulled from both
 * ends. lazyLoad reads the user id, status and abandon text from the arguments and requests ten
 * records for the current pageNumber, parsing the response's list field into Exerciation objects.
 * A first page creates a fresh adapter; later pages append to mList and notify that same adapter,
 * so a first-page load must come before any append. Tapping a record fetches its position details
 * and opens the details screen.
 */
package com.zalridex.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalridex.PositionDetailsAty;
import com.zalridex.R;
import com.zalridex.adapter.ExerciationAdapter;
import com.zalridex.bean.Exerciation;
import com.zalridex.bean.PositionDetails;
import com.zalridex.config.IntentKey;
import com.zalridex.config.URL;
import com.zalridex.net.DialogNetHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * Lists the user's practice records page by page. Pull-down reloads page 1, and pull-up adds the
 * next page to the list.
 */
public class ExerciationListFgt extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {
	private PullToRefreshListView mLvExerList;
	private int id;
	private int status;
	/**
	 * Pages are numbered from 1. Pull-down and showing the page again reset this to 1, and pull-up
	 * increments it before loading the next page.
	 */
	private int pageNumber = 1;
	private String abandon;
	private List<Exerciation> mList;
	private ExerciationAdapter adapter;

	@Override
	protected void lazyLoad() {
		Bundle bundle = getArguments();
		// The arguments are read again on every load. A missing id or status becomes -1 and is
		// still sent to the server.
		id = bundle.getInt(IntentKey.USERID, -1);
		status = bundle.getInt(IntentKey.STATUS, -1);
		abandon = bundle.getString(IntentKey.ABANDON);
		// The page is captured now, so the response is handled by the page it asked for, even if
		// pageNumber changes before it arrives. Page 2 with an existing mList appends; page 1
		// replaces.
		final int page = pageNumber;
		CommNetHelper<List<Exerciation>> netHelper = new CommNetHelper<List<Exerciation>>();
		String url = URL.VOL_MYEXERCIATION;
		netHelper.setClass(Exerciation.class);
		netHelper.setKeyName("list");
		netHelper.setDataListener(new UIDataListener<List<Exerciation>>() {
			@Override
			public void onError(String message) {
				MToast.showToast(getActivity(), "暂无数据");
			}

			@Override
			public void onDataChanged(List<Exerciation> list) {
				if (list == null) {
					MToast.showToast(getActivity(), "暂无数据");
					return;
				} else if (page > 1 && mList != null) {
					// A pull-up adds the next page after the records already shown.
					mList.addAll(list);
					adapter.notifyDataSetChanged();
				} else {
					// Every status value gets the same layout and abandon text. Each branch sets a
					// new adapter holding this first page.
					mList = list;
					if (status == 2) {
						adapter = new ExerciationAdapter(
								getActivity(), list,
								R.layout.lv_item_list_frag_exerciation);
						adapter.setAbandon(abandon);
						mLvExerList.setAdapter(adapter);
					} else if (status == 0) {
						adapter = new ExerciationAdapter(
								getActivity(), list,
								R.layout.lv_item_list_frag_exerciation);
						adapter.setAbandon(abandon);
						mLvExerList.setAdapter(adapter);
					} else {
						adapter = new ExerciationAdapter(
								getActivity(), list,
								R.layout.lv_item_list_frag_exerciation);
						adapter.setAbandon(abandon);
						mLvExerList.setAdapter(adapter);
					}
				}
			}
		});
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("id", String.valueOf(id)));
		list.add(new BasicNameValuePair("pageNumber", String
				.valueOf(pageNumber)));
		list.add(new BasicNameValuePair("pageSize", "10"));
		list.add(new BasicNameValuePair("status", String.valueOf(status)));
		netHelper.doHttpGet(url, list);
		// Installs the item click listener again on every load, and each call replaces the
		// previous one.
		positionDetials();
	}

	/**
	 * 设置刷新的适配器
	 */
	private void setPullAdapter() {

		mLvExerList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resetting before lazyLoad makes the request ask for page 1, so the
						// result replaces the list.
						pageNumber = 1;
						lazyLoad();
						// The spinner closes after a fixed 3 seconds rather than when the response
						// arrives, so it can stop before the data shows or stay after it.
						mLvExerList.postDelayed(new Runnable() {
							@Override
							public void run() {
								mLvExerList.onRefreshComplete();
							}
						}, 3000);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// This is incremented before loading, so after the first page the next
						// pull-up asks for page 2. If that page comes back null, the toast shows
						// but pageNumber stays advanced.
						pageNumber++;
						lazyLoad();
						mLvExerList.postDelayed(new Runnable() {
							@Override
							public void run() {
								mLvExerList.onRefreshComplete();
							}
						}, 3000);
					}

				});
	}

	private void positionDetials() {
		mLvExerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read from whatever adapter the list view reports at tap time; a null
				// item stops with a toast.
				Exerciation posItem = (Exerciation) ((Adapter) parent
						.getAdapter()).getItem(position);
				if (posItem == null) {
					MToast.showToast(getActivity(), "暂无数据");
					return;
				}
				DialogNetHelper<PositionDetails> netHelper = new DialogNetHelper<PositionDetails>(getActivity());
				netHelper.setClass(PositionDetails.class);
				netHelper
						.setDataListener(new UIDataListener<PositionDetails>() {
							@Override
							public void onError(String message) {
								MToast.showToast(getActivity(), "暂无数据");
							}

							@Override
							public void onDataChanged(PositionDetails details) {
								if (details != null) {
									// Opens the details screen with the fetched details, the
									// record's eid and a fixed title label.
									PositionDetailsAty.startPositionDetailsAty(getActivity(), details, posItem.getEid(), "我的实习");
								} else {
									MToast.showToast(getActivity(), "暂无数据");
								}
							}
						});
				String url = URL.POSITION_DETAILS + "?wid=" + posItem.getWid();

				netHelper.doHttpGet(url);
			}

		});
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.frag_user_exerciation, null);
		initChild(v);
		return v;
	}

	private void initChild(View v) {
		mLvExerList = (PullToRefreshListView) v
				.findViewById(R.id.exerciation_lv_frag);
		setPullAdapter();
		// BOTH enables pull-down and pull-up, which the listener set just above maps to reloading
		// and to loading the next page.
		mLvExerList.setMode(PullToRefreshBase.Mode.BOTH);
		// getLoadingLayoutProxy(false, true) targets the end (pull-up) loading layout; the (true,
		// false) calls below target the start (pull-down) one.
		mLvExerList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mLvExerList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		mLvExerList.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");

		mLvExerList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		mLvExerList.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		mLvExerList.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开加载更多...");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// A page shown again reloads from its first page.
		pageNumber = 1;
		// The reset runs before super.setUserVisibleHint so that, if that call leads to a load,
		// the request asks for page 1.
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onRefresh() {
		// pageNumber is not reset here, so after pull-ups this loads the current page again and,
		// because it is above 1, appends it.
		lazyLoad();
	}

}
