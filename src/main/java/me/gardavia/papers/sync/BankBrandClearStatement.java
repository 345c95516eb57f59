/*
 * Provides the shared statement that removes every row from bank_brands_table at once, with no
 * WHERE clause.
 */
package me.gardavia.papers.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BankBrandClearStatement extends SharedSQLiteStatement {
  BankBrandClearStatement(PaperBrandDaoImpl dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM bank_brands_table";
  }
}
