/*
 * A settings screen with three actions: clearing the internal cache, checking for an app update,
 * and logging out. The update check sends the installed versionName to the server; a non-empty
 * reply is treated as a URI and offered in a dialog whose confirm button opens it with
 * ACTION_VIEW. Logging out opens LoginAty, deletes the stored user row whose id is in the
 * "zalriDex" preferences, clears those preferences, calls AppContext's exit and finishes. The
 * preferences are opened in onCreate and read by exit.
 */
package com.zalridex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalridex.db.UserDBManager;
import com.zalridex.net.AppUpDateNetHelper;

import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.DataCleanUtil;
import xiaoyu.strong.util.MToast;

public class SettingAty extends BaseActivity {

    /**
     * 清理缓存
     */
    private RelativeLayout mRlclient;
    /**
     * 版本更新
     */
    private RelativeLayout mRlupdate;
    /**
     * 退出登陆
     */
    private TextView mTvExit;
    /**
     * Opened in onCreate on the "zalriDex" file; exit reads "userID" from it and then clears every
     * key.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_setting);
        sp = getSharedPreferences("zalriDex", MODE_PRIVATE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_rl_client:
                //清理缓存
                DataCleanUtil.cleanInternalCache(getApplicationContext());
                MToast.showToast(getApplicationContext(), "清理缓存成功");
                break;
            case R.id.message_rv_update:
                //版本更新
                update();

                break;
            case R.id.setting_tv_exit:
                //退出登陆
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * 版本更新提示
     */
    private void update() {
        AppUpDateNetHelper helper = new AppUpDateNetHelper(this);
        helper.setDataListener(new UIDataListener<String>() {
            @Override
            public void onError(String msg) {
                // Every error is shown as "already the latest version"; only a non-empty reply
                // opens the update dialog.
                MToast.showToast(getApplicationContext(), "已经是最新版本");
            }

            @Override
            public void onDataChanged(final String data) {
                if (!TextUtils.isEmpty(data)) {
                    setDialog(R.layout.dialog4, data);
                }
            }
        });
        PackageManager pm = getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try {
            // 获取包的信息
            pi = pm.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionName = pi.versionName;
            if (!TextUtils.isEmpty(versionName)) {
                helper.doHttpGet("http://www.api-server.example/appZalriDex/appUpdate?name=android_v&version=" + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 版本更新弹窗
     *
     * @param layoutId
     */
    private void setDialog(int layoutId, final String data) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(layoutId, null);
        Button pass = (Button) layout.findViewById(R.id.dialog4_pass);
        Button refuse = (Button) layout.findViewById(R.id.dialog4_refuse);

        // AlertDialog builds its own content when first shown, so the custom layout has to be set
        // after show() or it would be replaced.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        // The dialog is screen width minus 100 px wide and one third of the screen high; a
        // 1080x1920 display gives 980 by 640.
        params.width = width - 100;
        params.height = height / 3;
        dialog.getWindow().setAttributes(params);
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The server's reply string is used as the URI to view.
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
     * 退出登陆
     */
    private void exit() {
        Intent intent = new Intent();
        intent.setClass(this, LoginAty.class);
        // LoginAty is started before the cleanup; the user row is deleted only when a non-empty
        // "userID" is stored.
        startActivity(intent);
        //清理数据库对应的用户信息
        String userID = sp.getString("userID", null);
        if (!TextUtils.isEmpty(userID)) {
            UserDBManager dbManager = new UserDBManager(AppContext.getInstance());
            dbManager.deleteUserById(userID);
        }
        SharedPreferences.Editor edit = sp.edit();
        // commit() writes the cleared preferences synchronously before the app-wide exit call.
        edit.clear().commit();
        AppContext.getInstance().exit();
        finish();
    }

    @Override
    protected void initView() {
        int nologin = getIntent().getIntExtra("nologin", -1);


        mTvExit = (TextView) mGetView(R.id.setting_tv_exit);
        // When "nologin" is 2, the button is relabelled "登录", but a tap still runs exit(), which
        // also opens LoginAty.
        if (nologin != -1 && nologin == 2) {
            if (mTvExit != null) {
                mTvExit.setText("登录");
            }
        }
        mRlupdate = (RelativeLayout) mGetView(R.id.message_rv_update);
        mRlclient = (RelativeLayout) mGetView(R.id.message_rl_client);
        mRlupdate.setOnClickListener(this);
        mRlclient.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }


}
