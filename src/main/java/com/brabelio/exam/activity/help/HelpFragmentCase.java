/*
 * Help page for the case layout; onSelected and onDeselected only record in selected whether the
 * pager is showing this page.
 */
package com.brabelio.exam.activity.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.R;

public class HelpFragmentCase extends LauncherBaseFragment {


    private boolean selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the view.
        return inflater.inflate(R.layout.help_fragment_case, null);
    }

    @Override
    public void onSelected() {
        selected = true;
    }

    @Override
    public void onDeselected() {
        selected = false;
    }

}
