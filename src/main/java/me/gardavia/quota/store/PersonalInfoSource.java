/*
 * Holds an UPDATE that sets isRestricted only on the quota_table row whose id is 0; the new value
 * is bound at placeholder 1.
 */
package me.gardavia.quota.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PersonalInfoSource extends SharedSQLiteStatement {
  final QuotaDao_Impl dao;

  PersonalInfoSource(QuotaDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE quota_table SET isRestricted = ? WHERE id = 0";
  }
}
