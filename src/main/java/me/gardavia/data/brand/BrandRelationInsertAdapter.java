/*
 * Maps a PaperBrandRef onto an INSERT OR REPLACE into brand_relations, binding the paper id to
 * placeholder 1 and the brand id to placeholder 2.
 */
package me.gardavia.data.brand;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class BrandRelationInsertAdapter extends EntityInsertionAdapter<PaperBrandRef> {
  final BrandRelationDao_Impl dao;

  BrandRelationInsertAdapter(BrandRelationDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `brand_relations`(`paper_uid`,`brand_uid`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PaperBrandRef value) {
    // A null id is bound as SQL NULL rather than passed to bindString; under OR REPLACE, a row
    // that conflicts on a unique constraint is replaced by the new one.
    if (value.getPaperId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPaperId());
    }
    if (value.getBrandId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getBrandId());
    }
  }
}
