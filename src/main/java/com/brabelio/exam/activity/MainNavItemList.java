/*
 * Builds MainActivity's bottom navigation items, each with a label plus a normal and a selected
 * icon. The order and channel flags are the same as in MainFragmentList, so positions correspond
 * entry for entry. Only the first, training and exam item passes true as its last argument; all
 * others pass false.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.views.NaviFootBarItemView;

import java.util.ArrayList;

class MainNavItemList extends ArrayList<NaviFootBarItemView>
{
    final MainActivity activity;

    MainNavItemList(MainActivity activity)
    {
        this.activity = activity;

        add(new NaviFootBarItemView(activity.context, "训练考试"
                , activity.getResources().getDrawable(R.drawable.icon_home)
                , activity.getResources().getDrawable(R.drawable.icon_home_selected)
                , true));
        add(new NaviFootBarItemView(activity.context, "考试大纲"
                , activity.getResources().getDrawable(R.drawable.icon_keypoints)
                , activity.getResources().getDrawable(R.drawable.icon_keypoints_selected)
                , false));

        // For example, with only askChannelOpen set the items are home, syllabus, assistant and
        // personal center. The assistant sits at index 2, like ChatFragment in MainFragmentList.
        if (activity.newsChannelOpen) {
            add(new NaviFootBarItemView(activity.context, "过关宝箱"
                    , activity.getResources().getDrawable(R.drawable.icon_news)
                    , activity.getResources().getDrawable(R.drawable.icon_news_selected)
                    , false));
        }

        if (activity.askChannelOpen) {
            add(new NaviFootBarItemView(activity.context, "学习精灵"
                    , activity.getResources().getDrawable(R.drawable.icon_angel)
                    , activity.getResources().getDrawable(R.drawable.icon_angel_selected)
                    , false));
        }

        add(new NaviFootBarItemView(activity.context, "个人中心"
                , activity.getResources().getDrawable(R.drawable.icon_usercenter)
                , activity.getResources().getDrawable(R.drawable.icon_usercenter_selected)
                , false));
    }
}
