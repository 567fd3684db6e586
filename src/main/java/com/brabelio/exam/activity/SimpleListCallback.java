/*
 * Replaces the activity's recentSells with the loaded list so the marquee handler reads fresh
 * entries. The lastId and size arguments are ignored, and the start and error callbacks do
 * nothing.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.loader.SellListLoader;

import java.util.List;

class SimpleListCallback implements SellListLoader.SellListCallback {
    final BuyCoinsActivity activity;

    SimpleListCallback(BuyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSellListLoaded(List<Simple> list, int lastId, int size) {
        activity.recentSells.clear();
        activity.recentSells.addAll(list);
    }
}
