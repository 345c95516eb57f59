/*
 * Reads and writes rows of blobs_table as LocalBlob objects through three kinds of statement. The
 * first is an insertion adapter. The second is fixed shared statements that are acquired and
 * released around each call. The third is statements compiled per call for IN lists whose length
 * depends on the arguments. Synchronous reads bind a pooled RoomSQLiteQuery, run it inside a
 * transaction and map each cursor row. Reactive reads bind the query and hand it unexecuted to
 * BlobListQuery, wrapped in a Flowable or a Maybe. The isDeleted column works as a flag that
 * markDeleted and removeByIds set, and the owner-scoped reads differ on whether they hide, include
 * or require flagged rows.
 */
package me.gardavia.blobsync;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.domain.papers.model.LocalBlob;
import me.gardavia.domain.papers.Paper.SyncErrorData;

/**
 * This is the Room implementation of PaperBlobDao over blobs_table. Every read maps the same
 * sixteen columns into LocalBlob, and every write goes through a beginTransaction()/setTransactionSuccessful()/endTransaction() bracket with endTransaction() in
 * finally.
 */
@SuppressWarnings("unchecked")
public final class BlobDaoImpl extends PaperBlobDao {
  /**
   * Used by every method and passed, together with this, to each helper built in the constructor;
   * it is not private, so other code in the package can reach it.
   */
  final RoomDatabase __db;

  /**
   * Backs both insert and insertAll; the ids they return are the ones this adapter reports.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocalBlob;

  /**
   * Acquired at the start of update and released in its finally block after endTransaction(), so
   * the same compiled statement is reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Holds the argument-free statement run by clear(); it is acquired and released around each call
   * in the same way as the update statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Holds the single-argument statement run by deleteByUid; binding index 1 is its only slot.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  /**
   * The adapter and the three fixed statements are created once per instance; only the statements
   * whose IN list varies in length are built inside the methods.
   */
  public BlobDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalBlob = new BlobInsertionAdapter(this, __db);
    this.__preparedStmtOfUpdate = new BlobUpdateServerState(this, __db);
    this.__preparedStmtOfClear = new BlobDeleteAll(this, __db);
    this.__preparedStmtOfDeleteByUid = new BlobDeleteByUid(this, __db);
  }

  /**
   * Returns the row id reported by the adapter for the new row. If the insert throws, the
   * exception reaches the caller and endTransaction() runs without the success mark, so nothing is
   * committed.
   */
  @Override
  public long insert(final LocalBlob blob) {
    // endTransaction() sits in finally so it runs whether or not the insert throws. setTransactionSuccessful() is reached only when
    // the insert returned normally.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLocalBlob.insertAndReturnId(blob);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If any element fails, the exception propagates and the bracket ends without the success mark,
   * so no row from the list is committed, not even those inserted before the failing one.
   */
  @Override
  public List<Long> insertAll(final List<LocalBlob> blobs) {
    __db.beginTransaction();
    try {
      // The whole list goes through one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket rather than one per element. The
      // returned list comes from the adapter unchanged.
      final List<Long> _result = __insertionAdapterOfLocalBlob.insertAndReturnIdsList(blobs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes server state for the rows picked by the WHERE clause of BlobUpdateServerState; the
   * affected-row count returned by executeUpdateDelete() is discarded, so a call that matches no
   * row is indistinguishable from one that does.
   */
  @Override
  public void update(final String paperUid, final String uid, final long serverTimestamp,
      final int orientation, final boolean completed) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Indexes 1 to 5 must follow the placeholder order in the SQL of BlobUpdateServerState: uid,
      // serverTimestamp, orientation, completed, then paperUid last. Reordering either side
      // silently writes values into the wrong columns.
      int _argIndex = 1;
      // A null uid is bound as SQL NULL rather than skipped, so the slot count stays at five
      // whatever the inputs.
      if (uid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uid);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, serverTimestamp);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, orientation);
      _argIndex = 4;
      final int _tmp;
      // completed is stored as 1 or 0; the readers below turn any non-zero isCompleted back into
      // true.
      _tmp = completed ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 5;
      if (paperUid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, paperUid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction() in the same finally, so the shared statement goes back
      // for reuse even when binding or execution threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Runs the fixed statement from BlobDeleteAll with no arguments; like the other writes, it
   * commits only when executeUpdateDelete() returns normally.
   */
  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Binds one uid, with null becoming SQL NULL, and runs the fixed statement from BlobDeleteByUid
   * inside its own transaction.
   */
  @Override
  public void deleteByUid(final String uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (uid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  /**
   * Returns the first row whose blob_id equals uid as a LocalBlob, or null when there is none; any
   * further matching rows are ignored because only moveToFirst() is read.
   */
  @Override
  public LocalBlob getByUid(final String uid) {
    final String _sql = "SELECT * FROM blobs_table WHERE blob_id = ?";
    // The query comes from Room's pool sized for one argument and goes back through release() in
    // the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // blob_id = NULL is never true in SQL, so a null uid always leads to a null result.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The read runs in a transaction that is marked successful only after the row has been fully
    // mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up by name once, before any row is read; a renamed or
        // missing column makes getColumnIndexOrThrow throw IllegalArgumentException here instead
        // of reading the wrong field.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("blob_id");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("owner_id");
        final int _cursorIndexOfServerUid = _cursor.getColumnIndexOrThrow("serverUid");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
        final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
        final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        final LocalBlob _result;
        // moveToFirst() returns false on an empty cursor, which is what selects the null result
        // below.
        if(_cursor.moveToFirst()) {
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final String _tmpServerUid;
          _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
          final Long _tmpTimestamp;
          // serverTimestamp is kept as a boxed Long so a NULL column stays null instead of
          // becoming 0.
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final boolean _tmpCompleted;
          // Flags are stored as integers and any non-zero value maps to true, so a stored 2 reads
          // as true just like 1.
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
          final boolean _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
          final boolean _tmpRemoteDeleted;
          _tmpRemoteDeleted = _cursor.getInt(_cursorIndexOfRemoteDeleted) != 0;
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final boolean _tmpIsSyncError;
          _tmpIsSyncError = _cursor.getInt(_cursorIndexOfSyncError) != 0;
          final long _tmpTimeCreated;
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final SyncErrorData _tmpErrorData;
          // SyncErrorData is built unless all three error columns are NULL. For example,
          // restoreErrorCount 2 with accessErrorCount and errorObjectName NULL still yields an
          // object: the NULL count is read through getInt() and the name comes back null. The
          // field is null only when all three columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount) && _cursor.isNull(_cursorIndexOfErrorObjectName))) {
            final int _tmpRestoreErrorCount;
            _tmpRestoreErrorCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessErrorCount;
            _tmpAccessErrorCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpErrorObjectName;
            _tmpErrorObjectName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpErrorData = new SyncErrorData(_tmpRestoreErrorCount,_tmpAccessErrorCount,_tmpErrorObjectName);
          } else {
            _tmpErrorData = null;
          }
          // The constructor order differs from the column order: orientation and the error data
          // come before contentType. A new column therefore has to be slotted in by position here
          // and in each copy of this mapping further down.
          _result = new LocalBlob(_tmpUid,_tmpPaperUid,_tmpServerUid,_tmpTimestamp,_tmpCompleted,_tmpDeleted,_tmpRemoteDeleted,_tmpType,_tmpSize,_tmpIsSyncError,_tmpTimeCreated,_tmpOrientation,_tmpErrorData,_tmpContentType);
        } else {
          _result = null;
        }
        // Success is marked even when no row was found, since an empty read is not a failure.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor before the outer finally reaches endTransaction(). This holds on
        // both normal return and exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Flowable<List<LocalBlob>> observeByUids(final String... uids) {
    // Matches on owner_id, not blob_id, with one placeholder per element of uids; an array of
    // three produces IN (?,?,?) and binds indexes 1 to 3 in array order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM blobs_table WHERE owner_id IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isDeleted = 0");
    _stringBuilder.append("\n");
    // IFNULL replaces a missing serverTimestamp with Long.MAX_VALUE so those rows sort after every
    // row that has one, and timeCreated breaks ties. Take C (timestamp 200, created 9), A
    // (timestamp 500, created 3) and B (timestamp NULL, created 1): they come out as C, A, B.
    _stringBuilder.append("        ORDER BY IFNULL(serverTimestamp, 9223372036854775807), timeCreated");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire must equal the number of placeholders written above so
    // that every bound index has a slot.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind as SQL NULL, which an IN list never matches, so they add no rows.
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the statement is prepared here; it is bound now and executed later by BlobListQuery,
    // not during this call.
    return RxRoom.createFlowable(__db, new String[]{"blobs_table"}, new BlobListQuery(this,_statement));
  }

  /**
   * Emits the non-deleted blobs of one owner in the same order as observeByUids. createFlowable
   * runs the query on subscription and again whenever blobs_table is reported changed, so each
   * emission is a complete fresh list.
   */
  @Override
  public io.reactivex.Flowable<List<LocalBlob>> observeByOwner(final String paperUid) {
    final String _sql = "SELECT * FROM blobs_table WHERE owner_id = ? AND isDeleted = 0\n        ORDER BY IFNULL(serverTimestamp, 9223372036854775807), timeCreated";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null paperUid binds NULL, and owner_id = NULL is never true, so every emission is then an
    // empty list.
    if (paperUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paperUid);
    }
    // Only blobs_table is observed; changes to any other table trigger no new emission.
    return RxRoom.createFlowable(__db, new String[]{"blobs_table"}, new BlobListQuery(this,_statement));
  }

  /**
   * Uses the same owner_id and isDeleted filter as observeByUids but has no ORDER BY, so the row
   * order is whatever SQLite returns, and the result is produced once per subscription instead of
   * following table changes.
   */
  @Override
  public Maybe<List<LocalBlob>> singleByUids(final String... uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM blobs_table WHERE owner_id IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isDeleted = 0");
    final String _sql = _stringBuilder.toString();
    // The argument count is derived from the array length so that it matches the placeholders
    // appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query is handed to BlobListQuery unexecuted; nothing reads the table during this call.
    return Maybe.fromCallable(new BlobListQuery(this,_statement));
  }

  /**
   * Physically removes the rows whose blob_id is listed, unlike markDeleted and removeByIds, which
   * only set the isDeleted flag and leave the rows readable by getByOwners.
   */
  @Override
  public void deleteByUids(final String... uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM blobs_table WHERE blob_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, uids.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on how many uids are passed, so the statement is compiled per call
    // instead of being held as a shared field like the fixed statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Indexes start at 1 and advance once per element, null or not, so the binding positions line
    // up with the placeholders in array order.
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All arguments are bound before beginTransaction() is called, so a failure while binding happens before that
    // call.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Keyed on blob_id; since it only sets isDeleted to 1, calling it again on the same ids leaves
   * the rows as they were after the first call.
   */
  @Override
  public void markDeleted(final String... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE blobs_table");
    _stringBuilder.append("\n");
    _stringBuilder.append("        SET isDeleted = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE blob_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call for the same reason as in deleteByUids: the placeholder count follows
    // ids.length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The flag update commits only if executeUpdateDelete() returns normally; otherwise no listed
    // row is changed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes blob_ids, not owner ids, so it flags individual blobs rather than everything that
   * belongs to one owner; the statement it builds is the same UPDATE as markDeleted.
   */
  @Override
  public void removeByIds(final String... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE blobs_table");
    _stringBuilder.append("\n");
    // This only sets the isDeleted flag; the rows stay in the table. Queries that filter on
    // isDeleted = 0 stop returning them, but getByOwners and getByIds still do.
    _stringBuilder.append("        SET isDeleted = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE blob_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh because the number of placeholders changes with each call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The owners array is matched against owner_id, so this returns the non-deleted blobs of those
   * owners, in the same timestamp-then-creation order used by the observers.
   */
  @Override
  public List<LocalBlob> getByUids(final String... owners) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM blobs_table WHERE owner_id IN (");
    final int _inputSize = owners.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isDeleted = 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY IFNULL(serverTimestamp, 9223372036854775807), timeCreated");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Sized to the number of owners; a mismatch with the placeholders above would leave slots
    // unbound or bindings without a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : owners) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query and the mapping of all rows run inside one transaction, which is marked successful
    // only after the loop finishes.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("blob_id");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("owner_id");
        final int _cursorIndexOfServerUid = _cursor.getColumnIndexOrThrow("serverUid");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
        final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
        final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        // getCount() sizes the list up front; with zero rows the loop body never runs and an empty
        // list, never null, is returned.
        final List<LocalBlob> _result = new ArrayList<LocalBlob>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalBlob _item_1;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final String _tmpServerUid;
          _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final boolean _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
          final boolean _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
          final boolean _tmpRemoteDeleted;
          _tmpRemoteDeleted = _cursor.getInt(_cursorIndexOfRemoteDeleted) != 0;
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final boolean _tmpIsSyncError;
          _tmpIsSyncError = _cursor.getInt(_cursorIndexOfSyncError) != 0;
          final long _tmpTimeCreated;
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final SyncErrorData _tmpErrorData;
          // Same rule as in getByUid: only a row with all three error columns NULL gets null error
          // data.
          if (! (_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount) && _cursor.isNull(_cursorIndexOfErrorObjectName))) {
            final int _tmpRestoreErrorCount;
            _tmpRestoreErrorCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessErrorCount;
            _tmpAccessErrorCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpErrorObjectName;
            _tmpErrorObjectName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpErrorData = new SyncErrorData(_tmpRestoreErrorCount,_tmpAccessErrorCount,_tmpErrorObjectName);
          } else {
            _tmpErrorData = null;
          }
          _item_1 = new LocalBlob(_tmpUid,_tmpPaperUid,_tmpServerUid,_tmpTimestamp,_tmpCompleted,_tmpDeleted,_tmpRemoteDeleted,_tmpType,_tmpSize,_tmpIsSyncError,_tmpTimeCreated,_tmpOrientation,_tmpErrorData,_tmpContentType);
          _result.add(_item_1);
        }
        // An exception thrown inside the loop skips this mark, and the finally blocks still close
        // the cursor and end the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Synchronous owner lookup that also returns rows with isDeleted = 1, letting callers see
   * flagged blobs alongside live ones; each element of owners adds one placeholder.
   */
  @Override
  public List<LocalBlob> getByOwners(final String... owners) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM blobs_table WHERE owner_id IN (");
    final int _inputSize = owners.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Both deleted and live blobs of the given owners are returned. Only the ordering is shared
    // with getByUids.
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY IFNULL(serverTimestamp, 9223372036854775807), timeCreated");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query is released in the inner finally block, before the outer finally block ends
    // the transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : owners) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("blob_id");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("owner_id");
        final int _cursorIndexOfServerUid = _cursor.getColumnIndexOrThrow("serverUid");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
        final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
        final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        // An owner with no blobs contributes nothing, so an array of only unknown owners yields an
        // empty list.
        final List<LocalBlob> _result = new ArrayList<LocalBlob>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalBlob _item_1;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final String _tmpServerUid;
          _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final boolean _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
          final boolean _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
          final boolean _tmpRemoteDeleted;
          _tmpRemoteDeleted = _cursor.getInt(_cursorIndexOfRemoteDeleted) != 0;
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final boolean _tmpIsSyncError;
          _tmpIsSyncError = _cursor.getInt(_cursorIndexOfSyncError) != 0;
          final long _tmpTimeCreated;
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final SyncErrorData _tmpErrorData;
          if (! (_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount) && _cursor.isNull(_cursorIndexOfErrorObjectName))) {
            final int _tmpRestoreErrorCount;
            _tmpRestoreErrorCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessErrorCount;
            _tmpAccessErrorCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpErrorObjectName;
            _tmpErrorObjectName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpErrorData = new SyncErrorData(_tmpRestoreErrorCount,_tmpAccessErrorCount,_tmpErrorObjectName);
          } else {
            _tmpErrorData = null;
          }
          _item_1 = new LocalBlob(_tmpUid,_tmpPaperUid,_tmpServerUid,_tmpTimestamp,_tmpCompleted,_tmpDeleted,_tmpRemoteDeleted,_tmpType,_tmpSize,_tmpIsSyncError,_tmpTimeCreated,_tmpOrientation,_tmpErrorData,_tmpContentType);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a transaction.
  @Override
  public List<LocalBlob> deleteByOwner(final String uid) {
    // If the base method throws, the success mark is skipped and every write it made inside this
    // bracket is rolled back by endTransaction(). Nested beginTransaction() calls made on the same
    // thread by methods it uses become part of this outer transaction, so nothing commits until
    // this endTransaction().
    __db.beginTransaction();
    try {
      final List<LocalBlob> _result = super.deleteByOwner(uid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Also matches on owner_id, keeping only rows with isCompleted = 0. isDeleted is not checked
   * here, so blobs that are flagged but not completed are still returned.
   */
  @Override
  public List<LocalBlob> getByIds(final String... owners) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM blobs_table WHERE isCompleted = 0 AND owner_id IN (");
    final int _inputSize = owners.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY IFNULL(serverTimestamp, 9223372036854775807), timeCreated");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals owners.length, the same count used when appending placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : owners) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("blob_id");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("owner_id");
        final int _cursorIndexOfServerUid = _cursor.getColumnIndexOrThrow("serverUid");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
        final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
        final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        // Rows come back ordered by serverTimestamp, with NULL timestamps last, then by
        // timeCreated, so the list order is stable for equal timestamps only as far as timeCreated
        // differs.
        final List<LocalBlob> _result = new ArrayList<LocalBlob>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalBlob _item_1;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final String _tmpServerUid;
          _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final boolean _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
          final boolean _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
          final boolean _tmpRemoteDeleted;
          _tmpRemoteDeleted = _cursor.getInt(_cursorIndexOfRemoteDeleted) != 0;
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final boolean _tmpIsSyncError;
          _tmpIsSyncError = _cursor.getInt(_cursorIndexOfSyncError) != 0;
          final long _tmpTimeCreated;
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final SyncErrorData _tmpErrorData;
          if (! (_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount) && _cursor.isNull(_cursorIndexOfErrorObjectName))) {
            final int _tmpRestoreErrorCount;
            _tmpRestoreErrorCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessErrorCount;
            _tmpAccessErrorCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpErrorObjectName;
            _tmpErrorObjectName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpErrorData = new SyncErrorData(_tmpRestoreErrorCount,_tmpAccessErrorCount,_tmpErrorObjectName);
          } else {
            _tmpErrorData = null;
          }
          _item_1 = new LocalBlob(_tmpUid,_tmpPaperUid,_tmpServerUid,_tmpTimestamp,_tmpCompleted,_tmpDeleted,_tmpRemoteDeleted,_tmpType,_tmpSize,_tmpIsSyncError,_tmpTimeCreated,_tmpOrientation,_tmpErrorData,_tmpContentType);
          _result.add(_item_1);
        }
        // The mark is reached only after every row has been mapped; a mapping failure leaves the
        // transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns live blobs whose owner_id names a paper_id in papers_table that is itself not deleted.
   * Blobs whose owner row is missing or flagged are left out. There is no ORDER BY, so callers
   * must not rely on the row order.
   */
  @Override
  public List<LocalBlob> getAll() {
    final String _sql = "SELECT * FROM blobs_table WHERE isDeleted = 0 AND owner_id IN (SELECT paper_id FROM papers_table WHERE isDeleted = 0)";
    // Zero arguments: the SQL contains no placeholders, and the subquery is part of the fixed
    // text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("blob_id");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("owner_id");
        final int _cursorIndexOfServerUid = _cursor.getColumnIndexOrThrow("serverUid");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
        final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
        final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        // A table with no qualifying rows yields an empty list rather than null.
        final List<LocalBlob> _result = new ArrayList<LocalBlob>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalBlob _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final String _tmpServerUid;
          _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final boolean _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
          final boolean _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
          final boolean _tmpRemoteDeleted;
          _tmpRemoteDeleted = _cursor.getInt(_cursorIndexOfRemoteDeleted) != 0;
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final boolean _tmpIsSyncError;
          _tmpIsSyncError = _cursor.getInt(_cursorIndexOfSyncError) != 0;
          final long _tmpTimeCreated;
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final SyncErrorData _tmpErrorData;
          if (! (_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount) && _cursor.isNull(_cursorIndexOfErrorObjectName))) {
            final int _tmpRestoreErrorCount;
            _tmpRestoreErrorCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessErrorCount;
            _tmpAccessErrorCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpErrorObjectName;
            _tmpErrorObjectName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpErrorData = new SyncErrorData(_tmpRestoreErrorCount,_tmpAccessErrorCount,_tmpErrorObjectName);
          } else {
            _tmpErrorData = null;
          }
          _item = new LocalBlob(_tmpUid,_tmpPaperUid,_tmpServerUid,_tmpTimestamp,_tmpCompleted,_tmpDeleted,_tmpRemoteDeleted,_tmpType,_tmpSize,_tmpIsSyncError,_tmpTimeCreated,_tmpOrientation,_tmpErrorData,_tmpContentType);
          _result.add(_item);
        }
        // Success is marked only after the full list is built, and the cursor is closed before the
        // transaction ends.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalBlob> getByOwner(final String paperUid) {
    // Only rows already flagged isDeleted = 1 match. This is the opposite filter to observeByOwner
    // and getByUids.
    final String _sql = "SELECT * FROM blobs_table WHERE owner_id = ? AND isDeleted = 1";
    // One argument slot for the single owner_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // owner_id = NULL is never true, so a null paperUid always produces an empty list.
    if (paperUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paperUid);
    }
    // The read runs in a transaction like the other synchronous queries, and the success mark
    // comes after the loop.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("blob_id");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("owner_id");
        final int _cursorIndexOfServerUid = _cursor.getColumnIndexOrThrow("serverUid");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
        final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
        final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        // Returns an empty list when the owner has no flagged blobs; the caller never receives
        // null.
        final List<LocalBlob> _result = new ArrayList<LocalBlob>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalBlob _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final String _tmpServerUid;
          _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final boolean _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
          final boolean _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
          final boolean _tmpRemoteDeleted;
          _tmpRemoteDeleted = _cursor.getInt(_cursorIndexOfRemoteDeleted) != 0;
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final boolean _tmpIsSyncError;
          _tmpIsSyncError = _cursor.getInt(_cursorIndexOfSyncError) != 0;
          final long _tmpTimeCreated;
          _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final SyncErrorData _tmpErrorData;
          if (! (_cursor.isNull(_cursorIndexOfRestoreErrorCount) && _cursor.isNull(_cursorIndexOfAccessErrorCount) && _cursor.isNull(_cursorIndexOfErrorObjectName))) {
            final int _tmpRestoreErrorCount;
            _tmpRestoreErrorCount = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
            final int _tmpAccessErrorCount;
            _tmpAccessErrorCount = _cursor.getInt(_cursorIndexOfAccessErrorCount);
            final String _tmpErrorObjectName;
            _tmpErrorObjectName = _cursor.getString(_cursorIndexOfErrorObjectName);
            _tmpErrorData = new SyncErrorData(_tmpRestoreErrorCount,_tmpAccessErrorCount,_tmpErrorObjectName);
          } else {
            _tmpErrorData = null;
          }
          _item = new LocalBlob(_tmpUid,_tmpPaperUid,_tmpServerUid,_tmpTimestamp,_tmpCompleted,_tmpDeleted,_tmpRemoteDeleted,_tmpType,_tmpSize,_tmpIsSyncError,_tmpTimeCreated,_tmpOrientation,_tmpErrorData,_tmpContentType);
          _result.add(_item);
        }
        // An exception thrown mid-loop skips this mark, and the finally blocks still close the
        // cursor, return the query to the pool and end the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
