/*
 * Binds a Tag to an INSERT OR IGNORE on tags_table. When the row clashes with an existing key or
 * unique constraint, the insert is skipped and the stored row keeps its old values.
 */
package me.gardavia.tags;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.prefill.Tag;

/**
 * Inserts a Tag row. Slots 1 to 5 follow the column order name, type, tag_uid, version, country.
 */
class TagInsertAdapter extends EntityInsertionAdapter<Tag>
{
    final TagDaoImpl database;

    TagInsertAdapter(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Tag tag) {
        // Each string getter that returns null binds SQL NULL. The version always goes through
        // bindLong, so that column never receives NULL from here.
        if (tag.getName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tag.getName());
        }
        if (tag.getTagType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tag.getTagType());
        }
        if (tag.getUid() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, tag.getUid());
        }
        statement.bindLong(4, tag.getVersion());
        if (tag.getCountry() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, tag.getCountry());
        }
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `tags_table`(`name`,`type`,`tag_uid`,`version`,`country`) VALUES (?,?,?,?,?)";
    }
}
