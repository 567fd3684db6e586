/* Stand-in for WCDB (com.tencent.wcdb.database.SQLiteOpenHelper): opens a plain (unencrypted) database with android.database.sqlite. */
package com.tencent.wcdb.database;

import android.content.Context;

import com.tencent.wcdb.DatabaseErrorHandler;

public abstract class SQLiteOpenHelper {
    private final Helper helper;
    private SQLiteDatabase wrapped;

    public SQLiteOpenHelper(Context context, String name, byte[] password, SQLiteCipherSpec cipher,
                            SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        // The password, cipher, factory and errorHandler arguments are ignored. WCDB would encrypt
        // the file with the password and call errorHandler on corruption; here a corrupt file goes
        // to android.database.sqlite's default handler.
        helper = new Helper(context, name, version);
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onConfigure(SQLiteDatabase db) {
    }

    public void onOpen(SQLiteDatabase db) {
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            return wrap(helper.getWritableDatabase());
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        try {
            return wrap(helper.getReadableDatabase());
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public synchronized void close() {
        helper.close();
        wrapped = null;
    }

    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    private SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (wrapped == null || wrapped.db() != db) {
            wrapped = new SQLiteDatabase(db);
        }
        return wrapped;
    }

    private final class Helper extends android.database.sqlite.SQLiteOpenHelper {
        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
            SQLiteOpenHelper.this.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
            SQLiteOpenHelper.this.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(android.database.sqlite.SQLiteDatabase db) {
            SQLiteOpenHelper.this.onOpen(wrap(db));
        }
    }
}
