/*
 * Supplies the delete-by-uid SQL for NotificationJobDaoImpl.delete. Its single placeholder is
 * bound as parameter 1 each time the shared compiled statement is acquired.
 */
package me.gardavia.notifications;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteNotificationJobByUidStatement extends SharedSQLiteStatement {
  final NotificationJobDaoImpl dao;

  DeleteNotificationJobByUidStatement(NotificationJobDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM notification_jobs_table WHERE uid = ?";
  }
}
