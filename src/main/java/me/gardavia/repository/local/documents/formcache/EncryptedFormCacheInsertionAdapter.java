/*
 * Turns a FormCacheData into one row of form_cache_table, replacing any row it conflicts with. The
 * scans and tags lists are turned into strings by the converters of the owning
 * EncryptedFormCacheDaoImpl.
 */
package me.gardavia.repository.local.documents.formcache;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.formcache.FormCacheData;

/**
 * Binds rows exactly like FormCacheInsertionAdapter, but reads the converters from
 * EncryptedFormCacheDaoImpl.
 */
class EncryptedFormCacheInsertionAdapter extends EntityInsertionAdapter<FormCacheData> {
  /**
   * Owning DAO. Only its converters field is used here.
   */
  final EncryptedFormCacheDaoImpl dao;

  EncryptedFormCacheInsertionAdapter(EncryptedFormCacheDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // OR REPLACE resolves a unique or primary-key conflict by deleting the old row before
    // inserting the new one, so the insert does not fail.
    return "INSERT OR REPLACE INTO `form_cache_table`(`kindId`,`prefillHash`,`formHash`,`formData`,`scans`,`tags`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FormCacheData value) {
    // Placeholder indices 1 to 7 follow the column list in createQuery(). Keep both in the same order.
    if (value.getKindId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getKindId());
    }
    // Both hashes are bound as longs. An int such as -5 is stored as the integer -5 with its sign
    // unchanged.
    stmt.bindLong(2, value.getPrefillHash());
    stmt.bindLong(3, value.getFormHash());
    if (value.getFormData() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindBlob(4, value.getFormData());
    }
    final String _tmp;
    // If the converter returns null, the column gets SQL NULL instead of a string.
    _tmp = dao.converters.serializeServerBlobList(value.getScans());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = dao.converters.serializeTagList(value.getTags());
    if (_tmp_1 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_1);
    }
    // The timestamp is bound as a long with no conversion.
    stmt.bindLong(7, value.getTimestamp());
  }
}
