/*
 * Implements the brand and paper-brand database operations of PaperDao on a Room database. Every
 * write runs inside a transaction opened on __db. It begins, does its work, marks the transaction
 * successful and ends it in a finally block, so a thrown exception ends the transaction without
 * the success mark and its changes are rolled back. The three helpers built in the constructor
 * carry the insert, update and delete-all statements. The two read methods bind a parameter into a
 * pooled RoomSQLiteQuery and hand it to a callable that maps the joined rows.
 */
package me.gardavia.papers.sync;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.List;

import me.gardavia.currency.BankBrand;
import me.gardavia.currency.PaperWithBrand;

public final class PaperBrandDaoImpl extends PaperDao {
  /**
   * Shared with the query callables, which open their own transactions and run their queries
   * through it.
   */
  final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBankBrand;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBankBrand;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaperBrandDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankBrand = new BankBrandInsertAdapter(this, __db);
    this.__updateAdapterOfBankBrand = new BankBrandUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteAll = new BankBrandClearStatement(this, __db);
  }

  @Override
  public void updateBrand(BankBrand brand) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBankBrand.handle(brand);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveBrand(BankBrand brand) {
    __db.beginTransaction();
    try {
      // Delegates to the PaperDao implementation; wrapping the call here makes everything it
      // writes commit or roll back together.
      super.saveBrand(brand);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertBrand(BankBrand brand) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the inserted brand.
      long _result = __insertionAdapterOfBankBrand.insertAndReturnId(brand);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBrands(List<BankBrand> brands) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBankBrand.handleMultiple(brands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveBrands(List<BankBrand> brands) {
    __db.beginTransaction();
    try {
      super.saveBrands(brands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBrands(List<BankBrand> brands) {
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list, and an empty list inserts nothing and
      // yields an empty list.
      List<Long> _result = __insertionAdapterOfBankBrand.insertAndReturnIdsList(brands);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The compiled statement is shared, so it is acquired here and released only after the
    // transaction has ended, in the finally block, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<PaperWithBrand> queryPaperWithBrand(String uid) {
    // Filtering on papers_table.paper_id means a paper without a brand relation still matches,
    // through the LEFT JOIN.
    final String _sql = "SELECT\n        papers_table.*,\n        bank_brands_table.*,\n        loyalty_relations.design_hash\n        FROM papers_table\n        LEFT JOIN brand_relations ON papers_table.paper_id = brand_relations.paper_uid\n        LEFT JOIN bank_brands_table ON bank_brands_table.brand_id = brand_relations.brand_uid\n        LEFT JOIN loyalty_relations ON papers_table.paper_id = loyalty_relations.paper_uid\n        WHERE papers_table.paper_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null uid is bound as SQL NULL, and since paper_id = NULL is never true, no row matches.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    return Maybe.fromCallable(new BankBrandQueryCallable(this, _statement));
  }

  @Override
  public io.reactivex.Flowable<List<PaperWithBrand>> getPaperWithBrands(boolean deleted) {
    final String _sql = "SELECT\n        papers_table.*,\n        bank_brands_table.*,\n        loyalty_relations.design_hash\n        FROM papers_table\n        LEFT JOIN brand_relations ON papers_table.paper_id = brand_relations.paper_uid\n        LEFT JOIN bank_brands_table ON bank_brands_table.brand_id = brand_relations.brand_uid\n        LEFT JOIN loyalty_relations ON papers_table.paper_id = loyalty_relations.paper_uid\n        WHERE papers_table.isDeleted = ? AND isHidden = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 to compare with the stored
    // isDeleted integer.
    _statement.bindLong(_argIndex, deleted ? 1 : 0);
    // The Flowable reruns PaperBrandsQuery whenever any of the four listed tables changes, so
    // every joined table must be named here for updates to reach subscribers.
    return RxRoom.createFlowable(__db, new String[]{"papers_table","brand_relations","bank_brands_table","loyalty_relations"}, new PaperBrandsQuery(this, _statement));
  }
}
