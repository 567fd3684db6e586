/*
 * ChannelListLoader listener for AppStart; both outcomes set sellDataLoaded and call startFadeIn,
 * so this start-up step always completes.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.loader.ChannelListLoader;
import com.brabelio.lib.util.LogUtil;

/**
 * Start-up: stores the article channels and marks them loaded. A failure still lets the start go on.
 */
class CoinLoadCallback implements ChannelListLoader.ChannelListListener {
    final AppStart activity;

    CoinLoadCallback(AppStart activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String message) {
        LogUtil.error(message);
        activity.sellDataLoaded = true;
        activity.startFadeIn();
    }

    @Override
    public void onChannelList(ChannelList channelList) {
        // saveAll returns before the flag is set and startFadeIn runs.
        ChannelDao.saveAll(channelList.getList());
        activity.sellDataLoaded = true;
        activity.startFadeIn();
    }
}
