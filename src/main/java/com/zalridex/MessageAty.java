/*
 * Shows the user message screen: a system-message banner that its delete icon hides, and a
 * pull-to-refresh list that has no adapter yet.
 */
package com.zalridex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MessageAty extends BaseActivity {

    private LinearLayout mLlInfo;//系统消息
    private ImageView mIvdelInfo;//系统消息的删除图片
    private ListView mLvMessList;//消息列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //系统消息的删除图片
            case R.id.message_iv_deletesysteminfo:
                // GONE also frees the banner's space, so the list moves up.
                mLlInfo.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {

        mLlInfo= (LinearLayout) mGetView(R.id.message_ll_systeminfo);
        mIvdelInfo= (ImageView) mGetView(R.id.message_iv_deletesysteminfo);
        mIvdelInfo.setOnClickListener(this);

        // Takes the inner ListView out of the pull-to-refresh wrapper, so the adapter is set on
        // the list itself.
        mLvMessList= ((PullToRefreshListView) mGetView(R.id.message_lv_messlist)).getRefreshableView();
        //消息列表暂不填充数据
        mLvMessList.setAdapter(null);
    }


}
