/*
 * Shows one syllabus entry passed as the serializable "syllabus" extra, with its name, points and
 * a mastery label. A marquee tip and a top-20 area are shown only when the entry has a positive
 * category id, and SyllabusDetailClickListener handles clicks on that area. onNewIntent finishes
 * this instance when the new intent carries FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Syllabus;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;

public class SyllabusDetailActivity extends BaseActivity {
    private LinearLayout top20Layout;
    private TextView titleView;
    private TextView masterView;
    private TextView pointsView;
    Syllabus syllabus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus_detail);
        setHeaderTitle("大纲详情");
        // The extra must be present, because initViews and the category check below both use
        // syllabus without a null check.
        syllabus = (Syllabus) getIntent().getSerializableExtra("syllabus");
        // initViews must run before the category check, because it assigns top20Layout, which that
        // check uses.
        initViews();
        TextView tv = (TextView) this.findViewById(R.id.top20_tips);
        // A marquee only scrolls while its view is selected, so it is set selected before the
        // ellipsize mode is applied.
        tv.setSelected(true);//跑马灯需要有焦点，所以定义为获得灯
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A category id of zero or below hides both the tip and the top-20 area.
        if(syllabus.getCatId()<=0)
        {
            tv.setVisibility(View.GONE);
            top20Layout.setVisibility(View.GONE);

        }else{
            tv.setVisibility(View.VISIBLE);
            top20Layout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initViews()
    {
        titleView = (TextView) this.findViewById(R.id.syllabus_detail_title);
        pointsView = (TextView) this.findViewById(R.id.syllabus_detail_points);
        masterView = (TextView) this.findViewById(R.id.syllabus_detail_master);
        titleView.setText(syllabus.getName());
        pointsView.setText(syllabus.getPoints());
        top20Layout = (LinearLayout) this.findViewById(R.id.top20);
        // Levels 1, 2 and 3 get their own labels; any other value, including 0, falls through to
        // the fourth label.
        if(syllabus.getMaster() == 1)
        {
            masterView.setText("了解");
        }else if(syllabus.getMaster() == 2)
        {
            masterView.setText("熟悉");

        }else if(syllabus.getMaster() == 3)
        {
            masterView.setText("掌握");

        }else{
            masterView.setText("熟练");

        }
        top20Layout.setOnClickListener(new SyllabusDetailClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("准备清除旧对象");

        // A bit test on the flags, so other flags set together with FLAG_ACTIVITY_CLEAR_TOP still
        // lead to finish.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            LogUtil.debug("旧对象退出啦");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("通知又一次被激活了");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
