/*
 * Runs a prepared Room query inside a transaction on the enclosing ServiceDaoImpl's database and
 * maps each result row to a Paper. It also builds the optional nested SyncErrorData and
 * PaperStatus objects from groups of columns. Columns are found by name, so the query must select
 * all nineteen but may order them freely. The whole list is built before anything is returned, so
 * an exception on any row yields no partial result.
 */
package me.gardavia.repository.local.db.services;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class PaperListCallable implements Callable<List<Paper>> {
  final ServiceDaoImpl __db;
  final RoomSQLiteQuery _statement;

  PaperListCallable(ServiceDaoImpl __db, RoomSQLiteQuery statement) {
    this.__db = __db;
    this._statement = statement;
  }

  @Override
  protected void finalize() {
    // The query is returned to Room only when this object is collected, not at the end of call(),
    // so call() can run more than once on the same statement.
    _statement.release();
  }

  @Override
  public List<Paper> call() throws Exception {
    // setTransactionSuccessful() is reached only after every row is mapped without an exception. endTransaction() runs in the outer
    // finally either way.
    __db.__db.beginTransaction();
    try {
      final Cursor _cursor = __db.__db.query(_statement);
      try {
        // getColumnIndexOrThrow throws IllegalArgumentException when the query lacks a column, so
        // a changed SELECT fails before any row is read.
        final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paper_id");
        final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfTab = _cursor.getColumnIndexOrThrow("tab");
        final int _cursorIndexOfOptionalJson = _cursor.getColumnIndexOrThrow("optionalJson");
        final int _cursorIndexOfIsModified = _cursor.getColumnIndexOrThrow("isModified");
        final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfDeleteTimestamp = _cursor.getColumnIndexOrThrow("deleteTimestamp");
        // paper_id and paperId are two separate columns. paper_id feeds the first Paper argument
        // and paperId feeds _tmpUid. Their names differ only by the underscore, so keep them apart
        // when editing.
        final int _cursorIndexOfPaperId_1 = _cursor.getColumnIndexOrThrow("paperId");
        final int _cursorIndexOfServerTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfIsRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfIsHidden = _cursor.getColumnIndexOrThrow("isHidden");
        final int _cursorIndexOfIsSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        final int _cursorIndexOfIsValid = _cursor.getColumnIndexOrThrow("isValid");
        final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
        // The list is presized with getCount(). An empty result gives an empty list, never null.
        final List<Paper> _result = new ArrayList<Paper>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Paper _item;
          final String _tmpPaperId;
          _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
          final String _tmpJson;
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
          final String _tmpKindId;
          _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final String _tmpTab;
          _tmpTab = _cursor.getString(_cursorIndexOfTab);
          final String _tmpOptionalJson;
          _tmpOptionalJson = _cursor.getString(_cursorIndexOfOptionalJson);
          final boolean _tmpIsModified;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsModified);
          // Booleans are stored as integers and any nonzero value reads as true, so 1 and 2 both
          // map to true and only 0 maps to false.
          _tmpIsModified = _tmp != 0;
          final boolean _tmpIsDeleted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_1 != 0;
          final Long _tmpDeleteTimestamp;
          // Nullable Long columns are tested with isNull first, so a NULL stays null instead of
          // being read as a number.
          if (_cursor.isNull(_cursorIndexOfDeleteTimestamp)) {
            _tmpDeleteTimestamp = null;
          } else {
            _tmpDeleteTimestamp = _cursor.getLong(_cursorIndexOfDeleteTimestamp);
          }
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfPaperId_1);
          final Long _tmpServerTimestamp;
          if (_cursor.isNull(_cursorIndexOfServerTimestamp)) {
            _tmpServerTimestamp = null;
          } else {
            _tmpServerTimestamp = _cursor.getLong(_cursorIndexOfServerTimestamp);
          }
          final boolean _tmpIsRemoteDeleted;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoteDeleted);
          _tmpIsRemoteDeleted = _tmp_2 != 0;
          final boolean _tmpIsHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
          _tmpIsHidden = _tmp_3 != 0;
          final boolean _tmpIsSyncError;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSyncError);
          _tmpIsSyncError = _tmp_4 != 0;
          final long _tmpTimeCreated;
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final Paper.SyncErrorData _tmpSyncErrorData;
          // SyncErrorData is null only when all three of its columns are NULL. If any one holds a
          // value, the object is built. For example, restoreErrorCount 2 with the other two NULL
          // still yields a SyncErrorData.
          if (_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount) && _cursor.isNull(_cursorIndexOfErrorObjectName)) {
            _tmpSyncErrorData = null;
          } else {
            final int _tmpRestoreErrorCount;
            _tmpRestoreErrorCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessErrorCount;
            _tmpAccessErrorCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpObjectName;
            _tmpObjectName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpSyncErrorData = new Paper.SyncErrorData(_tmpRestoreErrorCount,_tmpAccessErrorCount,_tmpObjectName);
          }
          final PaperStatus _tmpStatus;
          // PaperStatus follows the same rule: it is null only if both isValid and isSync are
          // NULL. For example, isValid 1 with isSync NULL still builds a PaperStatus whose isValid
          // is true.
          if (_cursor.isNull(_cursorIndexOfIsValid) && _cursor.isNull(_cursorIndexOfIsSync)) {
            _tmpStatus = null;
          } else {
            final boolean _tmpIsValid;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsValid);
            _tmpIsValid = _tmp_5 != 0;
            final boolean _tmpIsSync;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_6 != 0;
            _tmpStatus = new PaperStatus(_tmpIsValid,_tmpIsSync);
          }
          // The argument order must match Paper's constructor. timeCreated is a primitive long,
          // while the two timestamps stay boxed Long so they can carry null.
          _item = new Paper(_tmpPaperId,_tmpJson,_tmpKindId,_tmpTab,_tmpOptionalJson,_tmpIsModified,_tmpIsDeleted,_tmpDeleteTimestamp,_tmpUid,_tmpServerTimestamp,_tmpIsRemoteDeleted,_tmpIsHidden,_tmpIsSyncError,_tmpTimeCreated,_tmpSyncErrorData,_tmpStatus);
          _result.add(_item);
        }
        __db.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor before the outer finally ends the transaction, on
        // both the normal and the exception path.
        _cursor.close();
      }
    } finally {
      __db.__db.endTransaction();
    }
  }
}
