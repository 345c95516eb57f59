/*
 * Supplies the SQL that removes every quota_table row, kept as a shared statement that is compiled
 * once and reused on each acquire.
 */
package me.gardavia.quota.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class QuotaDeleteAll extends SharedSQLiteStatement {
  final QuotaDao_Impl dao;

  QuotaDeleteAll(QuotaDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM quota_table";
  }
}
