/*
 * Maps a PaperLoyaltyRelation onto the INSERT OR REPLACE statement for loyalty_relations, binding
 * the paper id and the design hash as its two parameters.
 */
package me.gardavia.papers.sink;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.currency.PaperLoyaltyRelation;

class LoyaltyRelationInsertAdapter extends EntityInsertionAdapter<PaperLoyaltyRelation> {
  LoyaltyRelationInsertAdapter(LoyaltyRelationDaoImpl dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `loyalty_relations`(`paper_uid`,`design_hash`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PaperLoyaltyRelation value) {
    // Parameters are 1-based and follow the column order; a null getter value is bound as SQL NULL
    // rather than passed to bindString.
    if (value.getPaperId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPaperId());
    }
    if (value.getDesignHash() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getDesignHash());
    }
  }
}
