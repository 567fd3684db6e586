/*
 * Keeps name/value settings in the app_config table and answers lookups from a static list of all
 * rows. The first lookup loads the table into configCache; inserts and successful updates reload
 * it, and deleteConfig sets it to null so the next lookup reloads. saveConfig sends a Config with
 * a nonzero id to an update by id; otherwise it updates the stored value by name or inserts a new
 * row.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class ConfigDao extends BaseDao {

	private static ConfigDao instance;
	/**
	 * Null means not loaded yet or dropped by deleteConfig; otherwise it holds a copy of every row
	 * for getConfigValue to scan.
	 */
	private static List<Config> configCache = null;

	private static ConfigDao getInstance() {
		if (instance == null)
			instance = new ConfigDao();
		return instance;
	}

	private static String TAG = "ConfigDao";
	private static String TABLE_NAME = "app_config";

	/**
	 * Counts rows in the table itself, not in configCache; returns 0 if the cursor has no first
	 * row.
	 */
	public static int countConfigs() {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "SELECT COUNT(*) FROM " + TABLE_NAME;
		Cursor c = db.rawQuery(sql, null);
		int count = 0;
		if (c.moveToFirst()) {
			count = c.getInt(0);
		}
		c.close();
		return count;
	}

	/**
	 * Returns the first cached row whose name equals configName, so with duplicate names the
	 * earliest row read wins. The result is null when nothing matches, when configName is null, or
	 * when the stored value is null. An empty list from a failed load stays cached until a write
	 * reloads it.
	 */
	public static String getConfigValue(String configName) {
		if (configCache == null) {
			ConfigDao.getInstance();
			configCache = loadAllConfigs();
		}
		String config_value = null;
		for (Config config : configCache) {
			if (config != null && config.getConfig_name() != null && config.getConfig_name().equals(configName)) {
				config_value = config.getConfig_value();
				break;
			}
		}
		return config_value;
	}

	public static String getConfigValueOrDefault(String configName,
			String defaultValue) {
		String config_value = getConfigValue(configName);
		// Only null falls back: a stored "" with default "1" returns "".
		if (config_value != null) {
			return config_value;
		} else {
			return defaultValue;
		}
	}

	public static String get(String configName) {
		return getConfigValue(configName);
	}

	public static String getOrDefault(String configName, String defaultValue) {
		return getConfigValueOrDefault(configName, defaultValue);
	}

	public static void deleteConfig(String tempName) {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "DELETE FROM " + TABLE_NAME + " where config_name=?;";
		// String.valueOf turns a null name into the text "null", so only rows with that literal
		// name are deleted.
		db.execSQL(sql, new Object[] { String.valueOf(tempName) });
		configCache = null;
	}

	private static Config readConfig(Cursor c) {
		Config config = new Config();
		config.setId(c.getInt(c.getColumnIndex("config_id")));
		config.setConfig_name(c.getString(c.getColumnIndex("config_name")));
		config.setConfig_value(c.getString(c.getColumnIndex("config_value")));
		config.setConfig_default_value(c.getString(c.getColumnIndex("config_default_value")));
		config.setConfig_type(c.getInt(c.getColumnIndex("config_type")));
		config.setSync(c.getInt(c.getColumnIndex("sync")));
		return config;
	}

	/**
	 * Builds a new list on each call and never returns null; on SQLException it logs and returns
	 * the rows read so far, possibly none.
	 */
	private static List<Config> loadAllConfigs() {
		List<Config> configs = new LinkedList<Config>();
		try {
			SQLiteDatabase db = DbManager.getInstance().getDatabase2();
			String sql = "select * from " + TABLE_NAME + " ";
			Cursor c = db.rawQuery(sql, null);// 执行查询语句
			while (c.moveToNext()) {
				Config config = readConfig(c);
				configs.add(config);
			}
			c.close();
		} catch (SQLException e) {
			Log.e(TAG, "getCount method fail");
			e.printStackTrace();
		}
		return configs;
	}

	/**
	 * Saves in list order without a shared transaction, so an exception keeps earlier saves; each
	 * saved entry reloads the whole cache.
	 */
	public static void updateConfigs(List<Config> configs) {
		for (Config config : configs) {
			LogUtil.error("更新参数:" + config.getConfig_name() + " / "
					+ config.getConfig_value());
			saveConfig(config);
		}
	}

	/**
	 * The result depends on the path: the id after an update by id, the changed-row count after an
	 * update by name, or the new row id after an insert. 0 means an update matched nothing.
	 */
	public static int saveConfig(Config config) {
		int lastId = 0;
		if (config.getId() != 0) {
			lastId = updateConfigById(config);
		} else {
			SQLiteDatabase db = DbManager.getInstance().getDatabase2();
			String sql = "select * from " + TABLE_NAME
					+ " where config_name=?";
			// A null name becomes the text "null" here, while the insert path stores it as given.
			String[] whereValue = { String.valueOf(config.getConfig_name()) };
			Cursor c = db.rawQuery(sql, whereValue);
			int cnt = c.getCount();
			c.close();
			if (cnt > 0) {
				lastId = updateConfigValueByName(config.getConfig_name(),
						config.getConfig_value());
			} else {
				lastId = insertConfig(config);
			}
		}
		return lastId;
	}

	private static int updateConfigValueByName(String tempName, String tempValue) {
		int result = 0;
		LogUtil.error("updateConfigByName" + tempName + "  |  " + tempValue);
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();

		ContentValues cv = new ContentValues();
		// Only the value column changes; the name is the key and the other columns stay as they
		// are.
		cv.put("config_value", tempValue);

		String where = "config_name=?";
		String[] whereValue = { tempName };

		int update = db.update(TABLE_NAME, cv, where, whereValue);

		if (update != 0) {
			result = update;
			configCache = loadAllConfigs();
		}
		return result;
	}

	private static int updateConfigById(Config tempConfig) {
		int result = 0;

		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		ContentValues cv = new ContentValues();
		// Matched by config_id, this writes the name and value; type and sync are left unchanged.
		cv.put("config_name", tempConfig.getConfig_name());
		cv.put("config_value", tempConfig.getConfig_value());

		String where = "config_id=?";
		String[] whereValue = { String.valueOf(tempConfig.getId()) };

		int update = db.update(TABLE_NAME, cv, where, whereValue);

		if (update != 0) {
			result = tempConfig.getId();
			configCache = loadAllConfigs();
		}
		return result;
	}

	private static int insertConfig(Config tempConfig) {
		int result = 0;
		LogUtil.error("updateConfigByName" + tempConfig.getConfig_name()
				+ "  |  " + tempConfig.getConfig_value());
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();

		ContentValues values = new ContentValues();
		values.put("config_name", tempConfig.getConfig_name());
		values.put("config_value", tempConfig.getConfig_value());
		values.put("config_type", tempConfig.getConfig_type());
		values.put("sync", tempConfig.getSync());

		// The id column is not supplied, so the database assigns it; the returned row id is copied
		// back into the Config. config_default_value is not written.
		result = (int) db.insert(TABLE_NAME, null, values);
		tempConfig.setId(result);

		configCache = loadAllConfigs();
		return result;
	}

	public static int saveConfigValue(String tempName, String string) {
		// The new Config has id 0, so saveConfig looks it up by name and either updates the stored
		// value or inserts a row.
		Config newConfig = new Config();
		newConfig.setConfig_name(tempName);
		newConfig.setConfig_value(string);
		return saveConfig(newConfig);
	}

}
