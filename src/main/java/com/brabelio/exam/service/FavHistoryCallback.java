/*
 * Saves the "loadFavHistory" preference as true for CloudService only when the whole favourites
 * list has completed. Pages, messages and errors are ignored, so a failed load leaves the flag
 * unset.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.QFavList;
import com.brabelio.lib.loader.FavListTask;
import com.brabelio.lib.util.PrefsUtils;

class FavHistoryCallback implements FavListTask.FavListListener {

    final CloudService service;
    FavHistoryCallback(final CloudService service) {
        this.service = service;
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onFavListPage(QFavList list, int total, int page) {
    }

    @Override
    public void onFavListComplete() {
        PrefsUtils.saveBoolean(service.appContext, "loadFavHistory", true);
    }
}
