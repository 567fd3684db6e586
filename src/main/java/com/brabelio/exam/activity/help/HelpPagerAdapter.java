package com.brabelio.exam.activity.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.support.v4.app.t;

import java.util.List;

/**
 * Serves pages straight from the shared list, so the activity's list order is the page order.
 */
public class HelpPagerAdapter extends ad {

    private List<LauncherBaseFragment> fragments;

    public HelpPagerAdapter(t fm, List<LauncherBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int i) {
        return fragments.get(i);
    }

    @Override
    public int b() {
        return fragments.size();
    }

}
