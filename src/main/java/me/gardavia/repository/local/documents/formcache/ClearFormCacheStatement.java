/*
 * Supplies the SQL that deletes every row of form_cache_table; EncryptedFormCacheDaoImpl.clear
 * acquires this shared statement, runs it and releases it.
 */
package me.gardavia.repository.local.documents.formcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearFormCacheStatement extends SharedSQLiteStatement {
    final EncryptedFormCacheDaoImpl dao;

    ClearFormCacheStatement(EncryptedFormCacheDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM form_cache_table";
    }
}
