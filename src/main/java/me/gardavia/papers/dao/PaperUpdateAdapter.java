/*
 * Writes every column of a Paper back over the row whose paper_id equals the paper's uid, through
 * Room's update adapter. bind fills placeholders 1 to 19 in the same order and with the same null
 * and 0/1 rules as the insert adapter, then binds the uid again at 20 for the WHERE clause. The
 * readers in this package depend on this column order and encoding, so all of them change
 * together.
 */
package me.gardavia.papers.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class PaperUpdateAdapter extends EntityDeletionOrUpdateAdapter<Paper> {
    final PaperDaoImpl paperDao;

    PaperUpdateAdapter(final PaperDaoImpl paperDao, final RoomDatabase database) {
        super(database);
        this.paperDao = paperDao;
    }

    @Override
    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Paper paper) {
        // Placeholder 1 sets paper_id from getUid; as the WHERE also uses getUid, the key is
        // rewritten with the value it already has.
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

        // Flags become 1 or 0 because SQLite has no boolean column type.
        supportSQLiteStatement.bindLong(6, ((long)(paper.isModified() ? 1 : 0)));
        supportSQLiteStatement.bindLong(7, ((long)(paper.isDeleted() ? 1 : 0)));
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
        // Absent sync error data writes NULL to all three of its columns, which readers map back
        // to a null object; a present object with a null name keeps its counts.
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

        // A null status nulls both of its columns instead of writing two false flags, so it reads
        // back as null.
        PaperStatus status = paper.getStatus();
        if(status != null) {
            supportSQLiteStatement.bindLong(18, ((long)(status.isValid() ? 1 : 0)));
            supportSQLiteStatement.bindLong(19, ((long)(status.isSync() ? 1 : 0)));
        }
        else {
            supportSQLiteStatement.bindNull(18);
            supportSQLiteStatement.bindNull(19);
        }

        // WHERE `paper_id` = ?
        if(paper.getUid() == null) {
            // In SQL, paper_id = NULL is never true, so with a null uid the update matches no
            // rows.
            supportSQLiteStatement.bindNull(20);
            return;
        }

        // The key at index 20 comes after the 19 SET values, matching the placeholder order in
        // createQuery.
        supportSQLiteStatement.bindString(20, paper.getUid());
    }

    @Override
    public String createQuery() {
        // OR REPLACE means that if the new values clash with another row on a unique or primary
        // key constraint, SQLite deletes that other row and completes the update instead of
        // failing.
        return "UPDATE OR REPLACE `papers_table` SET `paper_id` = ?,`json` = ?,`kindId` = ?,`tab` = ?,`optionalJson` = ?,`isModified` = ?,`isDeleted` = ?,`deleteTimestamp` = ?,`paperId` = ?,`serverTimestamp` = ?,`isRemoteDeleted` = ?,`isHidden` = ?,`isSyncError` = ?,`timeCreated` = ?,`restoreErrorCount` = ?,`accessErrorCount` = ?,`errorObjectName` = ?,`isValid` = ?,`isSync` = ? WHERE `paper_id` = ?";
    }
}
