/*
 * Reusable statement that sets scans and timestamp on the form_cache_table row matching kindId and
 * prefillHash. Its placeholders bind in this order: scans, timestamp, kindId, prefillHash.
 */
package me.gardavia.repository.local.documents.formcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FormCacheUpdateStatement extends SharedSQLiteStatement {
  final FormCacheDaoImpl dao;

  FormCacheUpdateStatement(FormCacheDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE form_cache_table SET scans = ?, timestamp = ? WHERE kindId = ? AND prefillHash = ?";
  }
}
