/*
 * Builds WidgetPaperRepositoryImpl instances for Dagger, asking the held provider for the
 * AppDatabase on each get() call.
 */
package me.gardavia.cache.widget;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.repository.local.db.AppDatabase;

public final class WidgetPaperRepositoryImplFactory implements Factory<WidgetPaperRepositoryImpl> {
  private final Provider<AppDatabase> databaseProvider;

  public WidgetPaperRepositoryImplFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WidgetPaperRepositoryImpl get() {
    // Every call makes a new repository; whether they share one database depends on the provider.
    return new WidgetPaperRepositoryImpl(databaseProvider.get());
  }

  public static WidgetPaperRepositoryImplFactory create(Provider<AppDatabase> databaseProvider) {
    return new WidgetPaperRepositoryImplFactory(databaseProvider);
  }
}
