/*
 * ConfigLoader listener for AppStart. On success it writes the received configs and sets
 * versionChecked before calling startFadeIn. On failure it only logs and toasts, leaving
 * versionChecked unset so this step stays pending.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Config;
import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.ConfigLoader;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

/**
 * Start-up: stores the server config (which carries the version settings) and marks the version
 * checked; a failure shows the loader's message and start-up waits.
 */
class ConfigLoadCallback implements ConfigLoader.ConfigListListener {
    final AppStart activity;

    ConfigLoadCallback(AppStart activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String message) {
        LogUtil.error(message);
        AppUtil.showToast(activity.app, message);
    }

    @Override
    public void onConfigList(ConfigList list) {
        // The server's ids are not local row ids: saved by name instead.
        for (Config config : list.getList()) {
            config.setId(0);
        }
        ConfigDao.updateConfigs(list.getList());
        // versionChecked is set only after updateConfigs has returned.
        activity.versionChecked = true;
        activity.startFadeIn();
    }
}
