/*
 * Runs a prepared query over prefill_table inside a transaction and maps each row to a
 * PrefilledField. The papersIds column is decoded into a set with the DAO's converter. Results
 * keep cursor order. The pooled query is released only in finalize, while the cursor and
 * transaction are closed on every call.
 */
package me.gardavia.tags;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import me.gardavia.prefill.PrefilledField;

class PrefillLoader implements Callable<List<PrefilledField>>
{
    final TagDaoImpl database;
    final RoomSQLiteQuery statement;
    
    PrefillLoader(final TagDaoImpl dao, final RoomSQLiteQuery statement) {
        super();
        this.database = dao;
        this.statement = statement;
    }
    
    @Override
    protected void finalize() {
        this.statement.release();
    }
    
    @Override
    public List<PrefilledField> call() throws Exception {
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.statement);
            try {
                final int fieldIndex = cursor.getColumnIndexOrThrow("field");
                final int valueIndex = cursor.getColumnIndexOrThrow("value");
                // The query must return these five columns by name, in any order. Extra columns
                // are ignored and a missing one throws.
                final int papersIdsIndex = cursor.getColumnIndexOrThrow("papersIds");
                final int tagIdIndex = cursor.getColumnIndexOrThrow("tag_id");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String field = cursor.getString(fieldIndex);
                    final String value = cursor.getString(valueIndex);
                    // papersIds is stored as one string. parseStringSet turns it back into a Set,
                    // and a NULL column reaches it as null.
                    final Set<String> papersIds = this.database.converter.parseStringSet(cursor.getString(papersIdsIndex));
                    final String tagId = cursor.getString(tagIdIndex);
                    final String country = cursor.getString(countryIndex);
                    list.add(new PrefilledField(field, value, papersIds, tagId, country));
                }
                // This is reached only after every row is mapped, so a parse failure leaves the
                // transaction unmarked and the exception propagates.
                this.database.database.setTransactionSuccessful();
                return (List<PrefilledField>)list;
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
