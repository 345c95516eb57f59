package me.gardavia.repository.local.db.services;

import androidx.room.g_2;
import androidx.room.p;

class UpdateRelationUidQuery extends p {
  final ServiceDaoImpl __db;

  UpdateRelationUidQuery(ServiceDaoImpl __db, g_2 database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String c() {
    // The first placeholder is the new uid and the second is the old one. Swapping them at the
    // call site reverses the rename.
    return "UPDATE service_relations\n            SET service_uid = ?\n            WHERE service_uid = ?";
  }
}
