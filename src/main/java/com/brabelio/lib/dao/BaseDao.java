/*
 * Base for the DAO classes; each instance takes its database handle from DbManager when
 * constructed.
 */
package com.brabelio.lib.dao;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.brabelio.lib.util.DbManager;

public abstract class BaseDao {
    // 打开或创建数据库
    protected SQLiteDatabase database = DbManager.getInstance().getDatabase2();

    BaseDao() {
    }
}
