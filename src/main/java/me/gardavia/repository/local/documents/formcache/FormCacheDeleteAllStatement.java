package me.gardavia.repository.local.documents.formcache;

import androidx.room.g_2;
import androidx.room.p;

/**
 * Empties form_cache_table and takes no arguments.
 */
class FormCacheDeleteAllStatement extends p {
  final FormCacheDaoImpl dao;

  FormCacheDeleteAllStatement(FormCacheDaoImpl dao, g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "DELETE FROM form_cache_table";
  }
}
