package me.gardavia.repository.local.documents.formcache;

import androidx.room.g_2;
import androidx.room.p;

/**
 * Placeholders bind in order: scans, timestamp, kindId, prefillHash.
 */
class FormCacheAltUpdateStatement extends p {
  final FormCacheDaoImpl2 dao;

  FormCacheAltUpdateStatement(FormCacheDaoImpl2 dao, g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "UPDATE form_cache_table SET scans = ?, timestamp = ? WHERE kindId = ? AND prefillHash = ?";
  }
}
