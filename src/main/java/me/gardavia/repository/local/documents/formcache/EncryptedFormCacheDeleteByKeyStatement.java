/*
 * Holds the reusable statement that deletes the form_cache_table row matching a kindId and a
 * prefillHash. The caller binds kindId at index 1 and prefillHash at index 2.
 */
package me.gardavia.repository.local.documents.formcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class EncryptedFormCacheDeleteByKeyStatement extends SharedSQLiteStatement {
  final EncryptedFormCacheDaoImpl dao;

  EncryptedFormCacheDeleteByKeyStatement(EncryptedFormCacheDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM form_cache_table WHERE kindId = ? AND prefillHash = ?";
  }
}
