package me.gardavia.repository.local.documents.formcache;

import androidx.room.g_2;
import androidx.room.p;

class ClearFormCacheStatement extends p {
    final FormCacheDaoImpl2 dao;

    ClearFormCacheStatement(FormCacheDaoImpl2 dao, g_2 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String c() {
        // Deletes every row whatever its kindId or prefill hash, so there is nothing to bind.
        return "DELETE FROM form_cache_table";
    }
}
