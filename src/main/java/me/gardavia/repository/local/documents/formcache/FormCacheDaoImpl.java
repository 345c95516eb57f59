/*
 * Implements FormCacheDao over form_cache_table, whose rows are addressed by kindId and
 * prefillHash. Writes go through an insertion adapter and shared statements built once in the
 * constructor, each acquired and released per call. Blocking reads run a RoomSQLiteQuery inside a
 * transaction and map rows with the shared DatabaseConverters. observeForms() and getScans() bind
 * their queries at once but leave running them to callables in this package. getScans() runs its
 * callable again each time form_cache_table changes.
 */
package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.formcache.FormCacheData;
import me.gardavia.prefill.Tag;
import me.gardavia.domain.sync.LightBlob;
import me.gardavia.repository.local.db.DatabaseConverters;

public final class FormCacheDaoImpl implements FormCacheDao {
  /**
   * Package-private so the callables in this package can begin transactions and run queries on it.
   */
  final RoomDatabase db;

  /**
   * One converter instance per DAO. The insertion adapter and the callables reach it through their
   * dao field.
   */
  final DatabaseConverters converters = new DatabaseConverters();

  /**
   * Raw EntityInsertionAdapter type; the object is a FormCacheInsertionAdapter, which binds
   * FormCacheData rows.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement updateStatement;

  private final SharedSQLiteStatement deleteByKeyStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public FormCacheDaoImpl(RoomDatabase db) {
    this.db = db;
    // Each helper receives this so it can reach converters. That field is assigned at its
    // declaration, which runs before the constructor body.
    this.insertionAdapter = new FormCacheInsertionAdapter(this, db);
    this.updateStatement = new FormCacheUpdateStatement(this, db);
    this.deleteByKeyStatement = new FormCacheDeleteByKeyStatement(this, db);
    this.deleteAllStatement = new FormCacheDeleteAllStatement(this, db);
  }

  @Override
  public long insert(FormCacheData form) {
    db.beginTransaction();
    try {
      // Returns the row id that the insert reports for the written row.
      final long _result = insertionAdapter.insertAndReturnId(form);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(String kindId, int prefillHash) {
    // The statement is taken before db.beginTransaction() and passed to deleteByKeyStatement.release(_stmt) in the finally after db.endTransaction(), so
    // that happens even if executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
    db.beginTransaction();
    try {
      // A null kindId is bound as NULL. Since kindId = NULL is never true in SQL, nothing is
      // deleted for a null key.
      if (kindId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, kindId);
      }
      _stmt.bindLong(2, prefillHash);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByKeyStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    // Same acquire, transaction and release pattern as delete(), with nothing to bind.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<FormCacheData> getAll() {
    final String _sql = "SELECT * FROM form_cache_table";
    // No placeholders, so no arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.beginTransaction();
    try {
      final Cursor _cursor = db.query(_statement);
      try {
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfPrefillHash = _cursor.getColumnIndexOrThrow("prefillHash");
        final int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
        final int _cursorIndexOfFormData = _cursor.getColumnIndexOrThrow("formData");
        final int _cursorIndexOfScans = _cursor.getColumnIndexOrThrow("scans");
        final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
        // The list is presized to the row count, so an empty table returns an empty list.
        final List<FormCacheData> _result = new ArrayList<FormCacheData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final FormCacheData _item;
          final String _tmpKindId;
          _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final int _tmpPrefillHash;
          _tmpPrefillHash = _cursor.getInt(_cursorIndexOfPrefillHash);
          final int _tmpFormHash;
          _tmpFormHash = _cursor.getInt(_cursorIndexOfFormHash);
          final byte[] _tmpFormData;
          _tmpFormData = _cursor.getBlob(_cursorIndexOfFormData);
          final List<LightBlob> _tmpScans;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfScans);
          _tmpScans = converters.parseServerBlobList(_tmp);
          final List<Tag> _tmpTags;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
          _tmpTags = converters.parseTagList(_tmp_1);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item = new FormCacheData(_tmpKindId,_tmpPrefillHash,_tmpFormHash,_tmpFormData,_tmpScans,_tmpTags,_tmpTimestamp);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and _statement are finished before db.endTransaction(), even when reading a row fails.
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Maybe<List<FormCacheData>> observeForms(String kindId) {
    final String _sql = "SELECT * FROM form_cache_table WHERE kindId = ?";
    // One slot is reserved for the kindId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (kindId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, kindId);
    }
    // The query is bound now but runs only when the Maybe is subscribed. fromCallable then calls
    // FormCacheByKindCallable, which keeps the query for reuse.
    return io.reactivex.Maybe.fromCallable(new FormCacheByKindCallable(this, _statement));
  }

  @Override
  public FormCacheData getForm(String kindId, int prefillHash) {
    final String _sql = "SELECT * FROM form_cache_table WHERE kindId = ? AND prefillHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // As in delete(), a null kindId matches no row, so getForm() then returns null.
    if (kindId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, kindId);
    }
    _statement.bindLong(2, prefillHash);
    db.beginTransaction();
    try {
      final Cursor _cursor = db.query(_statement);
      try {
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfPrefillHash = _cursor.getColumnIndexOrThrow("prefillHash");
        final int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
        final int _cursorIndexOfFormData = _cursor.getColumnIndexOrThrow("formData");
        final int _cursorIndexOfScans = _cursor.getColumnIndexOrThrow("scans");
        final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
        final FormCacheData _result;
        // Only the first row is used. If several rows share kindId and prefillHash, the rest are
        // ignored.
        if(_cursor.moveToFirst()) {
          final String _tmpKindId;
          _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final int _tmpPrefillHash;
          _tmpPrefillHash = _cursor.getInt(_cursorIndexOfPrefillHash);
          final int _tmpFormHash;
          _tmpFormHash = _cursor.getInt(_cursorIndexOfFormHash);
          final byte[] _tmpFormData;
          _tmpFormData = _cursor.getBlob(_cursorIndexOfFormData);
          final List<LightBlob> _tmpScans;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfScans);
          _tmpScans = converters.parseServerBlobList(_tmp);
          final List<Tag> _tmpTags;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
          _tmpTags = converters.parseTagList(_tmp_1);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _result = new FormCacheData(_tmpKindId,_tmpPrefillHash,_tmpFormHash,_tmpFormData,_tmpScans,_tmpTags,_tmpTimestamp);
        }
        else {
          // When no row matches, the result is null, so callers must handle a null FormCacheData.
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * If insertionAdapter.insertAndReturnIdsList(forms) throws, db.setTransactionSuccessful() is skipped while db.endTransaction() still runs.
   */
  @Override
  public List<Long> insertAll(List<FormCacheData> forms) {
    db.beginTransaction();
    try {
      // Returns one row id per form, in list order. All inserts share one transaction, so a
      // failure part-way through commits none of them.
      final List<Long> _result = insertionAdapter.insertAndReturnIdsList(forms);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Flowable<String> getScans(String kindId, int prefillHash) {
    // Selects only the scans column, so FormCacheScansCallable reads it at index 0.
    final String _sql = "SELECT scans FROM form_cache_table WHERE kindId = ? AND prefillHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (kindId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, kindId);
    }
    _statement.bindLong(2, prefillHash);
    // The table-name array tells RxRoom which table changes make it run the callable again, so
    // each write to form_cache_table leads to a fresh scans lookup.
    return androidx.room.RxRoom.createFlowable(db, new String[]{"form_cache_table"}, new FormCacheScansCallable(this, _statement));
  }
}
