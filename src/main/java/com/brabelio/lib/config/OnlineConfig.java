/*
 * Gives static read-only access to online configuration values saved locally; both methods
 * delegate straight to ConfigDao, so lookup and the default rule live there.
 */
package com.brabelio.lib.config;

import com.brabelio.lib.dao.ConfigDao;

/**
 * 在线参数: 服务器下发(config/load)并保存在本地配置表中的值
 */
public class OnlineConfig {

    /**
     * 没有配置时为null
     */
    public static String getValue(String key) {
        return ConfigDao.getConfigValue(key);
    }

    /**
     * 没有配置时返回默认值
     */
    public static String getValueOrDefault(String key, String defValue) {
        return ConfigDao.getConfigValueOrDefault(key, defValue);
    }
}
