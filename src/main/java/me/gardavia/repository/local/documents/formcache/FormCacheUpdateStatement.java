package me.gardavia.repository.local.documents.formcache;

import androidx.room.g_2;
import androidx.room.p;

/**
 * Placeholders bind in this order: scans, timestamp, then the key kindId and prefillHash.
 */
class FormCacheUpdateStatement extends p {
  final FormCacheDaoImpl dao;

  FormCacheUpdateStatement(FormCacheDaoImpl dao, g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "UPDATE form_cache_table SET scans = ?, timestamp = ? WHERE kindId = ? AND prefillHash = ?";
  }
}
