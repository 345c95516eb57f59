package me.gardavia.repository.local.db.legacy;

import androidx.room.g_2;
import androidx.room.p;

/**
 * Holds fixed SQL that empties docs_table and takes no bound arguments.
 */
class DocClearStatement extends p {
  final DocDaoImpl dao;

  DocClearStatement(DocDaoImpl dao, g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "DELETE FROM docs_table";
  }
}
