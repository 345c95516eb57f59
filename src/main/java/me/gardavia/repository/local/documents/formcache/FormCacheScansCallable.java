package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.j_2;

import java.util.concurrent.Callable;

/**
 * Reads the scans text of the first matching row.
 */
class FormCacheScansCallable implements Callable<String> {
  final j_2 query;

  final FormCacheDaoImpl dao;

  FormCacheScansCallable(FormCacheDaoImpl dao, j_2 query) {
    this.dao = dao;
    this.query = query;
  }

  // The query is released only once this callable is collected
  @Override
  protected void finalize() {
    query.b();
  }

  @Override
  public String call() throws Exception {
    dao.db.b();
    try {
      final Cursor cursor = dao.db.a(query);
      try {
        final String result;
        if(cursor.moveToFirst()) {
          // Column 0 is scans, the only column the query selects.
          result = cursor.getString(0);
        }
        else {
          // The result is null both when no row matches and when scans is NULL, and callers cannot
          // tell these apart.
          result = null;
        }
        dao.db.l();
        return result;
      } finally {
        cursor.close();
      }
    } finally {
      dao.db.e();
    }
  }
}
