/*
 * Stores notices in app_notice with a read flag, notice_have_read. insertNotices adds a batch in
 * one transaction, each new row unread; markRead changes the flag; countUnread and
 * getUnreadNotices select rows whose flag is 0. The list queries sort by notice_date descending,
 * then id descending, and all reads go through readNotice.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao extends BaseDao {

	private static String TAG = "NoticeDao";
	private static String TABLE_NAME = "app_notice";

	/**
	 * Rows whose flag is null are not counted, since NULL=0 is not true in SQL.
	 */
	public static int countUnread() {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "SELECT COUNT(*) FROM " + TABLE_NAME
				+ " where notice_have_read=0";
		Cursor c = db.rawQuery(sql, null);
		int count = 0;
		if (c.moveToFirst()) {
			count = c.getInt(0);
		}
		c.close();
		return count;
	}

	/**
	 * Returns null when no row has that id.
	 */
	public static Notice getNoticeById(int tempNoticeId) {
		Notice notice = null;

		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME + " where id="
				+ tempNoticeId;
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {
			notice = readNotice(c);
			c.close();
		} else {
			c.close();
		}

		return notice;
	}

	/**
	 * Returns an empty list when the table is empty; equal dates fall back to the higher id first.
	 */
	public static List<Notice> getAllNotices() {
		List<Notice> result = new ArrayList<Notice>();
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME + " "
				+ "order by notice_date desc, id desc";
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);// 执行查询语句
		while (c.moveToNext()) {
			Notice row = null;
			row = readNotice(c);
			result.add(row);
		}
		c.close();

		return result;
	}

	/**
	 * Uses the same filter as countUnread, so the list size matches that count.
	 */
	public static List<Notice> getUnreadNotices() {
		List<Notice> result = new ArrayList<Notice>();
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME + " "
				+ "where notice_have_read=0 order by notice_date desc, id desc";
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);// 执行查询语句
		while (c.moveToNext()) {
			Notice row = null;
			row = readNotice(c);
			result.add(row);
		}
		c.close();

		return result;
	}

	private static Notice readNotice(Cursor c) {
		Notice row;
		row = new Notice();
		row.setId(c.getInt(c.getColumnIndex("id")));
		row.setNotice_title(c.getString(c.getColumnIndex("notice_title")));
		row.setNotice_icon(c.getString(c.getColumnIndex("notice_icon")));
		row.setNotice_have_read(c.getInt(c.getColumnIndex("notice_have_read")));
		row.setNotice_url(c.getString(c.getColumnIndex("notice_url")));
		row.setNotice_sub_title(c.getString(c
				.getColumnIndex("notice_sub_title")));
		row.setNotice_type(c.getInt(c.getColumnIndex("notice_type")));
		row.setNotice_content(c.getString(c.getColumnIndex("notice_content")));
		// The date is read with getLong, while the other numeric columns are read as int.
		row.setNotice_date(c.getLong(c.getColumnIndex("notice_date")));
		row.setNotice_params(c.getString(c.getColumnIndex("notice_params")));
		row.setNotice_sender_name(c.getString(c
				.getColumnIndex("notice_sender_name")));
		return row;
	}

	public static void insertNotices(List<Notice> notices) {
		LogUtil.error("-->开始插入数据库");
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		try {
			db.beginTransaction();
			Notice notice = null;
			for (int i = 0; i < notices.size(); i++) {
				notice = notices.get(i);
				ContentValues values = new ContentValues();
				// A positive id is kept, so the CONFLICT_IGNORE insert below skips a notice
				// already stored with that id. That row keeps its current read flag instead of
				// being reset to unread.
				if (notice.getId() > 0) {
					values.put("id", notice.getId());
				}
				values.put("notice_title", notice.getNotice_title());
				values.put("notice_icon", notice.getNotice_icon());
				values.put("notice_sub_title", notice.getNotice_sub_title());
				values.put("notice_type", notice.getNotice_type());
				values.put("notice_content", notice.getNotice_content());
				values.put("notice_date", notice.getNotice_date());
				values.put("notice_params", notice.getNotice_params());
				values.put("notice_sender_name", notice.getNotice_sender_name());
				// Every newly inserted notice starts unread, whatever the incoming object holds.
				values.put("notice_have_read", 0);
				values.put("notice_url", notice.getNotice_url());
				db.insertWithOnConflict(TABLE_NAME, null, values,
						SQLiteDatabase.CONFLICT_IGNORE);
			}
			// An exception skips this call, so endTransaction rolls back the whole batch and the
			// error is only logged.
			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception e) {
			LogUtil.error(e.toString());
		} finally {
			db.endTransaction(); // 结束事务
		}
		LogUtil.error("-->插入数据库结束");
	}

	/**
	 * 设置已读状态
	 */
	public static int markRead(int tempId, int tempReadStatus) {
		// The status is stored as given, not limited to 0 or 1. It returns tempId when a row
		// changed, else 0.
		int result = 0;

		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		ContentValues cv = new ContentValues();
		cv.put("notice_have_read", tempReadStatus);

		String where = "id=?";
		String[] whereValue = { String.valueOf(tempId) };

		int update = db.update(TABLE_NAME, cv, where, whereValue);

		if (update != 0) {
			result = tempId;
		}
		return result;
	}

}
