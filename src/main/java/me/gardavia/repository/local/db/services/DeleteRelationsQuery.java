/*
 * Holds the reusable statement that clears every row of service_relations and leaves
 * services_table untouched. DeleteAllServicesQuery covers that table.
 */
package me.gardavia.repository.local.db.services;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteRelationsQuery extends SharedSQLiteStatement {
  final ServiceDaoImpl __db;

  DeleteRelationsQuery(ServiceDaoImpl __db, RoomDatabase database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM service_relations";
  }
}
