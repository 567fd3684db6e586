/* Stand-in for WCDB (com.tencent.wcdb.database): SQLite errors, wrapping android.database.sqlite's. */
package com.tencent.wcdb.database;

import com.tencent.wcdb.SQLException;

public class SQLiteException extends SQLException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
