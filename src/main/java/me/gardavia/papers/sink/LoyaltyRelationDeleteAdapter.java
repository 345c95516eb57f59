/*
 * Holds the reusable statement that deletes every row of loyalty_relations, with no filter, for
 * the sink's clear.
 */
package me.gardavia.papers.sink;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LoyaltyRelationDeleteAdapter extends SharedSQLiteStatement {
  LoyaltyRelationDeleteAdapter(LoyaltyRelationDaoImpl dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM loyalty_relations";
  }
}
