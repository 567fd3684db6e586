/*
 * Stores study reports in the app_report table and reads them back as Report beans, always through
 * DbManager's getDatabase2 connection. toReport turns a cursor row into a bean and toValues turns
 * a bean into column values, so a new column has to be added to both. update and saveStudyTimer
 * set sync to 0, which is what listUnsynced looks for. markSynced sets sync to 1 for a given id
 * list, and insertAll writes a batch of rows already marked synced.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报告Db数据操作
 */
public class ReportDao extends BaseDao {

	/**
	 * Prefix for the SQL strings written to the log.
	 */
	private static String logTag="ReportDao";
	/**
	 * Table name concatenated into every statement and passed to the insert and update calls.
	 */
	private static String tableName="app_report";

	/**
	 *
	 * <p>Description: 分页</p>
	 * @param page 当前页
	 * @param pageSize 每页显示条数
	 * @return
	 */
	public static List<Report> listPage(int page,int pageSize){
		List<Report> lists=new ArrayList<Report>();
		// Pages are 1-based: page 3 with pageSize 10 gives limit 20,10, which is rows 21 to 30 in
		// newest-lastActive order, and page 1 starts at offset 0. Rows whose delFlag is not 0 are
		// left out.
		String sql="select * from " + tableName + " where delFlag=0 order by lastActive desc"
				+" limit "+((page-1)*pageSize)+","+pageSize;
		LogUtil.error(logTag+sql);
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			lists.add(toReport(cursor));
		}
		cursor.close();
		return lists;
	}

	public static Report createReport(int practiceType,int questionCatID) {
		LogUtil.error("createNewReport");

		// Only the category and practice type are set before save, which inserts or updates
		// depending on the bean's id. The id save returns is stored back on the bean, so a failed
		// update leaves it at 0.
		Report report = new Report();

		report.setQuestionCatID(questionCatID);
		report.setPracticeType(practiceType);

		int id = save(report);
		report.setId(id);

		return report;
	}



	public static int count()
	{
		// Counts every row, including those with delFlag set, and returns 0 when the cursor has no
		// row.
		String sql ="SELECT COUNT(*) FROM "+tableName;
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		int ret = 0;
		if (cursor.moveToFirst()) {
			ret = cursor.getInt(0);
		}
		cursor.close();
		return ret;
	}
	


	public static boolean saveStudyTimer(int reportId, int studyTimer) {
		// lastActive is stored in whole seconds, the current milliseconds divided by 1000 with the
		// remainder dropped. sync=0 makes the row show up in listUnsynced. The method returns true
		// whether or not a row with reportId exists.
		String sql="update "+tableName+" set studyTimer="+studyTimer
				+ ",lastActive=" + System.currentTimeMillis()/1000
				+ ",sync=0"
				+" where id="+reportId;
		LogUtil.error("saveStudyTimer:"+sql);
		DbManager.getInstance().getDatabase2().execSQL(sql);
		return true;
	}


    public static void markSynced(String ids)
    {
        // ids is placed verbatim inside the in clause, so it must be a comma-separated list such
        // as 3,7,9.
        String sql="UPDATE "+tableName+" SET sync=1 where id in("+ids+")";
        LogUtil.error("更新同步记录表..."+sql);
        DbManager.getInstance().getDatabase2().execSQL(sql);
    }

	/**
	 * 查询最新的报告
	 * @return
	 */
	public static Report findLatest(int practiceType, long questionCatID) {

		Report report = null;

		// Picks the report with the largest studyStartTime for this category and practice type,
		// whatever its delFlag, and returns null when none match.
		String sql = "select * from " + tableName + " where questionCatID=" + questionCatID
				+ " and practiceType=" + practiceType + " order by studyStartTime desc limit 0,1";
		LogUtil.error(logTag+sql);
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		if (cursor.moveToFirst()){
			report = toReport(cursor);
			cursor.close();
		}
		else
		{
			cursor.close();
		}
		return report;
	}

	public static Report findById(int id) {

		Report report = null;

		// Returns null when no row has this id; rows with delFlag set are still returned.
		String sql = "select * from " + tableName + " where id=" + id;
		LogUtil.error(logTag+sql);
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		if (cursor.moveToFirst()){
			report = toReport(cursor);
			cursor.close();
		}
		else
		{
			cursor.close();
		}
		return report;
	}

	/**
	 * Columns are looked up by name, so their order in the table does not matter. accuracy is read
	 * as a float and every other field as an int.
	 */
	private static Report toReport(Cursor cursor)
	{
		Report report = new Report();
		report.setId(cursor.getInt(cursor.getColumnIndex("id")));
		report.setStudyTimer(cursor.getInt(cursor.getColumnIndex("studyTimer")));
		report.setLastActive(cursor.getInt(cursor.getColumnIndex("lastActive")));
		report.setStudyStartTime(cursor.getInt(cursor.getColumnIndex("studyStartTime")));
		report.setStudyEndTime(cursor.getInt(cursor.getColumnIndex("studyEndTime")));
		report.setTotalTime(cursor.getInt(cursor.getColumnIndex("totalTime")));
		report.setExeciseTime(cursor.getInt(cursor.getColumnIndex("execiseTime")));
		report.setStudyTime(cursor.getInt(cursor.getColumnIndex("studyTime")));
		report.setQuestionCatID(cursor.getInt(cursor.getColumnIndex("questionCatID")));
		report.setPracticeType(cursor.getInt(cursor.getColumnIndex("practiceType")));
		report.setRightCount(cursor.getInt(cursor.getColumnIndex("rightCount")));
		report.setErrorCount(cursor.getInt(cursor.getColumnIndex("errorCount")));
		report.setUndoCount(cursor.getInt(cursor.getColumnIndex("undoCount")));
		report.setAccuracy(cursor.getFloat(cursor.getColumnIndex("accuracy")));
		report.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
		report.setDelFlag(cursor.getInt(cursor.getColumnIndex("delFlag")));
		report.setSync(cursor.getInt(cursor.getColumnIndex("sync")));
		return report;
	}

	public static int save(Report report)
	{
		int ret = 0;
		// A non-zero id means the row already exists and is updated; otherwise a new row is
		// inserted. The result is the report's id, the row id assigned by insert, or 0 when the
		// update matched no row.
		if (report.getId() != 0)
		{
			ret = update(report);
		}
		else
		{
			ret =  insert(report);
		}

		return ret;
	}

	private static int update(Report report) {
		final SQLiteDatabase database = DbManager.getInstance().getDatabase2();
		ContentValues contentValues = toValues(report);
		// Forces sync back to 0 whatever the bean holds, so the edited row is picked up again by
		// listUnsynced.
		contentValues.put("sync",0);

		String[] whereArgs=new String[1];
		whereArgs[0]=String.valueOf(report.getId());
		// The row is matched through the bound id argument rather than through the values, which
		// hold no id column.
		int r=database.update(tableName, contentValues, "id=?", whereArgs);
		return r!=0?report.getId():0;
	}

	private static int insert(Report report)
	{
		LogUtil.error("insert report"+report.toString());
		final SQLiteDatabase database = DbManager.getInstance().getDatabase2();
		ContentValues contentValues = toValues(report);
		// The new row id is cast to int and written into the bean, so both the caller and save see
		// it.
		long rid=database.insert(tableName, null, contentValues);
		report.setId((int)rid);
		return (int)rid;
	}


	/**
	 * id is never put here, so update cannot change the key and insert lets the database assign
	 * one. insertAll adds id itself when it needs a fixed one.
	 */
	private static ContentValues toValues(Report report) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("studyTimer", report.getStudyTimer());
		contentValues.put("lastActive", report.getLastActive());
		contentValues.put("studyStartTime", report.getStudyStartTime());
		contentValues.put("studyEndTime", report.getStudyEndTime());
		contentValues.put("totalTime", report.getTotalTime());
		contentValues.put("studyTime", report.getStudyTime());
		contentValues.put("execiseTime", report.getExeciseTime());
		contentValues.put("questionCatID", report.getQuestionCatID());
		contentValues.put("practiceType", report.getPracticeType());
		contentValues.put("accuracy", report.getAccuracy());
		contentValues.put("undoCount", report.getUndoCount());
		contentValues.put("rightCount", report.getRightCount());
		contentValues.put("errorCount", report.getErrorCount());
		contentValues.put("status", report.getStatus());
		contentValues.put("delFlag", report.getDelFlag());
		contentValues.put("sync", report.getSync());
		return contentValues;
	}
	
	public static List<Report> listUnsynced()
	{
		List<Report> lists=new ArrayList<Report>();
		// Rows whose sync column is null also count as unsynced; the newest id comes first.
		String sql="select * from " + tableName
                + " where (sync=0 or sync is null) order by id desc";
		LogUtil.error(logTag+sql);
		Cursor cursor=DbManager.getInstance().getDatabase2().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			lists.add(toReport(cursor));
		}
		cursor.close();
		return lists;
	}
	
	public static void insertAll(List<Report> lists){
		LogUtil.error("-->开始插入数据库");
		SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        ContentValues contentValues;
		try {
			// 开启事务
			database.beginTransaction();
			
			// All inserts run in one transaction. If any statement throws, the exception is
			// logged, setTransactionSuccessful is skipped, and endTransaction rolls back the whole
			// batch.
			for (int i = 0; i < lists.size(); i++) {
                LogUtil.error("insert seq:"+i);
                Report report = lists.get(i);
                contentValues = toValues(report);
				// Rows written here are marked synced, so listUnsynced does not return them.
				contentValues.put("sync", 1);
                // A positive id is kept. With CONFLICT_IGNORE, an existing row with that id stays
                // as it is and the incoming one is dropped.
                if (report.getId()>0) {
                    LogUtil.warning("insert id:"+report.getId());
                    contentValues.put("id", report.getId());
                }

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
	

	public static void deleteByIds(String ids) {

		// Removes rows outright instead of setting delFlag; ids uses the same comma-separated form
		// as markSynced.
		String sql="DELETE FROM "+tableName+" where id in ("+ids+");";
		LogUtil.error("question_fav_dao:"+sql);
		DbManager.getInstance().getDatabase2().execSQL(sql);
	}
}
