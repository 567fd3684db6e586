/*
 * Keeps software categories in app_soft_category. insertAll stores a list of SoftCategory beans in
 * one transaction, listCategories reads them back ordered by category_seq, and count gives the row
 * total. The column names written in insertAll must match those read in listCategories.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.SoftCategory;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SoftCategoryDao extends BaseDao {

	private static String logTag="SoftCategoryDao";
	private static String tableName="app_soft_category";

	public static int count()
	{
		// Counts all rows, including those listCategories filters out, and returns 0 when the
		// cursor has no row.
		String sql ="SELECT COUNT(*) FROM "+tableName;
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		int ret = 0;
		if (cursor.moveToFirst()) {
			ret = cursor.getInt(0);
		}
		cursor.close();
		return ret;
	}

	public static List<SoftCategory> listCategories() {
		List<SoftCategory> lists=new ArrayList<SoftCategory>();
		// Only rows with a positive category_parent_id are returned, so rows whose parent is 0 or
		// below are skipped. Equal category_seq values are ordered by id.
		String sql="select * from " + tableName +
				" where category_parent_id>0"+
				" order by category_seq asc, id asc";
		LogUtil.error(logTag+sql);
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			SoftCategory category = new SoftCategory();
			category.setId( cursor.getInt(cursor.getColumnIndex("id")));
			category.setCategory_name( cursor.getString(cursor.getColumnIndex("category_name")));
			category.setCategory_parent_id( cursor.getInt(cursor.getColumnIndex("category_parent_id")));
			category.setCategory_seq( cursor.getInt(cursor.getColumnIndex("category_seq")));
			category.setCategory_picture( cursor.getString(cursor.getColumnIndex("category_picture")));
			lists.add(category);
		}
		cursor.close();
		return lists;
	}

	public static void insertAll(List<SoftCategory> lists){
		LogUtil.error("-->开始插入数据库");
		SoftCategory softCategory;
		SQLiteDatabase database = DbManager.getInstance().getDatabase2();
		try {
			// 开启事务
			database.beginTransaction();
			// One transaction covers the batch. An exception is logged, and because
			// setTransactionSuccessful is not reached, endTransaction discards every insert of the
			// batch.
			for (int i = 0; i < lists.size(); i++) {
				softCategory = lists.get(i);
				ContentValues contentValues = new ContentValues();
				// A positive id is kept. When that id already exists, CONFLICT_IGNORE leaves the
				// stored row unchanged instead of replacing it.
				if (softCategory.getId() > 0) {
					contentValues.put("id", softCategory.getId());
				}
				contentValues.put("category_name",softCategory.getCategory_name());
				contentValues.put("category_parent_id",softCategory.getCategory_parent_id());
				contentValues.put("category_seq",softCategory.getCategory_seq());
				contentValues.put("category_picture",softCategory.getCategory_picture());

				database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
			}
			// 设置事务标志为成功
			database.setTransactionSuccessful();

		} catch (Exception e) {
			LogUtil.error(e.toString());
		}
		// 结束事务
		finally {
			database.endTransaction();
		}
		LogUtil.error("-->插入数据库结束");
	}
}
