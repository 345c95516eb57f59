package me.gardavia.cache.widget;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement that deletes every row of widget_table; it takes no parameters.
 */
class WidgetDeleteAllQuery extends SharedSQLiteStatement {
    final WidgetDaoImpl database;

    WidgetDeleteAllQuery(WidgetDaoImpl database2, RoomDatabase database3) {
        super(database3);
        this.database = database2;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM widget_table";
    }
}
