/*
 * Holds reusable SQL that replaces only the optionalJson text, bound first, of the row whose
 * paper_id is bound second.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperOptionalJsonUpdate extends SharedSQLiteStatement {
    final PaperDaoImpl paperDao;

    PaperOptionalJsonUpdate(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public String createQuery() {
        return "UPDATE papers_table SET optionalJson = ? WHERE paper_id = ?";
    }
}
