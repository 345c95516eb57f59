/*
 * Executes the prepared query it was given inside a transaction on the DAO's database and maps
 * each returned row to a Paper, in the order the cursor yields them. Column indexes are looked up
 * once before the loop; each row then has its integer flags turned into booleans, its nullable
 * timestamps into Long, and its error and status columns into optional SyncErrorData and
 * PaperStatus objects. The query is released only when finalize() runs, not at the end of call().
 * Any failure while querying or mapping leaves the transaction unmarked and is rethrown from
 * call().
 */
package me.gardavia.papers.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class PapersByQueryCallable implements Callable<List<Paper>> {
  /**
   * Gives access to the database through its database field; nothing else of it is used here.
   */
  final PaperDaoImpl __db;
  /**
   * The prepared query executed on each call(); it stays usable until finalize() releases it.
   */
  final RoomSQLiteQuery _statement;

  PapersByQueryCallable(PaperDaoImpl database, RoomSQLiteQuery query) {
    this.__db = database;
    this._statement = query;
  }

  /**
   * Releasing here rather than in call() lets the same query be executed more than once; the JVM
   * decides when, or whether, finalize() runs.
   */
  @Override
  protected void finalize() {
    _statement.release();
  }

  @Override
  public List<Paper> call() throws Exception {
    // beginTransaction() comes before the try, so endTransaction() in the outer finally runs on every exit after it, including
    // when mapping throws.
    __db.database.beginTransaction();
    try {
      final Cursor _cursor = __db.database.query(_statement);
      try {
        // Each lookup throws IllegalArgumentException if the result has no such column, so a query
        // missing any of these nineteen columns fails before the loop starts. The paper_id column
        // supplies the first Paper argument; paperId is a different column that supplies the
        // ninth.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("paper_id");
        final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfTab = _cursor.getColumnIndexOrThrow("tab");
        final int _cursorIndexOfOptionalJson = _cursor.getColumnIndexOrThrow("optionalJson");
        final int _cursorIndexOfIsModified = _cursor.getColumnIndexOrThrow("isModified");
        final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfDeleteTimestamp = _cursor.getColumnIndexOrThrow("deleteTimestamp");
        final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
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
        // Capacity is set to the row count up front; zero rows yields an empty list rather than
        // null.
        final List<Paper> _result = new ArrayList<Paper>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Paper _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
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
          // Stored integers become flags by comparing with zero: 0 gives false, and any other
          // value, such as 1, gives true.
          _tmpIsModified = _tmp != 0;
          final boolean _tmpIsDeleted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_1 != 0;
          final Long _tmpDeleteTimestamp;
          // Testing isNull before getLong keeps a SQL NULL as a null Long.
          if (_cursor.isNull(_cursorIndexOfDeleteTimestamp)) {
            _tmpDeleteTimestamp = null;
          } else {
            _tmpDeleteTimestamp = _cursor.getLong(_cursorIndexOfDeleteTimestamp);
          }
          final String _tmpPaperId;
          _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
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
          // A primitive long, read without an isNull test, unlike the nullable timestamps.
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final Paper.SyncErrorData _tmpSyncErrors;
          // The error group is null only when restoreErrorCount, accessErrorCount and
          // errorObjectName are all NULL. With, say, accessErrorCount = 3 and the other two NULL,
          // a SyncErrorData is still created and the two NULL columns are read through getInt and
          // getString.
          if ((_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount)) && _cursor.isNull(_cursorIndexOfErrorObjectName)) {
            _tmpSyncErrors = null;
          } else {
            final int _tmpRestoreFailCount;
            _tmpRestoreFailCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessFailCount;
            _tmpAccessFailCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpErrorFolderName;
            _tmpErrorFolderName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpSyncErrors = new Paper.SyncErrorData(_tmpRestoreFailCount,_tmpAccessFailCount,_tmpErrorFolderName);
          }
          final PaperStatus _tmpStatus;
          // A status is made unless both isValid and isSync are NULL; isValid = 0 and isSync = 1
          // gives valid false, sync true.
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
          // The sixteen arguments are matched by position, not name, so reordering columns of the
          // same type would compile yet assign values to the wrong fields.
          _item = new Paper(_tmpUid,_tmpJson,_tmpKindId,_tmpTab,_tmpOptionalJson,_tmpIsModified,_tmpIsDeleted,_tmpDeleteTimestamp,_tmpPaperId,_tmpServerTimestamp,_tmpIsRemoteDeleted,_tmpIsHidden,_tmpIsSyncError,_tmpTimeCreated,_tmpSyncErrors,_tmpStatus);
          _result.add(_item);
        }
        // Reached only after every row is mapped. An exception on any row skips setTransactionSuccessful() and propagates
        // after the finally blocks.
        __db.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the outer finally calls endTransaction().
        _cursor.close();
      }
    } finally {
      __db.database.endTransaction();
    }
  }
}
