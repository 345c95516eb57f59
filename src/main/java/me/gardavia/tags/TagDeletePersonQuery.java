/*
 * Supplies a shared statement that deletes the tags_table rows whose type equals the literal
 * 'person'. It takes no parameters.
 */
package me.gardavia.tags;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TagDeletePersonQuery extends SharedSQLiteStatement
{
    final TagDaoImpl database;
    
    TagDeletePersonQuery(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }
    
    @Override
    public String createQuery() {
        return "DELETE FROM tags_table WHERE type = 'person'";
    }
}
