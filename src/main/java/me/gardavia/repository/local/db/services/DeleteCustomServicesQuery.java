package me.gardavia.repository.local.db.services;

import androidx.room.g_2;
import androidx.room.p;

class DeleteCustomServicesQuery extends p {
  final ServiceDaoImpl __db;

  DeleteCustomServicesQuery(ServiceDaoImpl __db, g_2 database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String c() {
    // Removes only rows stored with isCustom 1. Rows in service_relations are left in place.
    return "DELETE FROM services_table WHERE isCustom = 1";
  }
}
