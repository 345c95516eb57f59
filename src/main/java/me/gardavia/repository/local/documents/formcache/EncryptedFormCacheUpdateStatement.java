/*
 * Gives Room one reusable statement that overwrites scans and timestamp in form_cache_table rows
 * selected by kindId and prefillHash.
 */
package me.gardavia.repository.local.documents.formcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Placeholders bind in order: scans, timestamp, kindId, prefillHash.
 */
class EncryptedFormCacheUpdateStatement extends SharedSQLiteStatement {
  final EncryptedFormCacheDaoImpl dao;

  EncryptedFormCacheUpdateStatement(EncryptedFormCacheDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // When no row matches both keys, nothing is written and no row is inserted.
    return "UPDATE form_cache_table SET scans = ?, timestamp = ? WHERE kindId = ? AND prefillHash = ?";
  }
}
