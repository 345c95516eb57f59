/*
 * Writes and clears rows of the loyalty_relations table through Room. The constructor builds one
 * insertion adapter and one shared delete statement on the given database, and each of the three
 * overrides runs its work inside an explicit transaction. Inserts use the adapter's INSERT OR
 * REPLACE query, so a relation that conflicts with an existing row's key or unique constraint
 * replaces that row.
 */
package me.gardavia.papers.sink;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import me.gardavia.currency.PaperLoyaltyRelation;

public final class LoyaltyRelationDaoImpl extends PaperSink {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaperLoyaltyRelation> __insertionAdapterOfPaperLoyaltyRelation;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LoyaltyRelationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaperLoyaltyRelation = new LoyaltyRelationInsertAdapter(this, __db);
    this.__preparedStmtOfClear = new LoyaltyRelationDeleteAdapter(this, __db);
  }

  @Override
  public void savePapers(List<PaperLoyaltyRelation> papers) {
    // The whole batch shares one transaction: if any row throws, endTransaction runs without the
    // success mark and every row inserted before it is rolled back.
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfPaperLoyaltyRelation.insert(papers);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void savePaper(PaperLoyaltyRelation paper) {
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfPaperLoyaltyRelation.insert(paper);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Returns the acquired statement to the shared holder so a later clear can reuse it; being
      // in finally, this runs even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
