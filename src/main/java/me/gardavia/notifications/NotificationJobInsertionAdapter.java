/*
 * Binds one NotificationJob to the six placeholders of an INSERT OR REPLACE into
 * notification_jobs_table. NotificationJobDaoImpl.insertAll runs it for each job in the list
 * inside a single transaction.
 */
package me.gardavia.notifications;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.injection.cache.NotificationJob;

class NotificationJobInsertionAdapter extends EntityInsertionAdapter<NotificationJob> {
  final NotificationJobDaoImpl dao;

  NotificationJobInsertionAdapter(NotificationJobDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // The column order here fixes the bind indexes below: uid is 1, title 2, message 3, paperUid
    // 4, fireTime 5 and systemNotifcationId 6.
    return "INSERT OR REPLACE INTO `notification_jobs_table`(`uid`,`title`,`message`,`paperUid`,`fireTime`,`systemNotifcationId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NotificationJob value) {
    // Each String field is bound with bindNull when it is null, since bindString expects a
    // non-null value.
    if (value.getUid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUid());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getMessage() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getMessage());
    }
    if (value.getPaperUid() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPaperUid());
    }
    // The numeric fields are always bound with bindLong; the int notification id widens to long
    // without loss.
    stmt.bindLong(5, value.getFireTime());
    stmt.bindLong(6, value.getSystemNotificationId());
  }
}
