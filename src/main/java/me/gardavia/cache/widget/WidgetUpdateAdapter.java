/*
 * Supplies the UPDATE statement and binding that rewrite every column of an existing widget_table
 * row from a WidgetPaper. Parameters 1 to 18 follow WidgetInsertAdapter's layout exactly, and
 * parameter 19 repeats the id for the WHERE clause, so the entity's id both sets the key column
 * and selects the row to change.
 */
package me.gardavia.cache.widget;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.widget.CountHolder;
import me.gardavia.widget.WidgetPaper;

class WidgetUpdateAdapter extends EntityDeletionOrUpdateAdapter<WidgetPaper> {
    final WidgetDaoImpl dao;

    WidgetUpdateAdapter(WidgetDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, WidgetPaper value) {
        // Parameter 1 sets widget_id to the same id that parameter 19 uses to find the row, so the
        // key is rewritten with its own value.
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        if (value.getKindId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getKindId());
        }
        stmt.bindLong(3, value.getTimestampCreated());
        if (value.getTitle() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getTitle());
        }
        if (value.getSubTitle() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getSubTitle());
        }
        if (value.getImageUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getImageUrl());
        }
        // The boolean is stored as 1 or 0 and colors below as long or NULL, matching the insert
        // adapter so a row reads back the same whichever adapter wrote it.
        stmt.bindLong(7, value.isUniqueIcon() ? 1 : 0);
        if (value.getPaperId() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getPaperId());
        }
        if (value.getInfo() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getInfo());
        }
        if (value.getPaymentSystem() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getPaymentSystem());
        }
        if (value.getStartColor() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindLong(11, value.getStartColor().intValue());
        }
        if (value.getEndColor() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindLong(12, value.getEndColor().intValue());
        }
        // Each CountHolder expands to three columns in copy, display, share order; a null holder
        // makes all three NULL rather than zero.
        CountHolder _tmpCountHolder = value.getCountHolder();
        if (_tmpCountHolder != null) {
            stmt.bindLong(13, _tmpCountHolder.getCopyCount());
            stmt.bindLong(14, _tmpCountHolder.getDisplayCount());
            stmt.bindLong(15, _tmpCountHolder.getShareCount());
        } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
        }
        CountHolder _tmpCountSyncedHolder = value.getCountSyncedHolder();
        if (_tmpCountSyncedHolder != null) {
            stmt.bindLong(16, _tmpCountSyncedHolder.getCopyCount());
            stmt.bindLong(17, _tmpCountSyncedHolder.getDisplayCount());
            stmt.bindLong(18, _tmpCountSyncedHolder.getShareCount());
        } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
        }
        // This is the WHERE parameter; a null id binds NULL, and since widget_id = NULL matches
        // nothing, the update then changes no row.
        if (value.getId() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value.getId());
        }
    }

    @Override
    public String createQuery() {
        // OR REPLACE: if the new values clash with a uniqueness constraint on another row, that
        // row is deleted and this update goes ahead.
        return "UPDATE OR REPLACE `widget_table` SET `widget_id` = ?,`kindId` = ?,`timestampCreated` = ?,`title` = ?,`subTitle` = ?,`imageUrl` = ?,`isUniqueIcon` = ?,`paperId` = ?,`info` = ?,`paymentSystem` = ?,`startColor` = ?,`endColor` = ?,`copyCount` = ?,`displayCount` = ?,`shareCount` = ?,`synced_copyCount` = ?,`synced_displayCount` = ?,`synced_shareCount` = ? WHERE `widget_id` = ?";
    }
}
