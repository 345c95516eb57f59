/*
 * Supplies Room with a reusable statement that deletes every row of docs_table. DocDaoImpl.clear()
 * acquires it and releases it on each call.
 */
package me.gardavia.repository.local.db.legacy;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DocClearStatement extends SharedSQLiteStatement {
  final DocDaoImpl dao;

  DocClearStatement(DocDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM docs_table";
  }
}
