/*
 * Keeps the app_channel table, turning rows into ChannelItem objects and always listing them in
 * orderId order, filtered by parent or by the selected flag. saveSelected and saveUnselected
 * number the given items 0 to n-1 as orderId and set their selected flag before inserting them, so
 * list position becomes stored order. Each save path here only inserts; updateSelected changes an
 * existing row, and deleteAll empties the table and restarts its id sequence.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.DbManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelDao extends BaseDao {
    private static String TAG = "ChannelDao";
    private static String TABLE_NAME = "app_channel";

    public static int countAll() {
        int count = 0;

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Counts every row, selected or not.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        return count;
    }

    public static List<ChannelItem> listByParent(int parentId) {
        List<ChannelItem> channelItems = new ArrayList<ChannelItem>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Lists the direct children of parentId in orderId order, selected or not.
        String sql = "select * from " + TABLE_NAME + " where parentId=" + parentId + " order by orderId asc";
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            ChannelItem item = new ChannelItem();

            // The same five-column mapping is repeated in listSelected and listUnselected, so a
            // new column has to be added in all three places.
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setName(cursor.getString(cursor.getColumnIndex("name")));
            item.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
            item.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
            item.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));

            channelItems.add(item);
        }

        cursor.close();

        return channelItems;
    }

    public static List<ChannelItem> listSelected() {
        List<ChannelItem> channelItems = new ArrayList<ChannelItem>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Selected channels are listed across all parents.
        String sql = "select * from " + TABLE_NAME + " where selected=1" + " order by orderId asc";
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            ChannelItem item = new ChannelItem();

            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setName(cursor.getString(cursor.getColumnIndex("name")));
            item.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
            item.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
            item.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));

            channelItems.add(item);
        }

        cursor.close();

        return channelItems;
    }

    private static int insert(ChannelItem channel) {
        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        ContentValues values = new ContentValues();
        // A positive id is kept, otherwise the database assigns one. The resulting row id is
        // written back into the item, which the list passed to a save method therefore sees.
        if (channel.getId() > 0) {
            values.put("id", channel.getId());
        }
        values.put("name", channel.getName());
        values.put("orderId", channel.getOrderId());                //标识序号
        values.put("selected", channel.getSelected());                //是否选中
        values.put("parentId", channel.getParentId());            //父节点

        long id = database.insert(TABLE_NAME, null, values);

        channel.setId((int) id);

        return (int) id;
    }

    public static List<ChannelItem> listUnselected() {
        List<ChannelItem> channelItems = new ArrayList<ChannelItem>();

        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        // Only rows whose selected is 0 are listed, so a value other than 0 or 1 appears in
        // neither this list nor listSelected.
        String sql = "select * from " + TABLE_NAME + " where selected=0" + " order by orderId asc";
        LogUtil.error(TAG + sql);

        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            ChannelItem item = new ChannelItem();

            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setName(cursor.getString(cursor.getColumnIndex("name")));
            item.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
            item.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
            item.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));

            channelItems.add(item);
        }

        cursor.close();

        return channelItems;
    }


    /**
     * The flag is stored as the given string. The remaining columns are copied from the item, so
     * orderId keeps its current value.
     */
    public static void updateSelected(ChannelItem channel, String selected) {
        // 打开或创建数据库
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();

        ContentValues values = new ContentValues();

        values.put("selected", selected);

        values.put("id", channel.getId());
        values.put("name", channel.getName());
        values.put("orderId", channel.getOrderId());                //标识序号
        values.put("parentId", channel.getParentId());            //父节点

        database.update(TABLE_NAME, values, " id = ?",
                new String[]{String.valueOf(channel.getId())});
    }

    public static void deleteAll() {
        String sql = "DELETE FROM " + TABLE_NAME + ";";
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        database.execSQL(sql);
        resetSequence();
    }

    /**
     * 重置序列
     */
    private static void resetSequence() {
        // If the table has no sqlite_sequence entry, this update changes nothing.
        String sql = "update sqlite_sequence set seq=0 where name='" + TABLE_NAME + "'";
        SQLiteDatabase database = DbManager.getInstance().getDatabase2();
        database.execSQL(sql);
    }

    /**
     * 保存已选中的频道
     *
     * @param channelList
     */
    public static void saveSelected(List<ChannelItem> channelList) {
        // The items passed in are changed in place. Example: the third item gets orderId 2 and
        // selected 1 before it is inserted.
        for (int i = 0; i < channelList.size(); i++) {
            ChannelItem item = channelList.get(i);

            item.setOrderId(i);
            item.setSelected(1);

            LogUtil.error(" --> " + item.getName() + " --> " + i);

            insert(item);
        }
    }

    public static void saveUnselected(List<ChannelItem> channelList) {
        for (int i = 0; i < channelList.size(); i++) {
            ChannelItem item = channelList.get(i);

            item.setOrderId(i);
            item.setSelected(0);

            LogUtil.error(" --> " + item.getName() + " --> " + i);

            insert(item);
        }
    }

    /**
     * Unlike the two methods above, items are inserted with their own orderId and selected values.
     */
    public static void saveAll(List<ChannelItem> channelList) {
        for (int i = 0; i < channelList.size(); i++) {
            insert(channelList.get(i));
        }
    }
}
