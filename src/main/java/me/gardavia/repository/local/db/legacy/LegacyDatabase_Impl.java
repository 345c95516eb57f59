/*
 * Room database for the two legacy tables. It hands out lazily created DAOs and connects the open
 * helper to LegacyDatabaseCallback. createOpenHelper() wraps that callback in a RoomOpenHelper and
 * passes it to the SQLite helper factory from the configuration. The package-private accessors let
 * the callback reach RoomDatabase's protected state while the database opens.
 */
package me.gardavia.repository.local.db.legacy;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public final class LegacyDatabase_Impl extends LegacyDatabase {
  /**
   * Volatile, so a DAO published inside the synchronized block is seen by threads that take the
   * unsynchronized fast path.
   */
  private volatile LegacyDocumentDao docDao;

  private volatile LegacyBlobDao blobDao;

  @Override
  public LegacyBlobDao getBlobDao() {
    if (blobDao != null) {
      return blobDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both pass the first null check still
        // create only one instance.
        if(blobDao == null) {
          blobDao = new BlobDaoImpl(this);
        }
        return blobDao;
      }
    }
  }

  @Override
  public LegacyDocumentDao getDocumentDao() {
    // Uses the same double-checked creation as getBlobDao().
    if (docDao != null) {
      return docDao;
    } else {
      synchronized(this) {
        if(docDao == null) {
          docDao = new DocDaoImpl(this);
        }
        return docDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `docs_table`");
      _db.execSQL("DELETE FROM `blobs_table`");
      // Both DELETEs commit together. If either one fails, neither takes effect.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created in LegacyDatabaseCallback.createAllTables().
    return new InvalidationTracker(this, "docs_table","blobs_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 4, current and legacy identity hashes
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new LegacyDatabaseCallback(this, 4), "90f977dbd91d2d59aec6512149d19983", "5d5a7cf07c72e646c6c0a98e6366a17f");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    // config.name names the database file. The helper factory from the same configuration chooses
    // the concrete open-helper implementation.
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The open callback is a class of its own, so it reaches the protected members of RoomDatabase through these.
  List<Callback> callbacks() {
    return mCallbacks;
  }

  void openDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  void initInvalidationTracker(SupportSQLiteDatabase db) {
    internalInitInvalidationTracker(db);
  }
}
