/*
 * Reusable statement that removes every row of form_cache_table. FormCacheDaoImpl.clear() acquires
 * it, runs it in a transaction and releases it.
 */
package me.gardavia.repository.local.documents.formcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FormCacheDeleteAllStatement extends SharedSQLiteStatement {
  final FormCacheDaoImpl dao;

  FormCacheDeleteAllStatement(FormCacheDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM form_cache_table";
  }
}
