/*
 * Supplies the SQL that removes every row of forms_table, as a reusable shared statement tied to
 * the DAO's database.
 */
package me.gardavia.forms.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FormsDeleteAll extends SharedSQLiteStatement {
  final FormsDao_Impl dao;

  FormsDeleteAll(FormsDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM forms_table";
  }
}
