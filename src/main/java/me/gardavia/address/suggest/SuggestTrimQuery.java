/*
 * Supplies the shared DELETE that SuggestDaoImpl.trimSuggests runs to prune suggest_table for one
 * suggest_id.
 */
package me.gardavia.address.suggest;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SuggestTrimQuery extends SharedSQLiteStatement {
    final SuggestDaoImpl dao;
    
    SuggestTrimQuery(final SuggestDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    // Keeps only the five most recently updated rows per suggest_id
    @Override
    public String createQuery() {
        // Kept rows are matched by their updated_at value, so a row that shares a timestamp with
        // one of the five kept rows also stays.
        return "DELETE FROM suggest_table WHERE updated_at NOT IN (SELECT updated_at FROM suggest_table WHERE suggest_id = ? ORDER BY updated_at DESC LIMIT 5) AND suggest_id = ?";
    }
}
