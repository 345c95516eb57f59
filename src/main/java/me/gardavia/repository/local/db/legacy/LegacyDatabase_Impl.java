package me.gardavia.repository.local.db.legacy;

import androidx.room.a_2;
import androidx.room.e_2;
import androidx.room.i_2;

import b.p.a.c_2;

/**
 * Keeps one lazily created DAO of each kind per database instance.
 */
public final class LegacyDatabase_Impl extends LegacyDatabase {
  private volatile LegacyDocumentDao docDao;

  private volatile LegacyBlobDao blobDao;

  @Override
  public LegacyBlobDao blobDao() {
    // The volatile fields plus a second null check under the lock mean racing threads all get the
    // same DAO, and at most one is built.
    if (blobDao != null) {
      return blobDao;
    } else {
      synchronized(this) {
        if(blobDao == null) {
          blobDao = new BlobDaoImpl(this);
        }
        return blobDao;
      }
    }
  }

  @Override
  public LegacyDocumentDao documentDao() {
    // Uses the same double-checked creation as blobDao().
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
  protected e_2 d() {
    // These names must match the tables created in LegacyDatabaseCallback.a().
    return new e_2(this, "docs_table","blobs_table");
  }

  /**
   * The first hash passed below must stay equal to the one LegacyDatabaseCallback writes into
   * room_master_table.
   */
  @Override
  protected c_2 a(a_2 config) {
    // Schema version 4, current and legacy identity hashes
    final i_2 _openCallback = new i_2(config, new LegacyDatabaseCallback(this, 4), "90f977dbd91d2d59aec6512149d19983", "5d5a7cf07c72e646c6c0a98e6366a17f");
    final c_2.b_2.a_2 _sqliteConfigBuilder = c_2.b_2.a(config.b);
    _sqliteConfigBuilder.a(config.c);
    _sqliteConfigBuilder.a(_openCallback);
    final c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }
}
