package me.gardavia.repository.local.db.services;

import androidx.room.c_2;
import androidx.room.g_2;
import b.p.a.f_2;

class ServiceRelationInsertAdapter extends c_2<ServiceKey> {
  final ServiceDaoImpl __db;

  ServiceRelationInsertAdapter(ServiceDaoImpl __db, g_2 database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String c() {
    // OR REPLACE overwrites a clashing relation instead of failing. paper_id takes getAccountId()
    // and service_uid takes getServiceId().
    return "INSERT OR REPLACE INTO `service_relations`(`paper_id`,`service_uid`) VALUES (?,?)";
  }

  @Override
  public void a(f_2 stmt, ServiceKey value) {
    if (value.getAccountId() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getAccountId());
    }
    if (value.getServiceId() == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.getServiceId());
    }
  }
}
