/*
 * Holds reusable SQL that clears isDeleted for the bound paper_id; deleteTimestamp and isHidden
 * stay as they were, so a hidden paper stays hidden.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperRestoreUpdate extends SharedSQLiteStatement {
    final PaperDaoImpl paperDao;

    PaperRestoreUpdate(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public String createQuery() {
        return "UPDATE papers_table SET isDeleted = 0 WHERE paper_id = ?";
    }
}
