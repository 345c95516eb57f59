/*
 * Supplies a DELETE for the brand_relations rows that match one paper_uid; the caller must bind
 * the single placeholder at index 1 before executing it.
 */
package me.gardavia.data.brand;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BrandRelationDeleteByPaperUid extends SharedSQLiteStatement {
  final BrandRelationDao_Impl dao;

  BrandRelationDeleteByPaperUid(BrandRelationDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM brand_relations WHERE paper_uid = ?";
  }
}
