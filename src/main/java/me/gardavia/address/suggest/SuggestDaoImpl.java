/*
 * Reads and writes suggest_table through Room. The constructor builds one insert adapter and two
 * shared statements on the same database, and each DAO method borrows one of them. Every write
 * runs inside a transaction that is marked successful only after the statement returns, so an
 * exception ends it without committing. loadSuggests builds a fresh pooled query on each call and
 * maps its rows to AddressSuggest objects, highest updates_count first.
 */
package me.gardavia.address.suggest;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SuggestDaoImpl implements SuggestCache
{
    /**
     * Every transaction in this class begins and ends on this database, and each helper built in
     * the constructor is bound to it.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement trimStatement;
    private final SharedSQLiteStatement updateCountStatement;
    
    public SuggestDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SuggestInsertAdapter(this, database);
        this.updateCountStatement = new SuggestUpdateCountQuery(this, database);
        this.trimStatement = new SuggestTrimQuery(this, database);
    }
    
    @Override
    public long getRowId(final AddressSuggest addressSuggest) {
        this.database.beginTransaction();
        try {
            // Under INSERT OR IGNORE a conflicting row is skipped, and the returned id is then -1
            // rather than the id of the row already stored.
            final long rowId = this.insertAdapter.insertAndReturnId(addressSuggest);
            this.database.setTransactionSuccessful();
            return rowId;
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public List<AddressSuggest> loadSuggests(final String suggestId, final String country) {
        // The 2 is the placeholder count. acquire takes the query from Room's pool, so release in
        // the finally block must run even when reading fails.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM suggest_table WHERE suggest_id = ? AND country =?  ORDER BY updates_count DESC", 2);
        // Both arguments are compared with =, which never matches NULL, so a null suggestId or
        // country always yields an empty list.
        if (suggestId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, suggestId);
        }
        if (country == null) {
            query.bindNull(2);
        }
        else {
            query.bindString(2, country);
        }
        final Cursor cursor = this.database.query(query);
        try {
            // Columns are looked up by name, so SELECT * works whatever the table's column order
            // is, and a missing column throws before any row is read.
            final int uidIndex = cursor.getColumnIndexOrThrow("uid");
            final int suggestIdIndex = cursor.getColumnIndexOrThrow("suggest_id");
            final int updatesCountIndex = cursor.getColumnIndexOrThrow("updates_count");
            final int updatedAtIndex = cursor.getColumnIndexOrThrow("updated_at");
            final int valueIndex = cursor.getColumnIndexOrThrow("value");
            final int countryIndex = cursor.getColumnIndexOrThrow("country");
            // The list is presized to the row count because each row adds exactly one element.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new AddressSuggest(cursor.getInt(uidIndex), cursor.getString(suggestIdIndex), cursor.getInt(updatesCountIndex), cursor.getLong(updatedAtIndex), cursor.getString(valueIndex), cursor.getString(countryIndex)));
            }
            return (List<AddressSuggest>)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }
    
    @Override
    public void saveSuggests(final List<AddressSuggest> list) {
        this.database.beginTransaction();
        try {
            // This runs inside the outer transaction, so writes it makes through this DAO's
            // database commit only if it returns without throwing.
            SuggestCache.DefaultImpls.saveSuggests(this, list);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public int trimSuggests(final String suggestId) {
        // The shared statement is acquired before the transaction and released after it ends, so
        // it goes back to Room even when the delete throws.
        final SupportSQLiteStatement statement = this.trimStatement.acquire();
        this.database.beginTransaction();
        try {
            // Both placeholders get the same suggestId: one picks the rows to keep and the other
            // limits the delete to that id. A null id binds NULL, which = never matches, so
            // nothing is deleted and 0 is returned.
            if (suggestId == null) {
                statement.bindNull(1);
            }
            else {
                statement.bindString(1, suggestId);
            }
            if (suggestId == null) {
                statement.bindNull(2);
            }
            else {
                statement.bindString(2, suggestId);
            }
            // This is the number of rows deleted, for example 3 when the id had 8 rows with
            // distinct timestamps.
            final int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        }
        finally {
            this.database.endTransaction();
            this.trimStatement.release(statement);
        }
    }
    
    @Override
    public int updateTimestamp(final long updatedAt, final int uid) {
        // Slot 1 is the new updated_at and slot 2 is the uid in the WHERE clause. The result
        // counts the matching rows, so it is 0 when no row has that uid.
        final SupportSQLiteStatement statement = this.updateCountStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.bindLong(1, updatedAt);
            statement.bindLong(2, uid);
            final int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        }
        finally {
            this.database.endTransaction();
            this.updateCountStatement.release(statement);
        }
    }
}
