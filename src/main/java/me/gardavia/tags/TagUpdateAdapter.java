/*
 * Rewrites a tags_table row from a Tag, matched by tag_uid. With UPDATE OR REPLACE, if the new
 * values clash with another row's unique constraint, that other row is deleted and this update
 * goes through.
 */
package me.gardavia.tags;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.prefill.Tag;

class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter<Tag>
{
    final TagDaoImpl database;
    
    TagUpdateAdapter(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final Tag tag) {
        // Slots 1 to 5 set the columns in createQuery order. Each null string binds SQL NULL, and
        // version always goes through bindLong.
        if (tag.getName() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, tag.getName());
        }
        if (tag.getTagType() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, tag.getTagType());
        }
        if (tag.getUid() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, tag.getUid());
        }
        statement.bindLong(4, tag.getVersion());
        if (tag.getCountry() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, tag.getCountry());
        }
        // Slot 6 binds the uid again for the WHERE clause, so the row is found by the uid it is
        // also set to, and tag_uid keeps its value. A null uid matches no row.
        if (tag.getUid() == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(6, tag.getUid());
        }
    }
    
    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE `tags_table` SET `name` = ?,`type` = ?,`tag_uid` = ?,`version` = ?,`country` = ? WHERE `tag_uid` = ?";
    }
}
