/*
 * Supplies the SQL that empties the whole notification jobs table. NotificationJobDaoImpl.clear
 * acquires the compiled statement, runs it inside a transaction and releases it.
 */
package me.gardavia.notifications;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearNotificationJobsStatement extends SharedSQLiteStatement {
  final NotificationJobDaoImpl dao;

  ClearNotificationJobsStatement(NotificationJobDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM notification_jobs_table";
  }
}
