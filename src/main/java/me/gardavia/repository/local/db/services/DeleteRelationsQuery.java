package me.gardavia.repository.local.db.services;

import androidx.room.g_2;
import androidx.room.p;

class DeleteRelationsQuery extends p {
  final ServiceDaoImpl __db;

  DeleteRelationsQuery(ServiceDaoImpl __db, g_2 database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String c() {
    // With no WHERE clause, every relation row is removed. services_table is untouched.
    return "DELETE FROM service_relations";
  }
}
