/*
 * Binds a BankBrand to an insert into bank_brands_table. Because the statement uses INSERT OR
 * IGNORE, a row that hits an existing key or unique constraint is skipped and the stored row stays
 * unchanged.
 */
package me.gardavia.papers.sync;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.currency.BankBrand;

class BankBrandInsertAdapter extends EntityInsertionAdapter<BankBrand> {
  BankBrandInsertAdapter(PaperBrandDaoImpl dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `bank_brands_table`(`brand_id`,`timestamp`,`name`,`logoFile`,`baseColor`,`bank`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, BankBrand value) {
    if (value.getUid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUid());
    }
    // timestamp is a primitive long, so it is always bound and has no null branch, while each of
    // the five string columns is bound as NULL when its getter returns null.
    stmt.bindLong(2, value.getTimestamp());
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    if (value.getLogoFile() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLogoFile());
    }
    if (value.getBaseColor() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getBaseColor());
    }
    if (value.getBank() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getBank());
    }
  }
}
