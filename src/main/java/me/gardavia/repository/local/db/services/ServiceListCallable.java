/*
 * Loads Service rows for ServiceDaoImpl. call() runs the held RoomSQLiteQuery in a transaction on
 * the DAO's database and turns each row into a Service, rebuilding booleans from integers and the
 * word list through the DAO's converter. The callable owns the query object and releases it only
 * in finalize(), so call() can run more than once. It is the read counterpart of
 * ServiceInsertAdapter, which writes the same columns.
 */
package me.gardavia.repository.local.db.services;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.accounts.Service;

/**
 * Reads every row of _statement into a Service. Columns are looked up by name, so the query may
 * order them freely but must select all fourteen.
 */
class ServiceListCallable implements Callable<List<Service>> {
  final ServiceDaoImpl __db;
  final RoomSQLiteQuery _statement;

  ServiceListCallable(ServiceDaoImpl __db, RoomSQLiteQuery statement) {
    this.__db = __db;
    this._statement = statement;
  }

  @Override
  protected void finalize() {
    _statement.release();
  }

  @Override
  public List<Service> call() throws Exception {
    // setTransactionSuccessful() is reached only after all rows are read without an exception. endTransaction() runs in the outer
    // finally on both paths.
    __db.__db.beginTransaction();
    try {
      final Cursor _cursor = __db.__db.query(_statement);
      try {
        // A missing column throws IllegalArgumentException here, before the list is allocated or
        // any row is read.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("service_id");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
        final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
        final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
        final int _cursorIndexOfBgColor = _cursor.getColumnIndexOrThrow("bgColor");
        final int _cursorIndexOfFontColor = _cursor.getColumnIndexOrThrow("fontColor");
        final int _cursorIndexOfIsUniqueIcon = _cursor.getColumnIndexOrThrow("isUniqueIcon");
        final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
        final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
        final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
        final int _cursorIndexOfWords = _cursor.getColumnIndexOrThrow("words");
        final int _cursorIndexOfTimeCreate = _cursor.getColumnIndexOrThrow("timeCreate");
        final int _cursorIndexOfIsCustom = _cursor.getColumnIndexOrThrow("isCustom");
        // The list is presized from getCount(). An empty table gives an empty list rather than
        // null.
        final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Service _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmpImage;
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
          final String _tmpBgColor;
          _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          final String _tmpFontColor;
          _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
          final boolean _tmpIsUniqueIcon;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsUniqueIcon);
          // A nonzero integer maps to true, so the 1 or 0 bound by ServiceInsertAdapter reads back
          // as true or false.
          _tmpIsUniqueIcon = _tmp != 0;
          final int _tmpWeight;
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          final boolean _tmpHidden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
          _tmpHidden = _tmp_1 != 0;
          final List<String> _tmpWords;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfWords);
          // Inverse of serializeStringList in ServiceDaoImpl. Both must agree on the stored format.
          _tmpWords = __db.converter.parseStringList(_tmp_2);
          final long _tmpTimeCreated;
          // The timeCreate column fills _tmpTimeCreated. This is the same value
          // ServiceInsertAdapter binds at position 13, despite the one-letter difference in names.
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreate);
          final boolean _tmpIsCustom;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustom);
          _tmpIsCustom = _tmp_3 != 0;
          // The argument order follows the Service constructor and mirrors the column order of
          // ServiceInsertAdapter's INSERT.
          _item = new Service(_tmpId,_tmpName,_tmpDescription,_tmpUrl,_tmpImage,_tmpBgColor,_tmpFontColor,_tmpIsUniqueIcon,_tmpWeight,_tmpCategory,_tmpHidden,_tmpWords,_tmpTimeCreated,_tmpIsCustom);
          _result.add(_item);
        }
        __db.__db.setTransactionSuccessful();
        // The inner finally closes the cursor before the outer finally ends the transaction,
        // whether or not mapping threw.
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.__db.endTransaction();
    }
  }
}
