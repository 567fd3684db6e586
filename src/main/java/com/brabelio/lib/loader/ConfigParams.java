package com.brabelio.lib.loader;

import com.brabelio.lib.dao.ConfigDao;

import java.util.HashMap;

class ConfigParams extends HashMap<String, String> {
	final ConfigLoader loader;

	ConfigParams(ConfigLoader loader) {
		this.loader = loader;
		// Falls back to "0" when no USER_ID config is stored.
		put("temp_uid", ConfigDao.getConfigValueOrDefault("USER_ID", "0"));
	}
}
