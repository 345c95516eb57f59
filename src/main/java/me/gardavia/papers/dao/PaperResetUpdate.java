/*
 * Holds reusable SQL that puts one row, chosen by paper_id, back to undeleted and visible: it
 * zeroes the deleted, modified, remote-deleted, hidden and sync-error flags and nulls paperId,
 * serverTimestamp and deleteTimestamp, keeping json, tab, error counts and status.
 */
package me.gardavia.papers.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperResetUpdate extends SharedSQLiteStatement {
    final PaperDaoImpl paperDao;

    PaperResetUpdate(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public String createQuery() {
        return "UPDATE papers_table\n        SET isDeleted = 0, deleteTimestamp = null, isModified = 0, paperId = null, serverTimestamp = null,\n        isRemoteDeleted = 0, isHidden = 0, isSyncError = 0\n        WHERE paper_id = ?";
    }
}
