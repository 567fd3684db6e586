/*
 * Base for help pages, with hooks the pager listener calls on page changes.
 */
package com.brabelio.exam.activity.help;

import android.support.v4.app.Fragment;

public abstract class LauncherBaseFragment extends Fragment {

    public abstract void onSelected();

    public abstract void onDeselected();

}
