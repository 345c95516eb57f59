/*
 * Stores and reads form records in forms_table. insert goes through FormsInsertAdapter inside a
 * transaction. Each of the three readers acquires a pooled RoomSQLiteQuery, binds its arguments,
 * runs the query inside a transaction and maps each cursor row to a FormEntity or a
 * VersionFormData. Every reader closes the cursor and releases the query in a finally block before
 * the transaction ends. A reader marks the transaction successful only after mapping has finished,
 * so an exception while reading leaves it unmarked.
 */
package me.gardavia.forms.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class FormsDao_Impl implements FormDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FormEntity> insertAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public FormsDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new FormsInsertAdapter(this,__db);
    this.deleteAllStatement = new FormsDeleteAll(this,__db);
  }

  @Override
  public void insert(FormEntity form) {
    database.beginTransaction();
    try {
      insertAdapter.insert(form);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public FormEntity getFormByKind(String kind) {
    final String _sql = "SELECT * FROM forms_table WHERE kindId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null kind binds NULL, and kindId = NULL is never true in SQL, so that lookup finds no row
    // and the method returns null.
    if (kind == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, kind);
    }
    database.beginTransaction();
    try {
      final Cursor _cursor = database.query(_statement);
      try {
        // Column indexes are resolved by name once, before any row is read; getColumnIndexOrThrow
        // throws if the result lacks one of these columns.
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
        final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
        final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
        final FormEntity _result;
        // Only the first row is mapped, so if several rows share a kindId the rest are ignored; an
        // empty result gives null.
        if(_cursor.moveToFirst()) {
          final String _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final String _tmpResource = _cursor.getString(_cursorIndexOfResource);
          final String _tmpHash = _cursor.getString(_cursorIndexOfHash);
          final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _result = new FormEntity(_tmpKindId,_tmpResource,_tmpHash,_tmpUpdatedAt);
        } else {
          _result = null;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<FormEntity> getFormsByKinds(String... kinds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per argument; for example, kinds {"a","b"} produce IN(?,?),
    // and the query is acquired with 2 arguments.
    _stringBuilder.append("SELECT * FROM forms_table WHERE kindId IN (");
    final int _inputSize = kinds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are 1-based, so binding starts at 1 and advances once per element, null
    // elements included, which keeps each value aligned with its ?.
    int _argIndex = 1;
    for (String _item : kinds) {
      // A null element binds NULL, which never matches IN, so it adds no rows to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      final Cursor _cursor = database.query(_statement);
      try {
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
        final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
        final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
        // The list is sized to the cursor's row count; the query has no ORDER BY, so rows come
        // back in whatever order SQLite yields.
        final List<FormEntity> _result = new ArrayList<FormEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FormEntity _item_1;
          final String _tmpKindId;
          _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final String _tmpResource;
          _tmpResource = _cursor.getString(_cursorIndexOfResource);
          final String _tmpHash;
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _item_1 = new FormEntity(_tmpKindId,_tmpResource,_tmpHash,_tmpUpdatedAt);
          _result.add(_item_1);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<VersionFormData> getVersions() {
    // Only kindId and hash are selected, so the resource column is never read for this per-kind
    // summary.
    final String _sql = "SELECT kindId, hash FROM forms_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.beginTransaction();
    try {
      final Cursor _cursor = database.query(_statement);
      try {
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
        final List<VersionFormData> _result = new ArrayList<VersionFormData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final VersionFormData _item;
          final String _tmpKindId;
          _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final String _tmpHash;
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
          _item = new VersionFormData(_tmpKindId,_tmpHash);
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }
}
