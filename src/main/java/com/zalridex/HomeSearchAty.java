/*
 * Job search screen with a keyword box, four filter buttons and a paged result list. Each button
 * selects a page of a ViewPager holding four filter fragments and toggles the pager's visibility;
 * picking an item in a fragment hides the pager, stores that filter, resets to page 1 and calls
 * getNetData. getNetData builds the query from the stored filters and replaces the list for page 1
 * or appends for later pages, and pull-down and pull-up gestures drive it too. Tapping a result
 * fetches its details and opens PositionDetailsAty.
 */
package com.zalridex;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalridex.adapter.CommonFgtAdapter;
import com.zalridex.adapter.SearchShowResAdapter;
import com.zalridex.bean.Position;
import com.zalridex.bean.PositionDetails;
import com.zalridex.fragment.SearchAddressFgt;
import com.zalridex.fragment.SearchCodiFgt;
import com.zalridex.net.DialogNetHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class HomeSearchAty extends BaseFgtActivity {

	private LinearLayout mLlRootview;
	private Button mBtnAddress;
	private Button mBtnWork;
	private Button mBtnRoomAndFood;
	private Button mBtnSalary;
	private EditText mEvSearch;
	private Button mBtnSearch;
	private ViewPager mVpViewpager;
	private PullToRefreshListView mLvShowSerRes;
	private List<Position> listDatas;
	private CommonFgtAdapter mAdapter;

	private String conditionAddress;
	private String conditionWork;
	private int conditionRoom;
	private String conditionsalary;
	private String conditinKeywords;
	/**
	 * Page sent with the next request; a new keyword search or filter choice resets it to 1 and
	 * each pull-up adds 1.
	 */
	private int pageNumber = 1;
	private String area;
	private String major;
	private String roomAndFood;
	private String salary;
	/**
	 * Results on screen; later pages are appended to this list, followed by notifyDataSetChanged
	 * on mAdapterPosition.
	 */
	private List<Position> mListPosition;
	private LinearLayout mLlSearch;
	private SearchShowResAdapter mAdapterPosition;
	private Bundle bundle;
	SearchCodiFgt.OurOnItemClickListener ouronItemClickListener;

	public void setMajor(String major) {
		this.major = major;
	}

	public void setRoomAndFood(String roomAndFood) {
		this.roomAndFood = roomAndFood;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setArea(String area) {
		this.area = area;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_search);
		// Needs mVpViewpager already assigned by initView; the filter pager starts hidden and only
		// a filter button shows it.
		mVpViewpager.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.search_ll_rootview:
			// Tapping the background closes the keyboard.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.search_btn_serarch:
			searchPosition();
			break;
		case R.id.search_btn_searchaddress:
			// Each filter button selects the pager page with its own index (0 address, 1 work, 2
			// room and food, 3 salary), highlights itself and then flips the pager's visibility
			// whatever it currently is.
			mVpViewpager.setCurrentItem(0);
			setButtonColor(0);
			viewpagerToggle(mVpViewpager);
			break;
		case R.id.search_btn_searchwork:
			mVpViewpager.setCurrentItem(1);
			setButtonColor(1);
			viewpagerToggle(mVpViewpager);
			break;
		case R.id.search_btn_searchroomandfood:
			mVpViewpager.setCurrentItem(2);
			setButtonColor(2);
			viewpagerToggle(mVpViewpager);
			break;
		case R.id.search_btn_searchsalary:
			mVpViewpager.setCurrentItem(3);
			setButtonColor(3);
			viewpagerToggle(mVpViewpager);
			break;

		default:

			break;

		}
	}

	/**
	 * Highlights button i in the accent color and resets the other three; this list order must
	 * match the fragment order in initViewPager.
	 */
	private void setButtonColor(int i) {
		List<Button> list = new ArrayList<Button>();
		list.add(mBtnAddress);
		list.add(mBtnWork);
		list.add(mBtnRoomAndFood);
		list.add(mBtnSalary);
		for (int index = 0; index < list.size(); index++) {
			if (i == index) {
				list.get(index).setTextColor(Color.rgb(237, 86, 133));
			} else {
				list.get(index).setTextColor(Color.rgb(28, 28, 28));
			}
		}
	}

	private void viewpagerToggle(ViewPager v) {

		if (v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.INVISIBLE);
		} else {
			v.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * An empty keyword becomes null so getNetData leaves out the keywords parameter; every search
	 * restarts at page 1.
	 */
	private void searchPosition() {
		String keyworld = mGetEditTextContent(mEvSearch);
		if (TextUtils.isEmpty(keyworld)) {
			conditinKeywords = null;
		} else {
			conditinKeywords = keyworld;
		}
		pageNumber = 1;
		getNetData();

	}

	@Override
	protected void initView() {
		mBtnSearch = (Button) mGetView(R.id.search_btn_serarch);
		mVpViewpager = (ViewPager) mGetView(R.id.search_vp_viewpager);
		mEvSearch = (EditText) mGetView(R.id.search_et_search);
		mLvShowSerRes = (PullToRefreshListView) mGetView(R.id.search_lv_showsearchresult);
		// The refresh listener is attached before Mode.BOTH enables both gestures: pull-down
		// reloads page 1, pull-up fetches the next page.
		setPullAdapter();
		mLvShowSerRes.setMode(PullToRefreshBase.Mode.BOTH);
		// The proxy with only the end flag set holds the pull-up labels; the later ones, with only
		// the start flag set, hold the pull-down labels.
		mLvShowSerRes.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mLvShowSerRes.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		mLvShowSerRes.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		mLvShowSerRes.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		mLvShowSerRes.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		mLvShowSerRes.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开加载更多...");

		mLlRootview = (LinearLayout) mGetView(R.id.search_ll_rootview);
		mBtnAddress = (Button) mGetView(R.id.search_btn_searchaddress);
		mBtnWork = (Button) mGetView(R.id.search_btn_searchwork);
		mBtnRoomAndFood = (Button) mGetView(R.id.search_btn_searchroomandfood);
		mBtnSalary = (Button) mGetView(R.id.search_btn_searchsalary);
		mBtnSearch.setOnClickListener(this);
		mLlRootview.setOnClickListener(this);
		mBtnAddress.setOnClickListener(this);
		mBtnWork.setOnClickListener(this);
		mBtnRoomAndFood.setOnClickListener(this);
		mBtnSalary.setOnClickListener(this);
		// Loads page 1 with no filters as soon as the views exist.
		initData();

		initViewPager();
		mLvShowSerRes
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The item comes from the adapter the click reached, so position indexes
						// it directly; a null item stops here with a toast.
						Adapter adapter = parent.getAdapter();
						final Position posItem = (Position) adapter
								.getItem(position);
						if (posItem == null) {
							MToast.showToast(getApplicationContext(), "实习列表数据为空");
							return;
						}
						// Details are fetched by the list item's wid, and that item's eid, not one
						// from the details, is passed on to PositionDetailsAty.
						DialogNetHelper<PositionDetails> helper = new DialogNetHelper<PositionDetails>(
								HomeSearchAty.this);
						helper.setClass(PositionDetails.class);

						helper.setDataListener(new UIDataListener<PositionDetails>() {

							@Override
							public void onError(String msg) {
								MToast.showToast(getApplicationContext(),
										"暂无数据");

							}

							@Override
							public void onDataChanged(PositionDetails data) {
								if (data != null) {

									PositionDetailsAty.startPositionDetailsAty(
											HomeSearchAty.this, data,
											posItem.getEid());

								} else {
									MToast.showToast(getApplicationContext(),
											"暂无数据");
								}

							}
						});
						String url = "http://www.jobsite.example/appZalriDex/getPositionDetails?wid="
								+ posItem.getWid();
						helper.doHttpGet(url);

					}
				});
	}

	/**
	 * Both gestures call getNetData; the spinner closes after a fixed 3000 ms, whether or not a
	 * response has arrived.
	 */
	private void setPullAdapter() {
		mLvShowSerRes
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pageNumber = 1;
						getNetData();
						mLvShowSerRes.postDelayed(new Runnable() {

							@Override
							public void run() {
								mLvShowSerRes.onRefreshComplete();
							}
						}, 3000);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Moves to the next page, which getNetData appends to the current results.
						pageNumber++;
						getNetData();
						mLvShowSerRes.postDelayed(new Runnable() {

							@Override
							public void run() {
								mLvShowSerRes.onRefreshComplete();
							}
						}, 3000);
					}
				});
	}

	protected void initData() {
		getNetData();
	}

	private void getNetData() {
		// Captures the page this request is for, so the callback chooses append or replace by it
		// even if pageNumber changes before the reply arrives.
		final int page = pageNumber;
		CommNetHelper<List<Position>> helper = new CommNetHelper<List<Position>>();
		String url = "http://www.jobsite.example/appZalriDex/searchPosition";
		helper.setClass(Position.class);
		helper.setKeyName("list");
		helper.setDataListener(new UIDataListener<List<Position>>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "暂无数据");
			}

			@Override
			public void onDataChanged(List<Position> data) {
				// A later page is appended only when results already exist; page 1, or a later
				// page with nothing shown yet, replaces the list with a new adapter. Page 1 and
				// then two pull-ups, each returning 10 items, shows 30 rows.
				if (data == null) {
					MToast.showToast(getApplicationContext(), "暂无数据");
				} else if (page > 1 && mListPosition != null) {
					// 上拉加载的下一页接在已有结果之后
					mListPosition.addAll(data);
					mAdapterPosition.notifyDataSetChanged();
				} else {
					mListPosition = data;
					mAdapterPosition = new SearchShowResAdapter(
							HomeSearchAty.this, data,
							R.layout.lv_item_searchshowres);
					mLvShowSerRes.setAdapter(mAdapterPosition);
				}

			}
		});
		// Only filters set so far are sent, and conditionWork goes out under the major key;
		// pageNumber is read at send time, so it matches page.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (conditinKeywords != null) {
			params.add(new BasicNameValuePair("keywords", conditinKeywords));
		}
		if (conditionAddress != null) {
			params.add(new BasicNameValuePair("area", conditionAddress));
		}
		if (Integer.valueOf(conditionRoom) != null) {
			params.add(new BasicNameValuePair("roomAndFood", conditionRoom + ""));
		}
		if (conditionsalary != null) {
			params.add(new BasicNameValuePair("salary", conditionsalary));
		}
		if (conditionWork != null) {
			params.add(new BasicNameValuePair("major", conditionWork));
		}

		params.add(new BasicNameValuePair("pageNumber", pageNumber + ""));
		params.add(new BasicNameValuePair("pageSize", "10"));

		helper.doHttpGet(url, params);
	}

	/**
	 * Fragment order must match the button indices used in onClick and setButtonColor. The address
	 * fragment has its own listener type and no bundle; the other three get their option lists
	 * through setBundle.
	 */
	private void initViewPager() {
		List<Fragment> fragments = new ArrayList<Fragment>();

		SearchAddressFgt searchAddress = new SearchAddressFgt();
		SearchCodiFgt searchWorks = new SearchCodiFgt();
		SearchCodiFgt searchRoomAndFood = new SearchCodiFgt();
		SearchCodiFgt searchSalary = new SearchCodiFgt();

		setBundle(searchWorks, 1);
		setBundle(searchRoomAndFood, 2);
		setBundle(searchSalary, 3);

		fragments.add(searchAddress);
		fragments.add(searchWorks);
		fragments.add(searchRoomAndFood);
		fragments.add(searchSalary);

		searchAddress
				.setOurOnItemClickListener(new SearchAddressFgt.OurAddressOnItemClickListener() {

					@Override
					public void OnOurItemClick(String item) {

						mVpViewpager.setVisibility(View.INVISIBLE);
						// A choice replaces only its own filter; the other stored filters and the
						// keyword stay in the next query.
						conditionAddress = item;
						pageNumber = 1;
						getNetData();
					}
				});
		/**
		 * 
		 * 不限 IT|通信|电子|互联网 金融 消费品 汽车|机械|制造
		 * 服务|外包|中介 广告|传媒|教育|文化 交通|贸易|物流 制药|医疗 能源|化工|环保
		 * 政府|农林牧渔 其他
		 */

		searchWorks.setOurOnItemClickListener(new SearchCodiFgt.OurOnItemClickListener() {

			@Override
			public void OnItemClick(String item, int position) {

				mVpViewpager.setVisibility(View.INVISIBLE);
				// The option text itself is sent as major.
				conditionWork = item;
				pageNumber = 1;
				getNetData();
			}
		});
		/**
		 * 0 不限 1 提供住宿 2 提供用餐 3 否 4 提供食宿
		 */
		searchRoomAndFood.setOurOnItemClickListener(new SearchCodiFgt.OurOnItemClickListener() {

			@Override
			public void OnItemClick(String item, int position) {
				mVpViewpager.setVisibility(View.INVISIBLE);
				// Unlike the other filters, the index of the chosen option is stored, not its
				// text.
				conditionRoom = position;
				pageNumber = 1;
				getNetData();

			}
		});
		searchSalary.setOurOnItemClickListener(new SearchCodiFgt.OurOnItemClickListener() {

			@Override
			public void OnItemClick(String item, int position) {
				mVpViewpager.setVisibility(View.INVISIBLE);
				// Salary is sent as the option text, for example 1500-2000.
				conditionsalary = item;
				pageNumber = 1;
				getNetData();

			}
		});

		mAdapter = new CommonFgtAdapter(getSupportFragmentManager(), fragments);

		mVpViewpager.setAdapter(mAdapter);
	}

	/**
	 * Builds one SearchCodiFgt's option list and sets it as its arguments under home_search: type
	 * 1 gives work sectors, 2 room and food, 3 salary, and any other type an empty list. Each call
	 * makes a new Bundle, so fragments never share arguments. The room-and-food order here fixes
	 * the indices its listener sends.
	 */
	private void setBundle(SearchCodiFgt searchCodiFgt, int type) {
		bundle = new Bundle();
		ArrayList<String> workDatas = new ArrayList<String>();
		if (type == 1) {// 专业
			workDatas.add("不限");
			workDatas.add("IT|通信|电子|互联网");
			workDatas.add("金融");
			workDatas.add("消费品");
			workDatas.add("汽车|机械|制造");
			workDatas.add("服务|外包|中介");
			workDatas.add("广告|传媒|教育|文化");
			workDatas.add("交通|贸易|物流");
			workDatas.add("制药|医疗");
			workDatas.add("能源|化工|环保");
			workDatas.add("政府|农林牧渔");
			workDatas.add("其他");
		} else if (type == 2) {// 食宿
			workDatas.add("不限");
			workDatas.add("提供住宿");
			workDatas.add("提供用餐");
			workDatas.add("否");
			workDatas.add("提供食宿");

		} else if (type == 3) {// 工资
			workDatas.add("不限");
			workDatas.add("面议");
			workDatas.add("1500以下");
			workDatas.add("1500-2000");
			workDatas.add("2000-3000");
			workDatas.add("3000以上");
		}
		bundle.putStringArrayList("home_search", workDatas);
		searchCodiFgt.setArguments(bundle);
	}
}
