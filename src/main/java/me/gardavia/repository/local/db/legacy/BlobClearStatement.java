/*
 * Supplies Room with a reusable statement that deletes every row of blobs_table.
 * BlobDaoImpl.clear() acquires it and releases it on each call.
 */
package me.gardavia.repository.local.db.legacy;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BlobClearStatement extends SharedSQLiteStatement {
  final BlobDaoImpl dao;

  BlobClearStatement(BlobDaoImpl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM blobs_table";
  }
}
