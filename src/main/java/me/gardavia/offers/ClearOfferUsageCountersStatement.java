/*
 * Supplies the SQL that deletes all rows of offer_usage_counters. OfferUsageCounterDaoImpl builds
 * it once in its constructor against the shared database.
 */
package me.gardavia.offers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearOfferUsageCountersStatement extends SharedSQLiteStatement {
  final OfferUsageCounterDaoImpl dao;

  ClearOfferUsageCountersStatement(OfferUsageCounterDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM offer_usage_counters";
  }
}
