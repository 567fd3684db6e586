/* Stand-in for WCDB (com.tencent.wcdb.database): row-change listener; android.database.sqlite has no such hook, so the stand-in never calls it. */
package com.tencent.wcdb.database;

public interface SQLiteChangeListener {
    void onChange(SQLiteDatabase db, String schema, String table, long[] inserted, long[] updated, long[] deleted);
}
