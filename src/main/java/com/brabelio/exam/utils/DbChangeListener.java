/*
 * Logs every row change the database reports, one line with the schema and table, then one line
 * each for inserted, updated and deleted row ids. It uses the owning ExamDbHelper's logTag.
 */
package com.brabelio.exam.utils;

import android.util.Log;

import com.tencent.wcdb.database.SQLiteChangeListener;
import com.tencent.wcdb.database.SQLiteDatabase;

class DbChangeListener implements SQLiteChangeListener {

  private StringBuilder builder = new StringBuilder();
  final ExamDbHelper dbHelper;

  DbChangeListener(ExamDbHelper dbHelper) {
    this.dbHelper = dbHelper;
  }

  /**
   * rows must be non-null. The builder is shared across calls and cleared after each log line, so
   * lines never run together. For example, {3, 7} logs "INSERT: 3, 7, " and an empty array logs
   * just "INSERT: ".
   */
  private void appendChanges(String label, long[] rows) {
    builder.append(label);
    builder.append(": ");

    for (long row : rows) {
      builder.append(row);
      builder.append(", ");
    }

    Log.i(dbHelper.logTag, builder.toString());
    builder.setLength(0);
  }

  @Override
  public void onChange(SQLiteDatabase db, String schema, String table,
                       long[] inserted, long[] updated, long[] deleted) {
    Log.i(dbHelper.logTag, "onChange called: dbName = " + schema
            + ", table = " + table);

    appendChanges("INSERT", inserted);
    appendChanges("UPDATE", updated);
    appendChanges("DELETE", deleted);
  }
}
