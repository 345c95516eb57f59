/*
 * Runs the scans query prepared by FormCacheDaoImpl.getScans() and returns the first row's scans
 * string, or null when no row matches. RxRoom calls it again after each change to
 * form_cache_table.
 */
package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

class FormCacheScansCallable implements Callable<String> {
  final RoomSQLiteQuery query;

  final FormCacheDaoImpl dao;

  FormCacheScansCallable(FormCacheDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  // The query is released only once this callable is collected
  @Override
  protected void finalize() {
    query.release();
  }

  @Override
  public String call() throws Exception {
    dao.db.beginTransaction();
    try {
      final Cursor cursor = dao.db.query(query);
      try {
        final String result;
        if(cursor.moveToFirst()) {
          // Index 0 is scans, the only column the query selects. A NULL value comes back as null.
          result = cursor.getString(0);
        }
        else {
          result = null;
        }
        dao.db.setTransactionSuccessful();
        return result;
      } finally {
        cursor.close();
      }
    } finally {
      dao.db.endTransaction();
    }
  }
}
