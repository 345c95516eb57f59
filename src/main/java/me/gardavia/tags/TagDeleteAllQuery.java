/*
 * Supplies a shared statement that removes every row of tags_table. It has no parameters to bind.
 */
package me.gardavia.tags;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TagDeleteAllQuery extends SharedSQLiteStatement
{
    final TagDaoImpl database;
    
    TagDeleteAllQuery(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }
    
    @Override
    public String createQuery() {
        return "DELETE FROM tags_table";
    }
}
