/*
 * Stores one note per question in app_note, with a soft-delete flag delFlag and a sync flag where
 * 0 or null means pending and 1 means done. saveNoteContent finds the note by question id and
 * inserts or updates it, resetting both flags to 0. markDeletedByQuestion soft-deletes and marks
 * pending. getUnsyncedNotes lists pending rows, markSynced sets sync=1 for given ids, and
 * purgeDeletedNotes removes rows that are both deleted and synced. insertNotes adds external notes
 * as already synced.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteDao extends BaseDao {
	private static String TAG = "NoteDao";
	private static String TABLE_NAME = "app_note";

	/**
	 * Counts every row, soft-deleted ones included.
	 */
	public static int countNotes() {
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
	 * Counts soft-deleted notes as well, so insertNotes also skips a question whose note is only
	 * marked deleted.
	 */
	public static int countNotesByQuestion(int tempQuestionId) {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "SELECT COUNT(*) FROM " + TABLE_NAME
				+ " where questionId=" + tempQuestionId;
		Cursor c = db.rawQuery(sql, null);
		int count = 0;
		if (c.moveToFirst()) {
			count = c.getInt(0);
		}
		c.close();
		return count;
	}

	/**
	 * tempIds is a comma-separated id list. A null list becomes the single id "null".
	 */
	public static void markSynced(String tempIds) {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "UPDATE " + TABLE_NAME + " SET sync=1" + " where id";
		LogUtil.error("更新同步记录表..." + sql + " in(" + tempIds + ")");
		String[] ids = String.valueOf(tempIds).split(",");
		// Ids go in chunks of at most 500 placeholders per statement. For example, 1200 ids give
		// three UPDATEs with 500, 500 and 200 bound values. The chunks run as separate statements,
		// not one transaction.
		for (int from = 0; from < ids.length; from += 500) {
			int to = Math.min(ids.length, from + 500);
			StringBuilder stmt = new StringBuilder(sql).append(" in (");
			Object[] args = new Object[to - from];
			for (int i = from; i < to; i++) {
				if (i > from) {
					stmt.append(',');
				}
				stmt.append('?');
				// Trimming lets a list such as "3, 4" bind "3" and "4".
				args[i - from] = ids[i].trim();
			}
			db.execSQL(stmt.append(")").toString(), args);
		}
	}

	public static List<Note> getUnsyncedNotes() {
		List<Note> result = new ArrayList<Note>();
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		// Soft-deleted rows are included, so pending deletions are listed along with pending
		// edits.
		String sql = "select * from " + TABLE_NAME
				+ " where (sync=0 or sync is null) order by id desc";
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			result.add(readNote(c));
		}
		c.close();
		return result;
	}

	public static List<Note> getNotePage(int tempStep, int tempPageSize) {
		List<Note> result = new ArrayList<Note>();
		// Pages count from 1, and a step of 0 or 1 both start at row 0. For example, step 3 with
		// page size 20 gives "limit 40,20", that is, rows 41 to 60.
		int startPos = tempStep <= 1 ? 0 : (tempStep - 1) * tempPageSize;
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME
				+ " where delFlag <> 1 order by id desc" + " limit " + startPos
				+ "," + tempPageSize;
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			result.add(readNote(c));
		}
		c.close();
		LogUtil.error(TAG + sql + " result count:" + result.size());
		return result;
	}

	/**
	 * Returns the first matching row, soft-deleted or not, or null. So saveNoteContent can revive
	 * a deleted note instead of adding a second one.
	 */
	public static Note getNoteByQuestionId(int tempQuestionId) {
		Note noteres = null;
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME + " where questionId="
				+ tempQuestionId;
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);
		if (c.moveToFirst()) {
			noteres = readNote(c);
		}
		c.close();
		return noteres;
	}

	/**
	 * Lists every row's question id, newest updatedAt first and then id descending. The trailing
	 * comma is cut off, so question ids 7 then 3 give "7,3". The result stays null when nothing is
	 * appended.
	 */
	public static String getQuestionIdList() {
		String res = null;
		StringBuilder result = new StringBuilder();
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql = "select * from " + TABLE_NAME
				+ " order by updatedAt desc, id desc";
		LogUtil.error(TAG + sql);
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			result.append(String
					.valueOf((c.getInt(c.getColumnIndex("questionId")))));
			result.append(",");
		}
		c.close();
		String resStr = result.toString();
		if (!StringUtils.isEmpty(resStr)) {
			res = resStr.substring(0, resStr.length() - 1);
		}
		return res;
	}

	private static Note readNote(Cursor c) {
		Note noteres = new Note();
		// Logs the id of every row read, so large result sets write one log line per row.
		LogUtil.error("filldata:" + c.getInt(c.getColumnIndex("id")));
		noteres.setId(c.getInt(c.getColumnIndex("id")));
		noteres.setNoteContent(c.getString(c.getColumnIndex("noteContent")));
		noteres.setAppId(c.getInt(c.getColumnIndex("appId")));
		noteres.setQuestionId(c.getInt(c.getColumnIndex("questionId")));
		noteres.setNoteCategory(c.getInt(c.getColumnIndex("noteCategory")));
		noteres.setUpdatedAt(c.getInt(c.getColumnIndex("updatedAt")));
		noteres.setCreatedAt(c.getInt(c.getColumnIndex("createdAt")));
		noteres.setDelFlag(c.getInt(c.getColumnIndex("delFlag")));
		noteres.setSync(c.getInt(c.getColumnIndex("sync")));
		return noteres;
	}

	/**
	 * 新增笔记
	 */
	private static int insertNote(Note tempNote) {
		int result = 0;
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		ContentValues cv = new ContentValues();
		// A positive id is kept; otherwise the database assigns one. The returned row id is copied
		// back into the note.
		if (tempNote.getId() > 0) {
			cv.put("id", tempNote.getId());
		}
		cv.put("appId", tempNote.getAppId());
		cv.put("questionId", tempNote.getQuestionId());
		cv.put("noteContent", tempNote.getNoteContent());
		cv.put("noteCategory", tempNote.getNoteCategory());
		cv.put("updatedAt", tempNote.getUpdatedAt());
		cv.put("createdAt", tempNote.getCreatedAt());
		cv.put("delFlag", tempNote.getDelFlag());
		cv.put("sync", tempNote.getSync());

		result = (int) db.insert(TABLE_NAME, null, cv);
		tempNote.setId(result);
		return result;
	}

	/**
	 * 更新笔记内容，如果新增则关联试题id
	 */
	public static Note saveNoteContent(int tempQuestionId, String tempContent) {
		// An existing note, even a soft-deleted one, gets the new content and time with both flags
		// set to 0. Otherwise a new note is inserted with created and updated times in seconds
		// (milliseconds / 1000). Either way the returned note is marked pending.
		Note temNote = getNoteByQuestionId(tempQuestionId);
		if (temNote == null) {
			temNote = new Note();
			temNote.setUpdatedAt(System.currentTimeMillis() / 1000);
			temNote.setCreatedAt(System.currentTimeMillis() / 1000);
			temNote.setQuestionId(tempQuestionId);
			temNote.setNoteContent(tempContent);
			temNote.setSync(0);
			temNote.setDelFlag(0);
			insertNote(temNote);
		} else {
			temNote.setNoteContent(tempContent);
			temNote.setUpdatedAt(System.currentTimeMillis() / 1000);
			temNote.setSync(0);
			temNote.setDelFlag(0);
			updateNote(temNote);
		}
		return temNote;
	}

	/**
	 * 批量插入已同步的笔记，已有该试题笔记的跳过
	 */
	public static void insertNotes(List<Note> notes) {
		LogUtil.error("-->开始插入数据库");
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		try {
			// The whole batch is one transaction. Any exception skips setTransactionSuccessful, so
			// endTransaction rolls every insert back and the error is only logged.
			db.beginTransaction();
			for (int i = 0; i < notes.size(); i++) {
				Note note = notes.get(i);
				ContentValues values = new ContentValues();

				// Skips notes whose question already has a local row, so local edits are never
				// overwritten.
				if (countNotesByQuestion(note.getQuestionId()) > 0) {
					continue;
				}

				if (note.getId() > 0) {
					values.put("id", note.getId());
				}
				values.put("appId", note.getAppId());
				values.put("questionId", note.getQuestionId());
				values.put("noteContent", note.getNoteContent());
				values.put("noteCategory", note.getNoteCategory());
				values.put("updatedAt", note.getUpdatedAt());
				values.put("createdAt", note.getCreatedAt());
				// Incoming notes are stored as live and synced, whatever flags they carry.
				values.put("delFlag", 0);
				values.put("sync", 1);
				// A row whose id clashes with an existing one is ignored, not replaced.
				db.insertWithOnConflict(TABLE_NAME, null, values,
						SQLiteDatabase.CONFLICT_IGNORE);
			}
			db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
		} catch (Exception e) {
			LogUtil.error(e.toString());
		} finally {
			db.endTransaction(); // 结束事务
		}
		LogUtil.error("-->插入数据库结束");
	}

	public static void markDeletedByQuestion(int tempQuestionId) {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		// Soft delete: the row stays until purgeDeletedNotes runs, and sync=0 puts it on the
		// pending list.
		String sql = "update " + TABLE_NAME
				+ " set delFlag=1,sync=0 where questionId=" + tempQuestionId
				+ ";";
		db.execSQL(sql);
	}

	public static void purgeDeletedNotes() {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		// Only soft-deleted rows that are also synced are removed, so a pending deletion is never
		// lost.
		String sql = "DELETE FROM " + TABLE_NAME
				+ " where delFlag=1 and sync=1;";
		db.execSQL(sql);
		resetSequence();
	}

	private static void resetSequence() {
		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		String sql;
		// sqlite_sequence has a row only for AUTOINCREMENT tables; setting seq to 0 lets new ids
		// start just above the largest id still present. Without such a row, nothing changes.
		sql = "update sqlite_sequence set seq=0 where name='" + TABLE_NAME
				+ "'";
		db.execSQL(sql);
	}

	/**
	 * 更新笔记
	 */
	public static int updateNote(Note tempNote) {
		// Writes every column except id, matched by id. It returns that id when a row changed,
		// else 0; a note with id 0 matches nothing.
		int result = 0;

		SQLiteDatabase db = DbManager.getInstance().getDatabase2();
		ContentValues cv = new ContentValues();
		cv.put("appId", tempNote.getAppId());
		cv.put("questionId", tempNote.getQuestionId());
		cv.put("noteContent", tempNote.getNoteContent());
		cv.put("noteCategory", tempNote.getNoteCategory());
		cv.put("updatedAt", tempNote.getUpdatedAt());
		cv.put("createdAt", tempNote.getCreatedAt());
		cv.put("delFlag", tempNote.getDelFlag());
		cv.put("sync", tempNote.getSync());
		String where = "id=?";
		String[] whereValue = { String.valueOf(tempNote.getId()) };

		int update = db.update(TABLE_NAME, cv, where, whereValue);

		if (update != 0) {
			result = tempNote.getId();
		}
		return result;
	}
}
