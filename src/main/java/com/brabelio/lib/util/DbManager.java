/*
 * Holds one process-wide database helper and the writable database it opened. init must be called
 * first and opens the database at once, so an open failure throws there and leaves any earlier
 * instance in place; getInstance throws until init has succeeded.
 */
package com.brabelio.lib.util;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

/**
 * 数据库管理: 保存应用唯一的数据库帮助类与打开的数据库
 */
public class DbManager {

    private static DbManager instance;

    private final Context context;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    private DbManager(Context context, SQLiteOpenHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /**
     * 初始化并立即打开数据库, 打开失败时抛出异常
     */
    public static synchronized void init(Context context, SQLiteOpenHelper helper) {
        DbManager manager = new DbManager(context, helper);
        manager.database = helper.getWritableDatabase();
        // Published only after the database has opened.
        instance = manager;
    }

    public static DbManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DbManager未初始化");
        }
        return instance;
    }

    public synchronized SQLiteDatabase getDatabase2() {
        // Reopens through the helper if the database was closed elsewhere; synchronized so that
        // two threads cannot both reopen it.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public Context getContext() {
        return context;
    }
}
