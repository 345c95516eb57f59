/*
 * Room database holding the search history, forms, notification job, widget and form cache tables.
 * Each DAO getter creates its DAO on first use and then keeps returning that instance.
 * clearAllTables deletes every row in one transaction, and createOpenHelper wires
 * AppDatabaseOpenCallback into the SQLite open helper. The last three package-private methods let
 * that callback reach mCallbacks, mDatabase and the invalidation tracker setup.
 */
package me.gardavia.repository.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import me.gardavia.forms.store.FormDao;
import me.gardavia.forms.store.FormsDao_Impl;
import me.gardavia.notifications.NotificationJobDaoImpl;
import me.gardavia.notifications.NotificationJobsDao;
import me.gardavia.data.history.SearchHistoryDao;
import me.gardavia.data.history.SearchHistoryDaoImpl;
import me.gardavia.cache.widget.WidgetDaoImpl;
import me.gardavia.cache.widget.WidgetPaperDao;
import me.gardavia.repository.local.documents.formcache.FormCacheDao;
import me.gardavia.repository.local.documents.formcache.FormCacheDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Declared volatile so that, together with the synchronized block in the getter, any thread that
   * sees a non-null field also sees a fully built DAO.
   */
  private volatile FormCacheDao formCacheDao;

  private volatile FormDao formDao;

  private volatile SearchHistoryDao searchHistoryDao;

  private volatile NotificationJobsDao notificationJobsDao;

  private volatile WidgetPaperDao widgetDao;

  @Override
  public FormCacheDao formCacheDao() {
    // Double-checked creation. The unlocked read serves the usual case, and the second check
    // inside the lock stops two threads that both saw null from building two instances. Every
    // getter locks on this, so the getters also wait for one another.
    if (formCacheDao != null) {
      return formCacheDao;
    } else {
      synchronized(this) {
        if(formCacheDao == null) {
          formCacheDao = new FormCacheDaoImpl(this);
        }
        return formCacheDao;
      }
    }
  }

  @Override
  public FormDao formDao() {
    if (formDao != null) {
      return formDao;
    } else {
      synchronized(this) {
        if(formDao == null) {
          formDao = new FormsDao_Impl(this);
        }
        return formDao;
      }
    }
  }

  @Override
  public NotificationJobsDao notificationJobsDao() {
    if (notificationJobsDao != null) {
      return notificationJobsDao;
    } else {
      synchronized(this) {
        if(notificationJobsDao == null) {
          notificationJobsDao = new NotificationJobDaoImpl(this);
        }
        return notificationJobsDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  @Override
  public WidgetPaperDao widgetPaperDao() {
    if (widgetDao != null) {
      return widgetDao;
    } else {
      synchronized(this) {
        if(widgetDao == null) {
          widgetDao = new WidgetDaoImpl(this);
        }
        return widgetDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five DELETEs commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history_table`");
      _db.execSQL("DELETE FROM `forms_table`");
      _db.execSQL("DELETE FROM `notification_jobs_table`");
      _db.execSQL("DELETE FROM `widget_table`");
      _db.execSQL("DELETE FROM `form_cache_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the same five tables as clearAllTables, so writes to any of them reach observers.
    return new InvalidationTracker(this, "search_history_table","forms_table","notification_jobs_table","widget_table","form_cache_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 5. The first hash is the same string that createAllTables stores in
    // room_master_table, and RoomOpenHelper compares the stored value with it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenCallback(this, 5), "152c9dcd58c412bb669c81c5bfb7e85b", "225653f6a9b44ed8471ae4357fa37d89");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    // The concrete helper comes from the factory in the configuration; only the name and the open
    // callback are set here.
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  // The open callback is a class of its own, so it reaches the protected members of RoomDatabase through these.
  java.util.List<Callback> callbacks() {
    return mCallbacks;
  }

  void openDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  void initInvalidationTracker(SupportSQLiteDatabase db) {
    internalInitInvalidationTracker(db);
  }
}
