package me.gardavia.tags;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.prefill.Tag;

/**
 * Rewrites a tag found by its uid. The uid is bound twice: slot 3 sets the column and slot 6 picks
 * the row, so the uid itself stays unchanged.
 */
class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter<Tag>
{
    final TagDaoImpl database;
    
    TagUpdateAdapter(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final Tag tag2) {
        if (tag2.getName() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, tag2.getName());
        }
        if (tag2.getTagType() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, tag2.getTagType());
        }
        if (tag2.getUid() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, tag2.getUid());
        }
        statement.bindLong(4, tag2.getVersion());
        if (tag2.getCountry() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, tag2.getCountry());
        }
        if (tag2.getUid() == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(6, tag2.getUid());
        }
    }
    
    @Override
    public String createQuery() {
        // OR REPLACE removes any other row whose unique key would clash with the new values. A
        // null uid matches no row.
        return "UPDATE OR REPLACE `tags_table` SET `name` = ?,`type` = ?,`tag_uid` = ?,`version` = ?,`country` = ? WHERE `tag_uid` = ?";
    }
}
