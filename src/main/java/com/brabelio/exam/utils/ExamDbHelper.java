/*
 * Opens the app's encrypted database through the database library's SQLiteOpenHelper, keyed with
 * the password's bytes. When the database is first created, it builds fourteen tables with their
 * indexes, then saves a master-info backup for the repair kit. Upgrades only log the version
 * change and refresh that backup. onConfigure runs on each open: it enables background checkpoints
 * and attaches a DbChangeListener that logs row changes under logTag.
 */
package com.brabelio.exam.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;
import com.tencent.wcdb.repair.RepairKit;
import com.brabelio.lib.util.LogUtil;

public class ExamDbHelper extends SQLiteOpenHelper {
  /**
   * Package-private so DbChangeListener can log under the same tag.
   */
  String logTag = "ExamDatabaseHelper";
  private Context context;
  /**
   * Kept so the repair-kit backups in onCreate and onUpgrade use the same key bytes that open the
   * database.
   */
  private String password;


  /**
   * password must be non-null, because its bytes are taken in the super call before any field is
   * set. version decides whether onCreate or onUpgrade runs.
   */
  public ExamDbHelper(Context context, String password, String name, int version) {
    super(context, name, password.getBytes(), null, null, version, null);

    this.context = context;
    this.password = password;
  }


  /**
   * Runs only when the database has no schema yet. The tables use plain CREATE TABLE, so running
   * this against an existing schema would fail. Names such as "order" and "desc" are quoted
   * because they are SQL keywords.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    context.getDatabasePath("plain-text.db");
    LogUtil.error("examDatabase on create");

    db.execSQL(
            "CREATE TABLE \"app_channel\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"name\"  TEXT,\"orderId\"  INTEGER,\"parentId\"  "
                    +
                    "INTEGER,\"selected\" INTEGER DEFAULT 0);");


    db.execSQL(
            "CREATE TABLE \"app_common\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"name\"  TEXT,\"comment\"  TEXT,\"order\"  INTEGER);");

    // SQLite ignores the (512) and (1024) lengths, so they do not cap stored text. config_type and
    // sync default to 0.
    db.execSQL(
            "CREATE TABLE \"app_config\" (\"config_id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"config_name\"  TEXT(512),\"config_value\"  TEXT(1024),\"config_default_value\"  TEXT(1024),\"config_type\"  INTEGER DEFAULT 0,\"sync\"  INTEGER DEFAULT 0);");
    // IF NOT EXISTS makes each index statement a no-op when the index is already present. These
    // two serve lookups by config_name and by sync flag.
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_configname\" ON app_config (\"config_name\")");
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_config_sync\" ON app_config (\"sync\")");


    // typeId and catId are NOT NULL with no default, so every insert must supply them. maxNum
    // defaults to 1, and all counters, times and rates default to 0. shield and extra1 to extra6
    // are the extension columns marked below.
    db.execSQL("CREATE TABLE \"app_question\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT " +
            "NOT NULL,\"commonSubject\" TEXT,\"subject\"  TEXT,\"answers\"  TEXT," +
            "\"questionAnswer\"  TEXT,\"analysis\"  TEXT," +
            "\"typeId\"  INTEGER NOT NULL,\"typeName\"  TEXT,\"catId\"  INTEGER NOT NULL," +
            "\"maxNum\"  INTEGER DEFAULT 1,\"subId\"  INTEGER,\"hardness\"  TEXT," +
            "\"version\"  INTEGER DEFAULT 0," +
            "\"view_times\"  INTEGER DEFAULT 0,\"wrong_times\"  INTEGER DEFAULT 0," +
            "\"right_times\"  INTEGER DEFAULT 0,\"user_hardness\"  INTEGER DEFAULT 0," +
            "\"last_view_time\"  INTEGER DEFAULT 0,\"all_right_times\"  INTEGER DEFAULT 0," +
            "\"all_error_times\"  INTEGER DEFAULT 0,\"all_error_rate\"  REAL DEFAULT 0," +
            "\"sort\"  INTEGER DEFAULT 0,\"hash\"  TEXT," +
     /*扩展字段*/
            "\"shield\"  INTEGER DEFAULT 0,\"extra1\"  TEXT," +
            "\"extra2\"  TEXT,\"extra3\"  TEXT,\"extra4\"  TEXT," +
            "\"extra5\"  TEXT,\"extra6\"  TEXT);");
    // These indexes let queries on catId, hash and right_times avoid full table scans of the
    // question table.
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_catid\" ON app_question (\"catId\")");
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_hash\" ON app_question (\"hash\")");
    db.execSQL(
            "CREATE INDEX IF NOT EXISTS \"i_rtimes\" ON app_question (\"right_times\")");


    // id is a table-level PRIMARY KEY without AUTOINCREMENT, so inserts can give their own ids and
    // SQLite may reuse a freed largest id. status defaults to 1 and the counters default to 0.
    db.execSQL(
            "CREATE TABLE \"app_category\" (\"id\"  INTEGER NOT NULL,\"name\"  TEXT,\"desc\"  TEXT," +
                    "\"type\"  INTEGER," +
                    "\"parentId\"  INTEGER,\"count\"  INTEGER DEFAULT 0," +
                    "\"version\"  INTEGER DEFAULT 0," +
                    "\"newVersion\" INTEGER DEFAULT 0,\"status\" INTEGER DEFAULT 1," +
                    "\"isFree\"  INTEGER,\"rightCount\"  INTEGER DEFAULT 0," +
                    "\"wrongCount\"  INTEGER DEFAULT 0," +
                    "\"childrenCount\"  INTEGER DEFAULT 0," +
                    "\"fixedTop\"  INTEGER DEFAULT 0," +
                    "\"sort\"  INTEGER DEFAULT 0," +
                    "\"hidden\"  INTEGER DEFAULT 0," +
                    "PRIMARY KEY (\"id\"));");
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_catepid\" ON app_category (\"parentId\")");


    // Holds question types keyed by their own id, in the same style as app_category.
    db.execSQL(
            "CREATE TABLE \"app_qtype\" (\"id\"  INTEGER NOT NULL,\"name\"  TEXT,\"desc\"  TEXT,\"count\"  INTEGER,PRIMARY KEY (\"id\"));");

    // Also keyed without AUTOINCREMENT. The sync and del_flag columns default to 0, so new rows
    // start unsynced and not deleted.
    db.execSQL(
            "CREATE TABLE \"app_practice\" (\"id\"  INTEGER NOT NULL,\"report_id\"  INTEGER," +
                    "\"question_id\"  INTEGER," +
                    "\"practice_type\"  INTEGER,\"my_answer\"  TEXT,\"my_answer_text\" TEXT," +
                    "\"right\"  INTEGER,\"time\"  INTEGER,\"spend_time\"  INTEGER," +
                    "\"residence_time\"  INTEGER DEFAULT 0," +
                    "\"sync\"  INTEGER DEFAULT 0,\"del_flag\"  INTEGER DEFAULT 0," +
                    "PRIMARY KEY (\"id\"));");
    // Unlike the other index statements, this one has no IF NOT EXISTS, so it only works while the
    // index is absent, as it is here right after the table is made. Because the index is
    // composite, it helps queries that filter on question_id first, then report_id, right and
    // practice_type.
    db.execSQL(
            "CREATE INDEX \"i_app_practice\" ON app_practice (\"question_id\" COLLATE NOCASE ASC, \"report_id\" COLLATE NOCASE ASC, \"right\" COLLATE NOCASE ASC, \"practice_type\" COLLATE NOCASE ASC)");
    // Several tables get an index on their sync column so rows can be selected by sync flag
    // without a scan.
    db.execSQL(
            "CREATE INDEX IF NOT EXISTS \"i_practice_sync\" ON app_practice (\"sync\")");


    db.execSQL(
            "CREATE TABLE \"app_soft\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"soft_name\"  TEXT," +
                    "\"soft_desc\"  TEXT,\"soft_download_url\"  TEXT,\"soft_category_id\"  INTEGER," +
                    "\"soft_logo\"  TEXT,\"soft_picture\"  TEXT,\"soft_package_name\"  TEXT,\"soft_keywords\"  TEXT," +
                    "\"soft_seq\"  INTEGER DEFAULT 0);");

    db.execSQL(
            "CREATE TABLE \"app_soft_category\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"category_name\"  TEXT," +
                    "\"category_parent_id\"  INTEGER DEFAULT 0," +
                    "\"category_seq\"  INTEGER DEFAULT 0,\"category_picture\"  TEXT);");

    db.execSQL(
            "CREATE TABLE \"app_notice\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"notice_type\"  INTEGER DEFAULT 0,\"notice_title\"  TEXT," +
                    "\"notice_sub_title\"  TEXT,\"notice_icon\"  TEXT,\"notice_content\"  TEXT," +
                    "\"notice_url\"  TEXT,\"notice_params\"  TEXT,\"notice_date\"  INTEGER DEFAULT 0," +
                    "\"notice_have_read\"  INTEGER DEFAULT 0,\"notice_sync\"  INTEGER DEFAULT 0,\"notice_sender_name\"  TEXT);");
    // The mix of INTEGER and integer is harmless, since SQLite type names are case-insensitive and
    // both give integer affinity.
    db.execSQL("CREATE TABLE \"app_note\" (\"id\" INTEGER NOT NULL PRIMARY KEY " +
            "AUTOINCREMENT,\"appId\" INTEGER DEFAULT 0,\"questionId\" INTEGER DEFAULT 0," +
            "\"noteContent\" TEXT,\"noteCategory\" integer DEFAULT 0," +
            "\"updatedAt\" integer DEFAULT 0,\"createdAt\" integer DEFAULT 0," +
            "\"delFlag\" integer DEFAULT 0,\"sync\" integer DEFAULT 0);");
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_noteqid\" ON app_note (\"questionId\")");
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_note_sync\" ON app_note (\"sync\")");


    db.execSQL(
            "CREATE TABLE \"app_question_fav\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"question_id\"  INTEGER NOT NULL,\"fav\"  INTEGER DEFAULT 0,\"error_exercise\"  INTEGER DEFAULT 0,\"fav_time\"  INTEGER DEFAULT 0,\"err_time\"  INTEGER DEFAULT 0,\"sync\"  INTEGER DEFAULT 0);");
    db.execSQL(
            "CREATE INDEX IF NOT EXISTS \"i_favquestion\" ON app_question_fav (\"question_id\")");
    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_fav_sync\" ON app_question_fav (\"sync\")");

    // practiceType defaults to 2 and status defaults to 1; every other numeric column defaults to
    // 0.
    db.execSQL("CREATE TABLE \"app_report\" (\"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
            "\"studyTimer\" INTEGER DEFAULT 0," +
            "\"lastActive\" INTEGER DEFAULT 0," +
            "\"studyStartTime\" INTEGER DEFAULT 0,\"studyEndTime\" INTEGER DEFAULT 0," +
            "\"totalTime\" INTEGER DEFAULT 0," +
            "\"execiseTime\" INTEGER DEFAULT 0," +
            "\"studyTime\" INTEGER DEFAULT 0,\"questionCatID\" INTEGER DEFAULT 0," +
            "\"practiceType\" INTEGER DEFAULT 2," +
            "\"undoCount\" INTEGER DEFAULT 0,\"rightCount\" INTEGER DEFAULT 0," +
            "\"errorCount\" INTEGER DEFAULT 0," +
            "\"accuracy\" REAL DEFAULT 0," +
            "\"status\" INTEGER DEFAULT 1," +
            "\"delFlag\" integer DEFAULT 0,\"sync\" integer DEFAULT 0);");

    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_report_sync\" ON app_report (\"sync\")");

    // This is the only table whose sync column defaults to 1; every other sync column starts at 0.
    // questionCount also defaults to 1.
    db.execSQL(
            "CREATE TABLE \"app_question_tag\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                    "NULL," +
                    "\"name\" TEXT,\"pinyin\"  TEXT," +
                    "\"desc\"  TEXT,\"firstPinYin\"  TEXT,\"zhenTiCount\"  INTEGER DEFAULT 0," +
                    "\"questionCount\"  INTEGER DEFAULT 1," +
                    "\"fav\"  INTEGER DEFAULT 0,\"top\"  INTEGER DEFAULT 0," +
                    "\"sync\"  INTEGER DEFAULT 1," +
                    "\"sort\"  INTEGER DEFAULT 0)");

    db.execSQL("CREATE INDEX IF NOT EXISTS \"i_zhenti\" ON app_question_tag (\"zhenTiCount\")");

    // Runs after every CREATE so the backup includes the full schema. The file name is the
    // database path plus "-mbak", and the backup is keyed with the same password bytes.
    RepairKit.MasterInfo.save(db, db.getPath() + "-mbak", password.getBytes());
  }

  /**
   * Runs no ALTER statements, so the tables stay as created. It only logs, for example "from
   * version 1 to version 2", and rewrites the master backup against the current schema.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.i(logTag, String.format("Upgrading database from version %d to version %d.", oldVersion,
            newVersion));

    RepairKit.MasterInfo.save(db, db.getPath() + "-mbak", password.getBytes());
  }

  /**
   * Runs on every open, before onCreate or onUpgrade, so these settings apply to all later
   * statements. Async checkpointing moves WAL checkpoints off the writing thread.
   */
  @Override
  public void onConfigure(SQLiteDatabase db) {
    db.setAsyncCheckpointEnabled(true);
    // A new listener is made on each configure call; it holds this helper only to read logTag.
    db.setChangeListener(new DbChangeListener(this), true);
  }


}
