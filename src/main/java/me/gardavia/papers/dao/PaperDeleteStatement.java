/*
 * Holds reusable SQL that removes the row whose paper_id matches the single bound argument; an id
 * with no row changes nothing and raises no error.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperDeleteStatement extends SharedSQLiteStatement {
    final PaperDaoImpl paperDao;

    PaperDeleteStatement(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM papers_table WHERE paper_id = ?";
    }
}
