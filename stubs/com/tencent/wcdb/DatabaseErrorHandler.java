/* Stand-in for WCDB (com.tencent.wcdb): handler called when a database is corrupt. */
package com.tencent.wcdb;

public interface DatabaseErrorHandler {
    void onCorruption(com.tencent.wcdb.database.SQLiteDatabase db);
}
