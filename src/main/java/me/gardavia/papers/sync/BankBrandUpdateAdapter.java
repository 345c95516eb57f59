/*
 * Binds a BankBrand to an UPDATE OR REPLACE on bank_brands_table that rewrites all six columns of
 * the row matched by brand_id. If the new values collide with another row's unique constraint,
 * SQLite deletes that other row rather than failing the update.
 */
package me.gardavia.papers.sync;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.currency.BankBrand;

class BankBrandUpdateAdapter extends EntityDeletionOrUpdateAdapter<BankBrand> {
  BankBrandUpdateAdapter(PaperBrandDaoImpl dao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR REPLACE `bank_brands_table` SET `brand_id` = ?,`timestamp` = ?,`name` = ?,`logoFile` = ?,`baseColor` = ?,`bank` = ? WHERE `brand_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, BankBrand value) {
    if (value.getUid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUid());
    }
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
    // Parameter 7 repeats the uid for the WHERE clause; with a null uid the SQL comparison
    // brand_id = NULL matches no row, so nothing is updated.
    if (value.getUid() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getUid());
    }
  }
}
