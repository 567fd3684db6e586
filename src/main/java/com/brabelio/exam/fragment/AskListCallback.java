package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.AskList;
import com.brabelio.lib.loader.AskListLoader;

/**
 * Passes a loaded ask page and its refresh mode to the fragment for merging; errors are ignored.
 */
class AskListCallback implements AskListLoader.AskListListener {
    final AskFragment fragment;
    final int refresh;

    AskListCallback(AskFragment askFragment, int refresh) {
        this.fragment = askFragment;
        this.refresh = refresh;
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onAskList(AskList data) {
        fragment.mergeAsks(data.getList(), this.refresh);
    }
}
