/*
 * Supplies the SQL that clears every row of personal_info_table, compiled once and reused through
 * the shared-statement acquire and release cycle.
 */
package me.gardavia.quota.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PersonalInfoDeleteAll extends SharedSQLiteStatement {
  final QuotaDao_Impl dao;

  PersonalInfoDeleteAll(QuotaDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM personal_info_table";
  }
}
