/*
 * Describes to Room the five-table schema of AppDatabase_Impl. It creates and drops those tables,
 * forwards create and open events to the database's registered callbacks, and checks after a
 * migration that each table still matches the expected layout. RoomOpenHelper, built in
 * AppDatabase_Impl.createOpenHelper with this delegate and schema version 5, decides which of
 * these methods to call. The only state is the database reference, reached through the
 * package-private callbacks, openDatabase and initInvalidationTracker methods of AppDatabase_Impl.
 * The table names and columns here must stay in step with the DELETE statements, the invalidation
 * tracker list and the identity hash in AppDatabase_Impl.
 */
package me.gardavia.repository.local.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Package-private, so only classes in this package can construct it; AppDatabase_Impl does so in
 * createOpenHelper.
 */
class AppDatabaseOpenCallback extends RoomOpenHelper.Delegate {
  /**
   * The version goes to Room's Delegate, which compares it with the stored schema version. The
   * database reference is kept so that events can be forwarded to it.
   */
  AppDatabaseOpenCallback(AppDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  /**
   * Set once in the constructor and never changed; every forwarding method reads callbacks and
   * state through it.
   */
  final AppDatabase_Impl database;

  /**
   * Runs when Room creates a fresh database. IF NOT EXISTS lets a repeated call leave existing
   * tables and their rows alone.
   */
  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id of a deleted
    // row is never reused.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL)");
    // kindId is the only primary key column, so a second row with the same kindId conflicts with
    // the first.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `forms_table` (`kindId` TEXT NOT NULL, `resource` TEXT NOT NULL, `hash` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`kindId`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_jobs_table` (`uid` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `paperUid` TEXT NOT NULL, `fireTime` INTEGER NOT NULL, `systemNotifcationId` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
    // Eleven columns are NOT NULL. The other seven (subTitle, imageUrl, paperId, info,
    // paymentSystem, startColor and endColor) may hold null, and validateMigration expects these
    // seven with notNull false.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_table` (`widget_id` TEXT NOT NULL, `kindId` TEXT NOT NULL, `timestampCreated` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `imageUrl` TEXT, `isUniqueIcon` INTEGER NOT NULL, `paperId` TEXT, `info` TEXT, `paymentSystem` TEXT, `startColor` INTEGER, `endColor` INTEGER, `copyCount` INTEGER NOT NULL, `displayCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `synced_copyCount` INTEGER NOT NULL, `synced_displayCount` INTEGER NOT NULL, `synced_shareCount` INTEGER NOT NULL, PRIMARY KEY(`widget_id`))");
    // Composite key: rows are unique per (kindId, prefillHash) pair. For example, kind A with
    // prefillHash 1 and kind A with prefillHash 2 are two separate rows.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `form_cache_table` (`kindId` TEXT NOT NULL, `prefillHash` INTEGER NOT NULL, `formHash` INTEGER NOT NULL, `formData` BLOB NOT NULL, `scans` TEXT NOT NULL, `tags` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`kindId`, `prefillHash`))");
    // room_master_table records the schema identity. INSERT OR REPLACE overwrites its single row
    // with the same hash string that AppDatabase_Impl passes to RoomOpenHelper as the identity
    // hash.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"152c9dcd58c412bb669c81c5bfb7e85b\")");
  }

  /**
   * Drops the five entity tables but not room_master_table; createAllTables later rewrites that
   * row. IF EXISTS keeps the call from failing when a table is already gone.
   */
  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `search_history_table`");
    _db.execSQL("DROP TABLE IF EXISTS `forms_table`");
    _db.execSQL("DROP TABLE IF EXISTS `notification_jobs_table`");
    _db.execSQL("DROP TABLE IF EXISTS `widget_table`");
    _db.execSQL("DROP TABLE IF EXISTS `form_cache_table`");
  }

  /**
   * Called once, after createAllTables, on a newly created database. It is not called on later
   * opens.
   */
  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    // database.callbacks() may be null, in which case no one is notified. The size is read once, so entries
    // added during the loop are skipped.
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The database is set before the invalidation tracker and the callbacks run, so they can already read
    // it.
    database.openDatabase(_db);
    // Runs after openDatabase, so the database is already stored when the tracker is set up on
    // this connection.
    database.initInvalidationTracker(_db);
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  // Checks every table against the schema the entities expect.
  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    // Each table gets the same steps: build the expected columns, foreign keys and indices; read
    // the real table; compare the two; throw on any difference. The first mismatch aborts the open
    // with both layouts in the message. Map capacities equal the column counts, 2 here.
    final HashMap<String, TableInfo.Column> _columnsSearchHistoryTable = new HashMap<String, TableInfo.Column>(2);
    // The Column arguments are name, type, notNull and primary key position. A position of 1 marks
    // id as the first key column; 0 means the column is not part of the key.
    _columnsSearchHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsSearchHistoryTable.put("value", new TableInfo.Column("value", "TEXT", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSearchHistoryTable = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSearchHistoryTable = new TableInfo("search_history_table", _columnsSearchHistoryTable, _foreignKeysSearchHistoryTable, _indicesSearchHistoryTable);
    // TableInfo.read queries the live database. A missing table reads back with no columns, so the
    // equals check fails and the exception below is thrown.
    final TableInfo _existingSearchHistoryTable = TableInfo.read(_db, "search_history_table");
    // A difference in any column's type, nullability or key position makes the two descriptions
    // unequal.
    if (! _infoSearchHistoryTable.equals(_existingSearchHistoryTable)) {
      throw new IllegalStateException("Migration didn't properly handle search_history_table(me.gardavia.domain.search.SearchQuery).\n"
              + " Expected:\n" + _infoSearchHistoryTable + "\n"
              + " Found:\n" + _existingSearchHistoryTable);
    }
    // kindId alone has key position 1, matching PRIMARY KEY(`kindId`) in createAllTables.
    final HashMap<String, TableInfo.Column> _columnsFormsTable = new HashMap<String, TableInfo.Column>(4);
    _columnsFormsTable.put("kindId", new TableInfo.Column("kindId", "TEXT", true, 1));
    _columnsFormsTable.put("resource", new TableInfo.Column("resource", "TEXT", true, 0));
    _columnsFormsTable.put("hash", new TableInfo.Column("hash", "TEXT", true, 0));
    _columnsFormsTable.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFormsTable = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFormsTable = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFormsTable = new TableInfo("forms_table", _columnsFormsTable, _foreignKeysFormsTable, _indicesFormsTable);
    final TableInfo _existingFormsTable = TableInfo.read(_db, "forms_table");
    if (! _infoFormsTable.equals(_existingFormsTable)) {
      throw new IllegalStateException("Migration didn't properly handle forms_table(me.gardavia.repository.local.forms.FormEntity).\n"
              + " Expected:\n" + _infoFormsTable + "\n"
              + " Found:\n" + _existingFormsTable);
    }
    // Six NOT NULL columns with uid as the key. Every name here, spelling included, must match
    // createAllTables exactly or equals fails.
    final HashMap<String, TableInfo.Column> _columnsNotificationJobsTable = new HashMap<String, TableInfo.Column>(6);
    _columnsNotificationJobsTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
    _columnsNotificationJobsTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
    _columnsNotificationJobsTable.put("message", new TableInfo.Column("message", "TEXT", true, 0));
    _columnsNotificationJobsTable.put("paperUid", new TableInfo.Column("paperUid", "TEXT", true, 0));
    _columnsNotificationJobsTable.put("fireTime", new TableInfo.Column("fireTime", "INTEGER", true, 0));
    _columnsNotificationJobsTable.put("systemNotifcationId", new TableInfo.Column("systemNotifcationId", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationJobsTable = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesNotificationJobsTable = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoNotificationJobsTable = new TableInfo("notification_jobs_table", _columnsNotificationJobsTable, _foreignKeysNotificationJobsTable, _indicesNotificationJobsTable);
    final TableInfo _existingNotificationJobsTable = TableInfo.read(_db, "notification_jobs_table");
    if (! _infoNotificationJobsTable.equals(_existingNotificationJobsTable)) {
      throw new IllegalStateException("Migration didn't properly handle notification_jobs_table(me.gardavia.domain.notifications.NotificationJob).\n"
              + " Expected:\n" + _infoNotificationJobsTable + "\n"
              + " Found:\n" + _existingNotificationJobsTable);
    }
    // Capacity 18 for 18 columns. The false flags below are exactly the seven nullable columns
    // declared in createAllTables.
    final HashMap<String, TableInfo.Column> _columnsWidgetTable = new HashMap<String, TableInfo.Column>(18);
    _columnsWidgetTable.put("widget_id", new TableInfo.Column("widget_id", "TEXT", true, 1));
    _columnsWidgetTable.put("kindId", new TableInfo.Column("kindId", "TEXT", true, 0));
    _columnsWidgetTable.put("timestampCreated", new TableInfo.Column("timestampCreated", "INTEGER", true, 0));
    _columnsWidgetTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
    _columnsWidgetTable.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0));
    _columnsWidgetTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
    _columnsWidgetTable.put("isUniqueIcon", new TableInfo.Column("isUniqueIcon", "INTEGER", true, 0));
    _columnsWidgetTable.put("paperId", new TableInfo.Column("paperId", "TEXT", false, 0));
    _columnsWidgetTable.put("info", new TableInfo.Column("info", "TEXT", false, 0));
    _columnsWidgetTable.put("paymentSystem", new TableInfo.Column("paymentSystem", "TEXT", false, 0));
    // startColor and endColor are both INTEGER and nullable, so a stored null passes validation.
    _columnsWidgetTable.put("startColor", new TableInfo.Column("startColor", "INTEGER", false, 0));
    _columnsWidgetTable.put("endColor", new TableInfo.Column("endColor", "INTEGER", false, 0));
    _columnsWidgetTable.put("copyCount", new TableInfo.Column("copyCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("displayCount", new TableInfo.Column("displayCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("synced_copyCount", new TableInfo.Column("synced_copyCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("synced_displayCount", new TableInfo.Column("synced_displayCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("synced_shareCount", new TableInfo.Column("synced_shareCount", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetTable = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesWidgetTable = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoWidgetTable = new TableInfo("widget_table", _columnsWidgetTable, _foreignKeysWidgetTable, _indicesWidgetTable);
    final TableInfo _existingWidgetTable = TableInfo.read(_db, "widget_table");
    if (! _infoWidgetTable.equals(_existingWidgetTable)) {
      throw new IllegalStateException("Migration didn't properly handle widget_table(me.gardavia.domain.widget.WidgetPaper).\n"
              + " Expected:\n" + _infoWidgetTable + "\n"
              + " Found:\n" + _existingWidgetTable);
    }
    // kindId has key position 1 and prefillHash has position 2, matching PRIMARY KEY(`kindId`,
    // `prefillHash`). Swapping the positions would make equals fail.
    final HashMap<String, TableInfo.Column> _columnsFormCacheTable = new HashMap<String, TableInfo.Column>(7);
    _columnsFormCacheTable.put("kindId", new TableInfo.Column("kindId", "TEXT", true, 1));
    _columnsFormCacheTable.put("prefillHash", new TableInfo.Column("prefillHash", "INTEGER", true, 2));
    _columnsFormCacheTable.put("formHash", new TableInfo.Column("formHash", "INTEGER", true, 0));
    // formData is declared BLOB, so validation expects BLOB affinity here rather than TEXT.
    _columnsFormCacheTable.put("formData", new TableInfo.Column("formData", "BLOB", true, 0));
    _columnsFormCacheTable.put("scans", new TableInfo.Column("scans", "TEXT", true, 0));
    _columnsFormCacheTable.put("tags", new TableInfo.Column("tags", "TEXT", true, 0));
    _columnsFormCacheTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFormCacheTable = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFormCacheTable = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFormCacheTable = new TableInfo("form_cache_table", _columnsFormCacheTable, _foreignKeysFormCacheTable, _indicesFormCacheTable);
    final TableInfo _existingFormCacheTable = TableInfo.read(_db, "form_cache_table");
    // This is the last check. When it passes, the method returns normally and the open continues.
    if (! _infoFormCacheTable.equals(_existingFormCacheTable)) {
      throw new IllegalStateException("Migration didn't properly handle form_cache_table(me.gardavia.domain.documents.cache.FormCacheData).\n"
              + " Expected:\n" + _infoFormCacheTable + "\n"
              + " Found:\n" + _existingFormCacheTable);
    }
  }
}
