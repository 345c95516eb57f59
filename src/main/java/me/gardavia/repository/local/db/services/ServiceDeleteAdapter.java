package me.gardavia.repository.local.db.services;

import androidx.room.b_2;
import androidx.room.g_2;
import b.p.a.f_2;
import me.gardavia.accounts.Service2;

class ServiceDeleteAdapter extends b_2<Service2> {
  final ServiceDaoImpl __db;

  ServiceDeleteAdapter(ServiceDaoImpl __db, g_2 database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String c() {
    // Matches on service_id only, so the other fields of the passed Service2 play no part.
    return "DELETE FROM `services_table` WHERE `service_id` = ?";
  }

  @Override
  public void a(f_2 stmt, Service2 value) {
    if (value.getId() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getId());
    }
  }
}
