package com.brabelio.exam.fragment;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.AskList;
import com.brabelio.lib.loader.AskListLoader;

/**
 * Passes a loaded ask page and its refresh mode to the fragment for merging; an error ends the load
 * so that paging and refresh work again.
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
        fragment.pullListView.setTag(1);
        fragment.footerMoreText.setText(R.string.load_more);
        fragment.pullListView.onRefreshComplete();
        fragment.footerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onAskList(AskList data) {
        fragment.mergeAsks(data.getList(), this.refresh);
    }
}
