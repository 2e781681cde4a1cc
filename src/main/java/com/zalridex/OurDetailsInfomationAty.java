/*
 * Shows one message in detail. The OurInfo is read from the "detailsinfo" extra; its text and time
 * fill two labels, and the icon is always the same drawable.
 */
package com.zalridex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalridex.bean.OurInfo;

public class OurDetailsInfomationAty extends BaseActivity {
    private ImageView mNewsIcon;//新闻图标
    private TextView mInfo;//新闻内容
    private TextView mTime;//新闻时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_info_detailsinfo);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initView() {
        OurInfo ourInfo = (OurInfo) getIntent().getSerializableExtra("detailsinfo");
        mNewsIcon = (ImageView) findViewById(R.id.detailsinfo_iv_news);
        mTime = (TextView) findViewById(R.id.detailsinfo_tv_newstime);
        mInfo = (TextView) findViewById(R.id.detailsinfo_tv_newsInfo);
        // Without the extra, every view keeps its layout default.
        if(ourInfo != null){
            // Empty or null fields are shown as blank text.
            if(!TextUtils.isEmpty(ourInfo.getInfo())){
                mInfo.setText(ourInfo.getInfo());
            }else{
                mInfo.setText("");
            }
            if(!TextUtils.isEmpty(ourInfo.getAddtime())){
                mTime.setText(ourInfo.getAddtime());
            }else{
                mTime.setText("");
            }
            //设置新闻图标
            mNewsIcon.setImageResource(R.drawable.message_redplayer);

        }
    }


}
