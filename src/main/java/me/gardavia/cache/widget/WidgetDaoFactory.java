package me.gardavia.cache.widget;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.repository.local.db.AppDatabase;

public final class WidgetDaoFactory implements d_2<WidgetPaperRepositoryImpl> {
  private final a_2<AppDatabase> databaseProvider;

  public WidgetDaoFactory(a_2<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each get() asks the provider for the database anew and returns a fresh
   * WidgetPaperRepositoryImpl. Nothing is cached.
   */
  @Override
  public WidgetPaperRepositoryImpl get() {
    return new WidgetPaperRepositoryImpl(databaseProvider.get());
  }

  public static WidgetDaoFactory create(a_2<AppDatabase> databaseProvider) {
    return new WidgetDaoFactory(databaseProvider);
  }
}
