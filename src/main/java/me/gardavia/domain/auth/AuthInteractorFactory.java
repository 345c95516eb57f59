/*
 * Supplies AuthInteractor instances to the dependency graph. A caller gets the factory from
 * create() or the constructor, and both only store the twenty-two providers. Each later get() then
 * resolves every provider in one fixed sequence and hands the results to a new AuthInteractor.
 * Nothing is cached between calls, so any sharing of instances comes only from the providers
 * passed in. Most slots are told apart by their types, except the two Preferences providers, which
 * are told apart only by their position.
 */
package me.gardavia.domain.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.prefill.TagsStore;
import me.gardavia.injection.upload.LegacyPaperMigrator;
import me.gardavia.orders.Preferences;
import me.gardavia.widget.WidgetUpdater;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.data.paper.RxPreferencesHolder;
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
public final class AuthInteractorFactory implements Factory<AuthInteractor> {
  /**
   * Fills the first AuthInteractor argument; the same KeyStoreManagers type is also the third
   * dependency of AuthStateResolverFactory.
   */
  private final Provider<KeyStoreManagers> storage;
  private final Provider<AuthApi> authService;
  private final Provider<ContactIdHolder> resources;
  /**
   * clock and session are both Preferences providers. The compiler cannot catch a swap between
   * them, so only their order keeps them apart.
   */
  private final Provider<Preferences> clock;
  /**
   * Passed fifth, directly after clock, so a call site that exchanges the two would give each
   * AuthInteractor parameter the other's Preferences instance without any compile error.
   */
  private final Provider<Preferences> session;
  private final Provider<StorageManager> userDao;
  private final Provider<DataCipher> keyStore;
  private final Provider<LegacyPaperMigrator> network;
  private final Provider<PapersCacheCleaner> papers;
  /**
   * This is the SessionManager of this class's own package, me.gardavia.domain.auth, and not the
   * one held by accountStore. Although the simple names match, the types differ, so swapping
   * tokens and accountStore is rejected at compile time.
   */
  private final Provider<SessionManager> tokens;
  /**
   * Needs the fully qualified name because the bare name SessionManager already resolves to the
   * same-package type held by tokens; this one is the type that LocalSessionManagerFactory builds.
   */
  private final Provider<me.gardavia.domain.auth.local.SessionManager> accountStore;
  private final Provider<ResourceManager> router;
  private final Provider<AnalyticsTracker> appSettings;
  private final Provider<BlobRepository> blobs;
  private final Provider<NotificationJobsInteractor> notifications;
  private final Provider<FingerprintAuthHelper> analytics;
  private final Provider<BackupManager> backup;
  /**
   * Holds SessionCleanup, a type this package also builds through SessionCleanupFactory from five
   * distinct providers.
   */
  private final Provider<SessionCleanup> profile;
  private final Provider<AppDatabase> database;
  private final Provider<RxPreferencesHolder> contacts;
  private final Provider<WidgetUpdater> crypto;
  private final Provider<TagsStore> featureFlags;

  /**
   * Only assigns the fields: no provider is asked here and no argument is checked for null, so a
   * null provider shows up only as a NullPointerException when get() reaches it.
   */
  public AuthInteractorFactory(
    Provider<KeyStoreManagers> storage,
    Provider<AuthApi> authService,
    Provider<ContactIdHolder> resources,
    Provider<Preferences> clock,
    Provider<Preferences> session,
    Provider<StorageManager> userDao,
    Provider<DataCipher> keyStore,
    Provider<LegacyPaperMigrator> network,
    Provider<PapersCacheCleaner> papers,
    Provider<SessionManager> tokens,
    Provider<me.gardavia.domain.auth.local.SessionManager> accountStore,
    Provider<ResourceManager> router,
    Provider<AnalyticsTracker> appSettings,
    Provider<BlobRepository> blobs,
    Provider<NotificationJobsInteractor> notifications,
    Provider<FingerprintAuthHelper> analytics,
    Provider<BackupManager> backup,
    Provider<SessionCleanup> profile,
    Provider<AppDatabase> database,
    Provider<RxPreferencesHolder> contacts,
    Provider<WidgetUpdater> crypto,
    Provider<TagsStore> featureFlags) {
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
  public static AuthInteractorFactory create(
    Provider<KeyStoreManagers> storage,
    Provider<AuthApi> authService,
    Provider<ContactIdHolder> resources,
    Provider<Preferences> clock,
    Provider<Preferences> session,
    Provider<StorageManager> userDao,
    Provider<DataCipher> keyStore,
    Provider<LegacyPaperMigrator> network,
    Provider<PapersCacheCleaner> papers,
    Provider<SessionManager> tokens,
    Provider<me.gardavia.domain.auth.local.SessionManager> accountStore,
    Provider<ResourceManager> router,
    Provider<AnalyticsTracker> appSettings,
    Provider<BlobRepository> blobs,
    Provider<NotificationJobsInteractor> notifications,
    Provider<FingerprintAuthHelper> analytics,
    Provider<BackupManager> backup,
    Provider<SessionCleanup> profile,
    Provider<AppDatabase> database,
    Provider<RxPreferencesHolder> contacts,
    Provider<WidgetUpdater> crypto,
    Provider<TagsStore> featureFlags) {
    // Forwards all twenty-two arguments unchanged and in the same sequence, so calling create()
    // and calling the constructor give the same result; it adds no checks of its own.
    return new AuthInteractorFactory(storage, authService, resources, clock, session, userDao, keyStore,
      network, papers, tokens, accountStore, router, appSettings, blobs, notifications, analytics,
      backup, profile, database, contacts, crypto, featureFlags);
  }

  /**
   * Java evaluates the arguments left to right, so storage.get() runs first and featureFlags.get()
   * last. Any side effect a provider has on resolution happens in that sequence, and providers
   * after a failing one are never asked.
   */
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
