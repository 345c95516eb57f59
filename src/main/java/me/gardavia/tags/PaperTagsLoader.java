/*
 * Runs a prepared paper-tag query inside a Room transaction and returns a PaperTag for each result
 * row, in cursor order. The query stays owned by this callable until finalize releases it to
 * Room's pool. The cursor is closed and the transaction ended on every exit, including a failed
 * column lookup.
 */
package me.gardavia.tags;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.prefill.Tag;

/**
 * Maps each row to a PaperTag holding its paper id and an optional Tag. The query must select
 * paper_id plus the five tag columns.
 */
class PaperTagsLoader implements Callable<List<PaperTag>>
{
    final TagDaoImpl database;
    final RoomSQLiteQuery statement;
    
    PaperTagsLoader(final TagDaoImpl dao, final RoomSQLiteQuery statement) {
        super();
        this.database = dao;
        this.statement = statement;
    }
    
    @Override
    protected void finalize() {
        this.statement.release();
    }
    
    @Override
    public List<PaperTag> call() throws Exception {
        // The transaction is marked successful only after every row is mapped, so an exception
        // while reading leaves it uncommitted.
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.statement);
            try {
                // getColumnIndexOrThrow fails before any row is read if the query lacks any of
                // these six columns.
                final int paperIdIndex = cursor.getColumnIndexOrThrow("paper_id");
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Tag tag;
                    // No tag when every tag column is null
                    if (cursor.isNull(nameIndex) && cursor.isNull(typeIndex) && cursor.isNull(tagUidIndex) && cursor.isNull(versionIndex) && cursor.isNull(countryIndex)) {
                        tag = null;
                    }
                    else {
                        // Partly null rows still build a Tag: null strings pass through and a null
                        // version reads as 0.
                        tag = new Tag(cursor.getString(nameIndex), cursor.getString(typeIndex), cursor.getString(tagUidIndex), cursor.getInt(versionIndex), cursor.getString(countryIndex));
                    }
                    // paper_id is read whether or not a tag was built, so every row adds one
                    // entry, and a row with no tag gives a PaperTag holding null.
                    list.add(new PaperTag(cursor.getString(paperIdIndex), tag));
                }
                this.database.database.setTransactionSuccessful();
                return (List<PaperTag>)list;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            this.database.database.endTransaction();
        }
    }
}
