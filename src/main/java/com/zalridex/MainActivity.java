/*
 * Runs the home screen: a pull-to-refresh list of hot positions under a banner header, and a left
 * sliding menu with the user's name, phone and icon plus entries for resume, applications,
 * practice, messages and settings. onCreate works in a fixed order: window flags, the version
 * check, the message fetch, view and menu setup, the message-watching service, and then the first
 * list load. The login state that initData reads from the launching intent decides whether a menu
 * entry opens its screen or the login prompt. hasMess mirrors the "hasmess" preference and drives
 * the red dot in the menu.
 */
package com.zalridex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.zalridex.adapter.PositionAdapter;
import com.zalridex.bean.OurInfo;
import com.zalridex.bean.Position;
import com.zalridex.bean.PositionDetails;
import com.zalridex.bean.UserInfo;
import com.zalridex.net.AppUpDateNetHelper;
import com.zalridex.net.DialogNetHelper;
import com.zalridex.service.LongRunningService;
import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.ui.SystemStatusManager;
import xiaoyu.strong.util.DensityUtil;
import xiaoyu.strong.util.MToast;

/**
 * Listens for pull-to-refresh, for clicks on the header and menu views, and for list item taps, so
 * onRefresh, onClick and onItemClick are the entry points for user actions.
 */
public class MainActivity extends SlidingActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Toast text shown for every failure, whether loading the list or one position's details.
     */
    private static final String POSITON_LOAD_ERROR = "暂无数据";
    private ListView mListView;
    private SlidingMenu mLeftMenu;
    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private LinearLayout mLlMessage;
    private ImageView mLlMessagePoint;
    /**
     * Login state from the "islogin" extra: -1 when the extra is absent, 1 for logged in, 2 for
     * not logged in. In onClick, -1 is handled like 1 by the menu entries.
     */
    private int mIsLogin;
    private UserInfo userInfo;
    private PositionAdapter mAdapter;
    /**
     * The list handed to mAdapter; loadData refills this same instance so the adapter keeps seeing
     * it.
     */
    private List<Position> listDatas;

    /**
     * 下拉刷新控件
     */
    private SwipeRefreshLayout swipeLayout;

    /**
     * Starts from the "hasmess" preference and is overwritten when getInfo gets an answer.
     */
    private boolean hasMess;
    private SharedPreferences sp;
    /**
     * Kept as a field so getInfo's callbacks can write the message flag and count.
     */
    private SharedPreferences.Editor editor;
    private boolean mIsExit;
    private static String closeflag = null;
    /**
     * 监控消息的服务
     */
    private Intent intentservice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        AppContext.getInstance().addActivity(this);
        sp = getApplicationContext().getSharedPreferences("zalriDex", Context.MODE_PRIVATE);
        editor = sp.edit();
        setContentView(R.layout.activity_main);
        //检测版本更新
        update();
        //获取信息
        getInfo();
        //是否有会话消息
        hasMess = sp.getBoolean("hasmess", false);
        initViews();
        initLeftMenu();
        // Needs swipeLayout, so it must run after initViews.
        initSwipe();
        initListener();
        //启动服务
        intentservice = new Intent(this, LongRunningService.class);
        // Started here and stopped in onDestroy with the same intent.
        startService(intentservice);
        System.out.println("提醒的功能已经开启");
        // The spinner appears after half a second, and the timer in loadData hides it after three
        // seconds. On first launch it shows for about 2.5 seconds, whatever the request does.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }, 500);
        loadData();
    }

    //检测版本更新
    private void update() {
        // Sends the installed version name to the server. A non-empty answer is taken as the link
        // the update dialog opens; an empty answer or an error does nothing.
        AppUpDateNetHelper helper = new AppUpDateNetHelper(this);
        helper.setDataListener(new UIDataListener<String>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onDataChanged(String data) {
                if (!TextUtils.isEmpty(data)) {
                    setDialog(R.layout.dialog4, data);
                }
            }
        });
        //获取包版本
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            // Looks up this app's own package, so the catch only logs.
            PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionName = pi.versionName;
            // No request is sent when the manifest carries no version name.
            if (!TextUtils.isEmpty(versionName)) {
                helper.doHttpGet("http://www.appserver.example/appZalriDex/appUpdate?name=android_v&version=" + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the update prompt. Confirm passes data to an ACTION_VIEW intent as a URI, so the
     * server's answer has to parse as one; cancel only closes the dialog.
     */
    private void setDialog(int rid, final String data) {
        //获得对话框界面,加载布局
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(rid, null);
        //获得控件
        Button pass = (Button) layout.findViewById(R.id.dialog4_pass);
        Button refuse = (Button) layout.findViewById(R.id.dialog4_refuse);
        //创建dialog
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // Shown first because AlertDialog installs its own layout when it is created; setting the
        // window content afterwards replaces it with the inflated layout.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        //调整dialog的大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        // The size follows the screen: on a 1080 × 1920 display the dialog is 980 × 640 pixels.
        params.width = width - 100;
        params.height = height / 3;
        dialog.getWindow().setAttributes(params);
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(data);
                intent.setData(content_url);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the menu header from the launching intent. With "islogin" 1 and a userInfo, it shows
     * the name, the phone and the icon loaded from the server path returned by getIcon. With 2, it
     * shows the not-logged-in label and makes the name clickable. Without the extra, it falls back
     * to userInfo when one is present. Any other value, or 1 without a userInfo, leaves the
     * layout's defaults.
     */
    private void initData() {

        Intent intent = getIntent();
        //得到userInfo
        userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
        //从注册或登录跳过来 ，还是默认状态
        mIsLogin = intent.getIntExtra("islogin", -1);
        if(mIsLogin != -1){
            if(mIsLogin == 1){
                if (userInfo != null) {
                    tvUserPhone.setVisibility(View.VISIBLE);
                    ivUserIcon.setVisibility(View.VISIBLE);
                    tvUserName.setText("姓名:" + userInfo.getName());
                    tvUserPhone.setText(userInfo.getPhone());
                    BitmapManager.loadImg("http://www.appserver.example" + userInfo.getIcon(), ivUserIcon);
                }

            }else  if(mIsLogin == 2){
                tvUserName.setText("未登录");
                tvUserPhone.setVisibility(View.INVISIBLE);
                ivUserIcon.setVisibility(View.VISIBLE);
                // Only this state gives the name a listener, so the menu_tv_name case in onClick
                // runs only when mIsLogin is 2.
                tvUserName.setOnClickListener(this);
            }
        }else if(userInfo != null){
            tvUserPhone.setVisibility(View.VISIBLE);
            ivUserIcon.setVisibility(View.VISIBLE);
            tvUserName.setText("姓名:" + userInfo.getName());
            tvUserPhone.setText(userInfo.getPhone());
            BitmapManager.loadImg("http://www.appserver.example" + userInfo.getIcon(), ivUserIcon);
        }

    }

    private void initListener() {
        findViewById(R.id.home_iv_icon).setOnClickListener(this);
        findViewById(R.id.home_tv_search).setOnClickListener(this);
    }

    /**
     * 设置全透明状态栏
     */
    @SuppressLint("NewApi")
    private void setTranslucentStatus() {
        // Translucent system bars exist only from KitKat on; older versions keep the default
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //不影响其他标题栏，让该界面能全屏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Paints a theme-coloured tint behind the status bar, which is now translucent.
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            //设置系统状态条颜色
            tintManager.setStatusBarTintResource(R.color.theme);
            //让标题栏不侵入系统状态式样，可适配多系统版本
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    /**
     * 初始化视图  一般进行findviewbyid操作
     */
    private void initViews() {
        mListView = (ListView) findViewById(R.id.home_listview);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        initListView();
    }

    /**
     * 绑定listview头布局
     */
    private void initListView() {
        View headView = View.inflate(this, R.layout.aty_main_head_view, null);
        ImageView homeBanner = (ImageView) headView.findViewById(R.id.home_banner);
        // ListView头部布局ImageView的高度按屏幕宽度的比例计算
        ViewGroup.LayoutParams lp = homeBanner.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner height is a fixed fraction of the screen width, rounded. A 720-pixel-wide
        // screen gives 0.6958333 × 720 + 0.5 ≈ 501.5, which the cast cuts to 501 pixels.
        lp.height = (int) (0.6958333f * DensityUtil.getScreenWidth(this) + 0.5);
        homeBanner.setLayoutParams(lp);
        // Added before setAdapter, which older Android versions require for header views.
        mListView.addHeaderView(headView);
        // Starts empty; loadData fills it.
        listDatas = new ArrayList<>();
        mAdapter = new PositionAdapter(this, listDatas, R.layout.lv_item_position);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipe() {
        // A pull-down calls onRefresh, which runs loadData again.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_dark, //加载时下滚动时的颜色
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * 初始化左侧拉出菜单栏
     */
    private void initLeftMenu() {
        // The menu layout has to be set before the menu views below can be found in it.
        setBehindContentView(R.layout.aty_main_left_menu);// 设置左侧菜单布局

        mLeftMenu = getSlidingMenu();// 获取左侧菜单栏的实例
        ivUserIcon = (ImageView) mLeftMenu.findViewById(R.id.menu_iv_icon);
        tvUserName = (TextView) mLeftMenu.findViewById(R.id.menu_tv_name);
        tvUserPhone = (TextView) mLeftMenu.findViewById(R.id.menu_tv_phone);

        mLeftMenu.findViewById(R.id.menu_ll_apply).setOnClickListener(this);
        mLeftMenu.findViewById(R.id.menu_ll_pratice).setOnClickListener(this);
        mLeftMenu.findViewById(R.id.menu_ll_resume).setOnClickListener(this);

        mLlMessage = (LinearLayout) mLeftMenu.findViewById(R.id.menu_ll_message);
        mLlMessage.setOnClickListener(this);
        mLlMessagePoint = (ImageView) mLeftMenu.findViewById(R.id.menu_iv_message_redpoint);
        // The red dot and its row share the same click case.
        mLlMessagePoint.setOnClickListener(this);
        mLeftMenu.findViewById(R.id.menu_ll_setting).setOnClickListener(this);

        // 设置模式为左侧菜单
        mLeftMenu.setMode(SlidingMenu.LEFT);

        // 设置滑动动作为全屏
        mLeftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        // 设置菜单阴影
        mLeftMenu.setShadowWidthRes(R.dimen.x520);

        // 设置划出view的宽度
        mLeftMenu.setBehindOffsetRes(R.dimen.x200);

        // 设置渐变度
        mLeftMenu.setFadeDegree(0.35f);
        // Called here because it needs the name, phone and icon views found above.
        initData();
        // The dot follows the stored flag until getInfo answers.
        if(hasMess){
            mLlMessagePoint.setVisibility(View.VISIBLE);
        }else {
            mLlMessagePoint.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    public void onRefresh() {
        // Each pull starts a new request and a new three-second timer for the spinner.
        loadData();
    }

    /**
     * Fetches hot positions, read from the response's "list" key as Position objects. The spinner
     * is hidden by a fixed three-second timer, not by the response. On success the rows replace
     * the current ones; on error only the toast shows and the old rows stay.
     */
    private void loadData() {
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, 3000);
        CommNetHelper<List<Position>> helper = new CommNetHelper<>();
        helper.setClass(Position.class);
        helper.setKeyName("list");
        helper.setDataListener(new UIDataListener<List<Position>>() {
            @Override
            public void onError(String msg) {
                MToast.showToast(getApplicationContext(), POSITON_LOAD_ERROR);
            }

            @Override
            public void onDataChanged(List<Position> data) {
                // initListView already creates mAdapter, so the else branch is the usual path;
                // this branch builds the list and adapter only when none exists.
                if (mAdapter == null) {
                    listDatas = new ArrayList<>();
                    listDatas.addAll(data);
                    mAdapter = new PositionAdapter(MainActivity.this, listDatas, R.layout.lv_item_position);
                    mListView.setAdapter(mAdapter);
                } else {
                    // Clearing and refilling the list the adapter holds, then notifying it, is
                    // what shows the new rows. Assigning a new list to listDatas would leave the
                    // adapter on the old one.
                    listDatas.clear();
                    listDatas.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        helper.doHttpGet("http://www.appserver.example/appZalriDex/hotPosition");
    }

    @Override
    public void onClick(View v) {
        int key = v.getId();
        switch (key) {
            case R.id.home_iv_icon:
                // 打开左侧菜单
                mLeftMenu.showMenu();
                break;
            case R.id.home_tv_search:
                //跳转搜索页
                Intent homeSearchIntent=new Intent(this, HomeSearchAty.class);
                startActivity(homeSearchIntent);
                break;

            /******************************************左侧菜单栏*******************************************/
            case R.id.menu_tv_name:
                // For -1 and 1 the name click does nothing.
                if (mIsLogin == -1) {
                } else if (mIsLogin == 1) {
                } else if (mIsLogin == 2) {
                    setDialog(R.layout.dialog2);
                }
                break;
            // Resume, applications and practice follow one rule: with state 1 or -1 the screen
            // opens, with 2 the login prompt shows, and any other value does nothing.
            case R.id.menu_ll_resume:
                if(mIsLogin != -1){
                    if(mIsLogin == 1){
                        Intent resumeIntent=new Intent(this, ResumeAty.class);
                        startActivity(resumeIntent);
                    }else if(mIsLogin == 2){
                        setDialog(R.layout.dialog2);
                    }
                }else{
                    Intent resumeIntent=new Intent(this, ResumeAty.class);
                    startActivity(resumeIntent);
                }
                break;
            case R.id.menu_ll_apply:
                if(mIsLogin != -1) {
                    if(mIsLogin == 1){
                            Intent applyIntent=new Intent(this, UserApplyforAty.class);
                            startActivity(applyIntent);
                    }else if(mIsLogin == 2){
                        setDialog(R.layout.dialog2);
                    }
                }else{
                    Intent applyIntent=new Intent(this, UserApplyforAty.class);
                    startActivity(applyIntent);
                }
                break;
            case R.id.menu_ll_pratice:
                if(mIsLogin != -1){
                    if(mIsLogin == 1){
                            Intent exercIntent=new Intent(this, ExercitationAty.class);
                            startActivity(exercIntent);
                    }else if(mIsLogin == 2){
                        setDialog(R.layout.dialog2);
                    }
                }else{
                    Intent exercIntent=new Intent(this, ExercitationAty.class);
                    startActivity(exercIntent);
                }
                break;
            case R.id.menu_iv_message_redpoint:
            case R.id.menu_ll_message:
                // Hides the dot but leaves hasMess and the preference as they are, so the dot
                // shows again when the menu is rebuilt while the flag is still set.
                if(mLlMessagePoint != null){
                    mLlMessagePoint.setVisibility(View.INVISIBLE);
                }
                if(mIsLogin != -1){
                    if(mIsLogin == 1) {
                        //有消息
                        if (hasMess) {
                            Intent ourInfoIntent = new Intent(this, OurInfomationAty.class);
                            startActivity(ourInfoIntent);
                        } else {
                            Intent ourNoInfoIntent = new Intent(this, OurNoInfomationAty.class);
                            startActivity(ourNoInfoIntent);
                        }
                    }else if(mIsLogin == 2){
                        setDialog(R.layout.dialog2);
                    }
                }else{
                    //有消息
                    if (hasMess) {
                        Intent ourInfoIntent = new Intent(this, OurInfomationAty.class);
                        startActivity(ourInfoIntent);
                    } else {
                        Intent ourNoInfoIntent = new Intent(this, OurNoInfomationAty.class);
                        startActivity(ourNoInfoIntent);
                    }
                }
                break;
            //跳转到设置页面
            case R.id.menu_ll_setting:
                // Either branch opens settings with the current login state as the "nologin"
                // extra.
                if(mIsLogin != -1){
                    Intent settingIntent=new Intent(this, SettingAty.class);
                    settingIntent.putExtra("nologin",mIsLogin);
                    startActivity(settingIntent);
                }else{
                    Intent settingIntent=new Intent(this, SettingAty.class);
                    settingIntent.putExtra("nologin",mIsLogin);
                    startActivity(settingIntent);
                }
                break;
            default:
                break;
        }
    }

    //设置对话框
    private void setDialog(int rid) {
        //获得对话框界面,加载布局
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(rid, null);
        //获得控件
        Button login = (Button) layout.findViewById(R.id.dialog_btn_confirm);
        Button cancel = (Button) layout.findViewById(R.id.dialog_btn_cancel);
        //创建dialog
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        //调整dialog的大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        params.width = width - 100;
        params.height = height / 3;
        dialog.getWindow().setAttributes(params);
        //登录按钮
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LoginAty.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server for the user's messages and stores whether any exist ("hasmess") and how
     * many ("info_number"), then updates hasMess and the red dot. An error is treated the same as
     * an empty answer.
     */
    private void getInfo() {
        CommNetHelper<List<OurInfo>> helper = new CommNetHelper<>();
        helper.setClass(OurInfo.class);
        helper.setKeyName("list");
        helper.setDataListener(new UIDataListener<List<OurInfo>>() {
            @Override
            public void onError(String msg) {
                editor.putBoolean("hasmess", false);
                editor.putInt("info_number", 0);
                editor.commit();
                hasMess = false;
                mLlMessagePoint.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDataChanged(List<OurInfo> data) {
                if (data != null && data.size()!= 0) {
                    System.out.println("data.size-main="+data.size());
                    editor.putBoolean("hasmess", true);
                    editor.putInt("info_number", data.size());
                    editor.commit();

                } else {
                    editor.putBoolean("hasmess", false);
                    editor.putInt("info_number", 0);
                    editor.commit();
                }
                // Read back from the preferences just committed, so it always equals the value
                // written above.
                hasMess = sp.getBoolean("hasmess", false);
                mLlMessagePoint.setVisibility(hasMess ? View.VISIBLE : View.INVISIBLE);
            }
        });
        List<NameValuePair> params = new ArrayList<>();
        int sid = UserUtil.getUserId(getApplicationContext());
        // With a user id of 0 the request goes out with no parameters. Otherwise it asks for page
        // 1 with a page size of 10, so info_number counts only what that first page returns.
        if (sid != 0) {
            params.add(new BasicNameValuePair("sid", sid + ""));
            params.add(new BasicNameValuePair("pageNumber", "1"));
            params.add(new BasicNameValuePair("pageSize", "10"));
        }
        helper.doHttpGet("http://www.appserver.example/appZalriDex/getStuMess", params);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position includes the header row, so the item comes from the parent's adapter, which
        // wraps mAdapter, rather than from listDatas. The header has no data item and gives null,
        // which ends in the toast.
        final Position posItem = (Position) parent.getAdapter().getItem(position);
        if (posItem == null) {
            MToast.showToast(getApplicationContext(), POSITON_LOAD_ERROR);
        } else {
            // Details are fetched by the position's wid; its eid is passed along with them to
            // PositionDetailsAty.
            DialogNetHelper<PositionDetails> helper = new DialogNetHelper<>(this);
            helper.setClass(PositionDetails.class);
            helper.setDataListener(new UIDataListener<PositionDetails>() {
                @Override
                public void onError(String msg) {
                    MToast.showToast(getApplicationContext(), POSITON_LOAD_ERROR);
                }

                @Override
                public void onDataChanged(PositionDetails data) {
                    if (data != null) {
                        PositionDetailsAty.startPositionDetailsAty(MainActivity.this, data, posItem.getEid());
                    } else {
                        MToast.showToast(getApplicationContext(), POSITON_LOAD_ERROR);
                    }
                }
            });
            System.out.println("==hhh0000=====http://www.appserver.example/appZalriDex/getPositionDetails?wid=" + posItem.getWid());
            helper.doHttpGet("http://www.appserver.example/appZalriDex/getPositionDetails?wid=" + posItem.getWid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //这里要关闭服务
        stopService(intentservice);
        finish();

    }
}
