/* Stand-in for WCDB's repair kit (com.tencent.wcdb.repair): the master-table backup that WCDB uses to repair a
   corrupt encrypted database. The plain android.database.sqlite database needs none, so nothing is written. */
package com.tencent.wcdb.repair;

import com.tencent.wcdb.database.SQLiteDatabase;

public class RepairKit {
    public static class MasterInfo {
        public static boolean save(SQLiteDatabase db, String path, byte[] key) {
            return true;
        }
    }
}
