/*
 * Holds the reusable statement that empties services_table, custom rows included.
 * service_relations is cleared separately by DeleteRelationsQuery.
 */
package me.gardavia.repository.local.db.services;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllServicesQuery extends SharedSQLiteStatement {
  final ServiceDaoImpl __db;

  DeleteAllServicesQuery(ServiceDaoImpl __db, RoomDatabase database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM services_table";
  }
}
