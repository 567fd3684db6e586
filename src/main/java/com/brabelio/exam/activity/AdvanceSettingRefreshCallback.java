/*
 * Relays a category refresh from QuestionCategoryLoader to AdvanceSettingActivity. Start shows a
 * progress indicator, and both outcomes dismiss it and show a toast. On success the locally stored
 * category table is replaced with the loaded list.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.loader.QuestionCategoryLoader;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.util.AppUtil;

class AdvanceSettingRefreshCallback implements QuestionCategoryLoader.Callback
{
    final AdvanceSettingActivity activity;

    AdvanceSettingRefreshCallback(AdvanceSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(String message)
    {
        // The loader's message argument is ignored here and a fixed progress text is shown
        // instead.
        activity.showProgress("正在刷新类目");
    }

    @Override
    public void onError(String message)
    {
        activity.dismissProgress();
        AppUtil.showToast(activity.context, message);
    }

    @Override
    public void onCategories(QtypeList list)
    {
        activity.dismissProgress();
        // Clearing before inserting makes the stored categories match exactly the new list, with
        // no leftover entries from earlier loads.
        QtypeDao.clearAll();
        QtypeDao.insertAll(list.getList());
        AppUtil.showToast(activity.context, "刷新成功");
    }
}
