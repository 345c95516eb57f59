/*
 * Binds a PrefilledField's field and tag id to a DELETE on prefill_table, so a row goes only when
 * both columns match.
 */
package me.gardavia.tags;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.prefill.PrefilledField;

class PrefillDeleteAdapter extends EntityDeletionOrUpdateAdapter<PrefilledField>
{
    final TagDaoImpl database;
    
    PrefillDeleteAdapter(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final PrefilledField prefilledField) {
        // A null field or tag id binds SQL NULL, and = never matches NULL, so such an entity
        // deletes nothing. The other properties of the entity are not bound.
        if (prefilledField.getField() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, prefilledField.getField());
        }
        if (prefilledField.getTagId() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, prefilledField.getTagId());
        }
    }
    
    @Override
    public String createQuery() {
        return "DELETE FROM `prefill_table` WHERE `field` = ? AND `tag_id` = ?";
    }
}
