/*
 * Keeps question types in the app_qtype table, and each row's id, name, desc and count are read
 * back into Qtype objects. clearAll deletes every row and then resets the table's autoincrement
 * counter. insertAll inserts the given types one at a time in list order, writing each assigned id
 * back into its Qtype.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.DbManager;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class QtypeDao extends BaseDao {
    private static String TAG = "QtypeDao";
    private static String TABLE_NAME = "app_qtype";

    public static int count() {
        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
        int count = 0;
        if (cursor.moveToFirst())
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }
    /**
     * Returns null when no row has the id.
     */
    public static Qtype findById(int  id) {
        String sql = "select * from " + TABLE_NAME + " where id=" + id;

        LogUtil.error(TAG + sql);

        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);

        Qtype qt = null;

        if (cursor.moveToFirst()) {
            qt = new Qtype();

            qt.setId(cursor.getInt(cursor.getColumnIndex("id")));
            qt.setName(cursor.getString(cursor.getColumnIndex("name")));
            qt.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
            qt.setCount(cursor.getInt(cursor.getColumnIndex("count")));

        }
        cursor.close();

        return qt;
    }

    /**
     * 获得题目数大于0的题型
     */
    public static List<Qtype> getUsedQtypes() {
        List<Qtype> res = new ArrayList<>();

        // Only types whose count is above zero are kept. Here desc is the column name, sorted
        // ascending.
        String sql = "select * from " + TABLE_NAME + " where count>0 order by desc asc";

        LogUtil.error(TAG + sql);

        Cursor cursor = DbManager.getInstance().getDatabase2().rawQuery(sql, null);

        while (cursor.moveToNext()) {

            Qtype qt = new Qtype();
            qt.setId(cursor.getInt(cursor.getColumnIndex("id")));
            qt.setName(cursor.getString(cursor.getColumnIndex("name")));
            qt.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
            qt.setCount(cursor.getInt(cursor.getColumnIndex("count")));

            res.add(qt);
        }
        cursor.close();

        return res;
    }

    /**
     * A positive id is stored as given; otherwise the database assigns one. In both cases the
     * insert result is written back into m and returned.
     */
    private static int insertQtype(Qtype m) {
        SQLiteDatabase db = DbManager.getInstance().getDatabase2();

        ContentValues initialValues = new ContentValues();
        if (m.getId() > 0) initialValues.put("id", m.getId());
        initialValues.put("name", m.getName());
        initialValues.put("desc", m.getDesc());
        initialValues.put("count", m.getCount());

        long id = db.insert(TABLE_NAME, null, initialValues);
        m.setId((int) id);

        return (int) id;
    }

    /**
     * 删除所有数据，并重置自增
     */
    public static void clearAll() {
        String sql = "DELETE FROM " + TABLE_NAME + ";";
        DbManager.getInstance().getDatabase2().execSQL(sql);
        resetSequence();
    }

    /**
     * Setting seq to 0 after every row is deleted makes the next autoincrement id 1. If the table
     * has no sqlite_sequence entry yet, the update changes nothing.
     */
    private static void resetSequence() {
        String sql = "update sqlite_sequence set seq=0 where name='" + TABLE_NAME + "'";
        DbManager.getInstance().getDatabase2().execSQL(sql);
    }


    /**
     * 便于批量插入
     */
    public static void insertAll(List<Qtype> qtypes) {
        for (int i = 0; i < qtypes.size(); i++) {
            QtypeDao.insertQtype(qtypes.get(i));
        }

    }

}
