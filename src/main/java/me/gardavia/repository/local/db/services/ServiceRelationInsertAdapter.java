/*
 * Writes one service_relations row linking a ServiceKey's account id to its service id. With
 * INSERT OR REPLACE, a row that clashes on a unique key is overwritten rather than rejected.
 */
package me.gardavia.repository.local.db.services;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ServiceRelationInsertAdapter extends EntityInsertionAdapter<ServiceKey> {
  final ServiceDaoImpl __db;

  ServiceRelationInsertAdapter(ServiceDaoImpl __db, RoomDatabase database) {
    super(database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `service_relations`(`paper_id`,`service_uid`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ServiceKey value) {
    if (value.getAccountId() == null) {
      stmt.bindNull(1);
    } else {
      // The account id goes into the column named paper_id. Values are matched by position, so the
      // differing names do not matter to the binding.
      stmt.bindString(1, value.getAccountId());
    }
    if (value.getServiceId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getServiceId());
    }
  }
}
