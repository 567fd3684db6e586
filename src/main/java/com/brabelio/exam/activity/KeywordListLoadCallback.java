/*
 * Receives keyword tag lists for KeywordListActivity. While loading it shows progress and spins
 * the settings icon, and both stop on either outcome. On success it replaces the activity's
 * keyword list, optionally sorts it by pinyin and reapplies filtering. An empty result in the
 * limited view triggers one reload of the full list.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.utils.contact.PinyinComparator;
import com.brabelio.lib.bean.QuestionTagList;
import com.brabelio.lib.loader.QuestionTagListLoader;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

import java.util.Collections;

class KeywordListLoadCallback implements QuestionTagListLoader.TagListCallback
{
    final KeywordListActivity activity;

    KeywordListLoadCallback(KeywordListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(String message)
    {
        activity.showProgress(message);
        // The animation starts only if the activity has created one.
        if (activity.rotateAnimation != null) {
            activity.settingIcon.startAnimation(activity.rotateAnimation);
        }
    }

    @Override
    public void onError(String message)
    {
        activity.dismissProgress();
        AppUtil.showToast(activity.context, message);
        activity.settingIcon.clearAnimation();
    }

    @Override
    public void onTagListLoaded(QuestionTagList tags)
    {
        activity.dismissProgress();
        activity.settingIcon.clearAnimation();
        // Clearing and refilling keeps the same list object, so any holder of activity.keywords
        // sees the new contents.
        activity.keywords.clear();
        activity.keywords.addAll(tags.getList());
        LogUtil.error("数据量：" + activity.keywords.size());

        if (activity.sortKeywords) {
            Collections.sort(activity.keywords, new PinyinComparator());
        }

        // Called after sorting, so the filtered view is built from the list in its final order.
        activity.filterKeywords(null);

        // Fallback when the default view returns nothing: showAll is set before reloading, so a
        // second empty result fails this check and the reload cannot loop.
        if (!activity.showAll && activity.keywords.size() == 0) {
            activity.showAll = true;
            activity.loadKeywords(false);
        }
    }
}
