/*
 * Stores the loaded soft category list through SoftCategoryDao. A failed load shows an error toast
 * with the loader's message and the wrong icon, and nothing is stored.
 */
package com.brabelio.exam.fragment;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.dao.SoftCategoryDao;
import com.brabelio.lib.loader.SoftCategoryListLoader;
import com.brabelio.lib.util.AppUtil;

class SoftCategoryCallback implements SoftCategoryListLoader.SoftCategoryListListener {
    final UserCenterFragment fragment;

    SoftCategoryCallback(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
        AppUtil.showToastWithImage(fragment.hostActivity, "数据分类初始化失败(" + msg + ")", R.drawable.icon_toast_wrong_white);
    }

    @Override
    public void onSoftCategoryLoaded(SoftCategoryList data) {
        // All categories from one response are written in a single insertAll call.
        SoftCategoryDao.insertAll(data.getList());
    }
}
