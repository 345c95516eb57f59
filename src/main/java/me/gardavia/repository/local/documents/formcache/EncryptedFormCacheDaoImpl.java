/*
 * Implements FormCacheDao over a Room database, where form_cache_table rows are keyed by kindId
 * and prefillHash and hold form bytes, two int hashes, a timestamp, and scans and tags stored as
 * text. The constructor creates the write helpers once, an insertion adapter and three shared
 * statements, and gives each one this dao and the database. The synchronous reads build a
 * RoomSQLiteQuery, map the cursor row by row through the shared converters and release the query
 * in finally. getScans and observeForms instead hand a bound query to a callable that runs it
 * later.
 */
package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.formcache.FormCacheData;
import me.gardavia.prefill.Tag;
import me.gardavia.domain.sync.LightBlob;
import me.gardavia.repository.local.db.DatabaseConverters;

/**
 * Each read and write below is wrapped in database.beginTransaction() and database.endTransaction(), with setTransactionSuccessful() called only once
 * the work has succeeded. endTransaction() sits in finally, so it runs on failure too.
 */
public final class EncryptedFormCacheDaoImpl implements FormCacheDao {
    /**
     * converters is package-visible so the callables in this package parse scans and tags exactly
     * as the methods here do.
     */
    final DatabaseConverters converters = new DatabaseConverters();

    /**
     * database is package-visible because ScansByKeyCallable and EncryptedFormCacheByKindCallable
     * open their transactions and queries through it.
     */
    final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement updateStatement;

    private final SharedSQLiteStatement deleteByKeyStatement;

    private final SharedSQLiteStatement clearStatement;

    /**
     * Each helper is created once per dao instance and reused on every call of the matching
     * method.
     */
    public EncryptedFormCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EncryptedFormCacheInsertionAdapter(this, database);
        this.updateStatement = new EncryptedFormCacheUpdateStatement(this, database);
        this.deleteByKeyStatement = new EncryptedFormCacheDeleteByKeyStatement(this, database);
        this.clearStatement = new ClearFormCacheStatement(this, database);
    }

    /**
     * Emits the scans text of the row keyed by kindId and prefillHash. RxRoom.createFlowable
     * reruns ScansByKeyCallable when form_cache_table is reported changed, and the callable yields
     * null when no row matches.
     */
    @Override
    public io.reactivex.Flowable<String> getScans(final String kindId, final int prefillId) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT scans FROM form_cache_table WHERE kindId = ? AND prefillHash = ?", 2);
        // A null kindId goes to bindNull(1), so bindString(1, kindId) never receives null.
        if (kindId == null) {
            // With NULL bound, "kindId = ?" is never true in SQL, so a null kindId matches no row.
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, kindId);
        }
        // prefillId is compared against the prefillHash column; bindLong takes the int widened
        // without change.
        _sql.bindLong(2, prefillId);
        // The table name array tells Room which table's changes trigger a new run of the query.
        return RxRoom.createFlowable(database, new String[] {"form_cache_table"}, new ScansByKeyCallable(this, _sql));
    }

    /**
     * Inserts one form in its own transaction. If the adapter throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the insert back.
     */
    @Override
    public long insert(final FormCacheData form) {
        database.beginTransaction();
        try {
            // Returns the long produced by insertionAdapter.insertAndReturnId for this one form.
            long _result = insertionAdapter.insertAndReturnId(form);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the row keyed by kindId and prefillHash, binding kindId and prefillHash in the same
     * positions that getScans and getForm use.
     */
    @Override
    public void delete(final String kindId, final int prefillHash) {
        // The statement is taken before beginTransaction() and handed back in finally after endTransaction(), so it is
        // returned even when binding or execution throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
        database.beginTransaction();
        try {
            if (kindId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, kindId);
            }
            _stmt.bindLong(2, prefillHash);
            // The affected-row count from executeUpdateDelete is discarded, so deleting a key that
            // has no row is not reported as an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByKeyStatement.release(_stmt);
        }
    }

    @Override
    public List<Long> insertAll(final List<FormCacheData> forms) {
        database.beginTransaction();
        try {
            // Yields one entry per input form from insertionAdapter.insertAndReturnIdsList. The whole list shares one
            // beginTransaction()/setTransactionSuccessful()/endTransaction() wrapper, so a failure part way through skips setTransactionSuccessful().
            List<Long> _result = insertionAdapter.insertAndReturnIdsList(forms);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every row through ClearFormCacheStatement. The shared statement is reused across
     * calls and is only borrowed for the span of this call.
     */
    @Override
    public void clear() {
        // Same order as delete: acquired before beginTransaction(), released in finally after endTransaction().
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    /**
     * Reads the whole table synchronously on the calling thread and converts each row the same way
     * as EncryptedFormCacheByKindCallable. An empty table gives an empty list.
     */
    @Override
    public List<FormCacheData> getAll() {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM form_cache_table", 0);
        database.beginTransaction();
        try {
            Cursor _cursor = database.query(_sql);
            try {
                // Columns are resolved by name, so a change in column order does not matter. A
                // missing column throws before any row is read.
                int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
                int _cursorIndexOfPrefillHash = _cursor.getColumnIndexOrThrow("prefillHash");
                int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
                int _cursorIndexOfFormData = _cursor.getColumnIndexOrThrow("formData");
                int _cursorIndexOfScans = _cursor.getColumnIndexOrThrow("scans");
                int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                List<FormCacheData> _result = new ArrayList<FormCacheData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _item_kindId;
                    _item_kindId = _cursor.getString(_cursorIndexOfKindId);
                    final int _item_prefillHash;
                    _item_prefillHash = _cursor.getInt(_cursorIndexOfPrefillHash);
                    final int _item_formHash;
                    _item_formHash = _cursor.getInt(_cursorIndexOfFormHash);
                    final byte[] _item_formData;
                    _item_formData = _cursor.getBlob(_cursorIndexOfFormData);
                    final String _item_scans_raw;
                    _item_scans_raw = _cursor.getString(_cursorIndexOfScans);
                    final List<LightBlob> _item_scans;
                    // scans and tags are text columns that must parse through the shared
                    // converters. A parse failure skips setTransactionSuccessful, and the cursor
                    // and query are still released.
                    _item_scans = converters.parseServerBlobList(_item_scans_raw);
                    final String _item_tags_raw;
                    _item_tags_raw = _cursor.getString(_cursorIndexOfTags);
                    final List<Tag> _item_tags;
                    _item_tags = converters.parseTagList(_item_tags_raw);
                    final long _item_timestamp;
                    _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    final FormCacheData _item;
                    _item = new FormCacheData(_item_kindId,_item_prefillHash,_item_formHash,_item_formData,_item_scans,_item_tags,_item_timestamp);
                    _result.add(_item);
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // This statement is used only once, so release() is called as soon as the cursor closes.
                // The observable queries instead keep theirs until finalize.
                _sql.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns observable populated only with forms of the certain kind.
     */
    @Override
    public Maybe<List<FormCacheData>> observeForms(final String kindId) {
        // Bound once here. EncryptedFormCacheByKindCallable keeps this statement and releases it only in
        // its finalize.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM form_cache_table WHERE kindId = ?", 1);
        if (kindId == null) {
            // A null kindId binds NULL, which "kindId = ?" never matches, so the callable then
            // produces an empty list.
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, kindId);
        }
        // Maybe.fromCallable runs the query once per subscription, not at this call. The callable
        // always returns a list, so the Maybe emits one and never completes empty.
        return Maybe.fromCallable(new EncryptedFormCacheByKindCallable(this,_sql));
    }

    /**
     * Returns the matching row, or null when none exists. Only moveToFirst is read, so if more
     * than one row matched, any after the first would be ignored.
     */
    @Override
    public FormCacheData getForm(final String kindId, final int prefillHash) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM form_cache_table WHERE kindId = ? AND prefillHash = ?", 2);
        if (kindId == null) {
            // As in getScans, a NULL kindId never equals the column, so this path returns null.
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, kindId);
        }
        _sql.bindLong(2, prefillHash);
        database.beginTransaction();
        try {
            Cursor _cursor = database.query(_sql);
            try {
                int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
                int _cursorIndexOfPrefillHash = _cursor.getColumnIndexOrThrow("prefillHash");
                int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
                int _cursorIndexOfFormData = _cursor.getColumnIndexOrThrow("formData");
                int _cursorIndexOfScans = _cursor.getColumnIndexOrThrow("scans");
                int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                final FormCacheData _result;
                if (_cursor.moveToFirst()) {
                    final String _tmpKindId;
                    _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
                    final int _tmpPrefillHash;
                    _tmpPrefillHash = _cursor.getInt(_cursorIndexOfPrefillHash);
                    final int _tmpFormHash;
                    _tmpFormHash = _cursor.getInt(_cursorIndexOfFormHash);
                    final byte[] _tmpFormData;
                    _tmpFormData = _cursor.getBlob(_cursorIndexOfFormData);
                    final String _tmp_scans_raw;
                    _tmp_scans_raw = _cursor.getString(_cursorIndexOfScans);
                    final List<LightBlob> _tmpScans;
                    _tmpScans = converters.parseServerBlobList(_tmp_scans_raw);
                    final String _tmp_tags_raw;
                    _tmp_tags_raw = _cursor.getString(_cursorIndexOfTags);
                    final List<Tag> _tmpTags;
                    _tmpTags = converters.parseTagList(_tmp_tags_raw);
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    _result = new FormCacheData(_tmpKindId,_tmpPrefillHash,_tmpFormHash,_tmpFormData,_tmpScans,_tmpTags,_tmpTimestamp);
                } else {
                    _result = null;
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _sql.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
