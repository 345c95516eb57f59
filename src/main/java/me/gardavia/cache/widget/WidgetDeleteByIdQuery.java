/*
 * Pooled statement for WidgetDaoImpl that deletes the widget_table row whose widget_id is bound to
 * its one parameter.
 */
package me.gardavia.cache.widget;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class WidgetDeleteByIdQuery extends SharedSQLiteStatement {
    final WidgetDaoImpl dao;

    WidgetDeleteByIdQuery(WidgetDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM widget_table WHERE widget_id = ?";
    }
}
