/*
 * Deletes a Tag's row from tags_table by its uid. The other properties of the entity play no part
 * in the match.
 */
package me.gardavia.tags;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.prefill.Tag;

class TagDeleteAdapter extends EntityDeletionOrUpdateAdapter<Tag>
{
    final TagDaoImpl database;
    
    TagDeleteAdapter(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final Tag tag) {
        // A null uid binds SQL NULL, which = never matches, so nothing is deleted.
        if (tag.getUid() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, tag.getUid());
        }
    }
    
    @Override
    public String createQuery() {
        return "DELETE FROM `tags_table` WHERE `tag_uid` = ?";
    }
}
