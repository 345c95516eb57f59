/*
 * Writes a Paper into papers_table through Room's insertion adapter. createQuery gives one INSERT
 * with nineteen placeholders, and bind fills them from the entity in that same column order.
 * Nullable text and Long fields become SQL NULL, booleans become 0 or 1, and the two embedded
 * objects, sync error data and status, spread over their own columns. The list readers in this
 * package undo this mapping, so a changed column here means a changed index there too.
 */
package me.gardavia.papers.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class PaperInsertAdapter extends EntityInsertionAdapter<Paper> {
    final PaperDaoImpl paperDao;

    PaperInsertAdapter(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Paper paper) {
        // Placeholder 1 is the paper_id column and is filled from getUid, while the separate
        // paperId column is placeholder 9; indices are 1-based and follow the column list in
        // createQuery.
        if(paper.getUid() == null) {
            supportSQLiteStatement.bindNull(1);
        }
        else {
            supportSQLiteStatement.bindString(1, paper.getUid());
        }

        if(paper.getJson() == null) {
            supportSQLiteStatement.bindNull(2);
        }
        else {
            supportSQLiteStatement.bindString(2, paper.getJson());
        }

        if(paper.getKindId() == null) {
            supportSQLiteStatement.bindNull(3);
        }
        else {
            supportSQLiteStatement.bindString(3, paper.getKindId());
        }

        if(paper.getTab() == null) {
            supportSQLiteStatement.bindNull(4);
        }
        else {
            supportSQLiteStatement.bindString(4, paper.getTab());
        }

        if(paper.getOptionalJson() == null) {
            supportSQLiteStatement.bindNull(5);
        }
        else {
            supportSQLiteStatement.bindString(5, paper.getOptionalJson());
        }

        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the
        // readers treat any non-zero value as true.
        supportSQLiteStatement.bindLong(6, ((long)(paper.isModified() ? 1 : 0)));
        supportSQLiteStatement.bindLong(7, ((long)(paper.isDeleted() ? 1 : 0)));
        // A null delete timestamp is stored as NULL, not 0, so readers can hand back null again.
        if(paper.getDeleteTimestamp() == null) {
            supportSQLiteStatement.bindNull(8);
        }
        else {
            supportSQLiteStatement.bindLong(8, paper.getDeleteTimestamp().longValue());
        }

        if(paper.getPaperId() == null) {
            supportSQLiteStatement.bindNull(9);
        }
        else {
            supportSQLiteStatement.bindString(9, paper.getPaperId());
        }

        if(paper.getServerTimestamp() == null) {
            supportSQLiteStatement.bindNull(10);
        }
        else {
            supportSQLiteStatement.bindLong(10, paper.getServerTimestamp().longValue());
        }

        supportSQLiteStatement.bindLong(11, ((long)(paper.isRemoteDeleted() ? 1 : 0)));
        supportSQLiteStatement.bindLong(12, ((long)(paper.isHidden() ? 1 : 0)));
        supportSQLiteStatement.bindLong(13, ((long)(paper.isSyncError() ? 1 : 0)));
        supportSQLiteStatement.bindLong(14, paper.getTimeCreated());
        // A null embedded object writes NULL into all three of its columns, and readers return
        // null only when all three are NULL. A present object with no name still writes its
        // counts, for example 2 and 0, and reads back as an object.
        Paper.SyncErrorData syncErrorData = paper.getSyncErrorData();
        if(syncErrorData != null) {
            supportSQLiteStatement.bindLong(15, ((long)syncErrorData.getRestoreErrorCount()));
            supportSQLiteStatement.bindLong(16, ((long)syncErrorData.getAccessErrorCount()));
            if(syncErrorData.getErrorObjectName() == null) {
                supportSQLiteStatement.bindNull(17);
            }
            else {
                supportSQLiteStatement.bindString(17, syncErrorData.getErrorObjectName());
            }
        }
        else {
            supportSQLiteStatement.bindNull(15);
            supportSQLiteStatement.bindNull(16);
            supportSQLiteStatement.bindNull(17);
        }

        // Status takes columns 18 and 19; with no status both are NULL, which readers turn back
        // into a null status rather than two false flags.
        PaperStatus status = paper.getStatus();
        if(status != null) {
            supportSQLiteStatement.bindLong(18, ((long)(status.isValid() ? 1 : 0)));
            supportSQLiteStatement.bindLong(19, ((long)(status.isSync() ? 1 : 0)));
        }
        else {
            supportSQLiteStatement.bindNull(18);
            supportSQLiteStatement.bindNull(19);
        }
    }

    @Override
    public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a table constraint, such as a duplicate
        // key, instead of failing, so an existing row stays unchanged.
        return "INSERT OR IGNORE INTO `papers_table`(`paper_id`,`json`,`kindId`,`tab`,`optionalJson`,`isModified`,`isDeleted`,`deleteTimestamp`,`paperId`,`serverTimestamp`,`isRemoteDeleted`,`isHidden`,`isSyncError`,`timeCreated`,`restoreErrorCount`,`accessErrorCount`,`errorObjectName`,`isValid`,`isSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
