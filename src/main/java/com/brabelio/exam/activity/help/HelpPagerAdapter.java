/*
 * Serves pages to the pager from the list it is given. It keeps the list reference, so getCount
 * and getItem follow that list's current contents.
 */
package com.brabelio.exam.activity.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HelpPagerAdapter extends FragmentPagerAdapter {

    private List<LauncherBaseFragment> fragments;

    public HelpPagerAdapter(FragmentManager fm, List<LauncherBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
