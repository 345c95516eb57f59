/*
 * Executes a prepared query inside a Room transaction and returns one plain Tag per row, in cursor
 * order, with no field loading. The query object stays alive across calls and goes back to Room's
 * pool in finalize. The cursor and transaction close on every exit.
 */
package me.gardavia.tags;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.prefill.Tag;

class TagListFetcher implements Callable<List<Tag>> {
    final TagDaoImpl database;
    final RoomSQLiteQuery statement;
    
    TagListFetcher(final TagDaoImpl dao, final RoomSQLiteQuery statement) {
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
        // The transaction is marked successful only after the whole cursor is mapped, so an
        // exception while reading leaves it uncommitted.
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.statement);
            try {
                // Columns are found by name, so the query may select them in any order, but a
                // missing one throws before the loop.
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Unlike the paper loaders, every row builds a Tag even if all its columns are
                    // null. Null strings pass through and a null version becomes 0.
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
