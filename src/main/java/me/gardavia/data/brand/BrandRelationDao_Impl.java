/*
 * Writes and clears rows of the brand_relations table through a Room database. Inserts go through
 * BrandRelationInsertAdapter, which binds each entity into its INSERT OR REPLACE statement.
 * deleteAll runs the shared DELETE statement. Each of the three methods wraps its write in its own
 * transaction, which commits only if setTransactionSuccessful is reached.
 */
package me.gardavia.data.brand;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class BrandRelationDao_Impl implements PaperBrandDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PaperBrandRef> insertAdapter;

  private final SharedSQLiteStatement deleteByPaperUidStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public BrandRelationDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new BrandRelationInsertAdapter(this,__db);
    this.deleteByPaperUidStatement = new BrandRelationDeleteByPaperUid(this,__db);
    this.deleteAllStatement = new BrandRelationDeleteAll(this,__db);
  }

  @Override
  public void insert(PaperBrandRef exclusion) {
    database.beginTransaction();
    try {
      insertAdapter.insert(exclusion);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<PaperBrandRef> exclusions) {
    database.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so an exception on any element rolls
      // back the elements already written in this call.
      insertAdapter.insert(exclusions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released after the transaction has ended, even on failure, so the shared
      // instance can be acquired again.
      deleteAllStatement.release(_stmt);
    }
  }
}
