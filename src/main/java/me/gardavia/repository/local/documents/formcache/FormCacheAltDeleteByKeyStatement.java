package me.gardavia.repository.local.documents.formcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes rows matching both kindId and prefillHash. Bind kindId first, prefillHash second.
 */
class FormCacheAltDeleteByKeyStatement extends SharedSQLiteStatement {
  final EncryptedFormCacheDaoImpl dao;

  FormCacheAltDeleteByKeyStatement(EncryptedFormCacheDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM form_cache_table WHERE kindId = ? AND prefillHash = ?";
  }
}
