/*
 * Supplies the SQL for a shared Room statement that deletes every row of papers_table; it has no
 * WHERE clause and binds no arguments.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllPapersStatement extends SharedSQLiteStatement {
  final PaperDaoImpl __db;

  DeleteAllPapersStatement(PaperDaoImpl dao, RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.__db = dao;
  }

  @Override
  public String createQuery() {
    final String _sql = "DELETE FROM papers_table";
    return _sql;
  }
}
