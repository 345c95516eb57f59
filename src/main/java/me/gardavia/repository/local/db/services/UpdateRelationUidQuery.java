/*
 * Holds the reusable statement that moves relations from one service uid to another. The first
 * placeholder is the new service_uid and the second is the old one, so binding ("b", "a") repoints
 * every row holding "a" to "b".
 */
package me.gardavia.repository.local.db.services;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateRelationUidQuery extends SharedSQLiteStatement {
  final ServiceDaoImpl __db;

  UpdateRelationUidQuery(ServiceDaoImpl __db, RoomDatabase database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    return "UPDATE service_relations\n            SET service_uid = ?\n            WHERE service_uid = ?";
  }
}
