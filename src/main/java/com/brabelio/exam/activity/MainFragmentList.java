/*
 * Builds MainActivity's page fragments in display order: home and syllabus first, then the news
 * and chat pages only when their channel flags are set, and the login page last. That gives three
 * to five entries, matching MainNavItemList entry for entry. The flags are read once, at
 * construction.
 */
package com.brabelio.exam.activity;

import android.support.v4.app.Fragment;

import com.brabelio.exam.fragment.ChatFragment;
import com.brabelio.exam.fragment.HomeFragmentNew;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.exam.fragment.MultiChannelBaiBaoXiangFragment;
import com.brabelio.exam.fragment.SyllabusFragment;

import java.util.ArrayList;

class MainFragmentList extends ArrayList<Fragment>
{
    final MainActivity activity;

    MainFragmentList(MainActivity activity)
    {
        this.activity = activity;

        add(HomeFragmentNew.newInstance());
        add(SyllabusFragment.newInstance());

        if (activity.newsChannelOpen)
        {
            add(MultiChannelBaiBaoXiangFragment.newInstance());
        }

        if (activity.askChannelOpen)
        {
            add(ChatFragment.newInstance());
        }

        add(LoginFragment.newInstance());
    }
}
