/*
 * Flattens a StorageQuota into one INSERT OR REPLACE row of quota_table. lastUpdated is bound as
 * the id, the Allocation and Limit parts fill four columns each, and the Flag fills isRestricted.
 * A null part binds NULL to all of its columns, and getQuota in QuotaDao_Impl reads all-null
 * groups back as a null part, so absent parts survive the round trip.
 */
package me.gardavia.quota.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.injection.scan.StorageQuota;
import me.gardavia.injection.scan.StorageQuota.Allocation;
import me.gardavia.injection.scan.StorageQuota.Flag;
import me.gardavia.injection.scan.StorageQuota.Limit;

class QuotaInsertAdapter extends EntityInsertionAdapter<StorageQuota> {
  final QuotaDao_Impl dao;

  QuotaInsertAdapter(QuotaDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `quota_table`(`id`,`allocAttachmentPerPaperNumber`,`allocAttachmentNumber`,`allocAttachmentSize`,`allocPaperNumber`,`limitAttachmentPerPaperNumber`,`limitAttachmentNumber`,`limitAttachmentSize`,`limitPaperNumber`,`isRestricted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, StorageQuota value) {
    // Placeholder 1 is the id column, so the quota's lastUpdated value decides which row INSERT OR
    // REPLACE writes or replaces.
    stmt.bindLong(1, value.getLastUpdated());
    final Allocation _tmpAllocation = value.getAllocation();
    if (_tmpAllocation != null) {
      stmt.bindLong(2, _tmpAllocation.getFileCount());
      stmt.bindLong(3, _tmpAllocation.getItemCount());
      stmt.bindLong(4, _tmpAllocation.getByteCount());
      stmt.bindLong(5, _tmpAllocation.getPendingCount());
    } else {
      stmt.bindNull(2);
      stmt.bindNull(3);
      stmt.bindNull(4);
      stmt.bindNull(5);
    }
    final Limit _tmpLimit = value.getLimit();
    if (_tmpLimit != null) {
      stmt.bindLong(6, _tmpLimit.getMaxFileCount());
      stmt.bindLong(7, _tmpLimit.getMaxItemCount());
      stmt.bindLong(8, _tmpLimit.getMaxByteCount());
      stmt.bindLong(9, _tmpLimit.getMaxPendingCount());
    } else {
      stmt.bindNull(6);
      stmt.bindNull(7);
      stmt.bindNull(8);
      stmt.bindNull(9);
    }
    final Flag _tmpFlag = value.getFlag();
    if (_tmpFlag != null) {
      final int _tmp;
      // The flag is stored as 1 or 0, while a stored NULL means no Flag at all, which is distinct
      // from a disabled one.
      _tmp = _tmpFlag.getEnabled() ? 1 : 0;
      stmt.bindLong(10, _tmp);
    } else {
      stmt.bindNull(10);
    }
  }
}
