/*
 * Supplies the insert SQL and row binding that TagRelationDaoImpl.insertPairs applies to each
 * PaperTag, with the paper uid at parameter 1 and the tag uid at 2.
 */
package me.gardavia.cache.papertag;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TagRelationInsertAdapter extends EntityInsertionAdapter<PaperTag> {
    final TagRelationDaoImpl dao;

    TagRelationInsertAdapter(TagRelationDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PaperTag value) {
        if (value.getPaperUid() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getPaperUid());
        }
        if (value.getTagUid() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTagUid());
        }
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a pair that conflicts with an existing row instead of aborting the
        // batch, so inserting a known link again leaves it as it is.
        return "INSERT OR IGNORE INTO `tag_relations`(`paper_id`,`tag_id`) VALUES (?,?)";
    }
}
