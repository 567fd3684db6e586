/*
 * Keeps favorite and error-exercise flags per question in app_question_fav, found by question_id,
 * with change times in seconds and a sync flag. setFavorite and setErrorExercise go through
 * upsertFav with -1 for the flag they leave alone. upsertFav writes only flags that change, or
 * inserts a row, and marks it sync=0. getUnsyncedFavs lists pending rows, markSynced sets sync=1
 * by id, and deleteByQuestionIds removes rows; both use the chunked execForIds.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.QFav;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionFavDao extends BaseDao {
	private static String TAG = "QuestionFavDao";
	private static String TABLE_NAME = "app_question_fav";

	/**
	 * Counts every row, whatever its fav or error_exercise values.
	 */
	public static int countFavs() {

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

	public static void markSynced(String tempIds) {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "UPDATE " + TABLE_NAME + " SET sync=1" + " where id";
		LogUtil.error("更新同步记录表..." + sql + " in(" + tempIds + ")");
		execForIds(db, sql, tempIds);
	}

	/**
	 * sqlHead must end with a column name, since " in (?,...)" is appended to it. Ids are split on
	 * commas and bound as trimmed strings in chunks of at most 500. For example, 501 ids run two
	 * statements with 500 and 1 values. A null list binds the single value "null".
	 */
	private static void execForIds(SQLiteDatabase db, String sqlHead,
			String tempIds) {
		String[] ids = String.valueOf(tempIds).split(",");
		for (int from = 0; from < ids.length; from += 500) {
			int to = Math.min(ids.length, from + 500);
			StringBuilder sql = new StringBuilder(sqlHead).append(" in (");
			Object[] args = new Object[to - from];
			for (int i = from; i < to; i++) {
				if (i > from) {
					sql.append(',');
				}
				sql.append('?');
				args[i - from] = ids[i].trim();
			}
			db.execSQL(sql.append(")").toString(), args);
		}
	}

	/**
	 * True whenever upsertFav wrote something, including inserting a new row with error_exercise 0
	 * for an unknown question. False when the flag was already 0 or the update matched nothing.
	 */
	public static boolean clearErrorExercise(int tempQuestionId) {
		int favId = setErrorExercise(tempQuestionId, false);
		if (favId > 0) {
			return true;
		}
		return false;
	}

	public static List<QFav> getUnsyncedFavs() {
		List<QFav> result = new ArrayList<QFav>();
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME
				+ " where (sync=0 or sync is null) order by id desc";
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			result.add(readFav(c));
		}
		c.close();
		return result;
	}

	/**
	 * Returns the first row for the question, or null.
	 */
	public static QFav getFavByQuestionId(int tempQuestionId) {
		QFav favres = null;
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME + " where question_id="
				+ tempQuestionId;
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {
			favres = readFav(c);
		}
		c.close();
		return favres;
	}

	private static QFav readFav(Cursor c) {
		QFav fav = new QFav();
		fav.setId(c.getInt(c.getColumnIndex("id")));
		fav.setQuestion_id(c.getInt(c.getColumnIndex("question_id")));
		fav.setFav(c.getInt(c.getColumnIndex("fav")));
		fav.setFav_time(c.getInt(c.getColumnIndex("fav_time")));
		fav.setError_exercise(c.getInt(c.getColumnIndex("error_exercise")));
		fav.setErr_time(c.getInt(c.getColumnIndex("err_time")));
		fav.setSync(c.getInt(c.getColumnIndex("sync")));
		return fav;
	}

	public static void insertFavs(List<QFav> favs) {
		LogUtil.error("-->开始插入数据库");
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		try {
			db.beginTransaction();
			for (int i = 0; i < favs.size(); i++) {
				QFav fav = favs.get(i);
				ContentValues values = new ContentValues();
				// A positive id is kept, so a row whose id already exists is skipped by
				// CONFLICT_IGNORE. Unlike NoteDao, there is no check by question id first.
				if (fav.getId() > 0) {
					LogUtil.warning("insert id:" + fav.getId());
					values.put("id", fav.getId());
				}
				values.put("question_id", fav.getQuestion_id());
				// Incoming rows are stored as already synced.
				values.put("sync", 1);
				values.put("fav", fav.getFav());
				values.put("fav_time", fav.getFav_time());
				values.put("error_exercise", fav.getError_exercise());
				// err_time is written from the fav's own err_time.
				values.put("err_time", fav.getErr_time());
				db.insertWithOnConflict(TABLE_NAME, null, values,
						SQLiteDatabase.CONFLICT_IGNORE);
			}
			// An exception skips this call, so the whole batch is rolled back and the error is
			// only logged.
			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception e) {
			LogUtil.error(e.toString());
		} finally {
			db.endTransaction(); // 结束事务
		}
		LogUtil.error("-->插入数据库结束");
	}

	/**
	 * A negative flag argument means "leave unchanged"; 0 or 1 is written only when it differs
	 * from the stored value. Each changed flag gets a fresh time and sync=0. With no change it
	 * returns 0 and writes nothing. For example, setFavorite(42, true) on a row with fav=0 sets
	 * fav=1 and fav_time to now, then returns 42.
	 */
	private static int upsertFav(int tempQuestionId, int isFav,
			int isErrorExercise) {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();

		QFav favAtService = null;
		int lastId = 0;

		favAtService = getFavByQuestionId(tempQuestionId);
		if (favAtService != null) {
			boolean hasChanges = false;
			ContentValues cv = new ContentValues();
			if (favAtService.getFav() != isFav && isFav >= 0) {
				hasChanges = true;
				cv.put("fav", isFav);
				cv.put("sync", 0);
				cv.put("fav_time", System.currentTimeMillis() / 1000);
			}
			if (favAtService.getError_exercise() != isErrorExercise
					&& isErrorExercise >= 0) {
				hasChanges = true;
				cv.put("error_exercise", isErrorExercise);
				cv.put("sync", 0);
				cv.put("err_time", System.currentTimeMillis() / 1000);
			}
			if (!hasChanges) {
				return lastId;
			}

			String where = "question_id=?";
			String[] whereValue = { String.valueOf(tempQuestionId) };

			// The update matches by question_id, and the question id is what is returned, not the
			// row id.
			if (db.update(TABLE_NAME, cv, where, whereValue) != 0) {
				lastId = tempQuestionId;
			}
		} else {
			/*
			 * 直接新增
			 */
			ContentValues values = new ContentValues();
			// A new row holds only the flags that were passed; the other flag columns keep their
			// table defaults.
			values.put("question_id", tempQuestionId);
			values.put("sync", 0);
			if (isFav >= 0) {
				values.put("fav", isFav);
				values.put("fav_time", System.currentTimeMillis() / 1000);
			}
			if (isErrorExercise >= 0) {
				values.put("error_exercise", isErrorExercise);
				values.put("err_time", System.currentTimeMillis() / 1000);
			}
			db.insertWithOnConflict(TABLE_NAME, null, values,
					SQLiteDatabase.CONFLICT_IGNORE);
			// The question id is returned without checking the insert's result.
			lastId = tempQuestionId;
		}
		return lastId;
	}

	public static int setErrorExercise(int tempQuestionId,
			boolean isErrorExercise) {
		return upsertFav(tempQuestionId, -1, isErrorExercise ? 1 : 0);
	}

	public static int setFavorite(int tempQuestionId, boolean isFav) {
		return upsertFav(tempQuestionId, isFav ? 1 : 0, -1);
	}

	public static void deleteByQuestionIds(String tempIds) {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		// Rows are removed outright, whatever their sync state, in chunks of at most 500 question
		// ids.
		String sql = "DELETE FROM " + TABLE_NAME + " where question_id";
		LogUtil.error("question_fav_dao:" + sql + " in (" + tempIds + ");");
		execForIds(db, sql, tempIds);
	}
}
