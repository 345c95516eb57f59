/*
 * Room data-access implementation for per-campaign offer usage counters. Each row holds a
 * campaignId plus a local and a synced counter pair. Saves go through
 * OfferUsageCounterInsertionAdapter, and reads rebuild OfferUsageCounter objects, treating a pair
 * of NULL columns as a missing counter. deleteOffers builds its SQL at call time to fit the list
 * size. Writes and the two inherited increment methods run inside a transaction on the shared
 * database, while the two reads query directly without one.
 */
package me.gardavia.offers;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.models.offers.OfferUsageCounter;
import me.gardavia.models.offers.UsageCounter;

/**
 * Extends a superclass rather than implementing an interface. The increment overrides call the
 * inherited logic and only add a transaction around it.
 */
public final class OfferUsageCounterDaoImpl extends CampaignOffersStore {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Built in the constructor alongside the adapter so that its compiled SQL is shared across
   * calls.
   */
  private final SharedSQLiteStatement clearStatement;

  public OfferUsageCounterDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new OfferUsageCounterInsertionAdapter(this, database);
    this.clearStatement = new ClearOfferUsageCountersStatement(this, database);
  }

  @Override
  public void saveOffer(OfferUsageCounter offer) {
    // A single offer is saved in its own transaction. A row conflicting with it is replaced
    // because the adapter uses INSERT OR REPLACE.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(offer);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void saveOffers(List<OfferUsageCounter> offers) {
    this.database.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through leaves none of
      // these offers saved.
      this.insertionAdapter.insert(offers);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void incrementDisplayCount(String campaignId) {
    this.database.beginTransaction();
    try {
      // Runs the inherited increment inside this transaction. The transaction is marked successful
      // only if that call returns without throwing; otherwise endTransaction rolls it back.
      super.incrementDisplayCount(campaignId);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public OfferUsageCounter getOffer(String campaignId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offer_usage_counters WHERE campaignId = ?", 1);
    if (campaignId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, campaignId);
    }
    // Queried without a transaction, unlike the write methods.
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaignId");
      final int _cursorIndexOfLocalDisplayCount = _cursor.getColumnIndexOrThrow("local_displayCount");
      final int _cursorIndexOfLocalCloseCount = _cursor.getColumnIndexOrThrow("local_closeCount");
      final int _cursorIndexOfSyncedDisplayCount = _cursor.getColumnIndexOrThrow("synced_displayCount");
      final int _cursorIndexOfSyncedCloseCount = _cursor.getColumnIndexOrThrow("synced_closeCount");
      final OfferUsageCounter _result;
      // Only the first row is read. With no matching row, or a null campaignId bound as NULL, the
      // method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCampaignId;
        _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        final UsageCounter _tmpLocal;
        // A counter is null only when both of its columns are NULL, which mirrors how the adapter
        // stores a missing counter. For example, local_displayCount 3 with local_closeCount NULL
        // still builds a UsageCounter, with the close count taken from getInt on a NULL column.
        if (_cursor.isNull(_cursorIndexOfLocalDisplayCount) && _cursor.isNull(_cursorIndexOfLocalCloseCount)) {
          _tmpLocal = null;
        } else {
          final int _tmpLocalDisplayCount;
          _tmpLocalDisplayCount = _cursor.getInt(_cursorIndexOfLocalDisplayCount);
          final int _tmpLocalCloseCount;
          _tmpLocalCloseCount = _cursor.getInt(_cursorIndexOfLocalCloseCount);
          _tmpLocal = new UsageCounter(_tmpLocalDisplayCount,_tmpLocalCloseCount);
        }
        final UsageCounter _tmpSynced;
        // The synced pair is checked by the same rule, independently of the local pair, so a row
        // can have a local counter without a synced one or the reverse.
        if (_cursor.isNull(_cursorIndexOfSyncedDisplayCount) && _cursor.isNull(_cursorIndexOfSyncedCloseCount)) {
          _tmpSynced = null;
        } else {
          final int _tmpSyncedDisplayCount;
          _tmpSyncedDisplayCount = _cursor.getInt(_cursorIndexOfSyncedDisplayCount);
          final int _tmpSyncedCloseCount;
          _tmpSyncedCloseCount = _cursor.getInt(_cursorIndexOfSyncedCloseCount);
          _tmpSynced = new UsageCounter(_tmpSyncedDisplayCount,_tmpSyncedCloseCount);
        }
        _result = new OfferUsageCounter(_tmpCampaignId,_tmpLocal,_tmpSynced);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void incrementCloseCount(String campaignId) {
    this.database.beginTransaction();
    try {
      // Wraps the inherited close-count increment in the same way incrementDisplayCount wraps the
      // display count.
      super.incrementCloseCount(campaignId);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<OfferUsageCounter> getAllOffers() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offer_usage_counters", 0);
    // Reads every row using the same mapping as getOffer. An empty table gives an empty list.
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaignId");
      final int _cursorIndexOfLocalDisplayCount = _cursor.getColumnIndexOrThrow("local_displayCount");
      final int _cursorIndexOfLocalCloseCount = _cursor.getColumnIndexOrThrow("local_closeCount");
      final int _cursorIndexOfSyncedDisplayCount = _cursor.getColumnIndexOrThrow("synced_displayCount");
      final int _cursorIndexOfSyncedCloseCount = _cursor.getColumnIndexOrThrow("synced_closeCount");
      final List<OfferUsageCounter> _result = new ArrayList<OfferUsageCounter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfferUsageCounter _item;
        final String _tmpCampaignId;
        _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        final UsageCounter _tmpLocal;
        if (_cursor.isNull(_cursorIndexOfLocalDisplayCount) && _cursor.isNull(_cursorIndexOfLocalCloseCount)) {
          _tmpLocal = null;
        } else {
          final int _tmpLocalDisplayCount;
          _tmpLocalDisplayCount = _cursor.getInt(_cursorIndexOfLocalDisplayCount);
          final int _tmpLocalCloseCount;
          _tmpLocalCloseCount = _cursor.getInt(_cursorIndexOfLocalCloseCount);
          _tmpLocal = new UsageCounter(_tmpLocalDisplayCount,_tmpLocalCloseCount);
        }
        final UsageCounter _tmpSynced;
        if (_cursor.isNull(_cursorIndexOfSyncedDisplayCount) && _cursor.isNull(_cursorIndexOfSyncedCloseCount)) {
          _tmpSynced = null;
        } else {
          final int _tmpSyncedDisplayCount;
          _tmpSyncedDisplayCount = _cursor.getInt(_cursorIndexOfSyncedDisplayCount);
          final int _tmpSyncedCloseCount;
          _tmpSyncedCloseCount = _cursor.getInt(_cursorIndexOfSyncedCloseCount);
          _tmpSynced = new UsageCounter(_tmpSyncedDisplayCount,_tmpSyncedCloseCount);
        }
        _item = new OfferUsageCounter(_tmpCampaignId,_tmpLocal,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes the counters of every campaign that is not in the given list
  @Override
  public void deleteOffers(List<String> areCampaignsNotInList) {
    // Built per call because the number of placeholders depends on the list size, so this
    // statement is compiled fresh each time instead of being a shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM offer_usage_counters WHERE campaignId NOT IN (");
    final int _inputSize = areCampaignsNotInList.size();
    // Appends one comma-separated "?" per element. For ["a", "b"] the SQL becomes "DELETE FROM
    // offer_usage_counters WHERE campaignId NOT IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    // Bind indexes start at 1 to match the first placeholder, so "a" is bound at 1 and "b" at 2.
    int _argIndex = 1;
    for (String _item : areCampaignsNotInList) {
      // A null element binds NULL. In SQL, NOT IN against a list that contains NULL is never true,
      // so such a call deletes no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only execution runs inside the transaction; compiling and binding have already happened
    // before it starts.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
