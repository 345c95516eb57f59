package me.gardavia.repository.local.db.services;

import androidx.room.c_2;
import androidx.room.g_2;
import b.p.a.f_2;
import me.gardavia.accounts.Service2;

class ServiceInsertAdapter extends c_2<Service2> {
  final ServiceDaoImpl __db;

  ServiceInsertAdapter(ServiceDaoImpl __db, g_2 database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String c() {
    // OR REPLACE overwrites a row that clashes on a unique key instead of failing. The fourteen
    // placeholders are bound by position, so the indexes in a() must follow this column order.
    return "INSERT OR REPLACE INTO `services_table`(`service_id`,`name`,`description`,`url`,`image`,`bgColor`,`fontColor`,`isUniqueIcon`,`weight`,`category`,`hidden`,`words`,`timeCreate`,`isCustom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void a(f_2 stmt, Service2 value) {
    // Each nullable string column takes the one-argument call when its getter returns null.
    if (value.getId() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getId());
    }
    if (value.getName() == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.getName());
    }
    if (value.getDescription() == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.getDescription());
    }
    if (value.getUrl() == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.getUrl());
    }
    if (value.getImage() == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.getImage());
    }
    if (value.getBgColor() == null) {
      stmt.a(6);
    } else {
      stmt.a(6, value.getBgColor());
    }
    if (value.getFontColor() == null) {
      stmt.a(7);
    } else {
      stmt.a(7, value.getFontColor());
    }
    final int _tmp;
    // Booleans are written as 1 or 0. Readers treat any nonzero value as true.
    _tmp = value.isUniqueIcon() ? 1 : 0;
    stmt.a(8, _tmp);
    stmt.a(9, value.getWeight());
    if (value.getCategory() == null) {
      stmt.a(10);
    } else {
      stmt.a(10, value.getCategory());
    }
    final int _tmp_1;
    _tmp_1 = value.isHidden() ? 1 : 0;
    stmt.a(11, _tmp_1);
    final String _tmp_2;
    // Must stay the inverse of stringToList used when reading, or words will not round-trip.
    _tmp_2 = __db.converter.listToString(value.getWords());
    if (_tmp_2 == null) {
      stmt.a(12);
    } else {
      stmt.a(12, _tmp_2);
    }
    stmt.a(13, value.getTimeCreate());
    final int _tmp_3;
    _tmp_3 = value.isCustom() ? 1 : 0;
    stmt.a(14, _tmp_3);
  }
}
