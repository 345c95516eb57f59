/*
 * Data access for tag_relations, the table linking paper ids to tag ids. Inserts go through
 * TagRelationInsertAdapter, the whole-paper and whole-table deletes reuse pooled statements, and
 * removeTags and deleteTags build their SQL on each call because the IN list grows with the number
 * of tag ids. Each write runs in its own transaction that commits only when no exception is
 * thrown; savePaperTags wraps the superclass logic in one transaction so all of its writes commit
 * or roll back together.
 */
package me.gardavia.cache.papertag;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class TagRelationDaoImpl extends PaperTagCache {
    /**
     * Pooled statements for the two fixed deletes, created once here and reused on every call.
     */
    private final SharedSQLiteStatement deleteByPaperQuery;
    private final SharedSQLiteStatement deleteAllQuery;
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;

    public TagRelationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TagRelationInsertAdapter(this, database);
        this.deleteByPaperQuery = new TagRelationDeleteByPaperQuery(this, database);
        this.deleteAllQuery = new TagRelationDeleteAllQuery(this, database);
    }

    @Override
    public List<Long> insertPairs(List<PaperTag> paperTags) {
        this.database.beginTransaction();
        try {
            // One row id comes back per input pair, in order; because the insert uses OR IGNORE, a
            // pair that already exists yields -1 instead of failing the batch.
            List<Long> ids = this.insertAdapter.insertAndReturnIdsList(paperTags);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void removeTags(String paperUid, List<String> tagUids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tag_relations");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE paper_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND tag_id IN (");
        // One comma-separated ? is written per tag id, e.g. three ids give tag_id IN (?,?,?); an
        // empty list gives IN (), which SQLite accepts and which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, tagUids.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        if (paperUid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, paperUid);
        }
        // Parameter 1 holds the paper id, so tag ids bind from 2 onward in list order; ids [a, b]
        // fill parameters 2 and 3.
        int _argIndex = 2;
        for (String _item : tagUids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled outside the transaction but run inside it, so a failed delete
        // is rolled back.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void savePaperTags(String paperUid, List<String> tagUids) {
        this.database.beginTransaction();
        try {
            // Whatever the superclass writes here runs inside this one transaction.
            super.savePaperTags(paperUid, tagUids);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByPaperUid(String paperUid) {
        // The pooled statement is taken before the transaction and must go back through release in
        // finally.
        SupportSQLiteStatement _stmt = this.deleteByPaperQuery.acquire();
        this.database.beginTransaction();
        try {
            if (paperUid == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, paperUid);
            }
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction returns the statement to the pool for the next call.
            this.deleteByPaperQuery.release(_stmt);
        }
    }

    @Override
    public void deleteByTagUid(String tagUid) {
        // Compiled fresh on each call rather than taken from a pool.
        SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM tag_relations WHERE tag_id = ?");
        if (tagUid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, tagUid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Uses TagRelationDeleteAllQuery's pooled statement to remove every row of tag_relations.
        SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllQuery.release(_stmt);
        }
    }

    @Override
    public void deleteTags(String paperUid, List<String> tagUids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tag_relations WHERE paper_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        // Unlike removeTags, this keeps the listed tags and deletes the paper's other links, but
        // only those whose tag has type 'user' in tags_table; with list [a] and links a, b (user)
        // and c (another type), only b is removed. An empty list yields NOT IN (), true for every
        // row, so all of the paper's user-tag links go.
        _stringBuilder.append("        AND tag_id NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, tagUids.size());
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND tag_id IN (SELECT tag_uid FROM tags_table WHERE type = 'user')");
        SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        if (paperUid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, paperUid);
        }
        // Same numbering as removeTags: paper id at 1, tag ids from 2.
        int _argIndex = 2;
        for (String _item : tagUids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
