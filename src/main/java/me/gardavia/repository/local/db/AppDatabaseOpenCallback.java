package me.gardavia.repository.local.db;

import androidx.room.b.b_2;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops, opens and verifies the five tables of AppDatabase_Impl. The SQL in a and the
 * expected schema in e must describe the same columns.
 */
class AppDatabaseOpenCallback extends androidx.room.i_2.a_2 {
  /**
   * version goes straight to the superclass. AppDatabase_Impl passes 5.
   */
  AppDatabaseOpenCallback(AppDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  final AppDatabase_Impl database;

  @Override
  public void a(b.p.a.b_2 _db) {
    _db.b("CREATE TABLE IF NOT EXISTS `search_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL)");
    _db.b("CREATE TABLE IF NOT EXISTS `forms_table` (`kindId` TEXT NOT NULL, `resource` TEXT NOT NULL, `hash` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`kindId`))");
    _db.b("CREATE TABLE IF NOT EXISTS `notification_jobs_table` (`uid` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `paperUid` TEXT NOT NULL, `fireTime` INTEGER NOT NULL, `systemNotifcationId` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
    _db.b("CREATE TABLE IF NOT EXISTS `widget_table` (`widget_id` TEXT NOT NULL, `kindId` TEXT NOT NULL, `timestampCreated` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `imageUrl` TEXT, `isUniqueIcon` INTEGER NOT NULL, `paperId` TEXT, `info` TEXT, `paymentSystem` TEXT, `startColor` INTEGER, `endColor` INTEGER, `copyCount` INTEGER NOT NULL, `displayCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `synced_copyCount` INTEGER NOT NULL, `synced_displayCount` INTEGER NOT NULL, `synced_shareCount` INTEGER NOT NULL, PRIMARY KEY(`widget_id`))");
    // Composite key: one kindId may have many rows, one per prefillHash.
    _db.b("CREATE TABLE IF NOT EXISTS `form_cache_table` (`kindId` TEXT NOT NULL, `prefillHash` INTEGER NOT NULL, `formHash` INTEGER NOT NULL, `formData` BLOB NOT NULL, `scans` TEXT NOT NULL, `tags` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`kindId`, `prefillHash`))");
    _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed id 42 keeps a single row. The hash must equal the first hash
    // that AppDatabase_Impl passes to its open callback.
    _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"152c9dcd58c412bb669c81c5bfb7e85b\")");
  }

  @Override
  public void b(b.p.a.b_2 _db) {
    // Drops all five tables. IF EXISTS keeps a partly created database from raising an error, and
    // order does not matter because none of them declares a foreign key.
    _db.b("DROP TABLE IF EXISTS `search_history_table`");
    _db.b("DROP TABLE IF EXISTS `forms_table`");
    _db.b("DROP TABLE IF EXISTS `notification_jobs_table`");
    _db.b("DROP TABLE IF EXISTS `widget_table`");
    _db.b("DROP TABLE IF EXISTS `form_cache_table`");
  }

  @Override
  protected void c(b.p.a.b_2 _db) {
    // database.g may be null, in which case no one is notified. The size is read once, so entries
    // added during the loop are skipped.
    if (database.g != null) {
      for (int _i = 0, _size = database.g.size(); _i < _size; _i++) {
        database.g.get(_i).a(_db);
      }
    }
  }

  @Override
  public void d(b.p.a.b_2 _db) {
    // The field is set before database.a(_db) and the g callbacks run, so they can already read
    // it.
    database.a = _db;
    database.a(_db);
    if (database.g != null) {
      for (int _i = 0, _size = database.g.size(); _i < _size; _i++) {
        database.g.get(_i).b(_db);
      }
    }
  }

  // Checks every table against the schema the entities expect.
  @Override
  protected void e(b.p.a.b_2 _db) {
    // Each map is sized to its column count (2 here). The last argument is 1 for id, the key
    // column, and 0 for value, mirroring the CREATE statement.
    final HashMap<String, b_2.a_2> _columnsSearchHistoryTable = new HashMap<String, b_2.a_2>(2);
    _columnsSearchHistoryTable.put("id", new b_2.a_2("id", "INTEGER", true, 1));
    _columnsSearchHistoryTable.put("value", new b_2.a_2("value", "TEXT", true, 0));
    final HashSet<b_2.b_3> _foreignKeysSearchHistoryTable = new HashSet<b_2.b_3>(0);
    final HashSet<b_2.d_2> _indicesSearchHistoryTable = new HashSet<b_2.d_2>(0);
    final b_2 _infoSearchHistoryTable = new b_2("search_history_table", _columnsSearchHistoryTable, _foreignKeysSearchHistoryTable, _indicesSearchHistoryTable);
    final b_2 _existingSearchHistoryTable = b_2.a(_db, "search_history_table");
    // The first mismatch throws, so tables after it are not examined. The message carries both the
    // expected and the found description.
    if (! _infoSearchHistoryTable.equals(_existingSearchHistoryTable)) {
      throw new IllegalStateException("Migration didn't properly handle search_history_table(me.gardavia.domain.search.SearchQuery).\n"
              + " Expected:\n" + _infoSearchHistoryTable + "\n"
              + " Found:\n" + _existingSearchHistoryTable);
    }
    final HashMap<String, b_2.a_2> _columnsFormsTable = new HashMap<String, b_2.a_2>(4);
    _columnsFormsTable.put("kindId", new b_2.a_2("kindId", "TEXT", true, 1));
    _columnsFormsTable.put("resource", new b_2.a_2("resource", "TEXT", true, 0));
    _columnsFormsTable.put("hash", new b_2.a_2("hash", "TEXT", true, 0));
    _columnsFormsTable.put("updatedAt", new b_2.a_2("updatedAt", "INTEGER", true, 0));
    final HashSet<b_2.b_3> _foreignKeysFormsTable = new HashSet<b_2.b_3>(0);
    final HashSet<b_2.d_2> _indicesFormsTable = new HashSet<b_2.d_2>(0);
    final b_2 _infoFormsTable = new b_2("forms_table", _columnsFormsTable, _foreignKeysFormsTable, _indicesFormsTable);
    final b_2 _existingFormsTable = b_2.a(_db, "forms_table");
    if (! _infoFormsTable.equals(_existingFormsTable)) {
      throw new IllegalStateException("Migration didn't properly handle forms_table(me.gardavia.repository.local.forms.FormEntity).\n"
              + " Expected:\n" + _infoFormsTable + "\n"
              + " Found:\n" + _existingFormsTable);
    }
    final HashMap<String, b_2.a_2> _columnsNotificationJobsTable = new HashMap<String, b_2.a_2>(6);
    _columnsNotificationJobsTable.put("uid", new b_2.a_2("uid", "TEXT", true, 1));
    _columnsNotificationJobsTable.put("title", new b_2.a_2("title", "TEXT", true, 0));
    _columnsNotificationJobsTable.put("message", new b_2.a_2("message", "TEXT", true, 0));
    _columnsNotificationJobsTable.put("paperUid", new b_2.a_2("paperUid", "TEXT", true, 0));
    _columnsNotificationJobsTable.put("fireTime", new b_2.a_2("fireTime", "INTEGER", true, 0));
    // Column names must match the CREATE statement exactly as written. Renaming one side alone
    // makes this check throw.
    _columnsNotificationJobsTable.put("systemNotifcationId", new b_2.a_2("systemNotifcationId", "INTEGER", true, 0));
    final HashSet<b_2.b_3> _foreignKeysNotificationJobsTable = new HashSet<b_2.b_3>(0);
    final HashSet<b_2.d_2> _indicesNotificationJobsTable = new HashSet<b_2.d_2>(0);
    final b_2 _infoNotificationJobsTable = new b_2("notification_jobs_table", _columnsNotificationJobsTable, _foreignKeysNotificationJobsTable, _indicesNotificationJobsTable);
    final b_2 _existingNotificationJobsTable = b_2.a(_db, "notification_jobs_table");
    if (! _infoNotificationJobsTable.equals(_existingNotificationJobsTable)) {
      throw new IllegalStateException("Migration didn't properly handle notification_jobs_table(me.gardavia.domain.notifications.NotificationJob).\n"
              + " Expected:\n" + _infoNotificationJobsTable + "\n"
              + " Found:\n" + _existingNotificationJobsTable);
    }
    final HashMap<String, b_2.a_2> _columnsWidgetTable = new HashMap<String, b_2.a_2>(18);
    _columnsWidgetTable.put("widget_id", new b_2.a_2("widget_id", "TEXT", true, 1));
    _columnsWidgetTable.put("kindId", new b_2.a_2("kindId", "TEXT", true, 0));
    _columnsWidgetTable.put("timestampCreated", new b_2.a_2("timestampCreated", "INTEGER", true, 0));
    _columnsWidgetTable.put("title", new b_2.a_2("title", "TEXT", true, 0));
    // false here mirrors the columns declared without NOT NULL: subTitle, imageUrl, paperId, info,
    // paymentSystem, startColor and endColor.
    _columnsWidgetTable.put("subTitle", new b_2.a_2("subTitle", "TEXT", false, 0));
    _columnsWidgetTable.put("imageUrl", new b_2.a_2("imageUrl", "TEXT", false, 0));
    _columnsWidgetTable.put("isUniqueIcon", new b_2.a_2("isUniqueIcon", "INTEGER", true, 0));
    _columnsWidgetTable.put("paperId", new b_2.a_2("paperId", "TEXT", false, 0));
    _columnsWidgetTable.put("info", new b_2.a_2("info", "TEXT", false, 0));
    _columnsWidgetTable.put("paymentSystem", new b_2.a_2("paymentSystem", "TEXT", false, 0));
    _columnsWidgetTable.put("startColor", new b_2.a_2("startColor", "INTEGER", false, 0));
    _columnsWidgetTable.put("endColor", new b_2.a_2("endColor", "INTEGER", false, 0));
    _columnsWidgetTable.put("copyCount", new b_2.a_2("copyCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("displayCount", new b_2.a_2("displayCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("shareCount", new b_2.a_2("shareCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("synced_copyCount", new b_2.a_2("synced_copyCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("synced_displayCount", new b_2.a_2("synced_displayCount", "INTEGER", true, 0));
    _columnsWidgetTable.put("synced_shareCount", new b_2.a_2("synced_shareCount", "INTEGER", true, 0));
    final HashSet<b_2.b_3> _foreignKeysWidgetTable = new HashSet<b_2.b_3>(0);
    final HashSet<b_2.d_2> _indicesWidgetTable = new HashSet<b_2.d_2>(0);
    final b_2 _infoWidgetTable = new b_2("widget_table", _columnsWidgetTable, _foreignKeysWidgetTable, _indicesWidgetTable);
    final b_2 _existingWidgetTable = b_2.a(_db, "widget_table");
    if (! _infoWidgetTable.equals(_existingWidgetTable)) {
      throw new IllegalStateException("Migration didn't properly handle widget_table(me.gardavia.domain.widget.WidgetPaper).\n"
              + " Expected:\n" + _infoWidgetTable + "\n"
              + " Found:\n" + _existingWidgetTable);
    }
    final HashMap<String, b_2.a_2> _columnsFormCacheTable = new HashMap<String, b_2.a_2>(7);
    _columnsFormCacheTable.put("kindId", new b_2.a_2("kindId", "TEXT", true, 1));
    // Key positions 1 and 2 follow PRIMARY KEY(`kindId`, `prefillHash`). Reordering the key in the
    // SQL makes this check fail unless these swap too.
    _columnsFormCacheTable.put("prefillHash", new b_2.a_2("prefillHash", "INTEGER", true, 2));
    _columnsFormCacheTable.put("formHash", new b_2.a_2("formHash", "INTEGER", true, 0));
    _columnsFormCacheTable.put("formData", new b_2.a_2("formData", "BLOB", true, 0));
    _columnsFormCacheTable.put("scans", new b_2.a_2("scans", "TEXT", true, 0));
    _columnsFormCacheTable.put("tags", new b_2.a_2("tags", "TEXT", true, 0));
    _columnsFormCacheTable.put("timestamp", new b_2.a_2("timestamp", "INTEGER", true, 0));
    final HashSet<b_2.b_3> _foreignKeysFormCacheTable = new HashSet<b_2.b_3>(0);
    final HashSet<b_2.d_2> _indicesFormCacheTable = new HashSet<b_2.d_2>(0);
    final b_2 _infoFormCacheTable = new b_2("form_cache_table", _columnsFormCacheTable, _foreignKeysFormCacheTable, _indicesFormCacheTable);
    final b_2 _existingFormCacheTable = b_2.a(_db, "form_cache_table");
    if (! _infoFormCacheTable.equals(_existingFormCacheTable)) {
      throw new IllegalStateException("Migration didn't properly handle form_cache_table(me.gardavia.domain.documents.cache.FormCacheData).\n"
              + " Expected:\n" + _infoFormCacheTable + "\n"
              + " Found:\n" + _existingFormCacheTable);
    }
  }
}
