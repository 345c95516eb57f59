/*
 * Pooled, parameterless statement that TagRelationDaoImpl.clear acquires and releases to empty the
 * tag_relations table in one delete.
 */
package me.gardavia.cache.papertag;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TagRelationDeleteAllQuery extends SharedSQLiteStatement {
    final TagRelationDaoImpl dao;

    TagRelationDeleteAllQuery(TagRelationDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM tag_relations";
    }
}
