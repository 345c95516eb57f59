/*
 * Deletes a single services_table row per Service, binding only the entity's id into the statement
 * that Room's deletion adapter runs.
 */
package me.gardavia.repository.local.db.services;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import me.gardavia.accounts.Service;

class ServiceDeleteAdapter extends EntityDeletionOrUpdateAdapter<Service> {
  final ServiceDaoImpl __db;

  ServiceDeleteAdapter(ServiceDaoImpl __db, RoomDatabase database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    // Matches on service_id only, so the other fields of the passed Service play no part.
    return "DELETE FROM `services_table` WHERE `service_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Service value) {
    // A null id binds NULL, and in SQL `service_id = NULL` matches no row, so such a Service
    // deletes nothing.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
