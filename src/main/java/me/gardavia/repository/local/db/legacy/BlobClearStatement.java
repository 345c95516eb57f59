package me.gardavia.repository.local.db.legacy;

import androidx.room.g_2;
import androidx.room.p;

/**
 * Holds fixed SQL that empties blobs_table and takes no bound arguments.
 */
class BlobClearStatement extends p {
  final BlobDaoImpl dao;

  BlobClearStatement(BlobDaoImpl dao, g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "DELETE FROM blobs_table";
  }
}
