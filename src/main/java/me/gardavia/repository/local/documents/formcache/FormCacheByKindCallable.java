/*
 * Runs the kindId query that observeForms() prepared and converts every matching row into a
 * FormCacheData. The RoomSQLiteQuery arrives already bound and is reused on each call(). Each call
 * opens a transaction, reads all rows through the owning DAO's database and converters, and
 * commits only if every row converted.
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

class FormCacheByKindCallable implements Callable<List<FormCacheData>> {
  /**
   * Bound query owned by this callable. call() reads it and leaves releasing it to finalize().
   */
  final RoomSQLiteQuery query;

  final FormCacheDaoImpl dao;

  FormCacheByKindCallable(FormCacheDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  // The query is released only once this callable is collected
  @Override
  protected void finalize() {
    query.release();
  }

  @Override
  public List<FormCacheData> call() throws Exception {
    // call() never calls query.release(), so the bound kindId stays valid across repeated calls.
    dao.db.beginTransaction();
    try {
      final Cursor cursor = dao.db.query(query);
      try {
        final int columnIndexOfKindId = cursor.getColumnIndexOrThrow("kindId");
        final int columnIndexOfPrefillHash = cursor.getColumnIndexOrThrow("prefillHash");
        final int columnIndexOfFormHash = cursor.getColumnIndexOrThrow("formHash");
        final int columnIndexOfFormData = cursor.getColumnIndexOrThrow("formData");
        final int columnIndexOfScans = cursor.getColumnIndexOrThrow("scans");
        final int columnIndexOfTags = cursor.getColumnIndexOrThrow("tags");
        final int columnIndexOfTimestamp = cursor.getColumnIndexOrThrow("timestamp");
        // An empty result gives an empty list rather than null, so the Maybe built on this
        // callable still ends in success.
        final List<FormCacheData> result = new ArrayList<FormCacheData>(cursor.getCount());
        while (cursor.moveToNext()) {
          final FormCacheData item;
          final String _tmpKindId;
          _tmpKindId = cursor.getString(columnIndexOfKindId);
          final int _tmpPrefillHash;
          // prefillHash and formHash were bound as longs and are read back with getInt.
          _tmpPrefillHash = cursor.getInt(columnIndexOfPrefillHash);
          final int _tmpFormHash;
          _tmpFormHash = cursor.getInt(columnIndexOfFormHash);
          final byte[] _tmpFormData;
          _tmpFormData = cursor.getBlob(columnIndexOfFormData);
          final List<LightBlob> _tmpScans;
          final String _tmp;
          _tmp = cursor.getString(columnIndexOfScans);
          // The scans column holds a string that the shared converters turn back into a list of
          // LightBlob.
          _tmpScans = dao.converters.parseServerBlobList(_tmp);
          final List<Tag> _tmpTags;
          final String _tmp_1;
          _tmp_1 = cursor.getString(columnIndexOfTags);
          _tmpTags = dao.converters.parseTagList(_tmp_1);
          final long _tmpTimestamp;
          _tmpTimestamp = cursor.getLong(columnIndexOfTimestamp);
          item = new FormCacheData(_tmpKindId,_tmpPrefillHash,_tmpFormHash,_tmpFormData,_tmpScans,_tmpTags,_tmpTimestamp);
          result.add(item);
        }
        dao.db.setTransactionSuccessful();
        return result;
      } finally {
        // Only the cursor is closed here. The query stays usable for later calls.
        cursor.close();
      }
    } finally {
      dao.db.endTransaction();
    }
  }
}
