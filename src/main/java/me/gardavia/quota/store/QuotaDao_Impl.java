/*
 * Persists a storage-quota record and reads it back as a StorageQuota with nested Allocation,
 * Limit and Flag parts. computeAge inserts through QuotaInsertAdapter and returns the row id.
 * setCached rewrites the isRestricted flag of row 0 through the shared update statement. getQuota
 * rebuilds the object from the first row of quota_table. Writes run in transactions that commit
 * only after setTransactionSuccessful. The adapters, the shared statements and typeConverters are
 * created once per DAO instance.
 */
package me.gardavia.quota.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.injection.scan.StorageQuota;
import me.gardavia.injection.scan.StorageQuota.Allocation;
import me.gardavia.injection.scan.StorageQuota.Flag;
import me.gardavia.injection.scan.StorageQuota.Limit;
import me.gardavia.repository.local.db.DatabaseConverters;

public final class QuotaDao_Impl extends QuotaCache {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<me.gardavia.injection.scan.UserProfile> personalInfoInsertAdapter;

  private final EntityInsertionAdapter<StorageQuota> quotaInsertAdapter;

  private final SharedSQLiteStatement updateRestrictedStatement;

  private final SharedSQLiteStatement deletePersonalInfoStatement;

  private final SharedSQLiteStatement deleteQuotaStatement;

  // Used by PersonalInfoInsertAdapter to serialize the additional e-mails.
  final DatabaseConverters typeConverters = new DatabaseConverters();

  public QuotaDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.personalInfoInsertAdapter = new PersonalInfoInsertAdapter(this,__db);
    this.quotaInsertAdapter = new QuotaInsertAdapter(this,__db);
    this.updateRestrictedStatement = new PersonalInfoSource(this,__db);
    this.deletePersonalInfoStatement = new PersonalInfoDeleteAll(this,__db);
    this.deleteQuotaStatement = new QuotaDeleteAll(this,__db);
  }

  /**
   * Returns the long that quotaInsertAdapter.b(info) yields. The write uses the same try/finally
   * shape as the other writes, so database.endTransaction() runs even on a throw.
   */
  @Override
  public long computeAge(StorageQuota info) {
    database.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite row id of the inserted row, and the method hands it
      // back unchanged after the commit is marked.
      long _result = quotaInsertAdapter.insertAndReturnId(info);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void setCached(boolean value) {
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after it ends, so a failing update still returns it.
    final SupportSQLiteStatement _stmt = updateRestrictedStatement.acquire();
    database.beginTransaction();
    try {
      final int _tmp;
      // true binds 1 and false binds 0 into isRestricted, which matches getQuota treating any
      // nonzero value as enabled.
      _tmp = value ? 1 : 0;
      _stmt.bindLong(1, _tmp);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateRestrictedStatement.release(_stmt);
    }
  }

  @Override
  public StorageQuota getQuota() {
    // Unlike the writes here, this read runs without an explicit transaction; there is no WHERE
    // clause, so only the first row is mapped, any further rows are ignored and an empty table
    // gives null.
    final String _sql = "SELECT * FROM quota_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The alloc* columns feed Allocation and the limit* columns feed Limit, each in the order
      // file count, item count, byte count, pending count.
      final int _cursorIndexOfAllocFileCount = _cursor.getColumnIndexOrThrow("allocAttachmentPerPaperNumber");
      final int _cursorIndexOfAllocItemCount = _cursor.getColumnIndexOrThrow("allocAttachmentNumber");
      final int _cursorIndexOfAllocByteCount = _cursor.getColumnIndexOrThrow("allocAttachmentSize");
      final int _cursorIndexOfAllocPendingCount = _cursor.getColumnIndexOrThrow("allocPaperNumber");
      final int _cursorIndexOfLimitFileCount = _cursor.getColumnIndexOrThrow("limitAttachmentPerPaperNumber");
      final int _cursorIndexOfLimitItemCount = _cursor.getColumnIndexOrThrow("limitAttachmentNumber");
      final int _cursorIndexOfLimitByteCount = _cursor.getColumnIndexOrThrow("limitAttachmentSize");
      final int _cursorIndexOfLimitPendingCount = _cursor.getColumnIndexOrThrow("limitPaperNumber");
      final int _cursorIndexOfFlagEnabled = _cursor.getColumnIndexOrThrow("isRestricted");
      final StorageQuota _result;
      if(_cursor.moveToFirst()) {
        // An embedded group stays null when all of its columns are null.
        final Allocation _tmpAllocation;
        // If even one of the four columns holds a value, the group is built, and its null columns
        // are still read through getInt or getLong.
        if (_cursor.isNull(_cursorIndexOfAllocFileCount) && _cursor.isNull(_cursorIndexOfAllocItemCount) && _cursor.isNull(_cursorIndexOfAllocByteCount) && _cursor.isNull(_cursorIndexOfAllocPendingCount)) {
          _tmpAllocation = null;
        } else {
          final int _tmpFileCount;
          _tmpFileCount = _cursor.getInt(_cursorIndexOfAllocFileCount);
          final int _tmpItemCount;
          _tmpItemCount = _cursor.getInt(_cursorIndexOfAllocItemCount);
          final long _tmpByteCount;
          _tmpByteCount = _cursor.getLong(_cursorIndexOfAllocByteCount);
          final int _tmpPendingCount;
          _tmpPendingCount = _cursor.getInt(_cursorIndexOfAllocPendingCount);
          _tmpAllocation = new Allocation(_tmpFileCount,_tmpItemCount,_tmpByteCount,_tmpPendingCount);
        }
        final Limit _tmpLimit;
        if (_cursor.isNull(_cursorIndexOfLimitFileCount) && _cursor.isNull(_cursorIndexOfLimitItemCount) && _cursor.isNull(_cursorIndexOfLimitByteCount) && _cursor.isNull(_cursorIndexOfLimitPendingCount)) {
          _tmpLimit = null;
        } else {
          final int _tmpMaxFileCount;
          _tmpMaxFileCount = _cursor.getInt(_cursorIndexOfLimitFileCount);
          final int _tmpMaxItemCount;
          _tmpMaxItemCount = _cursor.getInt(_cursorIndexOfLimitItemCount);
          final long _tmpMaxByteCount;
          _tmpMaxByteCount = _cursor.getLong(_cursorIndexOfLimitByteCount);
          final int _tmpMaxPendingCount;
          _tmpMaxPendingCount = _cursor.getInt(_cursorIndexOfLimitPendingCount);
          _tmpLimit = new Limit(_tmpMaxFileCount,_tmpMaxItemCount,_tmpMaxByteCount,_tmpMaxPendingCount);
        }
        final Flag _tmpFlag;
        // isRestricted is the Flag's only column, so a NULL there gives a null Flag; any nonzero
        // integer, such as 2, counts as enabled.
        if (_cursor.isNull(_cursorIndexOfFlagEnabled)) {
          _tmpFlag = null;
        } else {
          final boolean _tmpEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFlagEnabled);
          _tmpEnabled = _tmp != 0;
          _tmpFlag = new Flag(_tmpEnabled);
        }
        _result = new StorageQuota(_tmpAllocation,_tmpLimit,_tmpFlag);
        // The id column is copied into lastUpdated after construction, the reverse of
        // QuotaInsertAdapter binding lastUpdated into id.
        _result.setLastUpdated(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
