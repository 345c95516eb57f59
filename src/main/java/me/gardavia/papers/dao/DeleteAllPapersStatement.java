package me.gardavia.papers.dao;

class DeleteAllPapersStatement extends androidx.room.p {
  final PaperDaoImpl __db;

  DeleteAllPapersStatement(PaperDaoImpl dao, androidx.room.g_2 roomDatabase) {
    super(roomDatabase);
    this.__db = dao;
  }

  @Override
  public String c() {
    // There is no WHERE clause, so every row of papers_table is removed.
    final String _sql = "DELETE FROM papers_table";
    return _sql;
  }
}
