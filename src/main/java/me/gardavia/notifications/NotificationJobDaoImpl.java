/*
 * Room data-access implementation for notification jobs. Writes go through a shared insertion
 * adapter or one of three shared delete statements, all built once in the constructor. Reads map
 * each cursor row of notification_jobs_table into a NotificationJob. Every method does its work
 * inside a transaction on the shared RoomDatabase and ends it in a finally block, so a thrown
 * exception leaves the transaction unmarked and Room rolls it back. Pooled statements and queries
 * are acquired at the start of a call and released in finally so later calls can reuse them.
 */
package me.gardavia.notifications;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.injection.cache.NotificationJob;

import java.util.ArrayList;
import java.util.List;

public final class NotificationJobDaoImpl implements NotificationJobsDao {
  /**
   * Every helper below is bound to this same instance at construction.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteByPaperUidStatement;

  private final SharedSQLiteStatement deleteByUidStatement;

  private final SharedSQLiteStatement clearStatement;

  /**
   * Builds each statement helper once against the same database. A SharedSQLiteStatement compiles
   * its SQL on first acquire and hands the cached statement back on later acquires while it is not
   * in use.
   */
  public NotificationJobDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new NotificationJobInsertionAdapter(this, database);
    this.deleteByPaperUidStatement = new DeleteNotificationJobsByPaperUidStatement(this, database);
    this.deleteByUidStatement = new DeleteNotificationJobByUidStatement(this, database);
    this.clearStatement = new ClearNotificationJobsStatement(this, database);
  }

  @Override
  public List<Long> insertAll(List<NotificationJob> jobs) {
    // One transaction spans the whole batch, so if any insert throws, endTransaction runs without
    // the success mark and none of the jobs stay written.
    this.database.beginTransaction();
    try {
      // Returns one row id per job, in list order. Because the adapter uses INSERT OR REPLACE, a
      // job that conflicts with an existing row replaces it instead of raising a constraint error.
      List<Long> ret = this.insertionAdapter.insertAndReturnIdsList(jobs);
      this.database.setTransactionSuccessful();
      return ret;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteByPaperUid(String paperUid) {
    // Acquired before the transaction and released only after it ends, so the compiled statement
    // is not handed to another caller while this one still has its value bound.
    SupportSQLiteStatement stmt = this.deleteByPaperUidStatement.acquire();
    this.database.beginTransaction();
    try {
      // A null paperUid is bound as SQL NULL. Since "paperUid = NULL" is never true in SQL, that
      // call deletes nothing.
      if (paperUid == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, paperUid);
      }
      // The affected-row count is discarded, so deleting zero rows is not treated as an error.
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Release sits in the same finally as endTransaction, so the statement goes back to its
      // shared slot even when execution throws.
      this.deleteByPaperUidStatement.release(stmt);
    }
  }

  @Override
  public void clear() {
    // Takes no parameters, so nothing is bound before execution and every row goes in one
    // statement.
    SupportSQLiteStatement stmt = this.clearStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.release(stmt);
    }
  }

  @Override
  public void delete(String jobUid) {
    SupportSQLiteStatement stmt = this.deleteByUidStatement.acquire();
    this.database.beginTransaction();
    try {
      // As in deleteByPaperUid, a null jobUid binds SQL NULL, which matches no row under "uid =
      // ?".
      if (jobUid == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, jobUid);
      }
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByUidStatement.release(stmt);
    }
  }

  @Override
  public List<NotificationJob> getAll() {
    // The second argument is the placeholder count, which is zero because this query binds
    // nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_jobs_table", 0);
    // The read runs inside a transaction, so all rows come from one consistent view of the table.
    this.database.beginTransaction();
    try {
      final Cursor _cursor = this.database.query(_statement);
      try {
        // Column positions are looked up by name once before the loop. A missing column throws
        // IllegalArgumentException rather than reading the wrong index. The names must match the
        // insert SQL exactly, including systemNotifcationId as spelled there.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("paperUid");
        final int _cursorIndexOfFireTime = _cursor.getColumnIndexOrThrow("fireTime");
        final int _cursorIndexOfSystemNotificationId = _cursor.getColumnIndexOrThrow("systemNotifcationId");
        // Sized from the row count so the list need not grow. An empty table yields an empty list,
        // never null.
        final List<NotificationJob> _result = new ArrayList<NotificationJob>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NotificationJob _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpMessage;
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final long _tmpFireTime;
          // String columns come back null when the stored value is NULL. The two numeric columns
          // are read as primitives, so they cannot carry a null into NotificationJob.
          _tmpFireTime = _cursor.getLong(_cursorIndexOfFireTime);
          final int _tmpSystemNotificationId;
          _tmpSystemNotificationId = _cursor.getInt(_cursorIndexOfSystemNotificationId);
          _item = new NotificationJob(_tmpUid,_tmpTitle,_tmpMessage,_tmpPaperUid,_tmpFireTime,_tmpSystemNotificationId);
          _result.add(_item);
        }
        // Marked successful only after every row is copied. No writes happen here, so this just
        // lets the transaction end normally.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and returns the query to the pool before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<NotificationJob> getByPaperUid(String paperUid) {
    // Declares one placeholder, which is filled below before the transaction begins.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_jobs_table where paperUid = ?", 1);
    // A null paperUid binds SQL NULL, so it returns an empty list rather than the jobs whose
    // paperUid is null.
    if (paperUid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, paperUid);
    }
    this.database.beginTransaction();
    try {
      final Cursor _cursor = this.database.query(_statement);
      try {
        // Row mapping is the same as in getAll; only the WHERE filter differs.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
        final int _cursorIndexOfPaperUid = _cursor.getColumnIndexOrThrow("paperUid");
        final int _cursorIndexOfFireTime = _cursor.getColumnIndexOrThrow("fireTime");
        final int _cursorIndexOfSystemNotificationId = _cursor.getColumnIndexOrThrow("systemNotifcationId");
        final List<NotificationJob> _result = new ArrayList<NotificationJob>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NotificationJob _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpMessage;
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          final String _tmpPaperUid;
          _tmpPaperUid = _cursor.getString(_cursorIndexOfPaperUid);
          final long _tmpFireTime;
          _tmpFireTime = _cursor.getLong(_cursorIndexOfFireTime);
          final int _tmpSystemNotificationId;
          _tmpSystemNotificationId = _cursor.getInt(_cursorIndexOfSystemNotificationId);
          _item = new NotificationJob(_tmpUid,_tmpTitle,_tmpMessage,_tmpPaperUid,_tmpFireTime,_tmpSystemNotificationId);
          _result.add(_item);
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }
}
