/*
 * Supplies the SQL that removes every job tied to one paperUid.
 * NotificationJobDaoImpl.deleteByPaperUid binds that uid to the single placeholder before running
 * it.
 */
package me.gardavia.notifications;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteNotificationJobsByPaperUidStatement extends SharedSQLiteStatement {
  final NotificationJobDaoImpl dao;

  DeleteNotificationJobsByPaperUidStatement(NotificationJobDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM notification_jobs_table WHERE paperUid = ?";
  }
}
