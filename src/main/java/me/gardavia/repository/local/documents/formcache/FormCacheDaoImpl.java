package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.p;

import b.p.a.f_2;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.formcache.FormCacheData;
import me.gardavia.prefill.Tag2;
import me.gardavia.domain.sync.LightBlob;
import me.gardavia.repository.local.db.DatabaseConverters;

/**
 * DAO for form_cache_table. db and converters are package-private because the adapter, statements
 * and callables reach them through this instance.
 */
public final class FormCacheDaoImpl implements FormCacheDao {
  final g_2 db;

  final DatabaseConverters converters = new DatabaseConverters();

  private final c_2 insertionAdapter;

  private final p updateStatement;

  private final p deleteByKeyStatement;

  private final p deleteAllStatement;

  public FormCacheDaoImpl(g_2 db) {
    this.db = db;
    // Each statement object is built once per DAO and reused on every call.
    this.insertionAdapter = new FormCacheInsertionAdapter(this, db);
    this.updateStatement = new FormCacheUpdateStatement(this, db);
    this.deleteByKeyStatement = new FormCacheDeleteByKeyStatement(this, db);
    this.deleteAllStatement = new FormCacheDeleteAllStatement(this, db);
  }

  /**
   * Goes through INSERT OR REPLACE, so a form whose key already exists replaces that row.
   */
  @Override
  public long insert(FormCacheData form) {
    db.b();
    try {
      final long _result = insertionAdapter.b(form);
      db.l();
      return _result;
    } finally {
      db.e();
    }
  }

  @Override
  public void delete(String kindId, int prefillHash) {
    // The statement is taken before db.b() and passed to a(_stmt) in the finally after db.e(), so
    // that happens even if o() throws.
    final f_2 _stmt = deleteByKeyStatement.a();
    db.b();
    try {
      // A null kindId binds SQL NULL, and kindId = NULL is never true, so nothing is deleted.
      if (kindId == null) {
        _stmt.a(1);
      } else {
        _stmt.a(1, kindId);
      }
      // Arguments bind in placeholder order: kindId, then prefillHash.
      _stmt.a(2, prefillHash);
      _stmt.o();
      db.l();
    } finally {
      db.e();
      deleteByKeyStatement.a(_stmt);
    }
  }

  @Override
  public void clear() {
    // Handles its statement the same way as delete(), with nothing to bind.
    final f_2 _stmt = deleteAllStatement.a();
    db.b();
    try {
      _stmt.o();
      db.l();
    } finally {
      db.e();
      deleteAllStatement.a(_stmt);
    }
  }

  @Override
  public List<FormCacheData> getAll() {
    final String _sql = "SELECT * FROM form_cache_table";
    // A fresh query is built on each call. An empty table gives an empty list.
    final j_2 _statement = j_2.a(_sql, 0);
    db.b();
    try {
      final Cursor _cursor = db.a(_statement);
      try {
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfPrefillHash = _cursor.getColumnIndexOrThrow("prefillHash");
        final int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
        final int _cursorIndexOfFormData = _cursor.getColumnIndexOrThrow("formData");
        final int _cursorIndexOfScans = _cursor.getColumnIndexOrThrow("scans");
        final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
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
          final List<Tag2> _tmpTags;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
          _tmpTags = converters.parseTagList(_tmp_1);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item = new FormCacheData(_tmpKindId,_tmpPrefillHash,_tmpFormHash,_tmpFormData,_tmpScans,_tmpTags,_tmpTimestamp);
          _result.add(_item);
        }
        db.l();
        return _result;
      } finally {
        // The cursor and _statement are finished before db.e(), even when reading a row fails.
        _cursor.close();
        _statement.b();
      }
    } finally {
      db.e();
    }
  }

  @Override
  public e.b.l_2<List<FormCacheData>> observeForms(String kindId) {
    // The query is only bound here. It runs whenever the callable does, and the callable owns it
    // from then on, so it is not released in this method.
    final String _sql = "SELECT * FROM form_cache_table WHERE kindId = ?";
    final j_2 _statement = j_2.a(_sql, 1);
    // A null kindId matches no row, so the stream yields empty lists.
    if (kindId == null) {
      _statement.a(1);
    } else {
      _statement.a(1, kindId);
    }
    return e.b.l_2.a(new FormCacheByKindCallable(this, _statement));
  }

  @Override
  public FormCacheData getForm(String kindId, int prefillHash) {
    // At most the first matching row is read.
    final String _sql = "SELECT * FROM form_cache_table WHERE kindId = ? AND prefillHash = ?";
    final j_2 _statement = j_2.a(_sql, 2);
    if (kindId == null) {
      _statement.a(1);
    } else {
      _statement.a(1, kindId);
    }
    _statement.a(2, prefillHash);
    db.b();
    try {
      final Cursor _cursor = db.a(_statement);
      try {
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfPrefillHash = _cursor.getColumnIndexOrThrow("prefillHash");
        final int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
        final int _cursorIndexOfFormData = _cursor.getColumnIndexOrThrow("formData");
        final int _cursorIndexOfScans = _cursor.getColumnIndexOrThrow("scans");
        final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
        final FormCacheData _result;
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
          final List<Tag2> _tmpTags;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
          _tmpTags = converters.parseTagList(_tmp_1);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _result = new FormCacheData(_tmpKindId,_tmpPrefillHash,_tmpFormHash,_tmpFormData,_tmpScans,_tmpTags,_tmpTimestamp);
        }
        else {
          // Null means no row matched both kindId and prefillHash. A null kindId always ends here.
          _result = null;
        }
        db.l();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      db.e();
    }
  }

  /**
   * If insertionAdapter.a(forms) throws, db.l() is skipped while db.e() still runs.
   */
  @Override
  public List<Long> insertAll(List<FormCacheData> forms) {
    db.b();
    try {
      final List<Long> _result = insertionAdapter.a(forms);
      db.l();
      return _result;
    } finally {
      db.e();
    }
  }

  @Override
  public e.b.g_2<String> observeScanPaths(String kindId, int prefillHash) {
    // Selects only scans so that FormCacheScansCallable can read column 0.
    final String _sql = "SELECT scans FROM form_cache_table WHERE kindId = ? AND prefillHash = ?";
    final j_2 _statement = j_2.a(_sql, 2);
    if (kindId == null) {
      _statement.a(1);
    } else {
      _statement.a(1, kindId);
    }
    _statement.a(2, prefillHash);
    // The array names form_cache_table, the one table this query reads. Keep it in step if the
    // query changes.
    return androidx.room.o_2.a(db, new String[]{"form_cache_table"}, new FormCacheScansCallable(this, _statement));
  }
}
