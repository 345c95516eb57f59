/*
 * Maps the rows of a prepared query to Tag objects, one per row in cursor order, inside a Room
 * transaction. The RoomSQLiteQuery is held for the life of this callable and released in finalize.
 * The cursor is closed and the transaction ended in finally blocks, so a failed column lookup
 * still cleans up both.
 */
package me.gardavia.tags;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.prefill.Tag;

/**
 * Runs a prepared tag query and maps each row to a Tag. It reads columns by name, so the query
 * must select name, type, tag_uid, version and country.
 */
class TagListLoader implements Callable<List<Tag>>
{
    final TagDaoImpl database;
    final RoomSQLiteQuery statement;
    
    TagListLoader(final TagDaoImpl dao, final RoomSQLiteQuery statement) {
        super();
        this.database = dao;
        this.statement = statement;
    }
    
    @Override
    protected void finalize() {
        this.statement.release();
    }
    
    @Override
    public List<Tag> call() throws Exception {
        // The read is wrapped in a transaction that is only marked successful after the loop
        // finishes. An exception skips setTransactionSuccessful and ends it without committing.
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.statement);
            try {
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                // The list is sized from getCount, since each row adds exactly one Tag.
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A Tag is always built here, even from an all-null row. A null version column
                    // reads as 0 through getInt.
                    list.add(new Tag(cursor.getString(nameIndex), cursor.getString(typeIndex), cursor.getString(tagUidIndex), cursor.getInt(versionIndex), cursor.getString(countryIndex)));
                }
                this.database.database.setTransactionSuccessful();
                return (List<Tag>)list;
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
