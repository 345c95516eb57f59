/*
 * Reads and writes rows of widget_table through one RoomDatabase that is held for the object's
 * lifetime. The constructor builds one insertion adapter, one update adapter and three shared
 * statements, each tied to this object and the database, and later calls reuse them. Every write
 * method and two of the reads run between beginTransaction(), setTransactionSuccessful() and
 * endTransaction(); count() and findByIds query without a transaction. The three row-reading
 * methods turn each row into a WidgetPaper with the same column-by-column steps, including two
 * optional CountHolder groups, each built from three nullable count columns.
 */
package me.gardavia.cache.widget;

import android.database.Cursor;

import androidx.room.util.StringUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import me.gardavia.widget.CountHolder;
import me.gardavia.widget.WidgetPaper;

/**
 * Data access for widget_table. Every method that calls beginTransaction() also calls endTransaction() in a finally block, so
 * endTransaction() runs even when an earlier step throws.
 */
public final class WidgetDaoImpl extends WidgetPaperDao {
  /**
   * The database given to the constructor; every query, statement compile and transaction call in
   * this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertPaperId, which needs the new row id back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWidgetWithId;

  /**
   * Used only by insertPaper, whose handle(paper) call goes through this update adapter.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWidget;

  /**
   * Shared statement for insertRow; acquire() and release() bracket each use so one compiled
   * statement serves repeated calls.
   */
  private final SharedSQLiteStatement __updateWidgetStatement;

  /**
   * Shared statement for deleteAll, taken and handed back the same way.
   */
  private final SharedSQLiteStatement __deleteAllWidgetsStatement;

  /**
   * Shared statement for deleteById; its single argument is rebound on every call.
   */
  private final SharedSQLiteStatement __deleteWidgetStatement;

  /**
   * Each adapter and statement receives both this DAO and the database; all fields are final, so
   * they are built once here and reused by every later call.
   */
  public WidgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetWithId = new WidgetInsertAdapter(this, __db);
    this.__updateAdapterOfWidget = new WidgetUpdateAdapter(this, __db);
    this.__updateWidgetStatement = new WidgetUpdateFieldsQuery(this, __db);
    this.__deleteAllWidgetsStatement = new WidgetDeleteAllQuery(this, __db);
    this.__deleteWidgetStatement = new WidgetDeleteByIdQuery(this, __db);
  }

  /**
   * Writes through the adapter built from WidgetUpdateAdapter. setTransactionSuccessful() is reached only when handle(paper)
   * returns without throwing.
   */
  @Override
  public void insertPaper(final WidgetPaper paper) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWidget.handle(paper);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful() was skipped because handle threw, endTransaction() closes
      // the transaction without committing the write.
      __db.endTransaction();
    }
  }

  /**
   * Writes through the WidgetInsertAdapter instance and returns the long from beginTransaction(). That value is
   * returned only after setTransactionSuccessful() has run.
   */
  @Override
  public long insertPaperId(final WidgetPaper paper) {
    __db.beginTransaction();
    try {
      // The result is the row id returned by insertAndReturnId on the insertion adapter;
      // beginTransaction() itself is void.
      long _result = __insertionAdapterOfWidgetWithId.insertAndReturnId(paper);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so endTransaction() runs after the
      // successful flag is already set.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT count(*) FROM widget_table";
    // Zero argument slots, since the SQL has no placeholders; the query object goes back through
    // release() in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) without GROUP BY gives one result row, so a table holding 5 rows yields 5; the
      // else branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Wraps the base class logic: setTransactionSuccessful() runs only if super.insertIfAbsent returns normally, while endTransaction()
   * always runs.
   */
  @Override
  public void insertIfAbsent(final WidgetPaper paper, final boolean isWidget) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(paper, isWidget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for the list form. An exception thrown anywhere inside super.insertMissing skips
   * setTransactionSuccessful().
   */
  @Override
  public void insertMissing(final List<WidgetPaper> list) {
    __db.beginTransaction();
    try {
      super.insertMissing(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the stored fields of the widget row with the given id (bound last).
  @Override
  public void insertRow(final String id, final long ts, final String kind, final String title,
      final String subTitle, final Integer startColor, final Integer endColor,
      final String imageUrl, final String paperId, final String info) {
    // The statement comes from the shared field and is handed back in finally, so it is returned
    // even when binding or executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __updateWidgetStatement.acquire();
    // acquire() runs before the try, so if it throws, neither the transaction nor the release is
    // reached.
    __db.beginTransaction();
    try {
      // Arguments go in by position 1 to 10: ts first, then info, kind, title, subTitle, the two
      // colors, imageUrl, paperId, and id last. This order differs from the parameter list, so any
      // change to the SQL's placeholders must be matched here.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ts);
      _argIndex = 2;
      // Each nullable argument is checked first and bound with bindNull when null, so bindString
      // only ever receives non-null text and the column gets SQL NULL.
      if (info == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, info);
      }
      _argIndex = 3;
      if (kind == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, kind);
      }
      _argIndex = 4;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 5;
      if (subTitle == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subTitle);
      }
      _argIndex = 6;
      // The Integer colors are unboxed and widened to long for bindLong, keeping the sign; a
      // startColor of -1 is bound as -1L.
      if (startColor == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, startColor);
      }
      _argIndex = 7;
      if (endColor == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, endColor);
      }
      _argIndex = 8;
      if (imageUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imageUrl);
      }
      _argIndex = 9;
      if (paperId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, paperId);
      }
      _argIndex = 10;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The count of affected rows returned here is discarded, so an id that matches no row passes
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot only after the transaction is closed.
      __updateWidgetStatement.release(_stmt);
    }
  }

  /**
   * The reads run between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only after the whole cursor has been turned
   * into objects.
   */
  @Override
  public List<WidgetPaper> getAllPapers() {
    final String _sql = "SELECT * FROM widget_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // One transaction spans the query and the whole cursor walk, so every row is read within the
    // same transaction.
    __db.beginTransaction();
    try {
      // The cursor has its own inner try, so it is closed and the query released before the outer
      // finally ends the transaction.
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
        // throws if a name is absent from the result, which skips setTransactionSuccessful().
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("widget_id");
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfTimestampCreated = _cursor.getColumnIndexOrThrow("timestampCreated");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
        final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
        final int _cursorIndexOfIsUnique = _cursor.getColumnIndexOrThrow("isUniqueIcon");
        final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
        final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
        final int _cursorIndexOfPaymentSystem = _cursor.getColumnIndexOrThrow("paymentSystem");
        final int _cursorIndexOfStartColor = _cursor.getColumnIndexOrThrow("startColor");
        final int _cursorIndexOfEndColor = _cursor.getColumnIndexOrThrow("endColor");
        final int _cursorIndexOfCopyCount = _cursor.getColumnIndexOrThrow("copyCount");
        final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("displayCount");
        final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
        final int _cursorIndexOfSyncedNullCopy = _cursor.getColumnIndexOrThrow("synced_copyCount");
        final int _cursorIndexOfSyncedNullDisplay = _cursor.getColumnIndexOrThrow("synced_displayCount");
        final int _cursorIndexOfSyncedNullShare = _cursor.getColumnIndexOrThrow("synced_shareCount");
        // getCount() presizes the list to the number of rows.
        final List<WidgetPaper> _result = new ArrayList<WidgetPaper>(_cursor.getCount());
        // The cursor starts before the first row, so an empty table never enters the loop and
        // yields an empty list, not null.
        while(_cursor.moveToNext()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpKindId;
          _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final long _tmpTimestampCreated;
          _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpSubTitle;
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          final boolean _tmpIsUnique;
          final int _tmp;
          // isUniqueIcon is stored as an integer; any nonzero value maps to true, so 0 gives false
          // while 1 or 2 give true.
          _tmp = _cursor.getInt(_cursorIndexOfIsUnique);
          _tmpIsUnique = _tmp != 0;
          final String _tmpPaperId;
          _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
          final String _tmpInfo;
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
          final String _tmpPaymentSystem;
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
          final Integer _tmpStartColor;
          // isNull is checked first because getInt alone cannot report NULL, and a missing color
          // must stay null rather than become a number.
          if (_cursor.isNull(_cursorIndexOfStartColor)) {
            _tmpStartColor = null;
          } else {
            _tmpStartColor = _cursor.getInt(_cursorIndexOfStartColor);
          }
          final Integer _tmpEndColor;
          if (_cursor.isNull(_cursorIndexOfEndColor)) {
            _tmpEndColor = null;
          } else {
            _tmpEndColor = _cursor.getInt(_cursorIndexOfEndColor);
          }
          final CountHolder _tmpCountHolder;
          // The holder is null only when all three count columns are NULL; copyCount 3 with
          // displayCount and shareCount NULL still builds a holder, with the NULL columns read
          // through getInt.
          if (((_cursor.isNull(_cursorIndexOfCopyCount)) && (_cursor.isNull(_cursorIndexOfDisplayCount))) && (_cursor.isNull(_cursorIndexOfShareCount))) {
            _tmpCountHolder = null;
          } else {
            final int _tmpCopyCount;
            _tmpCopyCount = _cursor.getInt(_cursorIndexOfCopyCount);
            final int _tmpDisplayCount;
            _tmpDisplayCount = _cursor.getInt(_cursorIndexOfDisplayCount);
            final int _tmpShareCount;
            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            _tmpCountHolder = new CountHolder(_tmpCopyCount,_tmpDisplayCount,_tmpShareCount);
          }
          final CountHolder _tmpSyncedNullHolder;
          // The three synced_ columns follow the same all-NULL rule to give the second holder.
          if (((_cursor.isNull(_cursorIndexOfSyncedNullCopy)) && (_cursor.isNull(_cursorIndexOfSyncedNullDisplay))) && (_cursor.isNull(_cursorIndexOfSyncedNullShare))) {
            _tmpSyncedNullHolder = null;
          } else {
            final int _tmpCopyCount_1;
            _tmpCopyCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullCopy);
            final int _tmpDisplayCount_1;
            _tmpDisplayCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullDisplay);
            final int _tmpShareCount_1;
            _tmpShareCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullShare);
            _tmpSyncedNullHolder = new CountHolder(_tmpCopyCount_1,_tmpDisplayCount_1,_tmpShareCount_1);
          }
          // The fourteen constructor arguments are positional, so a change to WidgetPaper's
          // constructor order must be mirrored here and in the row mapping of findByIds and
          // findById.
          _result.add(new WidgetPaper(_tmpId,_tmpKindId,_tmpTimestampCreated,_tmpTitle,_tmpSubTitle,_tmpImageUrl,_tmpIsUnique,_tmpPaperId,_tmpInfo,_tmpPaymentSystem,_tmpStartColor,_tmpEndColor,_tmpCountHolder,_tmpSyncedNullHolder));
        }
        // setTransactionSuccessful() comes after the loop, so a failure while reading any row skips it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released even when mapping a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared delete statement is taken before beginTransaction() and handed back in finally after endTransaction().
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __deleteAllWidgetsStatement.acquire();
    __db.beginTransaction();
    try {
      // No arguments are bound, so the shared statement runs exactly as compiled.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllWidgetsStatement.release(_stmt);
    }
  }

  /**
   * A null id takes the index-only call instead of the value call. The statement is handed back in
   * finally even if executeUpdateDelete() throws.
   */
  @Override
  public void deleteById(final String id) {
    final SupportSQLiteStatement _stmt = __deleteWidgetStatement.acquire();
    __db.beginTransaction();
    try {
      // One argument at index 1; because the statement object is shared, each call binds it afresh
      // before executing.
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteWidgetStatement.release(_stmt);
    }
  }

  /**
   * ids must not be null, because size() is read before any binding. This method runs without beginTransaction()
   * and endTransaction(), unlike getAllPapers and findById.
   */
  @Override
  public List<WidgetPaper> findByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built on every call so its length matches ids: three ids give "IN (?,?,?)",
    // and an empty list gives "IN ()" with zero slots.
    _stringBuilder.append("SELECT * FROM widget_table WHERE widget_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // _argCount equals the number of ids, since the list supplies the only arguments in this
    // query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows list order from index 1; a null entry is bound as NULL, and in SQL widget_id
    // IN (NULL) is never true, so such an entry matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("widget_id");
      final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
      final int _cursorIndexOfTimestampCreated = _cursor.getColumnIndexOrThrow("timestampCreated");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfIsUnique = _cursor.getColumnIndexOrThrow("isUniqueIcon");
      final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
      final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
      final int _cursorIndexOfPaymentSystem = _cursor.getColumnIndexOrThrow("paymentSystem");
      final int _cursorIndexOfStartColor = _cursor.getColumnIndexOrThrow("startColor");
      final int _cursorIndexOfEndColor = _cursor.getColumnIndexOrThrow("endColor");
      final int _cursorIndexOfCopyCount = _cursor.getColumnIndexOrThrow("copyCount");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("displayCount");
      final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
      final int _cursorIndexOfSyncedNullCopy = _cursor.getColumnIndexOrThrow("synced_copyCount");
      final int _cursorIndexOfSyncedNullDisplay = _cursor.getColumnIndexOrThrow("synced_displayCount");
      final int _cursorIndexOfSyncedNullShare = _cursor.getColumnIndexOrThrow("synced_shareCount");
      // Rows come back in whatever order SQLite returns them, not necessarily the order of ids,
      // and a duplicated id does not duplicate its row.
      final List<WidgetPaper> _result = new ArrayList<WidgetPaper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpKindId;
        _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
        final long _tmpTimestampCreated;
        _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final boolean _tmpIsUnique;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnique);
        _tmpIsUnique = _tmp != 0;
        final String _tmpPaperId;
        _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
        final String _tmpInfo;
        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        final String _tmpPaymentSystem;
        _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        final Integer _tmpStartColor;
        if (_cursor.isNull(_cursorIndexOfStartColor)) {
          _tmpStartColor = null;
        } else {
          _tmpStartColor = _cursor.getInt(_cursorIndexOfStartColor);
        }
        final Integer _tmpEndColor;
        if (_cursor.isNull(_cursorIndexOfEndColor)) {
          _tmpEndColor = null;
        } else {
          _tmpEndColor = _cursor.getInt(_cursorIndexOfEndColor);
        }
        final CountHolder _tmpCountHolder;
        if (((_cursor.isNull(_cursorIndexOfCopyCount)) && (_cursor.isNull(_cursorIndexOfDisplayCount))) && (_cursor.isNull(_cursorIndexOfShareCount))) {
          _tmpCountHolder = null;
        } else {
          final int _tmpCopyCount;
          _tmpCopyCount = _cursor.getInt(_cursorIndexOfCopyCount);
          final int _tmpDisplayCount;
          _tmpDisplayCount = _cursor.getInt(_cursorIndexOfDisplayCount);
          final int _tmpShareCount;
          _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
          _tmpCountHolder = new CountHolder(_tmpCopyCount,_tmpDisplayCount,_tmpShareCount);
        }
        final CountHolder _tmpSyncedNullHolder;
        if (((_cursor.isNull(_cursorIndexOfSyncedNullCopy)) && (_cursor.isNull(_cursorIndexOfSyncedNullDisplay))) && (_cursor.isNull(_cursorIndexOfSyncedNullShare))) {
          _tmpSyncedNullHolder = null;
        } else {
          final int _tmpCopyCount_1;
          _tmpCopyCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullCopy);
          final int _tmpDisplayCount_1;
          _tmpDisplayCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullDisplay);
          final int _tmpShareCount_1;
          _tmpShareCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullShare);
          _tmpSyncedNullHolder = new CountHolder(_tmpCopyCount_1,_tmpDisplayCount_1,_tmpShareCount_1);
        }
        _result.add(new WidgetPaper(_tmpId,_tmpKindId,_tmpTimestampCreated,_tmpTitle,_tmpSubTitle,_tmpImageUrl,_tmpIsUnique,_tmpPaperId,_tmpInfo,_tmpPaymentSystem,_tmpStartColor,_tmpEndColor,_tmpCountHolder,_tmpSyncedNullHolder));
      }
      // Ids with no row simply give fewer elements; the list returned is never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WidgetPaper findById(final String id) {
    final String _sql = "SELECT * FROM widget_table WHERE widget_id = ? ";
    // The statement is created with one argument slot, which is filled at index 1 before beginTransaction().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding happens before beginTransaction(), so the query carries its argument when it runs
    // inside the transaction.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("widget_id");
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfTimestampCreated = _cursor.getColumnIndexOrThrow("timestampCreated");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
        final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
        final int _cursorIndexOfIsUnique = _cursor.getColumnIndexOrThrow("isUniqueIcon");
        final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
        final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
        final int _cursorIndexOfPaymentSystem = _cursor.getColumnIndexOrThrow("paymentSystem");
        final int _cursorIndexOfStartColor = _cursor.getColumnIndexOrThrow("startColor");
        final int _cursorIndexOfEndColor = _cursor.getColumnIndexOrThrow("endColor");
        final int _cursorIndexOfCopyCount = _cursor.getColumnIndexOrThrow("copyCount");
        final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("displayCount");
        final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
        final int _cursorIndexOfSyncedNullCopy = _cursor.getColumnIndexOrThrow("synced_copyCount");
        final int _cursorIndexOfSyncedNullDisplay = _cursor.getColumnIndexOrThrow("synced_displayCount");
        final int _cursorIndexOfSyncedNullShare = _cursor.getColumnIndexOrThrow("synced_shareCount");
        final WidgetPaper _result;
        // Only the first row is read; if more than one row matched, the rest are ignored.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpKindId;
          _tmpKindId = _cursor.getString(_cursorIndexOfKindId);
          final long _tmpTimestampCreated;
          _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpSubTitle;
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          final boolean _tmpIsUnique;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsUnique);
          _tmpIsUnique = _tmp != 0;
          final String _tmpPaperId;
          _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
          final String _tmpInfo;
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
          final String _tmpPaymentSystem;
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
          final Integer _tmpStartColor;
          if (_cursor.isNull(_cursorIndexOfStartColor)) {
            _tmpStartColor = null;
          } else {
            _tmpStartColor = _cursor.getInt(_cursorIndexOfStartColor);
          }
          final Integer _tmpEndColor;
          if (_cursor.isNull(_cursorIndexOfEndColor)) {
            _tmpEndColor = null;
          } else {
            _tmpEndColor = _cursor.getInt(_cursorIndexOfEndColor);
          }
          final CountHolder _tmpCountHolder;
          if (((_cursor.isNull(_cursorIndexOfCopyCount)) && (_cursor.isNull(_cursorIndexOfDisplayCount))) && (_cursor.isNull(_cursorIndexOfShareCount))) {
            _tmpCountHolder = null;
          } else {
            final int _tmpCopyCount;
            _tmpCopyCount = _cursor.getInt(_cursorIndexOfCopyCount);
            final int _tmpDisplayCount;
            _tmpDisplayCount = _cursor.getInt(_cursorIndexOfDisplayCount);
            final int _tmpShareCount;
            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            _tmpCountHolder = new CountHolder(_tmpCopyCount,_tmpDisplayCount,_tmpShareCount);
          }
          final CountHolder _tmpSyncedNullHolder;
          if (((_cursor.isNull(_cursorIndexOfSyncedNullCopy)) && (_cursor.isNull(_cursorIndexOfSyncedNullDisplay))) && (_cursor.isNull(_cursorIndexOfSyncedNullShare))) {
            _tmpSyncedNullHolder = null;
          } else {
            final int _tmpCopyCount_1;
            _tmpCopyCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullCopy);
            final int _tmpDisplayCount_1;
            _tmpDisplayCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullDisplay);
            final int _tmpShareCount_1;
            _tmpShareCount_1 = _cursor.getInt(_cursorIndexOfSyncedNullShare);
            _tmpSyncedNullHolder = new CountHolder(_tmpCopyCount_1,_tmpDisplayCount_1,_tmpShareCount_1);
          }
          _result = new WidgetPaper(_tmpId,_tmpKindId,_tmpTimestampCreated,_tmpTitle,_tmpSubTitle,_tmpImageUrl,_tmpIsUnique,_tmpPaperId,_tmpInfo,_tmpPaymentSystem,_tmpStartColor,_tmpEndColor,_tmpCountHolder,_tmpSyncedNullHolder);
        } else {
          // With no matching row the method returns null, and the transaction is still marked
          // successful.
          _result = null;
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

  // Deletes the widgets whose ids are given.
  @Override
  public void deleteByIds(final String... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM widget_table WHERE widget_id IN (");
    // A varargs call with no ids gives length 0 and "IN ()"; passing a null array fails here on
    // ids.length.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled on each call, not shared, because its placeholder count depends
    // on ids.length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding happens before beginTransaction(), so an exception here leaves both beginTransaction() and endTransaction() uncalled.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // All listed rows go in one statement inside one transaction: ids a, b, c give three bound
      // arguments and a single executeUpdateDelete().
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
