/*
 * Reads and writes the app_question_tag table on DbManager's getDatabase2 database. listTags
 * returns tags in descending sort order and can skip tags with a zenTiCount of zero; countTags
 * counts all rows. fromCursor turns each "select *" row into a QuestionTag, insertAll adds a batch
 * inside one transaction, and deleteAll empties the table.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.QuestionTag;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionTagDao extends BaseDao {

    private static String logTag = "QuestionTagDao";

    private static String tableName = "app_question_tag";

    /**
     * 获取标签列表
     *
     * @return
     */
    public static List<QuestionTag> listTags(boolean showEmpty) {
        List<QuestionTag> list = new ArrayList<>();
        String sql;
        // Tags with a higher sort value come first. When showEmpty is true every tag is listed.
        sql = "select * from " + tableName + " order by sort desc";
        if (!showEmpty) {
            //不显示无真题标签
            sql = "select * from " + tableName + " where zhenTiCount>0 order by sort desc";
        }
        LogUtil.error(logTag + sql);
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * 获取标签数量
     *
     * @return
     */
    public static int countTags() {
        int count = 0;
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        // Counts every tag row, including those that listTags(false) would leave out.
        String sql = "SELECT COUNT(*) FROM " + tableName;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * The cursor must contain every column read here, which the "select *" in listTags provides.
     */
    private static QuestionTag fromCursor(Cursor cursor) {
        QuestionTag tag = new QuestionTag();
        tag.setId(cursor.getInt(cursor.getColumnIndex("id")));
        tag.setName(cursor.getString(cursor.getColumnIndex("name")));
        tag.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
        tag.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
        tag.setFirstPinYin(cursor.getString(cursor.getColumnIndex("firstPinYin")));
        tag.setQuestionCount(cursor.getInt(cursor.getColumnIndex("questionCount")));
        tag.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
        // fav, top and sync are read here, but insertAll never writes them, so newly inserted tags
        // keep the table's default values for these columns.
        tag.setTop(cursor.getInt(cursor.getColumnIndex("top")));
        tag.setSync(cursor.getInt(cursor.getColumnIndex("sync")));
        tag.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
        tag.setZhenTiCount(cursor.getInt(cursor.getColumnIndex("zhenTiCount")));
        return tag;
    }

    public static void insertAll(List<QuestionTag> list) {
        LogUtil.error("-->开始插入数据库");
        SQLiteDatabase sqLiteDatabase = DbManager.getInstance().getDatabase2();
        try {
            sqLiteDatabase.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                QuestionTag questionTag = list.get(i);
                ContentValues cv = new ContentValues();
                // The id is written only when it is positive; otherwise the table's own default or
                // automatic value applies.
                if (questionTag.getId() > 0) {
                    LogUtil.warning("insert id:" + questionTag.getId());
                    cv.put("id", questionTag.getId());
                }
                cv.put("name", questionTag.getName());
                cv.put("pinyin", questionTag.getPinyin());
                cv.put("desc", questionTag.getDesc());
                cv.put("firstPinYin", questionTag.getFirstPinYin());
                cv.put("questionCount", questionTag.getQuestionCount());
                cv.put("sort", questionTag.getSort());
                cv.put("zhenTiCount", questionTag.getZhenTiCount());
                // A tag that breaks a constraint, such as an existing id, is skipped and the
                // stored row is kept.
                sqLiteDatabase.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is logged, not rethrown, and because success was never marked,
            // endTransaction rolls back the whole batch.
            LogUtil.error(e.toString());
        } finally {
            sqLiteDatabase.endTransaction();
        }
        LogUtil.error("-->插入数据库结束");
    }

    public static void deleteAll() {
        String sql = "DELETE FROM " + tableName + ";";
        DbManager.getInstance().getDatabase2().execSQL(sql);
    }
}
