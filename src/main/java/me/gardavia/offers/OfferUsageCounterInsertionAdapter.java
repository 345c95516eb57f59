/*
 * Binds one OfferUsageCounter to the five placeholders of an INSERT OR REPLACE into
 * offer_usage_counters. The order is campaignId, then the local display and close counts, then the
 * synced display and close counts. The read side in OfferUsageCounterDaoImpl treats a pair of NULL
 * columns as an absent counter, which is how bind stores one.
 */
package me.gardavia.offers;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.models.offers.OfferUsageCounter;
import me.gardavia.models.offers.UsageCounter;

class OfferUsageCounterInsertionAdapter extends EntityInsertionAdapter<OfferUsageCounter> {
  final OfferUsageCounterDaoImpl dao;

  OfferUsageCounterInsertionAdapter(OfferUsageCounterDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `offer_usage_counters`(`campaignId`,`local_displayCount`,`local_closeCount`,`synced_displayCount`,`synced_closeCount`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, OfferUsageCounter value) {
    // A null campaignId is bound as NULL rather than passed to bindString.
    if (value.getCampaignId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getCampaignId());
    }
    // A missing counter is stored as two NULL columns
    final UsageCounter _tmpLocal = value.getLocal();
    // A present counter always fills both of its columns with numbers, so a counter written here
    // never leaves just one of its pair NULL.
    if (_tmpLocal != null) {
      stmt.bindLong(2, _tmpLocal.getDisplayCount());
      stmt.bindLong(3, _tmpLocal.getCloseCount());
    } else {
      stmt.bindNull(2);
      stmt.bindNull(3);
    }
    final UsageCounter _tmpSynced = value.getSynced();
    if (_tmpSynced != null) {
      stmt.bindLong(4, _tmpSynced.getDisplayCount());
      stmt.bindLong(5, _tmpSynced.getCloseCount());
    } else {
      stmt.bindNull(4);
      stmt.bindNull(5);
    }
  }
}
