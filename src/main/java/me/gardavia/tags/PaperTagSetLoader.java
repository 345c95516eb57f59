/*
 * Turns the rows of a prepared tag query into PrefilledTag objects and collects one shared HashSet
 * per distinct tag_uid. The sets, keyed by uid, are handed to TagDaoImpl.loadPrefillFieldsFor in
 * the same transaction before it is marked successful. The query object is owned by this callable
 * until finalize returns it to Room's pool, and each call closes its cursor and ends its
 * transaction in finally blocks.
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

class PaperTagSetLoader implements Callable<List<PrefilledTag>> {
    final TagDaoImpl database;
    final RoomSQLiteQuery statement;

    PaperTagSetLoader(final TagDaoImpl dao, final RoomSQLiteQuery statement) {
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
        // The transaction groups the read with the field loading after the loop, so an exception
        // in either leaves it unmarked.
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.statement);
            try {
                // Field sets keyed by tag uid, filled in by loadPrefills
                final ArrayMap fieldsByTag = new ArrayMap<>();
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Tag tag;
                    // A Tag is left null only when all five tag columns are null. Partly null rows
                    // still build a Tag, with 0 for a null version.
                    if (cursor.isNull(nameIndex) && cursor.isNull(typeIndex) && cursor.isNull(tagUidIndex) && cursor.isNull(versionIndex) && cursor.isNull(countryIndex)) {
                        tag = null;
                    } else {
                        tag = new Tag(cursor.getString(nameIndex), cursor.getString(typeIndex), cursor.getString(tagUidIndex), cursor.getInt(versionIndex), cursor.getString(countryIndex));
                    }
                    final PrefilledTag prefilledTag = new PrefilledTag(tag);
                    // A null tag_uid skips the map, so such a PrefilledTag never gets setFields
                    // called.
                    if (!cursor.isNull(tagUidIndex)) {
                        final String tagUid = cursor.getString(tagUidIndex);
                        // Lookup before insert keeps one set per uid: three rows with uid "x"
                        // create one set and pass it to setFields three times.
                        HashSet value = (HashSet) fieldsByTag.get(tagUid);
                        if (value == null) {
                            value = new HashSet<>();
                            fieldsByTag.put(tagUid, value);
                        }
                        prefilledTag.setFields(value);
                    }
                    list.add(prefilledTag);
                }
                // This is called after every row is read, with the full map, and before the
                // transaction is marked successful.
                TagDaoImpl.loadPrefillFieldsFor(this.database, fieldsByTag);
                this.database.database.setTransactionSuccessful();
                return (List<PrefilledTag>) list;
            } finally {
                cursor.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
