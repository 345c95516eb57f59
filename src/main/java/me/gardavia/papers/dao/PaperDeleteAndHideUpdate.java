/*
 * Holds the SQL that marks one row, picked by paper_id, both deleted and hidden and stores the
 * given delete timestamp; Room compiles it once and reuses it.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperDeleteAndHideUpdate extends SharedSQLiteStatement {
    final PaperDaoImpl paperDao;

    PaperDeleteAndHideUpdate(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public String createQuery() {
        return "UPDATE papers_table\n        SET isDeleted = 1, isHidden = 1, deleteTimestamp = ?\n        WHERE paper_id = ?";
    }
}
