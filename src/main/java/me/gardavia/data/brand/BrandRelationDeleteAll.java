/*
 * Supplies the SQL that empties brand_relations for the DAO's deleteAll, as a shared statement
 * that is compiled once and reused across acquire and release cycles.
 */
package me.gardavia.data.brand;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BrandRelationDeleteAll extends SharedSQLiteStatement {
  final BrandRelationDao_Impl dao;

  BrandRelationDeleteAll(BrandRelationDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM brand_relations";
  }
}
