/*
 * Reads and writes practice records in the app_practice table through the database that DbManager
 * supplies. Each method builds its own SQL and closes its cursor before returning. All writes of a
 * single record go through save, which updates when the record already has a positive id and
 * inserts otherwise; saveAsync runs save on a new thread through SavePracticeTask. The sync column
 * links several methods: inserts and updates store the record's own sync value,
 * bindOldPracticesToReport resets it to 0, getUnsyncedPractices reads rows where it is 0 or null,
 * markSynced sets it to 1, and purgeDeleted removes rows that are both synced and flagged deleted.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.util.DateUtil;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PracticeDao extends BaseDao {
    private static String TAG = "PracticeDao";
    private static String TABLE_NAME = "app_practice";

    /**
     * 获取最近7个有练习记录的日期每日练习的题数
     *
     * @return key: 距1970-01-01的天数
     */
    public static HashMap<Integer, Integer> getDailyCounts() throws ParseException {
        HashMap<Integer, Integer> res = new HashMap<>();
        // The time column holds seconds, since it is compared with the current time divided by
        // 1000 and read with 'unixepoch'. With 'localtime', rows group by the device's local
        // calendar day. Rows with time at or below 0, or later than now, are left out, and the
        // limit keeps the seven most recent days, newest first.
        String sql = "select count(*) as _cnt,date(`time`, 'unixepoch', 'localtime') as _day from " + TABLE_NAME + " where `time`>0 and `time`<" + (System.currentTimeMillis() / 1000) + " group by `_day` order by _day desc limit 7";
        LogUtil.error(TAG + sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String _day = cursor.getString(cursor.getColumnIndex("_day"));
            // Both dates are parsed with the same local format, so their difference in
            // milliseconds divided by one day gives the day number; for example, a _day of
            // 1970-01-11 is 10 days after 1970-01-01, which gives key 10.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c1 = Calendar.getInstance();
            c1.setTime(sdf.parse("1970-1-1"));
            long t1 = c1.getTimeInMillis();

            Calendar c2 = Calendar.getInstance();
            c2.setTime(sdf.parse(_day));
            long t2 = c2.getTimeInMillis();

            // Rounding to the nearest day, so a daylight-saving shift of an hour cannot move a day
            // onto another key.
            res.put((int) Math.round((t2 - t1) / 86400000.0), cursor.getInt(cursor.getColumnIndex("_cnt")));
        }
        cursor.close();

        return res;
    }

    /**
     * Runs at most once per practiceType and categoryId pair, because the preference flag keyed on
     * both is set after the update and later calls skip the work. Unbound rows (report_id 0) for
     * the category's questions get the given report id, and their sync is reset to 0 so that
     * getUnsyncedPractices picks them up again. If the category has no questions, the flag stays
     * unset and the next call tries again.
     */
    public static void bindOldPracticesToReport(int reportId, int practiceType, int categoryId) {
        String rk = "fixOldObjectWithReportId_" + practiceType + "_" + categoryId;
        boolean fixed = PrefsUtils.getBoolean(DbManager.getInstance().getContext(), rk, false);
        if (!fixed) {
            List<Question> qids = QuestionDao.getQuestionsByCat(categoryId);

            String qids2 = "";
            for (Question q : qids) {
                // Each id is prefixed with a comma, so ids 3 and 7 give ",3,7"; the substring(1)
                // below drops the leading comma to form "3,7".
                qids2 = qids2 + "," + q.getId();
            }
            if (qids2.length() != 0) {
                String rsql = "UPDATE " + TABLE_NAME + " SET sync=0,report_id=" + reportId + " where report_id=0 and practice_type=" + practiceType + " and question_id in(" + qids2.substring(1) + ")";
                LogUtil.error("修复用户的以前的学习报告..." + rsql);

                DbManager.getInstance().getDatabase2().execSQL(rsql);

                // The flag is written only after execSQL returns, so an update that throws leaves
                // the work to be retried.
                PrefsUtils.putBoolean(DbManager.getInstance().getContext(), rk, true);
            }

        }

    }

    public static int count2() {
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Only right equal to -1 counts here, while the wrong-question lookups below take right<=0,
     * which also includes 0.
     */
    public static int countWrong() {
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME+" where right=-1", null);
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * 获得昨天的错题id
     */
    public static List<Integer> getWrongQuestionIds() {
        long yest= DateUtil.getYesterdayStartTimestamp();
        long today=DateUtil.getTodayStartTimestamp();
        List<Integer> res=new ArrayList<Integer>();
        // Grouping by question_id returns one row per question, so each id appears once even if it
        // was answered several times yesterday. The window includes the yesterday start and
        // excludes the today start.
        String sql="select * from "+ PracticeDao.TABLE_NAME+" where time>="+yest+" and time<"+today+" and right<=0 group by question_id order by time desc";

        LogUtil.error(TAG + sql);

        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            int qid = cursor.getInt(cursor.getColumnIndex("question_id"));
            res.add(qid);
        }
        cursor.close();

        return res;
    }

    /**
     * 根据report查询错题集合
     */
    public static List<Integer> getQuestionIdsByReport(int reportId) {
        List<Integer> res=new ArrayList<Integer>();
        // There is no grouping here, so a question answered wrongly more than once within the
        // report appears once per row.
        String sql="select * from "+ TABLE_NAME+" where report_id="+reportId+"  and right<=0  order by time desc";

        LogUtil.error(TAG + sql);

        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            int qid = cursor.getInt(cursor.getColumnIndex("question_id"));
            res.add(qid);
        }
        cursor.close();

        return res;
    }

    public static int countRight() {
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME+" where right=1", null);
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * 统计做过的题目
     */
    public static int countDistinctQuestions() {
        // There is no report or del_flag filter, so every row in the table counts toward the
        // distinct total.
        Cursor cursor = DbManager.getInstance().getDatabase2()
                .rawQuery("select count(*) from (select DISTINCT(question_id) from " + TABLE_NAME + ") a;",
                        null);
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Sums spend_time over every row, whatever the report or del_flag.
     */
    public static long getTotalSpendTime() {
        Cursor cursor = DbManager.getInstance().getDatabase2()
                .rawQuery("SELECT sum(spend_time) FROM " + TABLE_NAME, null);
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public static List<Practice> getUnsyncedPractices() {
        List<Practice> res = new ArrayList<>();
        // Rows with a null sync count as unsynced, just like rows with 0. The highest ids come
        // first.
        String sql = "select * from " + TABLE_NAME + " where (sync=0 or sync is null) order by id desc";

        LogUtil.error(TAG + sql);

        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Practice p = cursorToPractice(cursor);

            res.add(p);
        }

        cursor.close();

        return res;
    }

    /**
     * Returns the matching row with the highest id that is not flagged deleted. It returns null
     * when no row matches, and any exception is printed and also yields null.
     */
    public static Practice findLatest(int reportId, int questionId, int practiceType) {
        String sql = "select * from " + TABLE_NAME + " where report_id=" + reportId + " and question_id=" + questionId + " and practice_type=" + practiceType + " and del_flag=0 order by id desc limit 0,1";
        LogUtil.error(TAG + sql);
        Practice p = null;
        try {
            Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
            p = cursor.moveToNext() ? cursorToPractice(cursor) : null;
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    public static List<Practice> getPracticesWithQuestions(int reportId, int catId, int practiceType) {
        List<Practice> res = new ArrayList<>();
        // The query starts from app_question and left-joins the matching practices. Each question
        // in the category therefore yields one element per matching practice, and a question with
        // no practice still yields one element with null practice columns. Because question_id
        // comes from q.id, it is filled either way.
        String _sql = "select q.id as question_id,p.id,p.report_id,p.practice_type,p.my_answer,p.my_answer_text,p.right,p.time,p.spend_time,p.residence_time,p.sync,p.del_flag from app_question q left join (select * from app_practice where practice_type=" + practiceType + " and report_id=" + reportId + " and del_flag=0) p on q.id=p.question_id where 1=1";
        _sql = _sql + " and q.catId=" + catId;

        String sql;
        if (practiceType == Practice.TOP20_MOD) {
            // The config percentage becomes a fraction, so the default "20" gives 0.2 and only
            // questions with all_error_rate above 0.2 are kept, highest first. A non-numeric
            // config value makes Float.valueOf throw NumberFormatException.
            float rate = Float.valueOf(ConfigDao.getConfigValueOrDefault("question_error_rate", "20")) / 100f;

            sql = _sql + " and q.all_error_rate>" + rate + " order by q.all_error_rate desc";
        } else {
            sql = _sql + " order by q.id asc";
        }

        LogUtil.error("-->" + sql);

        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Practice p = cursorToPractice(cursor);

            res.add(p);
        }

        cursor.close();

        return res;
    }

    /**
     * Columns are read by name. If any read throws, the exception is printed and the partly filled
     * Practice is still returned, so the fields after the failing column keep their defaults.
     */
    private static Practice cursorToPractice(Cursor cursor) {
        Practice p = new Practice();
        try {
            p.setId(cursor.getInt(cursor.getColumnIndex("id")));
            p.setQuestion_id(cursor.getInt(cursor.getColumnIndex("question_id")));
            p.setReport_id(cursor.getInt(cursor.getColumnIndex("report_id")));
            p.setPractice_type(cursor.getInt(cursor.getColumnIndex("practice_type")));
            p.setMy_answer(cursor.getString(cursor.getColumnIndex("my_answer")));
            p.setMy_answer_text(cursor.getString(cursor.getColumnIndex("my_answer_text")));
            p.setRight(cursor.getInt(cursor.getColumnIndex("right")));
            p.setTime(cursor.getInt(cursor.getColumnIndex("time")));
            p.setSpend_time(cursor.getInt(cursor.getColumnIndex("spend_time")));
            p.setResidence_time(cursor.getInt(cursor.getColumnIndex("residence_time")));
            p.setSync(cursor.getInt(cursor.getColumnIndex("sync")));
            p.setDel_flag(cursor.getInt(cursor.getColumnIndex("del_flag")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return p;
    }

    /**
     * The id is passed only when positive; otherwise the database assigns one. del_flag is always
     * stored as 0, whatever the record holds. The insert result, which is -1 when no row was
     * inserted, is written back into p and also returned.
     */
    private static int insertPractice(Practice p) {
        SQLiteDatabase db = DbManager.getInstance().getDatabase2();

        ContentValues initialValues = new ContentValues();
        if (p.getId() > 0) initialValues.put("id", p.getId());
        initialValues.put("question_id", p.getQuestion_id());
        initialValues.put("report_id", p.getReport_id());
        initialValues.put("practice_type", p.getPractice_type());
        initialValues.put("my_answer", p.getMy_answer());
        initialValues.put("my_answer_text", p.getMy_answer_text());
        initialValues.put("right", p.getRight());
        initialValues.put("time", p.getTime());
        initialValues.put("sync", p.getSync());

        initialValues.put("del_flag", 0);

        initialValues.put("spend_time", p.getSpend_time());
        initialValues.put("residence_time", p.getResidence_time());

        LogUtil.error("practice insert: qid=" + p.getQuestion_id() + " type=" + p.getPractice_type());

        long id = db.insert(TABLE_NAME, null, initialValues);
        p.setId((int) id);

        return (int) id;
    }

    /**
     * Returns before the save runs, so the caller gets no id back; on insert, the Practice passed
     * in gets its id set later on the worker thread.
     */
    public static synchronized void saveAsync(Practice practice) {
        new Thread(new SavePracticeTask(practice)).start();
    }

    /**
     * For example, a practice with id 12 is updated and returns 12, or returns 0 if no row has id
     * 12, and it is not inserted in that case. A practice with id 0 is inserted and returns the
     * new row id.
     */
    public static int save(Practice practice) {
        LogUtil.error("practice save:" + practice.getQuestion_id());
        int id = -1;
        if (practice.getId() > 0)
            id = updatePractice(practice);
        else {
            LogUtil.error("practice insert:" + practice.toString());
            id = insertPractice(practice);
        }
        return id;
    }

    /**
     * 物理删除已同步且标记为删除的记录
     */
    public static void purgeDeleted(){

        // Deleted rows that have not synced yet stay in the table, so getUnsyncedPractices can
        // still report them.
        String sql="delete from " + TABLE_NAME + " where del_flag=1 and sync=1;";

        DbManager.getInstance().getDatabase2().execSQL(sql);
    }

    /**
     * 批量导入，已有同题同类型记录的跳过
     */
    public static void importPractices(List<Practice> practices) {
        // A record is skipped when any row has the same question and type, regardless of report or
        // del_flag. Each check runs after the earlier inserts, so a second entry in the list with
        // the same pair is skipped too. The objects are changed in place: id 0 lets the database
        // assign a new id, and sync 1 keeps them out of getUnsyncedPractices.
        for (int i = 0; i < practices.size(); i++) {
            int rowCount = PracticeDao.countByQuestionAndType(practices.get(i).getQuestion_id(), practices.get(i).getPractice_type());
            if (rowCount <= 0) {
                Practice na = practices.get(i);
                na.setId(0);
                na.setSync(1);
                PracticeDao.insertPractice(na);
            }
        }
    }

    /**
     * Unlike insertPractice, this writes del_flag and sync from the object, so a caller can set
     * the delete flag and the sync state through save.
     */
    private static int updatePractice(Practice practice) {
        LogUtil.error("practice update:" + practice.toString());
        SQLiteDatabase db = DbManager.getInstance().getDatabase2();
        ContentValues initialValues = new ContentValues();

        initialValues.put("question_id", practice.getQuestion_id());
        initialValues.put("report_id", practice.getReport_id());
        initialValues.put("practice_type", practice.getPractice_type());
        initialValues.put("my_answer", practice.getMy_answer());
        initialValues.put("my_answer_text", practice.getMy_answer_text());
        initialValues.put("right", practice.getRight());
        initialValues.put("del_flag", practice.getDel_flag());
        initialValues.put("time", practice.getTime());
        initialValues.put("spend_time", practice.getSpend_time());
        initialValues.put("residence_time", practice.getResidence_time());
        initialValues.put("sync", practice.getSync());

        // Which row to update, based on the ID
        String where = "id=?";
        String[] whereArgs = {String.valueOf(practice.getId())};

        // Do the update
        int count = db.update(TABLE_NAME, initialValues, where, whereArgs);

        // update returns the number of rows changed. Because save only calls this with a positive
        // id, a result of 0 reliably means no row had that id.
        return count == 0 ? 0 : practice.getId();
    }

    /**
     * Counts every row for the pair, including rows flagged deleted; importPractices relies on
     * this to skip existing records.
     */
    private static int countByQuestionAndType(int questionId, int practiceType) {
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME + " where question_id=" + questionId + " and  practice_type=" + practiceType, null);
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Only the latest report for the type and category, as found by ReportDao, is counted. With no
     * report, it logs and returns 0. true counts right=1 and false counts right=-1, so rows with
     * right 0 are never counted. Because the q.catId test is in the where clause, rows whose
     * question is missing from app_question are dropped.
     */
    public static int countByCategory(int categoryId, int practiceType, boolean right) {
        Report report=ReportDao.findLatest(practiceType, categoryId);
        int count=0;
        if(report==null){
            LogUtil.error("app_report 未发现报告信息");
        }else{
            int rightV = right ? 1 : -1;
            String sql="SELECT COUNT(*) FROM " + TABLE_NAME + " p left join app_question q on p.question_id=q.id " +
                    "where q.catId=" + categoryId + " and p.right=" + rightV + " and  p.report_id=" + report.getId();
            Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);

            count=0;
            if (cursor.moveToFirst())
                count = cursor.getInt(0);
            cursor.close();

        }

        return count;
    }

    /**
     * 更新同步记录表
     * @param joinedIds 逗号分隔的记录id
     */
    public static void markSynced(String joinedIds){
        // joinedIds goes into the IN list as given; for example, "4,9,15" marks those three rows
        // as synced.
        String rsql = "UPDATE " + TABLE_NAME + " SET sync=1 where id in("+joinedIds+")";
        LogUtil.error("更新同步记录表..." + rsql);
        DbManager.getInstance().getDatabase2().execSQL(rsql);
    }

}
