/* Stand-in for WCDB (com.tencent.wcdb, Tencent's SQLite fork): its Cursor type, over android.database.Cursor. */
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
