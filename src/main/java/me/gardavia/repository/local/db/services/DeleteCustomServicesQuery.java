/*
 * Holds the reusable statement that removes only services_table rows whose isCustom column is 1,
 * the value ServiceInsertAdapter binds for a custom Service.
 */
package me.gardavia.repository.local.db.services;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteCustomServicesQuery extends SharedSQLiteStatement {
  final ServiceDaoImpl __db;

  DeleteCustomServicesQuery(ServiceDaoImpl __db, RoomDatabase database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM services_table WHERE isCustom = 1";
  }
}
