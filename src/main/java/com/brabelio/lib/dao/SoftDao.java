/*
 * Reads and writes app_soft rows as Soft beans. listByCategory and listAll share toSoft to turn
 * each cursor row into a bean, and insert builds the matching column values, so a new column has
 * to be added in both places. insertAll writes a list one row at a time through insert.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用Db数据操作
 */
public class SoftDao extends BaseDao {

	private static String logTag="SoftDao";
	private static String tableName="app_soft";

	public static int count()
	{
		// Counts every row in app_soft and returns 0 if the cursor has no row.
		String sql ="SELECT COUNT(*) FROM "+tableName;
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		int ret = 0;
		if (cursor.moveToFirst()) {
			ret = cursor.getInt(0);
		}
		cursor.close();
		return ret;
	}

	public static List<Soft> listByCategory(int categoryID) {
		List<Soft> lists=new ArrayList<Soft>();
		// Returns the apps of one category ordered by soft_seq, with ties broken by id. A
		// categoryID with no rows gives an empty list.
		String sql="select * from " + tableName +
				" where soft_category_id="+categoryID+
				" order by soft_seq asc, id asc";
		LogUtil.error(logTag+sql);
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			lists.add(toSoft(cursor));
		}
		cursor.close();
		return lists;
	}

	public static List<Soft> listAll() {
		List<Soft> lists=new ArrayList<Soft>();
		// Same ordering as listByCategory, but with no category filter.
		String sql="select * from " + tableName +
				" order by soft_seq asc, id asc";
		LogUtil.error(logTag+sql);
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			lists.add(toSoft(cursor));
		}
		cursor.close();
		return lists;
	}

	/**
	 * Columns are found by name. Text fields are read as strings, and id, soft_category_id and
	 * soft_seq are read as ints.
	 */
	private static Soft toSoft(Cursor cursor)
	{
		Soft soft = new Soft();
		soft.setId( cursor.getInt(cursor.getColumnIndex("id")));
		soft.setSoft_name(cursor.getString(cursor.getColumnIndex("soft_name")));
		soft.setSoft_desc(cursor.getString(cursor.getColumnIndex("soft_desc")));
		soft.setSoft_download_url(cursor.getString(cursor.getColumnIndex("soft_download_url")));
		soft.setSoft_category_id(cursor.getInt(cursor.getColumnIndex("soft_category_id")));
		soft.setSoft_logo(cursor.getString(cursor.getColumnIndex("soft_logo")));
		soft.setSoft_picture(cursor.getString(cursor.getColumnIndex("soft_picture")));
		soft.setSoft_package_name(cursor.getString(cursor.getColumnIndex("soft_package_name")));
		soft.setSoft_seq(cursor.getInt(cursor.getColumnIndex("soft_seq")));
		soft.setSoft_keywords(cursor.getString(cursor.getColumnIndex("soft_keywords")));
		return soft;
	}

	private static int insert(Soft soft)
	{
		final SQLiteDatabase database = DbManager.getInstance().getDatabase2();
		ContentValues contentValues = new ContentValues();
		// A positive id is written so the row keeps it; otherwise the database assigns one.
		if (soft.getId() > 0) {
			contentValues.put("id", soft.getId());
		}
		contentValues.put("soft_name",soft.getSoft_name());
		contentValues.put("soft_desc",soft.getSoft_desc());
		contentValues.put("soft_download_url",soft.getSoft_download_url());
		contentValues.put("soft_category_id",soft.getSoft_category_id());
		contentValues.put("soft_logo",soft.getSoft_logo());
		contentValues.put("soft_picture",soft.getSoft_picture());
		contentValues.put("soft_package_name",soft.getSoft_package_name());
		contentValues.put("soft_seq",soft.getSoft_seq());
		contentValues.put("soft_keywords",soft.getSoft_keywords());

		// Unlike the category batch, no conflict strategy is passed. The returned row id is cast
		// to int and stored on the bean.
		long rid=database.insert(tableName, null, contentValues);
		soft.setId((int)rid);
		return (int)rid;
	}

	public static void insertAll(List<Soft> lists){
        Soft soft ;

        // Each row goes through insert on its own, with no transaction around the loop, and each
        // bean gets its row id back.
        for (int i = 0; i < lists.size(); i++) {
            soft = lists.get(i);
            insert(soft);
        }
	}
}
