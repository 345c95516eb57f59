/*
 * Pooled statement with no parameters that deletes every row of widget_table, built for
 * WidgetDaoImpl on that DAO's database.
 */
package me.gardavia.cache.widget;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class WidgetDeleteAllQuery extends SharedSQLiteStatement {
    final WidgetDaoImpl dao;

    WidgetDeleteAllQuery(WidgetDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM widget_table";
    }
}
