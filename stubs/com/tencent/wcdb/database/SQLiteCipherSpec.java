/* Stand-in for WCDB (com.tencent.wcdb.database): cipher settings; the stand-in stores no encryption. */
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
}
