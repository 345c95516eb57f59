/*
 * Pooled statement behind TagRelationDaoImpl.deleteByPaperUid that removes every tag link of one
 * paper; the caller binds the paper id to its single parameter before running it.
 */
package me.gardavia.cache.papertag;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TagRelationDeleteByPaperQuery extends SharedSQLiteStatement {
    final TagRelationDaoImpl dao;

    TagRelationDeleteByPaperQuery(TagRelationDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM tag_relations WHERE paper_id = ?";
    }
}
