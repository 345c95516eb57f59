package me.gardavia.domain.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.accounts.ServiceRepository;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.domain.sync.SyncOrchestrator;

/**
 * The five dependency types are all distinct, so the compiler rejects any misordered argument. The
 * field names do not match the types they hold.
 */
public final class BackupFactory implements d_2<InnSuccessConsumer> {
  private final a_2<PapersRepository> client;
  private final a_2<WidgetPresenter> store;
  private final a_2<SyncOrchestrator> syncer;
  private final a_2<ServiceRepository> settings;
  private final a_2<AppSettingsStore> crypto;

  public BackupFactory(
    a_2<PapersRepository> client,
    a_2<WidgetPresenter> store,
    a_2<SyncOrchestrator> syncer,
    a_2<ServiceRepository> settings,
    a_2<AppSettingsStore> crypto) {
    this.client = client;
    this.store = store;
    this.syncer = syncer;
    this.settings = settings;
    this.crypto = crypto;
  }

  public static BackupFactory create(
    a_2<PapersRepository> client,
    a_2<WidgetPresenter> store,
    a_2<SyncOrchestrator> syncer,
    a_2<ServiceRepository> settings,
    a_2<AppSettingsStore> crypto) {
    return new BackupFactory(client, store, syncer, settings, crypto);
  }

  @Override
  public InnSuccessConsumer get() {
    // A new InnSuccessConsumer is built on each call. The arguments must follow the constructor's
    // parameter order.
    return new InnSuccessConsumer(
      client.get(), store.get(), syncer.get(), settings.get(), crypto.get());
  }
}
