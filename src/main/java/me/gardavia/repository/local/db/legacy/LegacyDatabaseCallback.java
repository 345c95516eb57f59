/*
 * Tells Room's open helper how to build, drop and check the legacy schema of docs_table and
 * blobs_table. createAllTables() issues the CREATE statements and stores an identity hash in
 * room_master_table. dropAllTables() removes the two data tables. onCreate() and onOpen() forward
 * to the callbacks registered on LegacyDatabase_Impl; onOpen() first attaches the
 * SupportSQLiteDatabase and starts the invalidation tracker. validateMigration() compares each
 * table on disk against an expected TableInfo and throws if they differ.
 */
package me.gardavia.repository.local.db.legacy;

import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class LegacyDatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * Back-reference used to reach the callback list and the open and tracker hooks that
   * LegacyDatabase_Impl exposes.
   */
  final LegacyDatabase_Impl database;

  LegacyDatabaseCallback(LegacyDatabase_Impl database, int version) {
    // The version given here is the schema version that the open helper compares with the database
    // file on disk.
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // Column types, NOT NULL and the uid primary key here must stay in step with the expectations
    // built in validateMigration().
    _db.execSQL("CREATE TABLE IF NOT EXISTS `docs_table` (`uid` TEXT NOT NULL, `tinkoff_id` TEXT, `timestamp` TEXT, `document_status` TEXT, PRIMARY KEY(`uid`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `blobs_table` (`uid` TEXT NOT NULL, `tinkoff_id` TEXT, PRIMARY KEY(`uid`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single row for the fixed id, so running this again overwrites the
    // stored hash instead of adding a row.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"90f977dbd91d2d59aec6512149d19983\")");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // room_master_table is left in place. Only the two data tables are dropped.
    _db.execSQL("DROP TABLE IF EXISTS `docs_table`");
    _db.execSQL("DROP TABLE IF EXISTS `blobs_table`");
  }

  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    // A null callback list means there is nothing to call. Otherwise each entry gets onCreate(_db) in list order.
    if (database.callbacks() != null) {
      int _size = database.callbacks().size();
      for (int _i = 0; _i < _size; _i++) {
        database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The database is set before the invalidation tracker is set up and the loop runs, so it already holds _db when
    // they do.
    database.openDatabase(_db);
    database.initInvalidationTracker(_db);
    if (database.callbacks() != null) {
      int _size = database.callbacks().size();
      for (int _i = 0; _i < _size; _i++) {
        database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  // Checks that the tables on disk match the expected schema
  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsDocs = new HashMap<String, TableInfo.Column>(4);
    // The boolean is NOT NULL, and the last argument is the column's position in the primary key:
    // 1 for uid and 0 for columns outside the key.
    _columnsDocs.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
    _columnsDocs.put("tinkoff_id", new TableInfo.Column("tinkoff_id", "TEXT", false, 0));
    _columnsDocs.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
    _columnsDocs.put("document_status", new TableInfo.Column("document_status", "TEXT", false, 0));
    // These sets are empty because the expected schema has no foreign keys or indices. Any index
    // found on disk therefore makes the equals check fail.
    final HashSet<TableInfo.ForeignKey> _foreignKeysDocs = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesDocs = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoDocs = new TableInfo("docs_table", _columnsDocs, _foreignKeysDocs, _indicesDocs);
    final TableInfo _existingDocs = TableInfo.read(_db, "docs_table");
    // The message prints both the expected and the found TableInfo, so a difference such as a
    // changed column type shows up in the crash.
    if (! _infoDocs.equals(_existingDocs)) {
      throw new IllegalStateException("Migration didn't properly handle docs_table(me.gardavia.repository.local.db.legacy.DocEntity).\n"
              + " Expected:\n" + _infoDocs + "\n"
              + " Found:\n" + _existingDocs);
    }
    final HashMap<String, TableInfo.Column> _columnsBlobs = new HashMap<String, TableInfo.Column>(2);
    _columnsBlobs.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
    _columnsBlobs.put("tinkoff_id", new TableInfo.Column("tinkoff_id", "TEXT", false, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBlobs = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBlobs = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBlobs = new TableInfo("blobs_table", _columnsBlobs, _foreignKeysBlobs, _indicesBlobs);
    final TableInfo _existingBlobs = TableInfo.read(_db, "blobs_table");
    if (! _infoBlobs.equals(_existingBlobs)) {
      throw new IllegalStateException("Migration didn't properly handle blobs_table(me.gardavia.repository.local.db.legacy.BlobEntity).\n"
              + " Expected:\n" + _infoBlobs + "\n"
              + " Found:\n" + _existingBlobs);
    }
  }
}
