package me.gardavia.repository.local.db.services;

import androidx.room.g_2;
import androidx.room.p;

class DeleteAllServicesQuery extends p {
  final ServiceDaoImpl __db;

  DeleteAllServicesQuery(ServiceDaoImpl __db, g_2 database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String c() {
    // Removes every service, custom ones included. service_relations is not touched by this
    // statement.
    return "DELETE FROM services_table";
  }
}
