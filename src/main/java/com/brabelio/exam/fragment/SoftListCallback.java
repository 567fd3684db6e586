/*
 * Writes every soft entry from a loaded list into SoftDao in one insertAll call. Start and error
 * events are ignored, so a failed load produces no feedback.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.loader.SoftListLoader;

class SoftListCallback implements SoftListLoader.SoftListListener {
    final UserCenterFragment fragment;

    SoftListCallback(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onSoftListLoaded(SoftList data) {
        SoftDao.insertAll(data.getList());
    }
}
