/*
 * Supplies the shared UPDATE that SuggestDaoImpl.updateTimestamp runs on the row picked by its
 * uid.
 */
package me.gardavia.address.suggest;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SuggestUpdateCountQuery extends SharedSQLiteStatement {
    final SuggestDaoImpl dao;
    
    SuggestUpdateCountQuery(final SuggestDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    @Override
    public String createQuery() {
        // The count is incremented in SQL rather than read and written back, so two calls raise it
        // by two.
        return "UPDATE suggest_table SET updates_count = updates_count + 1, updated_at = ? WHERE uid = ?";
    }
}
