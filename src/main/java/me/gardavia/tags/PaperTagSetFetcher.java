/*
 * Runs a prepared tag query inside a transaction and wraps each row in a PrefilledTag. While
 * reading, it builds a map from each distinct tag_uid to one HashSet. That map goes to
 * TagDaoImpl.loadPrefillFieldsFor before the transaction is marked successful. The pooled query is
 * released only in finalize, so it stays usable across calls, while the cursor and transaction are
 * closed on each call.
 */
package me.gardavia.tags;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.prefill.PrefilledTag;
import me.gardavia.prefill.Tag;

class  PaperTagSetFetcher implements Callable<List<PrefilledTag>>
{
    final TagDaoImpl database;
    final RoomSQLiteQuery statement;
    
    PaperTagSetFetcher(final TagDaoImpl dao, final RoomSQLiteQuery statement) {
        super();
        this.database = dao;
        this.statement = statement;
    }
    
    @Override
    protected void finalize() {
        this.statement.release();
    }
    
    @Override
    public List<PrefilledTag> call() throws Exception {
        // One transaction spans the tag query and loadPrefillFieldsFor, so both commit together
        // only if neither throws.
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.statement);
            try {
                final ArrayMap fieldsByTag = new ArrayMap<>();
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Tag tag;
                    // A row whose five tag columns are all null gives a PrefilledTag wrapping
                    // null. If even one column is set, a Tag is built, with null strings passed
                    // through and a null version read as 0.
                    if (cursor.isNull(nameIndex) && cursor.isNull(typeIndex) && cursor.isNull(tagUidIndex) && cursor.isNull(versionIndex) && cursor.isNull(countryIndex)) {
                        tag = null;
                    }
                    else {
                        tag = new Tag(cursor.getString(nameIndex), cursor.getString(typeIndex), cursor.getString(tagUidIndex), cursor.getInt(versionIndex), cursor.getString(countryIndex));
                    }
                    final PrefilledTag prefilledTag = new PrefilledTag(tag);
                    // Only rows with a tag_uid get a field set. Two rows with uid "a" both get the
                    // set that the first of them stored under "a" in the map.
                    if (!cursor.isNull(tagUidIndex)) {
                        final String tagUid = cursor.getString(tagUidIndex);
                        HashSet value;
                        if ((value = (HashSet) fieldsByTag.get(tagUid)) == null) {
                            value = new HashSet<>();
                            fieldsByTag.put(tagUid, value);
                        }
                        prefilledTag.setFields(value);
                    }
                    list.add(prefilledTag);
                }
                // This is called once after the loop with the complete map, so it sees every
                // distinct tag_uid in the result.
                TagDaoImpl.loadPrefillFieldsFor(this.database, fieldsByTag);
                this.database.database.setTransactionSuccessful();
                return (List<PrefilledTag>)list;
            }
            finally {
                // The cursor is closed before the outer finally ends the transaction, so the read
                // finishes inside it.
                cursor.close();
            }
        }
        finally {
            this.database.database.endTransaction();
        }
    }
}
