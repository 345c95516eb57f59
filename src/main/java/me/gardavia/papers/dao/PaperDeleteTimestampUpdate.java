/*
 * Holds reusable SQL that marks a row deleted and records a delete timestamp, bound first, for the
 * paper_id bound second, leaving isHidden as it was.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperDeleteTimestampUpdate extends SharedSQLiteStatement {
    final PaperDaoImpl paperDao;

    PaperDeleteTimestampUpdate(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public String createQuery() {
        return "UPDATE papers_table\n        SET isDeleted = 1, deleteTimestamp = ?\n        WHERE paper_id = ?";
    }
}
