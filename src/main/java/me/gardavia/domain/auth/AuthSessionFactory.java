package me.gardavia.domain.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.prefill.TagsStore;
import me.gardavia.injection.upload.LegacyPaperMigrator;
import me.gardavia.orders.Preferences;
import me.gardavia.widget.WidgetUpdater;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.session.SessionController;
import me.gardavia.domain.papers.PapersCacheCleaner;
import me.gardavia.domain.settings.backup.BackupManager;
import me.gardavia.repository.backend.services.auth.AuthApi;
import me.gardavia.repository.local.db.AppDatabase;
import me.gardavia.repository.local.db.StorageManager;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.repository.notifications.NotificationJobsInteractor;
import me.gardavia.screens.common.contact.ContactIdHolder;
import me.gardavia.encryption.DataCipher;
import me.gardavia.crypto2.KeyStoreManagers;

/**
 * Builds an AuthInteractor from 22 providers. The field names do not describe the types they hold,
 * so check the types when wiring them.
 */
public final class AuthSessionFactory implements d_2<AuthInteractor> {
  private final a_2<KeyStoreManagers> storage;
  private final a_2<AuthApi> authService;
  private final a_2<ContactIdHolder> resources;
  /**
   * clock and session are both Preferences providers. The compiler cannot catch a swap between
   * them, so only their order keeps them apart.
   */
  private final a_2<Preferences> clock;
  private final a_2<Preferences> session;
  private final a_2<StorageManager> userDao;
  private final a_2<DataCipher> keyStore;
  private final a_2<LegacyPaperMigrator> network;
  private final a_2<PapersCacheCleaner> papers;
  private final a_2<SessionManager> tokens;
  private final a_2<SessionController> accountStore;
  private final a_2<ResourceManager> router;
  private final a_2<AnalyticsTracker> appSettings;
  private final a_2<BlobRepository> blobs;
  private final a_2<NotificationJobsInteractor> notifications;
  private final a_2<FingerprintAuthHelper> analytics;
  private final a_2<BackupManager> backup;
  private final a_2<InnSuccessConsumer> profile;
  private final a_2<AppDatabase> database;
  private final a_2<RxPreferencesHolder> contacts;
  private final a_2<WidgetUpdater> crypto;
  private final a_2<TagsStore> featureFlags;

  public AuthSessionFactory(
    a_2<KeyStoreManagers> storage,
    a_2<AuthApi> authService,
    a_2<ContactIdHolder> resources,
    a_2<Preferences> clock,
    a_2<Preferences> session,
    a_2<StorageManager> userDao,
    a_2<DataCipher> keyStore,
    a_2<LegacyPaperMigrator> network,
    a_2<PapersCacheCleaner> papers,
    a_2<SessionManager> tokens,
    a_2<SessionController> accountStore,
    a_2<ResourceManager> router,
    a_2<AnalyticsTracker> appSettings,
    a_2<BlobRepository> blobs,
    a_2<NotificationJobsInteractor> notifications,
    a_2<FingerprintAuthHelper> analytics,
    a_2<BackupManager> backup,
    a_2<InnSuccessConsumer> profile,
    a_2<AppDatabase> database,
    a_2<RxPreferencesHolder> contacts,
    a_2<WidgetUpdater> crypto,
    a_2<TagsStore> featureFlags) {
    this.storage = storage;
    this.authService = authService;
    this.resources = resources;
    this.clock = clock;
    this.session = session;
    this.userDao = userDao;
    this.keyStore = keyStore;
    this.network = network;
    this.papers = papers;
    this.tokens = tokens;
    this.accountStore = accountStore;
    this.router = router;
    this.appSettings = appSettings;
    this.blobs = blobs;
    this.notifications = notifications;
    this.analytics = analytics;
    this.backup = backup;
    this.profile = profile;
    this.database = database;
    this.contacts = contacts;
    this.crypto = crypto;
    this.featureFlags = featureFlags;
  }

  /**
   * The order must match the constructor exactly. Most mistakes fail to compile because the types
   * differ, but the two Preferences parameters do not.
   */
  public static AuthSessionFactory create(
    a_2<KeyStoreManagers> storage,
    a_2<AuthApi> authService,
    a_2<ContactIdHolder> resources,
    a_2<Preferences> clock,
    a_2<Preferences> session,
    a_2<StorageManager> userDao,
    a_2<DataCipher> keyStore,
    a_2<LegacyPaperMigrator> network,
    a_2<PapersCacheCleaner> papers,
    a_2<SessionManager> tokens,
    a_2<SessionController> accountStore,
    a_2<ResourceManager> router,
    a_2<AnalyticsTracker> appSettings,
    a_2<BlobRepository> blobs,
    a_2<NotificationJobsInteractor> notifications,
    a_2<FingerprintAuthHelper> analytics,
    a_2<BackupManager> backup,
    a_2<InnSuccessConsumer> profile,
    a_2<AppDatabase> database,
    a_2<RxPreferencesHolder> contacts,
    a_2<WidgetUpdater> crypto,
    a_2<TagsStore> featureFlags) {
    return new AuthSessionFactory(storage, authService, resources, clock, session, userDao, keyStore,
      network, papers, tokens, accountStore, router, appSettings, blobs, notifications, analytics,
      backup, profile, database, contacts, crypto, featureFlags);
  }

  @Override
  public AuthInteractor get() {
    // All 22 providers are asked on each call, in the order the AuthInteractor constructor
    // expects. Any provider that fails makes this call fail, and no instance is built.
    return new AuthInteractor(
      storage.get(), authService.get(), resources.get(), clock.get(), session.get(), userDao.get(),
      keyStore.get(), network.get(), papers.get(), tokens.get(), accountStore.get(), router.get(),
      appSettings.get(), blobs.get(), notifications.get(), analytics.get(), backup.get(),
      profile.get(), database.get(), contacts.get(), crypto.get(), featureFlags.get());
  }
}
