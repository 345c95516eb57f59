/*
 * Holds reusable SQL that sets isHidden to 1 on the row with the bound paper_id, changing no other
 * column, so deletion state stays as it was.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperHideUpdate extends SharedSQLiteStatement {
    final PaperDaoImpl paperDao;

    PaperHideUpdate(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public String createQuery() {
        return "UPDATE papers_table\n        SET isHidden = 1\n        WHERE paper_id = ?";
    }
}
