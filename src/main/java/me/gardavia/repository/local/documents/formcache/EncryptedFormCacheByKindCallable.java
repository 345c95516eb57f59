/*
 * Reads every form_cache_table row matched by a query that the caller has already bound, and turns
 * each row into a FormCacheData for Maybe.fromCallable in observeForms. The query runs inside a
 * database transaction, and the cursor is closed once all rows are converted. The statement is
 * held for the life of this object and released only when the object is finalized. Blob and number
 * columns are read directly, while the scans and tags text columns are parsed by the dao's shared
 * converters.
 */
package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.formcache.FormCacheData;
import me.gardavia.prefill.Tag;
import me.gardavia.domain.sync.LightBlob;

class EncryptedFormCacheByKindCallable implements Callable<List<FormCacheData>> {
    final EncryptedFormCacheDaoImpl dao;

    final RoomSQLiteQuery statement;

    EncryptedFormCacheByKindCallable(EncryptedFormCacheDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Release is tied to garbage collection and not to call(), so call() can run again on the same
     * bound statement, for example when the Maybe is subscribed more than once.
     */
    @Override
    protected void finalize() {
        statement.release();
    }

    @Override
    public List<FormCacheData> call() throws Exception {
        dao.database.beginTransaction();
        try {
            Cursor _cursor = dao.database.query(statement);
            try {
                // Column positions are looked up by name once, before the loop.
                // getColumnIndexOrThrow throws if a column is absent, which leaves through both
                // finally blocks with no result.
                int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
                int _cursorIndexOfPrefillHash = _cursor.getColumnIndexOrThrow("prefillHash");
                int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
                int _cursorIndexOfFormData = _cursor.getColumnIndexOrThrow("formData");
                int _cursorIndexOfScans = _cursor.getColumnIndexOrThrow("scans");
                int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                // The list is sized by the row count, so a kindId with no rows gives an empty list
                // and never null.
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
                    // scans is stored as text and parsed into a LightBlob list by the converters
                    // shared with the dao; tags below are handled the same way.
                    _item_scans = dao.converters.parseServerBlobList(_item_scans_raw);
                    final String _item_tags_raw;
                    _item_tags_raw = _cursor.getString(_cursorIndexOfTags);
                    final List<Tag> _item_tags;
                    _item_tags = dao.converters.parseTagList(_item_tags_raw);
                    final long _item_timestamp;
                    _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    final FormCacheData _item;
                    _item = new FormCacheData(_item_kindId,_item_prefillHash,_item_formHash,_item_formData,_item_scans,_item_tags,_item_timestamp);
                    _result.add(_item);
                }
                // setTransactionSuccessful() is reached only after every row has been converted. A failure in either
                // converter skips it, while close() and endTransaction() still run.
                dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }
}
