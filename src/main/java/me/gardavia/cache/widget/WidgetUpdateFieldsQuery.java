/*
 * Pooled partial update for WidgetDaoImpl that rewrites nine columns of one widget_table row, from
 * timestampCreated through paymentSystem, and leaves kindId, isUniqueIcon and every count column
 * untouched; widget_id is bound as the tenth parameter.
 */
package me.gardavia.cache.widget;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class WidgetUpdateFieldsQuery extends SharedSQLiteStatement {
    final WidgetDaoImpl dao;

    WidgetUpdateFieldsQuery(WidgetDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE widget_table SET timestampCreated = ?, paperId = ?, title = ?, subTitle = ?, imageUrl = ?, startColor = ?, endColor = ?, info = ?, paymentSystem = ? WHERE widget_id = ?";
    }
}
