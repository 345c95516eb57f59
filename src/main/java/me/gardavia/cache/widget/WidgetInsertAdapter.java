/*
 * Binds a WidgetPaper to the 18 parameters of a widget_table insert, in the exact order of the
 * column list in createQuery. Absent strings and colors become SQL NULL, the boolean becomes 0 or
 * 1, and the two CountHolder objects are flattened into three columns each. Adding or moving a
 * column means changing both the SQL and the parameter indexes here, and WidgetUpdateAdapter uses
 * the same layout.
 */
package me.gardavia.cache.widget;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.widget.CountHolder;
import me.gardavia.widget.WidgetPaper;

class WidgetInsertAdapter extends EntityInsertionAdapter<WidgetPaper> {
    final WidgetDaoImpl dao;

    WidgetInsertAdapter(WidgetDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, WidgetPaper value) {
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
        // timestampCreated is bound with no null branch, so it always gets a number.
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
        // SQLite has no boolean type; true is stored as 1 and false as 0.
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
            // A color is an Integer widened to long; a null color stays NULL rather than 0, so an
            // unset color is told apart from a color whose value is 0.
            stmt.bindLong(11, value.getStartColor().intValue());
        }
        if (value.getEndColor() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindLong(12, value.getEndColor().intValue());
        }
        // The current counts fill columns 13 to 15 in copy, display, share order; a missing holder
        // nulls all three rather than writing zeros.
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
        // The synced counts fill 16 to 18 in the same order; the early return skips the null
        // bindings below when a holder is present.
        CountHolder _tmpCountSyncedHolder = value.getCountSyncedHolder();
        if (_tmpCountSyncedHolder != null) {
            stmt.bindLong(16, _tmpCountSyncedHolder.getCopyCount());
            stmt.bindLong(17, _tmpCountSyncedHolder.getDisplayCount());
            stmt.bindLong(18, _tmpCountSyncedHolder.getShareCount());
            return;
        }
        stmt.bindNull(16);
        stmt.bindNull(17);
        stmt.bindNull(18);
    }

    @Override
    public String createQuery() {
        // OR IGNORE keeps the existing row when a new one conflicts with it, so inserting a widget
        // whose key is already present leaves the stored data as it was; WidgetUpdateAdapter is
        // what rewrites an existing row.
        return "INSERT OR IGNORE INTO `widget_table`(`widget_id`,`kindId`,`timestampCreated`,`title`,`subTitle`,`imageUrl`,`isUniqueIcon`,`paperId`,`info`,`paymentSystem`,`startColor`,`endColor`,`copyCount`,`displayCount`,`shareCount`,`synced_copyCount`,`synced_displayCount`,`synced_shareCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
