/*
 * Dagger factory that creates a fresh NotificationJobsRepository on every get() call. It asks the
 * provider for the AppDatabase at that time, so the provider, not this class, decides whether that
 * database instance is shared.
 */
package me.gardavia.notifications;

import me.gardavia.repository.local.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationJobRepositoryFactory implements Factory<NotificationJobsRepository> {
  private final Provider<AppDatabase> provider;

  public NotificationJobRepositoryFactory(Provider<AppDatabase> provider) {
    this.provider = provider;
  }

  public static NotificationJobRepositoryFactory create(Provider<AppDatabase> provider) {
    return new NotificationJobRepositoryFactory(provider);
  }

  @Override
  public NotificationJobsRepository get() {
    return new NotificationJobsRepository(provider.get());
  }
}
