/*
 * Defers a page's loading: onCreateView builds the view and runs initData in one call, and
 * lazyLoad is triggered from two hooks so it fires whichever of view creation and visibility comes
 * last.
 */
package com.zalridex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager page: its view comes from initView, then initData runs. lazyLoad runs each time the page
 * becomes the one its pager shows, once its view exists.
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater);
		initData();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Covers a page that was already visible before its view existed.
		if (getUserVisibleHint()) {
			lazyLoad();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// getView is null before onCreateView returns, so a page that becomes visible earlier
		// waits for onViewCreated.
		if (isVisibleToUser && getView() != null) {
			lazyLoad();
		}
	}

	protected abstract View initView(LayoutInflater inflater);

	protected abstract void initData();

	protected abstract void lazyLoad();
}
