/*
 * Produces SessionCleanup objects by holding providers for a PapersRepository, a WidgetPresenter,
 * a SyncOrchestrator, a ServiceRepository and an AppSettingsStore. Construction only stores the
 * providers; none is asked for a value until get runs, which resolves all five in field order and
 * hands them to the SessionCleanup constructor.
 */
package me.gardavia.domain.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.ServiceRepository;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.domain.sync.SyncOrchestrator;

public final class SessionCleanupFactory implements Factory<SessionCleanup> {
  private final Provider<PapersRepository> client;
  private final Provider<WidgetPresenter> store;
  private final Provider<SyncOrchestrator> syncer;
  private final Provider<ServiceRepository> settings;
  private final Provider<AppSettingsStore> crypto;

  public SessionCleanupFactory(
    Provider<PapersRepository> client,
    Provider<WidgetPresenter> store,
    Provider<SyncOrchestrator> syncer,
    Provider<ServiceRepository> settings,
    Provider<AppSettingsStore> crypto) {
    this.client = client;
    this.store = store;
    this.syncer = syncer;
    this.settings = settings;
    this.crypto = crypto;
  }

  /**
   * Static entry point equal to the public constructor, taking the same five providers in the same
   * order and returning a fresh factory each time.
   */
  public static SessionCleanupFactory create(
    Provider<PapersRepository> client,
    Provider<WidgetPresenter> store,
    Provider<SyncOrchestrator> syncer,
    Provider<ServiceRepository> settings,
    Provider<AppSettingsStore> crypto) {
    return new SessionCleanupFactory(client, store, syncer, settings, crypto);
  }

  @Override
  public SessionCleanup get() {
    // A new SessionCleanup is built on each call. The arguments must follow the constructor's
    // parameter order.
    return new SessionCleanup(
      client.get(), store.get(), syncer.get(), settings.get(), crypto.get());
  }
}
