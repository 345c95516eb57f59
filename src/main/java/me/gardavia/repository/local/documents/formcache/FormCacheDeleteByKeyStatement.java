package me.gardavia.repository.local.documents.formcache;

import androidx.room.g_2;
import androidx.room.p;

/**
 * Removes rows matching both kindId and prefillHash. Bind kindId first.
 */
class FormCacheDeleteByKeyStatement extends p {
  final FormCacheDaoImpl dao;

  FormCacheDeleteByKeyStatement(FormCacheDaoImpl dao, g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "DELETE FROM form_cache_table WHERE kindId = ? AND prefillHash = ?";
  }
}
