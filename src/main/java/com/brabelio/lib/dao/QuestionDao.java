/*
 * Keeps the app_question table on the database that DbManager's getDatabase2 returns. Searches and
 * single lookups turn full rows into Question objects through fromCursor. The report queries
 * return a map with two lists of equal length: "question" holds question ids and "results" holds
 * the app_practice right value for one report, so index i of one list pairs with index i of the
 * other. The bulk insert and update methods run their loop inside one transaction, while the
 * per-user counters change through single statements.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionDao extends BaseDao {

    /**
     * Prefix for log lines from this class.
     */
    private static String logTag = "QuestionDao";

    /**
     * Used by the search, lookup, insert, update, delete and count statements; the report queries
     * write app_question into their SQL directly instead.
     */
    private static String tableName = "app_question";

    /**
     * Has an empty body, so calling it only makes the class load and set its static fields.
     */
    public static void warmUp() {
    }

    /**
     * 按关键字分页搜索试题
     * @return
     */
    public static List<Question> searchPage(String key,int page,int pageSize){
        // An empty list is returned and no query runs when StringUtils.isEmpty reports the key as
        // empty.
        List<Question> list = new ArrayList<>();
        if(!StringUtils.isEmpty(key)) {
            // Converts the 1-based page into a row offset. Page 1 or lower becomes offset 0;
            // otherwise offset = (page - 1) * pageSize, so page 3 with pageSize 20 gives offset
            // 40, and "limit 40,20" returns rows 41 to 60.
            if (page <= 1) {
                page = 0;
            } else {
                page = (page -1) * pageSize;
            }
            // The key is wrapped in % so it matches anywhere in a column. Any % or _ inside the
            // key also acts as a LIKE wildcard.
            String like = "%" + key + "%";
            String sql = "select * from " + tableName + " where commonSubject like ?" ;
            sql = sql + " or subject like ?";
            sql = sql + " or answers like ?";
            sql = sql + " or analysis like ?";
            // Puts the newest ids first and applies the offset and page size worked out above.
            sql = sql + " order by id desc limit " + page + "," + pageSize;
            LogUtil.error(logTag + sql);
            // The four bound values fill the four ? placeholders in order, one for each searched
            // column.
            Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, new String[]{like, like, like, like});
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取测试报告结果
     * @param report
     * @return
     */
    public static HashMap<String, Object> getReportResults(Report report) {
        // The two lists are filled side by side, so their lengths always match.
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();
        HashMap<String,Object> hashMap;

        // A null report still yields a map with both keys and empty lists, so callers can read
        // "question" and "results" without null checks.
        if (report == null) {
            hashMap = new HashMap<>();
            hashMap.put("question",result);
            hashMap.put("results",answers);
            return hashMap;
        }
        // Question ids come from PracticeDao, keyed by the report's question category id. A null
        // or empty id list returns the same empty map as above.
        List<Integer> qids = PracticeDao.getQuestionIdsByReport(report.getQuestionCatID());
        if (qids == null || qids.size() == 0) {
            hashMap = new HashMap<>();
            hashMap.put("question",result);
            hashMap.put("results",answers);
            return hashMap;
        }
        // Builds a comma-separated id list. Each id is added with a leading comma, and
        // substring(1) drops the first comma: [5, 9, 12] becomes ",5,9,12" and then "5,9,12". The
        // empty-list check above guarantees there is a comma to drop.
        String ids = "";
        for (int i=0;i<qids.size();i++) {
            ids = ids + "," + qids.get(i);
        }
        ids = ids.substring(1);
        // The subquery keeps only this report's practice rows before the left join. Questions that
        // have no practice row in the report still appear in the result. Each matching practice
        // row adds its own output row, because this query has no group by.
        String sql = "select q.id,p.right from app_question q " +
                " left join (select right,question_id from app_practice where report_id="+report.getId()+") p on q.id=p.question_id"+
                " where 1=1";
        sql = sql + " and q.id in ("+ids+")";
        // Results are in ascending id order, not in the order the ids came from PracticeDao.
        sql = sql + " order by q.id asc";
        LogUtil.error("-->"+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getInt(cursor.getColumnIndex("id")));
            // The right value is stored as a byte, so only its low 8 bits are kept.
            answers.add((byte)cursor.getInt(cursor.getColumnIndex("right")));
        }
        cursor.close();
        hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }

    /**
     * 获取易错题
     * @param report
     * @return
     */
    public static HashMap<String,Object> getErrorRateResults(Report report,int catId,float rate){
        // report is dereferenced with no null check, so it must not be null.
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();

        // The practice subquery is limited to this report, to rows whose practice_type is
        // Practice.TOP20_MOD, and to rows with del_flag 0. Unanswered questions still come through
        // the left join.
        String sql = "select q.id,p.right from app_question q" +
                " left join (select right,question_id from app_practice where report_id="+report.getId()+" and " +
                " practice_type="+ Practice.TOP20_MOD +" and del_flag=0) p on q.id=p.question_id"+
                " where 1=1";
        // The comparison is strict: with rate 0.3, a question at 0.31 is kept and one at exactly
        // 0.3 is dropped. The rate is written into the SQL as Java's decimal text for the float.
        sql = sql + " and q.all_error_rate>"+rate;
        sql = sql + " and q.catId="+catId;
        // The highest all-time error rate comes first.
        sql = sql + " order by q.all_error_rate desc";
        LogUtil.error("-->"+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getInt(cursor.getColumnIndex("id")));
            answers.add((byte)cursor.getInt(cursor.getColumnIndex("right")));
        }
        cursor.close();
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }

    /**
     * 获取测试报告结果
     * @param report
     * @param typeId,0的时候不考虑
     * @return
     */
    public static HashMap<String, Object> getCatTypeResults(Report report,int catId,int typeId) {
        // report must be non-null, because its id is written into the SQL without a check.
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();

        // The category and type tables are joined by the question's catId and typeId. The practice
        // subquery is limited to this report, as in the other result queries.
        String sql = "select q.id,p.right from app_question q " +
                "left join app_category c on q.catId=c.id "+
                "left join app_qtype t on q.typeId=t.id "+
                "left join (select right,question_id from app_practice where report_id="+report.getId()+") p on q.id=p.question_id "+
                "where 1=1";
        // A catId or typeId of 0 or below skips that filter, so passing 0 for both returns every
        // question.
        if (catId>0) {
            sql = sql + " and q.catId="+catId;
        }
        // The filter is on t.id from the joined type table. A question whose typeId has no
        // app_qtype row therefore drops out whenever typeId is above 0.
        if (typeId>0) {
            sql = sql + " and t.id="+typeId;
        }
        // Questions are ordered by their sort value, and equal sort values are ordered by
        // ascending id.
        sql = sql + " order by q.sort asc,q.id asc";
        LogUtil.error("-->"+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getInt(cursor.getColumnIndex("id")));
            answers.add((byte)cursor.getInt(cursor.getColumnIndex("right")));
        }
        cursor.close();
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }

    /**
     * 通过分类id获取试题
     * @param catId
     * @return
     */
    public static List<Question> getQuestionsByCat(int catId) {
        List<Question> list = new ArrayList<>();
        // Only questions whose catId equals the given id are returned, newest id first, as full
        // Question objects.
        String sql="select * from "+tableName+" where catId="+catId+" order by id desc";
        LogUtil.error(logTag+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * 获取错题练习结果
     * @param report
     * @return
     */
    public static HashMap<String, Object> getErrorResults(Report report,int all_right_times) {
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();
        // Only questions whose app_question_fav row has error_exercise = 1 and whose right_times
        // is below all_right_times are kept. For example, all_right_times 3 keeps questions with
        // right_times 0, 1 or 2. The group by q.id collapses any rows the joins duplicate into one
        // row per question, and results are ordered by ascending err_time.
        String sql = "select q.id,p.right from app_question q " +
                "left join app_question_fav f on q.id=f.question_id " +
                "left join (select right,question_id from app_practice where report_id="+report.getId()+") p on q.id=p.question_id "+
                "where f.error_exercise = 1 and q.right_times<"+all_right_times+" group by q.id order by err_time asc";
        LogUtil.error("-->"+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getInt(cursor.getColumnIndex("id")));
            answers.add((byte)cursor.getInt(cursor.getColumnIndex("right")));
        }
        cursor.close();
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }

    /**
     * 获取分类下面的试题（针对错题练习）
     * @param all_right_times
     * @param catId
     * @return
     */
    public static HashMap<String, Object> getErrorResultsByCatIds(Report report, int all_right_times, int catId) {
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();
        // The category filter uses the leaf categories under catId, as returned by
        // CategoryDao.listLeaves. When there are no leaves, no query runs and both lists stay
        // empty.
        List<Category> catLeavesList=CategoryDao.listLeaves(catId);
        if(catLeavesList!=null&&catLeavesList.size()>0) {
            // Joins the leaf ids with commas in the same way as getReportResults: a comma goes
            // before each id, and substring(1) removes the first one.
            String cids = "";
            for (int i=0;i<catLeavesList.size();i++) {
                cids = cids + ","+catLeavesList.get(i).getId();
            }
            cids=cids.substring(1);

            // Same query as getErrorResults, plus a restriction to questions whose catId is one of
            // the leaf categories.
            String sql = "select q.id,p.right from app_question q " +
                    "left join app_question_fav f on q.id=f.question_id " +
                    "left join (select right,question_id from app_practice where report_id="+report.getId()+") p on q.id=p.question_id "+
                    "where f.error_exercise = 1 and q.catId in("+cids+") and q.right_times<"+all_right_times+" group by q.id order by err_time asc";
            LogUtil.error("-->" + sql);
            Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.add(cursor.getInt(cursor.getColumnIndex("id")));
                answers.add((byte) cursor.getInt(cursor.getColumnIndex("right")));
            }
            cursor.close();
        }
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }
    /**
     * Works like getErrorResultsByCatIds but has no right_times limit, and it only joins practice
     * rows with del_flag 0. Note that catId comes before report in the parameter list.
     */
    public static HashMap<String, Object> getErrorResultsByCatIdsNoDel(int catId,Report report) {
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();
        List<Category> catLeavesList=CategoryDao.listLeaves(catId);
        if(catLeavesList!=null&&catLeavesList.size()>0) {
            String cids = "";
            for (int i=0;i<catLeavesList.size();i++) {
                cids = cids + ","+catLeavesList.get(i).getId();
            }
            cids=cids.substring(1);

            // Any question flagged error_exercise = 1 in the leaf categories is listed, however
            // many times it has been answered right.
            String sql = "select q.id,p.right from app_question q " +
                    "left join app_question_fav f on q.id=f.question_id " +
                    "left join (select right,question_id from app_practice where report_id="+report.getId()+" and del_flag=0) p on q.id=p.question_id "+
                    "where f.error_exercise = 1 " +
                    " and q.catId in("+cids+")  group by q.id order by err_time asc";
            LogUtil.error("-->" + sql);
            Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.add(cursor.getInt(cursor.getColumnIndex("id")));
                answers.add((byte) cursor.getInt(cursor.getColumnIndex("right")));
            }
            cursor.close();
        }
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }
    /**
     * 获取错题练习结果
     * @param report
     * @return
     */
    public static HashMap<String, Object> getAllErrorResults(Report report) {
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();
        // Lists every question flagged error_exercise = 1, with no category or right_times filter.
        // Questions are grouped per id and ordered by err_time.
        String sql = "select q.id,p.right from app_question q " +
                "left join app_question_fav f on q.id=f.question_id " +
                "left join (select right,question_id from app_practice where report_id="+report.getId()+") p on q.id=p.question_id "+
                "where f.error_exercise = 1  group by q.id order by err_time asc";
        LogUtil.error("-->"+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getInt(cursor.getColumnIndex("id")));
            answers.add((byte)cursor.getInt(cursor.getColumnIndex("right")));
        }
        cursor.close();
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }

    /**
     * 从错题中移除该试题
     * @param question_id
     * @return 记录有改动或新建时为true
     */
    public static boolean removeWrongQuestion(int question_id) {
        // Clears the question's wrong-answer flag through QuestionFavDao.clearErrorExercise.
        return QuestionFavDao.clearErrorExercise(question_id);
    }

    /**
     * 获取测题收藏练习的结果
     * @param report
     * @return
     */
    public static HashMap<String, Object> getFavResults(Report report) {
        List<Integer> result = new ArrayList<>();
        List<Byte> answers = new ArrayList<>();
        // Lists questions whose app_question_fav row has fav = 1, one row per question, ordered by
        // ascending fav_time, with this report's right values.
        String sql = "select q.id,p.right from app_question q " +
                "left join app_question_fav f on q.id=f.question_id " +
                "left join (select right,question_id from app_practice where report_id="+report.getId()+") p on q.id=p.question_id "+
                "where f.fav = 1 group by q.id order by fav_time asc";
        LogUtil.error("-->"+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getInt(cursor.getColumnIndex("id")));
            answers.add((byte)cursor.getInt(cursor.getColumnIndex("right")));
        }
        cursor.close();
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("question",result);
        hashMap.put("results",answers);
        return hashMap;
    }

    /**
     * 错误次数加一
     * @param id
     * @return
     */
    public static boolean incrementWrongTimes(int id) {
        // The increment is done in SQL, so the stored value changes without being read into Java
        // first.
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        String sql = "UPDATE " + tableName + " SET wrong_times=wrong_times+1 where id =" + id;
        LogUtil.error("错误次数加1..." + sql);
        sqLiteDatabase.execSQL(sql);
        // Returns true even when no row has this id, so the result does not show whether anything
        // changed.
        return true;
    }

    /**
     * 正确次数加一
     * @param id
     * @return
     */
    public static boolean incrementRightTimes(int id) {
        // Same pattern as incrementWrongTimes, but for right_times.
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        String sql = "UPDATE " + tableName + " SET right_times=right_times+1 where id =" + id;
        LogUtil.error("错误次数加1..." + sql);
        sqLiteDatabase.execSQL(sql);
        return true;
    }

    /**
     * 根据ID获取试题的数据
     */
    public static Question getById(int id) {
        // Returns null when no row matches. The cursor is closed on both branches.
        Question question = null;
        String sql="select * from "+tableName+" where id="+id;
        LogUtil.error(logTag+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            question=fromCursor(cursor);
            cursor.close();
        } else {
            cursor.close();
        }
        return  question;
    }

    /**
     * 随机获取一个未答的试题
     * @return
     */
    public static Question getRandomUnanswered() {
        Question question = null;
        // Picks one row at random from the questions whose right_times is 0. Returns null when
        // there is none.
        String sql = "select * from "+tableName+" where right_times=0 order by random() limit 1";
        LogUtil.error(logTag+sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            question=fromCursor(cursor);
            cursor.close();
        } else {
            cursor.close();
        }
        return  question;
    }

    /**
     * 获取cursor中的数据
     * @param cursor
     * @return
     */
    private static Question fromCursor(Cursor cursor) {
        // Needs every column read below to be in the cursor, so it is only used with "select *"
        // queries. The report queries select only id and right, and read those two columns
        // directly.
        Question question = new Question();
        question.setId(cursor.getInt(cursor.getColumnIndex("id")));
        question.setCommonSubject(cursor.getString(cursor.getColumnIndex("commonSubject")));
        question.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
        question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
        question.setQuestionAnswer(cursor.getString(cursor.getColumnIndex("questionAnswer")));
        question.setAnalysis(cursor.getString(cursor.getColumnIndex("analysis")));
        question.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
        question.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        question.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
        question.setMaxNum(cursor.getInt(cursor.getColumnIndex("maxNum")));
        question.setSubId(cursor.getInt(cursor.getColumnIndex("subId")));
        question.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
        question.setHardness(cursor.getString(cursor.getColumnIndex("hardness")));
        question.setView_times(cursor.getInt(cursor.getColumnIndex("view_times")));
        question.setWrong_times(cursor.getInt(cursor.getColumnIndex("wrong_times")));
        question.setRight_times(cursor.getInt(cursor.getColumnIndex("right_times")));
        question.setUser_hardness(cursor.getInt(cursor.getColumnIndex("user_hardness")));
        question.setLast_view_time(cursor.getInt(cursor.getColumnIndex("last_view_time")));
        question.setAll_right_times(cursor.getInt(cursor.getColumnIndex("all_right_times")));
        question.setAll_error_times(cursor.getInt(cursor.getColumnIndex("all_error_times")));
        question.setAll_error_rate(cursor.getFloat(cursor.getColumnIndex("all_error_rate")));
        question.setHash(cursor.getString(cursor.getColumnIndex("hash")));
        question.setShield(cursor.getInt(cursor.getColumnIndex("shield")));
        question.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
        question.setExtra1(cursor.getString(cursor.getColumnIndex("extra1")));
        question.setExtra2(cursor.getString(cursor.getColumnIndex("extra2")));
        question.setExtra3(cursor.getString(cursor.getColumnIndex("extra3")));
        question.setExtra4(cursor.getString(cursor.getColumnIndex("extra4")));
        question.setExtra5(cursor.getString(cursor.getColumnIndex("extra5")));
        question.setExtra6(cursor.getString(cursor.getColumnIndex("extra6")));
        return question;
    }

    public static void insertAll(List<Question> list) {
        LogUtil.error("-->开始插入数据库");
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        try {
            sqLiteDatabase.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                Question question = list.get(i);
                ContentValues cv = new ContentValues();
                // The id is written only when it is positive; otherwise the id column is left out,
                // and the table's own default or automatic value applies.
                if (question.getId()>0) {
                    LogUtil.warning("insert id:"+question.getId());
                    cv.put("id",question.getId());
                }
                cv.put("commonSubject", question.getCommonSubject());
                cv.put("subject", question.getSubject());
                cv.put("answers", question.getAnswers());
                cv.put("questionAnswer", question.getQuestionAnswer());
                cv.put("analysis", question.getAnalysis());
                cv.put("typeId", question.getTypeId());
                cv.put("typeName", question.getTypeName());
                cv.put("catId", question.getCatId());
                // The per-user columns (view_times, wrong_times, right_times, user_hardness,
                // last_view_time) are not set here.
                cv.put("hardness", question.getHardness());
                cv.put("maxNum", question.getMaxNum());
                cv.put("subId", question.getSubId());
                cv.put("version", question.getVersion());
                cv.put("all_right_times", question.getAll_right_times());
                cv.put("all_error_times", question.getAll_error_times());
                cv.put("all_error_rate", question.getAll_error_rate());
                cv.put("hash", question.getHash());
                cv.put("shield", question.getShield());
                cv.put("sort", question.getSort());
                cv.put("extra1", question.getExtra1());
                cv.put("extra2", question.getExtra2());
                cv.put("extra3", question.getExtra3());
                cv.put("extra4", question.getExtra4());
                cv.put("extra5", question.getExtra5());
                cv.put("extra6", question.getExtra6());
                // With CONFLICT_IGNORE, a row that breaks a constraint, such as an id that already
                // exists, is skipped and the stored row stays as it is.
                sqLiteDatabase.insertWithOnConflict(tableName, null, cv,SQLiteDatabase.CONFLICT_IGNORE);
            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
            // Any exception is logged and not rethrown. setTransactionSuccessful is then never
            // reached, so endTransaction rolls back every insert in the batch.
            LogUtil.error(e.toString());
        } finally {
            sqLiteDatabase.endTransaction();
        }
        LogUtil.error("-->插入数据库结束");
    }

    public static void updateStats(List<Question> list) {
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        sqLiteDatabase.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                Question question = list.get(i);
                // Overwrites only the three all-time statistic columns, matched by id through
                // bound arguments. An id with no row changes nothing.
                String sql = "update "+tableName+" set all_right_times=?,all_error_times=?,all_error_rate=? where id=?";
                sqLiteDatabase.execSQL(sql,new Object[]{
                        question.getAll_right_times(),
                        question.getAll_error_times(),
                        question.getAll_error_rate(),
                        question.getId()
                });
            }
            // Marking success only after the loop means one failing row rolls back the whole
            // batch. The exception is logged, not thrown.
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
            LogUtil.error(e.toString());
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    public static void updateAnswers(List<Question> list) {
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        sqLiteDatabase.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                Question question = list.get(i);
                LogUtil.error("update question answer:id="+question.getId()+" answer="+question.getQuestionAnswer()+" analysis="+question.getAnalysis());
                // Overwrites only the answer and analysis text of each question, matched by id.
                // All rows commit together or none do.
                String sql = "update "+tableName+" set questionAnswer=?,analysis=? where id=?";
                sqLiteDatabase.execSQL(sql,new Object[]{
                        question.getQuestionAnswer(),
                        question.getAnalysis(),
                        question.getId()
                });
            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
            LogUtil.error(e.toString());
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * 更改用户的进度
     * @param question
     * @return
     */
    public static int updateProgress(Question question) {
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        ContentValues cv= new ContentValues();
        cv.put("view_times",question.getView_times());
        cv.put("wrong_times",question.getWrong_times());
        cv.put("right_times",question.getRight_times());
        cv.put("user_hardness",question.getUser_hardness());
        // The last view time is stored in seconds since the Unix epoch, not in milliseconds.
        cv.put("last_view_time",System.currentTimeMillis()/1000);
        String where = "id=?";
        String[] whereArgs = {question.getId()+""};
        int tag=sqLiteDatabase.update(tableName,cv,where,whereArgs);
        // Returns the question's id when a row was updated and 0 otherwise. For example, updating
        // question 42 returns 42.
        return tag == 0 ? 0 : question.getId();
    }

    /**
     * 删除
     * @param catId
     */
    public static void deleteByCat(int catId) {
        // Deletes only the questions whose catId equals this id. Unlike getErrorResultsByCatIds,
        // child categories are not expanded.
        String sql = "DELETE FROM "+tableName+" where catId='"+catId+"';";
        LogUtil.error("questiondao:"+sql);
        DbManager.getInstance().getDatabase2().execSQL(sql);
    }

    public static void deleteAll(){
        // Empties the whole question table, including the per-user progress columns.
        String sql = "DELETE FROM "+tableName+";";
        DbManager.getInstance().getDatabase2().execSQL(sql);
    }

    /**
     * 获取属于某个分类的试题数量
     * @param catId
     * @return
     */
    public static int countByCatId(int catId) {
        int count = 0;
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        // COUNT(*) always returns exactly one row, so the moveToFirst check guards only against an
        // unexpected empty cursor. The count covers this exact catId and not its leaf categories.
        String sql = "SELECT COUNT(*) FROM "+tableName+" where catId ="+catId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static int countByTypeId(int typeId) {
        int count = 0;
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        // Counts questions with exactly this typeId. Unlike getCatTypeResults, it does not use the
        // app_qtype table.
        String sql = "SELECT COUNT(*) FROM "+tableName+" where typeId ="+typeId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
}
