/*
 * Writes a Service into services_table as one row. Booleans become 0 or 1, and the word list
 * becomes a single string through the converter held by ServiceDaoImpl. Nullable string fields
 * bind SQL NULL, while the flag and number fields are bound without a null branch.
 * ServiceListCallable reads the same fourteen columns back.
 */
package me.gardavia.repository.local.db.services;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import me.gardavia.accounts.Service;

class ServiceInsertAdapter extends EntityInsertionAdapter<Service> {
  final ServiceDaoImpl __db;

  ServiceInsertAdapter(ServiceDaoImpl __db, RoomDatabase database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    // OR REPLACE overwrites a row that clashes on a unique key instead of failing. The fourteen
    // placeholders are bound by position, so the indexes in bind() must follow this column order.
    return "INSERT OR REPLACE INTO `services_table`(`service_id`,`name`,`description`,`url`,`image`,`bgColor`,`fontColor`,`isUniqueIcon`,`weight`,`category`,`hidden`,`words`,`timeCreate`,`isCustom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Service value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDescription());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getUrl());
    }
    if (value.getImage() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getImage());
    }
    if (value.getBgColor() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getBgColor());
    }
    if (value.getFontColor() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getFontColor());
    }
    final int _tmp;
    // Booleans are stored as 1 or 0. ServiceListCallable turns any nonzero value back into true,
    // so isUniqueIcon true binds 1 and reads back true.
    _tmp = value.isUniqueIcon() ? 1 : 0;
    stmt.bindLong(8, _tmp);
    // weight and, at position 13, timeCreate are bound as numbers directly, with no null branch.
    stmt.bindLong(9, value.getWeight());
    if (value.getCategory() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getCategory());
    }
    final int _tmp_1;
    // hidden is stored as 1 or 0, just like isUniqueIcon.
    _tmp_1 = value.getHidden() ? 1 : 0;
    stmt.bindLong(11, _tmp_1);
    final String _tmp_2;
    // Must stay the inverse of parseStringList used when reading, or words will not round-trip.
    _tmp_2 = __db.converter.serializeStringList(value.getWords());
    // If serializeStringList returns null, the words column gets SQL NULL instead of a string.
    if (_tmp_2 == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _tmp_2);
    }
    stmt.bindLong(13, value.getTimeCreate());
    final int _tmp_3;
    _tmp_3 = value.isCustom() ? 1 : 0;
    // Writing 1 here is what DeleteCustomServicesQuery's `isCustom = 1` filter matches, so only
    // Services with isCustom true are removed by that query.
    stmt.bindLong(14, _tmp_3);
  }
}
