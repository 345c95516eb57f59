package me.gardavia.repository.local.db.legacy;

import androidx.room.b.b_2.a_2;
import androidx.room.b.b_2.b_3;
import androidx.room.b.b_2.d_2;
import androidx.room.i_2;

import b.p.a.b_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops, opens and checks the two legacy tables for schema version 4.
 */
class LegacyDatabaseCallback extends i_2.a_2 {
  final LegacyDatabase_Impl database;

  LegacyDatabaseCallback(LegacyDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void a(b_2 _db) {
    // Column types, NOT NULL and the uid primary key here must stay in step with the expectations
    // built in e().
    _db.b("CREATE TABLE IF NOT EXISTS `docs_table` (`uid` TEXT NOT NULL, `tinkoff_id` TEXT, `timestamp` TEXT, `document_status` TEXT, PRIMARY KEY(`uid`))");
    _db.b("CREATE TABLE IF NOT EXISTS `blobs_table` (`uid` TEXT NOT NULL, `tinkoff_id` TEXT, PRIMARY KEY(`uid`))");
    _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // This hash must match the first one given in LegacyDatabase_Impl. The fixed id with OR
    // REPLACE keeps a single row.
    _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"90f977dbd91d2d59aec6512149d19983\")");
  }

  @Override
  public void b(b_2 _db) {
    // Only the two data tables are dropped. room_master_table is left in place.
    _db.b("DROP TABLE IF EXISTS `docs_table`");
    _db.b("DROP TABLE IF EXISTS `blobs_table`");
  }

  @Override
  protected void c(b_2 _db) {
    // A null g means there is nothing to call. Otherwise each entry gets a(_db) in list order.
    if (database.g != null) {
      int _size = database.g.size();
      for (int _i = 0; _i < _size; _i++) {
        database.g.get(_i).a(_db);
      }
    }
  }

  @Override
  public void d(b_2 _db) {
    // database.a is assigned before database.a(_db) and the loop run, so it already holds _db when
    // they do.
    database.a = _db;
    database.a(_db);
    if (database.g != null) {
      int _size = database.g.size();
      for (int _i = 0; _i < _size; _i++) {
        database.g.get(_i).b(_db);
      }
    }
  }

  // Checks that the tables on disk match the expected schema
  @Override
  protected void e(b_2 _db) {
    // The capacity of 4 equals the number of columns in docs_table.
    final HashMap<String, a_2> _columnsDocs = new HashMap<String, a_2>(4);
    _columnsDocs.put("uid", new a_2("uid", "TEXT", true, 1));
    _columnsDocs.put("tinkoff_id", new a_2("tinkoff_id", "TEXT", false, 0));
    _columnsDocs.put("timestamp", new a_2("timestamp", "TEXT", false, 0));
    _columnsDocs.put("document_status", new a_2("document_status", "TEXT", false, 0));
    final HashSet<b_3> _foreignKeysDocs = new HashSet<b_3>(0);
    final HashSet<d_2> _indicesDocs = new HashSet<d_2>(0);
    final androidx.room.b.b_2 _infoDocs = new androidx.room.b.b_2("docs_table", _columnsDocs, _foreignKeysDocs, _indicesDocs);
    final androidx.room.b.b_2 _existingDocs = androidx.room.b.b_2.a(_db, "docs_table");
    // Any difference throws with both descriptions in the message. blobs_table is only checked
    // once docs_table passes.
    if (! _infoDocs.equals(_existingDocs)) {
      throw new IllegalStateException("Migration didn't properly handle docs_table(me.gardavia.repository.local.db.legacy.DocEntity).\n"
              + " Expected:\n" + _infoDocs + "\n"
              + " Found:\n" + _existingDocs);
    }
    // The capacity of 2 equals the number of columns in blobs_table.
    final HashMap<String, a_2> _columnsBlobs = new HashMap<String, a_2>(2);
    _columnsBlobs.put("uid", new a_2("uid", "TEXT", true, 1));
    _columnsBlobs.put("tinkoff_id", new a_2("tinkoff_id", "TEXT", false, 0));
    final HashSet<b_3> _foreignKeysBlobs = new HashSet<b_3>(0);
    final HashSet<d_2> _indicesBlobs = new HashSet<d_2>(0);
    final androidx.room.b.b_2 _infoBlobs = new androidx.room.b.b_2("blobs_table", _columnsBlobs, _foreignKeysBlobs, _indicesBlobs);
    final androidx.room.b.b_2 _existingBlobs = androidx.room.b.b_2.a(_db, "blobs_table");
    if (! _infoBlobs.equals(_existingBlobs)) {
      throw new IllegalStateException("Migration didn't properly handle blobs_table(me.gardavia.repository.local.db.legacy.BlobEntity).\n"
              + " Expected:\n" + _infoBlobs + "\n"
              + " Found:\n" + _existingBlobs);
    }
  }
}
