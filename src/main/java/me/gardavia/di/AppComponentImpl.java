package me.gardavia.di;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.net.core.CertificateReporter;
import app.net.core.ClientFactory;
import app.net.core.ConnectionVerifier;
import app.net.core.DefaultFactory;
import app.net.core.OptionsFactory;
import app.net.core.SslIssueStatus;
import app.net.core.SslVerifierInstaller;
import app.net.core.TransportFactory;
import app.net.core.VerifierConfig;
import app.net.lifecycle.CertificatePinRepository;
import app.net.lifecycle.PinLocalStore;
import app.net.lifecycle.PinnedClientFactory;
import app.net.lifecycle.PinsProvider;
import app.net.lifecycle.ResultFactory;
import app.net.lifecycle.SessionFactory;
import app.net.model.AppRouter;
import app.net.model.ModelFactory;
import app.net.model.ResponseFactory;
import app.net.model.SslIssueNotifier;
import app.net.service.ServiceFactory2;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.gson.Gson;
import com.nulabinc.zxcvbn.Zxcvbn;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.lang.String;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import me.gardavia.App;
import me.gardavia.Credentials;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.analytics.AdvertisingIdProvider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.api.model.UiObjectApi;
import me.gardavia.api2.ContactApi;
import me.gardavia.api2.PaperApi;
import me.gardavia.api2.SessionApi;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.c.garvavio.GarvaVioProcessor;
import me.gardavia.c.garvavio.SuggestsModel;
import me.gardavia.c.license.AgreementDownloader;
import me.gardavia.c.license.AgreementUriResolver;
import me.gardavia.c.startup.StartScreenInteractor;
import me.gardavia.cache.paper.ValidationResultDaoFactory;
import me.gardavia.carpurchase.CarPurchaseScreenFactory;
import me.gardavia.carpurchase.PersonalInfoRepository;
import me.gardavia.core.AppState;
import me.gardavia.core.DataMigrator;
import me.gardavia.core.EmptyModel;
import me.gardavia.core.VersionChecker;
import me.gardavia.crypto.KeyDeriver;
import me.gardavia.crypto2.DataCryptorFactory;
import me.gardavia.crypto2.KeyStoreManagers;
import me.gardavia.crypto2.NoArgFactory;
import me.gardavia.currency.LoyaltyProgramsRepository;
import me.gardavia.currency.PaperBrandAttacher;
import me.gardavia.currency.PaperBrandSyncer;
import me.gardavia.currency.PaperBrandUpdater;
import me.gardavia.currency.PaperBrandsLoader;
import me.gardavia.currency.PaperBrandsRepository;
import me.gardavia.currency.PaperSaver;
import me.gardavia.data.files.DirectoryFileStore;
import me.gardavia.data.files.EncryptedFileStore;
import me.gardavia.data.files.FileCache;
import me.gardavia.data.files.LocalStoreFactory;
import me.gardavia.data.files.StoreWrapperFactory;
import me.gardavia.data.files.UriFileResolver;
import me.gardavia.data.keyword.PaperKeywordDaoProvider;
import me.gardavia.data.keyword.PaperKeywordsStore;
import me.gardavia.data.paper.PaperRepositoryProvider;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.data.search.BackupCoordinator;
import me.gardavia.data.search.SearchRepositoryProvider;
import me.gardavia.db.auth.AuthDatabaseFactory;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.di.cache.CacheFactory;
import me.gardavia.di.cache.DocumentsRepository;
import me.gardavia.di.factory.repository.ConfigStore;
import me.gardavia.di.factory.repository.RepositoryFactory;
import me.gardavia.di.modules.CacheLifetime;
import me.gardavia.di.modules.CacheLifetimeManager;
import me.gardavia.di.modules.JsonStoreFactory;
import me.gardavia.di.modules.ProvideCipherFactory;
import me.gardavia.di.modules.ProvideCipherStoreFactory;
import me.gardavia.di.modules.ProvideConfigServiceFactory;
import me.gardavia.di.modules.ProvideDaoFactory;
import me.gardavia.di.modules.ProvideDatabaseFactory;
import me.gardavia.di.modules.ProvideDatabaseManagerFactory;
import me.gardavia.di.modules.ProvideDefaultFactory;
import me.gardavia.di.modules.ProvideGsonStoreFactory;
import me.gardavia.di.modules.ProvideIvFactory;
import me.gardavia.di.modules.ProvideJnCryptorFactory;
import me.gardavia.di.modules.ProvideKeyCryptorFactory;
import me.gardavia.di.modules.ProvideKeyFactory;
import me.gardavia.di.modules.ProvidePreferencesFactory;
import me.gardavia.di.modules.ProvideRepositoryFactory;
import me.gardavia.di.modules.ProvideSecureStorageFactory;
import me.gardavia.di.modules.ProvideSettingsFactory;
import me.gardavia.di.modules.ProvideStorageFactory;
import me.gardavia.di.modules.ProvideSyncManagerFactory;
import me.gardavia.di.modules.ProvideUserDaoFactory;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.di.modules.ScreenNavigatorFactory;
import me.gardavia.di.modules.ServiceRegistryFactory;
import me.gardavia.di.modules.SyncRepositoryFactory;
import me.gardavia.di2.ApiEndpointFactory;
import me.gardavia.di2.ApiRepositoryFactory;
import me.gardavia.di2.AuthBackendClientFactory;
import me.gardavia.di2.BackendClientFactory;
import me.gardavia.di2.ClientRegistry;
import me.gardavia.di2.ClientRegistryFactory;
import me.gardavia.di2.ConfigFeatureFactory;
import me.gardavia.di2.ConfigServiceFactory;
import me.gardavia.di2.ConnectivityChecker2;
import me.gardavia.di2.ContextClientFactory;
import me.gardavia.di2.DefaultInstanceFactory;
import me.gardavia.di2.DefaultStringProvider;
import me.gardavia.di2.DocumentApiFactory;
import me.gardavia.di2.GsonFactory;
import me.gardavia.di2.InterceptedApiClientFactory;
import me.gardavia.di2.NetworkConfigFactory;
import me.gardavia.di2.NetworkRepositoryExecutorFactory;
import me.gardavia.di2.NetworkRepositoryFactory;
import me.gardavia.di2.ObjectFactory;
import me.gardavia.di2.OkHttpClientCreator;
import me.gardavia.di2.OldDataCache;
import me.gardavia.di2.PaymentApiFactory;
import me.gardavia.di2.PolicyApiFactory;
import me.gardavia.di2.PrePriceUseCaseFactory;
import me.gardavia.di2.RetrofitApiClientFactory;
import me.gardavia.di2.RetrofitAuthServiceFactory;
import me.gardavia.di2.RetrofitFactory;
import me.gardavia.di2.RetrofitFeatureApiFactory;
import me.gardavia.di2.RetrofitServiceFactory;
import me.gardavia.di2.SecondaryBackendClientFactory;
import me.gardavia.di2.ServiceLocatorFactory;
import me.gardavia.di2.SessionProviderFactory;
import me.gardavia.di2.VehicleGatewayFactory;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.documents.GarvaVioResolver;
import me.gardavia.documents.PaperFiller;
import me.gardavia.documents.PaperTagsSaver;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.auth.KeyFactory2;
import me.gardavia.domain.auth.PassEntryLockout;
import me.gardavia.domain.auth.PhoneNumberSubmitter;
import me.gardavia.domain.auth.SessionCleanup;
import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.domain.auth.SyncFactory;
import me.gardavia.domain.auth.TokenFactory;
import me.gardavia.domain.auth.local.AppStartManager;
import me.gardavia.domain.auth.local.AuthFlowFactory;
import me.gardavia.domain.auth.local.AuthHandlerFactory;
import me.gardavia.domain.auth.login.LoginInteractor;
import me.gardavia.domain.papers.InvalidPaperRepairer;
import me.gardavia.domain.papers.PaperStoreFactory;
import me.gardavia.domain.papers.PapersCacheCleaner;
import me.gardavia.domain.papers.converters.AccountConverter;
import me.gardavia.domain.papers.converters.BankCardConverter;
import me.gardavia.domain.papers.converters.ConverterRegistry;
import me.gardavia.domain.papers.converters.DocumentConverter;
import me.gardavia.domain.papers.converters.EmptyPaperFactory;
import me.gardavia.domain.papers.converters.NoteConverter;
import me.gardavia.domain.papers.converters.PaperFileStoreFactory;
import me.gardavia.domain.papers.converters.PaperPreviewFactory;
import me.gardavia.domain.papers.converters.PaperSessionFactory;
import me.gardavia.domain.papers.converters.PaperUploadFactory;
import me.gardavia.domain.provider.VkDataProvider;
import me.gardavia.domain.settings.backup.BackupManager;
import me.gardavia.domain.settings.backup.BackupManager2;
import me.gardavia.domain.settings.backup.BackupServiceFactory;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.domain.sync.BufferedSyncObservable;
import me.gardavia.domain.sync.FolderLabelConverter;
import me.gardavia.domain.sync.PaperSyncApi;
import me.gardavia.domain.sync.PaperSyncManager;
import me.gardavia.domain.sync.SyncAgentFactory;
import me.gardavia.domain.sync.SyncController;
import me.gardavia.domain.sync.SyncHelperFactory;
import me.gardavia.domain.sync.SyncJobFactory;
import me.gardavia.domain.sync.SyncManagerFactory;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.domain.sync.SyncRequestFactory;
import me.gardavia.domain.sync.SyncResultFactory;
import me.gardavia.domain.sync.SyncSessionFactory;
import me.gardavia.domain.sync.SyncStateStore;
import me.gardavia.domain.sync.SyncTaskFactory;
import me.gardavia.domain.sync.SyncWorkerFactory;
import me.gardavia.domain.sync.Synchronizer;
import me.gardavia.encryption.DataCipher;
import me.gardavia.f.a.a.policy.PolicyApi;
import me.gardavia.f.a.a.sms.SmsApi;
import me.gardavia.formsync.FormTagLoader;
import me.gardavia.formsync.KindIdResolver;
import me.gardavia.g.auth.AuthPresenterFactory;
import me.gardavia.g.auth.AuthViewModelFactory;
import me.gardavia.g.auth.DeeplinkIntentBuilder;
import me.gardavia.g.auth.StartScreenRouter;
import me.gardavia.h.context.PdfBadgeTransformation;
import me.gardavia.helpers.BadgeRequestTransformer;
import me.gardavia.importer.AttachmentLoader;
import me.gardavia.importer.ImportedInsurancesMigration;
import me.gardavia.importer.InsuranceImporter;
import me.gardavia.importer.PaperJsonExtractor;
import me.gardavia.importer.ReportBuilderFactory;
import me.gardavia.importer.ReportExporterFactory;
import me.gardavia.importer.ReportStoreFactory;
import me.gardavia.importer.ReportSyncFactory;
import me.gardavia.indexing.AppIndexer;
import me.gardavia.indexing.IndexingFlags;
import me.gardavia.injection.cache.CacheManagerFactory;
import me.gardavia.injection.cache.ExtractExpireDateUseCase;
import me.gardavia.injection.scan.PaymentSystemSelector;
import me.gardavia.injection.upload.LegacyPaperMigrator;
import me.gardavia.injection.upload.PinMigrator;
import me.gardavia.injection.upload.UploadTaskFactory;
import me.gardavia.legacy.load.CacheRepositoryFactory;
import me.gardavia.legacy.load.LegacyImporter;
import me.gardavia.legacy.load.PaperConverter;
import me.gardavia.legacy.load.PaperDecryptor;
import me.gardavia.model.ConfigFacade;
import me.gardavia.model.ConfigRefresher;
import me.gardavia.model.FormRepository;
import me.gardavia.notifications.NotificationJobRepositoryFactory;
import me.gardavia.notifications.NotificationJobsRepository;
import me.gardavia.offers.check.OfferCheckFactory;
import me.gardavia.offers.check.PrePriceSourceFactory;
import me.gardavia.orders.OrderListFactory;
import me.gardavia.orders.Preferences;
import me.gardavia.orders.PreferencesMigrator;
import me.gardavia.papers.PaperViewModelFactory;
import me.gardavia.papers.PapersInteractor;
import me.gardavia.papers.dao.PaperDaoFactory;
import me.gardavia.papers.dao.PapersModelNotifier;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.papers.source.PaperKeywordsExtractor;
import me.gardavia.papers.source.impl.AccountKeywordsExtractor;
import me.gardavia.papers.source.impl.BankCardKeywordsExtractor;
import me.gardavia.papers.source.impl.DocumentKeywordsExtractor;
import me.gardavia.papers.source.impl.EmptyListFactory;
import me.gardavia.papers.source.impl.EmptyStateFactory;
import me.gardavia.papers.source.impl.NoteKeywordsExtractor;
import me.gardavia.papers.source.impl.PaperDetailsFactory;
import me.gardavia.papers.source.impl.PaperListFactory;
import me.gardavia.papers.sync.BankBrandRepositoryFactory;
import me.gardavia.prefill.PrefillCategories;
import me.gardavia.prefill.PrefillInvalidator;
import me.gardavia.prefill.PrefillTagSaver;
import me.gardavia.prefill.TagInteractor;
import me.gardavia.prefill.TagsFromFormBuilder;
import me.gardavia.prefill.TagsStore;
import me.gardavia.prices.OfferCompiler;
import me.gardavia.prices.OfferManager;
import me.gardavia.prices.OfferSelectUseCase;
import me.gardavia.prices.PrePriceGatewayFactory;
import me.gardavia.prices.PrePriceHolderFactory;
import me.gardavia.prices.PrePriceRepositoryFactory;
import me.gardavia.prices.PrePriceScreenFactory;
import me.gardavia.prices.VehicleQuoteUseCase;
import me.gardavia.provider.singleton.Clock;
import me.gardavia.provider.singleton.SingletonFactory;
import me.gardavia.remote.api2.service.brand.BrandRepository;
import me.gardavia.remote.api2.service.contact.PaperContactApi;
import me.gardavia.repository.backend.interceptor.AuthInterceptorFactory;
import me.gardavia.repository.backend.interceptor.CommonHeadersInterceptor;
import me.gardavia.repository.backend.interceptor.ContactIdInterceptor;
import me.gardavia.repository.backend.interceptor.LoggingInterceptorFactory;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;
import me.gardavia.repository.backend.network.executors.ExecutorFactory;
import me.gardavia.repository.backend.network.executors.NetworkExecutorFactory;
import me.gardavia.repository.backend.network.executors.OkStatusExecutor;
import me.gardavia.repository.backend.network.executors.ResilientCallExecutor;
import me.gardavia.repository.backend.services.auth.AuthApi;
import me.gardavia.repository.backend.services.auth.AuthService2;
import me.gardavia.repository.backend.services.auth.FileDownloadApi;
import me.gardavia.repository.backend.services.config.ConfigApi;
import me.gardavia.repository.local.db.AppDatabase;
import me.gardavia.repository.local.db.DatabaseFactory;
import me.gardavia.repository.local.db.StorageManager;
import me.gardavia.repository.local.db.services.ServiceDaoFactory;
import me.gardavia.repository.local.documents.formcache.FormCacheRepository;
import me.gardavia.repository.local.documents.formcache.FormCacheStoreFactory;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.repository.local.files.blob.BlobStoreFactory;
import me.gardavia.repository.local.files.blob.BlobWriter;
import me.gardavia.repository.local.files.blob.processor.BlobProcessorFactory;
import me.gardavia.repository.local.files.blob.processor.BlobProcessorProvider;
import me.gardavia.repository.local.files.blob.processor.FileProcessorProvider;
import me.gardavia.repository.local.files.blob.processor.ImageBlobProcessor;
import me.gardavia.repository.notifications.NotificationJobsInteractor;
import me.gardavia.repository.notifications.NotificationManagerProvider;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryActivity;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryActivity_MembersInjector;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryPresenterProvider;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryViewModel;
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity;
import me.gardavia.screens.auth.signin.AuthToContinueAddViewModel;
import me.gardavia.screens.auth.signin.SignInPresenterProvider;
import me.gardavia.screens.auth.signin.blockedaccount.BlockedAccountActivity;
import me.gardavia.screens.auth.signin.blockedaccount.BlockedAccountPresenterProvider;
import me.gardavia.screens.auth.signin.blockedaccount.BlockedAccountViewModel;
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity;
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity_MembersInjector;
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryPresenterProvider;
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryViewModel;
import me.gardavia.screens.auth.signin.pinentry.PinEntryActivity;
import me.gardavia.screens.auth.signin.pinentry.PinEntryActivity_MembersInjector;
import me.gardavia.screens.auth.signin.pinentry.PinEntryPresenterProvider;
import me.gardavia.screens.auth.signin.pinentry.PinEntryViewModel;
import me.gardavia.screens.auth.signup.SignUpActivity;
import me.gardavia.screens.auth.signup.SignUpPresenterProvider;
import me.gardavia.screens.auth.signup.SignUpViewModel;
import me.gardavia.screens.auth.signup.countries.CountriesActivity;
import me.gardavia.screens.auth.signup.countries.CountriesScreenProvider;
import me.gardavia.screens.auth.signup.countries.CountriesViewModel;
import me.gardavia.screens.auth.signup.makepass.MakePassActivity;
import me.gardavia.screens.auth.signup.makepass.MakePassScreenProvider;
import me.gardavia.screens.auth.signup.makepass.MakePassViewModel;
import me.gardavia.screens.auth.signup.smsconfirm.SmsConfirmActivity;
import me.gardavia.screens.auth.signup.smsconfirm.SmsConfirmScreenProvider;
import me.gardavia.screens.auth.signup.smsconfirm.SmsConfirmViewModel;
import me.gardavia.screens.common.AuthScreenProvider;
import me.gardavia.screens.common.BaseActivity;
import me.gardavia.screens.common.LockAppLifecycleObserver;
import me.gardavia.screens.common.ScreenMembersInjector;
import me.gardavia.screens.common.SessionPinger;
import me.gardavia.screens.common.StoreIntentFactory;
import me.gardavia.screens.common.base.BaseVMActivity;
import me.gardavia.screens.common.base.BaseVMFragment;
import me.gardavia.screens.common.base.BaseVMSupportFragment;
import me.gardavia.screens.common.base.ViewModelFactoryFieldInjector;
import me.gardavia.screens.common.base.ViewModelFactoryInjector;
import me.gardavia.screens.common.base.ViewModelInjector;
import me.gardavia.screens.common.contact.ContactIdHolder;
import me.gardavia.screens.common.contact.SettingsScreenProvider;
import me.gardavia.screens.common.lifecycle.FingerprintEntryLifecycleObserver;
import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver;
import me.gardavia.screens.common.viewmodel.ViewModelFactory;
import me.gardavia.screens.onboarding.OnboardingActivity;
import me.gardavia.screens.onboarding.OnboardingFactory;
import me.gardavia.screens.onboarding.OnboardingViewModel;
import me.gardavia.screens.start.greeting.GreetingActivity;
import me.gardavia.screens.start.greeting.GreetingActivityInjector;
import me.gardavia.screens.start.greeting.GreetingFactory;
import me.gardavia.screens.start.greeting.GreetingViewModel;
import me.gardavia.screens.start.splash.SplashActivity;
import me.gardavia.screens.start.splash.SplashActivityMembersInjector;
import me.gardavia.screens.start.splash.SplashPresenterFactory;
import me.gardavia.screens.start.splash.SplashViewModel;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.services.factory.ServiceLocalDataSourceFactory;
import me.gardavia.services.factory.ServiceRemoteDataSourceFactory;
import me.gardavia.services.factory.StatsStore;
import me.gardavia.tags.TagDaoFactory;
import me.gardavia.tags.TagRepository;
import me.gardavia.whatsnew.WhatsNewRepository;
import me.gardavia.widget.WidgetModel;
import me.gardavia.widget.WidgetPaperMapper;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.widget.WidgetUpdater;
import ru.tinkoff.tisdk.PrePriceUseCase;
import ru.tinkoff.tisdk.SessionProvider;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway;
import ru.tinkoff.tisdk.common.ServiceLocator;

/**
 * The application component, written in the form Dagger generates it (the app was built with annotation
 * processing, whose output for the component was not kept): a provider per binding, the app-wide ones
 * kept in DoubleCheck, and an inner builder and injector for every activity and fragment that
 * DaggerAppCompatActivity and the fragments ask for. DaggerAppComponent builds it.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<android.content.Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Preferences> appPreferencesProvider;

  private Provider<Preferences> userPreferencesProvider;

  private Provider<Preferences> keyStorePreferencesProvider;

  private Provider<DataCryptorFactory> dataCryptorFactoryProvider;

  private Provider<KeyStoreManagers> keyStoreManagersProvider;

  private Provider<AuthStateResolver> authStateResolverProvider;

  private Provider<EmptyModel> emptyModelProvider;

  private Provider<AppState> appStateProvider;

  private Provider<ResourceManager> resourceManagerProvider;

  private Provider<Credentials> credentialsProvider;

  private Provider<StorageManager> storageManagerProvider;

  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  private Provider<Clock> clockProvider;

  private Provider<FileCache> fileCacheProvider;

  private Provider<UriFileResolver> uriFileResolverProvider;

  private Provider<StoreIntentFactory> storeIntentFactoryProvider;

  private Provider<AdvertisingIdProvider> advertisingIdProviderProvider;

  private Provider<analytics.MainThreadTracker> mainThreadTrackerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ConnectivityChecker2> connectivityChecker2Provider;

  private Provider<okhttp3.Interceptor> networkInterceptorProvider;

  private Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider;

  private Provider<OkHttpClientCreator> okHttpClientCreatorProvider;

  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private Provider<ConverterFactory> portalConverterFactoryProvider;

  private Provider<ConverterFactory> prefillConverterFactoryProvider;

  private Provider<ConverterFactory> insuranceConverterFactoryProvider;

  private Provider<ExecutorCallAdapterFactory> logoutCallAdapterFactoryProvider;

  private Provider<SessionApi> sessionApiProvider;

  private Provider<AuthService2> authService2Provider;

  private Provider<SessionTimeout> sessionTimeoutProvider;

  private Provider<me.gardavia.domain.auth.SessionManager> sessionManagerProvider;

  private Provider<ResilientCallExecutor> resilientCallExecutorProvider;

  private Provider<ExecutorCallAdapterFactory> commonCallAdapterFactoryProvider;

  private Provider<ExecutorCallAdapterFactory> prefillCallAdapterFactoryProvider;

  private Provider<BufferedSyncObservable> bufferedSyncObservableProvider;

  private Provider<VerifierConfig> verifierConfigProvider;

  private Provider<PinLocalStore> pinLocalStoreProvider;

  private Provider<PinnedClientFactory> pinnedClientFactoryProvider;

  private Provider<app.net.service.ServiceFactory> pinServiceFactoryProvider;

  private Provider<CertificatePinRepository> certificatePinRepositoryProvider;

  private Provider<SslIssueStatus> sslIssueStatusProvider;

  private Provider<CertificateReporter> certificateReporterProvider;

  private Provider<PinsProvider> pinsProviderProvider;

  private Provider<SslIssueNotifier> sslIssueNotifierProvider;

  private Provider<ConnectionVerifier> connectionVerifierProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<SslVerifierInstaller> sslVerifierInstallerProvider;

  private Provider<ClientRegistry> clientRegistryProvider;

  private Provider<ContactApi> contactApiProvider;

  private Provider<ContactIdHolder> contactIdHolderProvider;

  private Provider<ContactIdInterceptor> contactIdInterceptorProvider;

  private Provider<PaperApi> paperApiProvider;

  private Provider<PaperSyncApi> paperSyncApiProvider;

  private Provider<ConfigApi> configApiProvider;

  private Provider<OkStatusExecutor> okStatusExecutorProvider;

  private Provider<retrofit2.Retrofit> insuranceRetrofitProvider;

  private Provider<retrofit2.Retrofit> vkRetrofitProvider;

  private Provider<UiObjectApi> uiObjectApiProvider;

  private Provider<AuthApi> authApiProvider;

  private Provider<PolicyApi> policyApiProvider;

  private Provider<SmsApi> smsApiProvider;

  private Provider<FileDownloadApi> fileDownloadApiProvider;

  private Provider<BrandRepository> brandRepositoryProvider;

  private Provider<DirectoryFileStore> configFileStoreProvider;

  private Provider<DirectoryFileStore> unsafeTempFileStoreProvider;

  private Provider<ConfigStore> configStoreProvider;

  private Provider<me.gardavia.model.ConfigRepository> configRepositoryProvider;

  private Provider<FormRepository> formRepositoryProvider;

  private Provider<ConfigFacade> configFacadeProvider;

  private Provider<java.util.Map<String, CacheLifetime>> cacheLifetimesProvider;

  private Provider<CacheLifetimeManager> cacheLifetimeManagerProvider;

  private Provider<me.gardavia.di.modules.ConfigRepository> resourceConfigRepositoryProvider;

  private Provider<ConfigRefresher> connectivityConfigRefresherProvider;

  private Provider<KeyDeriver> scryptKeyDeriverProvider;

  private Provider<KeyDeriver> slowKeyDeriverProvider;

  private Provider<jncryptor.JNCryptor> jnCryptorProvider;

  private Provider<jncryptor.JNCryptor> legacyJnCryptorProvider;

  private Provider<DataCipher> dataCipherProvider;

  private Provider<DataCipher> legacyDataCipherProvider;

  private Provider<TagRepository> tagRepositoryProvider;

  private Provider<PapersModelNotifier> papersModelNotifierProvider;

  private Provider<PrefillCategories> prefillCategoriesProvider;

  private Provider<BlobProcessorFactory> blobProcessorFactoryProvider;

  private Provider<EncryptedFileStore> encryptedFileStoreProvider;

  private Provider<ImageBlobProcessor> imageBlobProcessorProvider;

  private Provider<BlobWriter> blobWriterProvider;

  private Provider<BlobRepository> blobRepositoryProvider;

  private Provider<PaperBlobsModel> paperBlobsModelProvider;

  private Provider<ExtractExpireDateUseCase> extractExpireDateUseCaseProvider;

  private Provider<me.gardavia.papers.sync.PaperRepository> brandPaperRepositoryProvider;

  private Provider<DocumentConverter> documentConverterProvider;

  private Provider<LoyaltyProgramsRepository> loyaltyProgramsRepositoryProvider;

  private Provider<BankCardConverter> bankCardConverterProvider;

  private Provider<NoteConverter> noteConverterProvider;

  private Provider<me.gardavia.repository.local.db.services.ServiceRepository> serviceDaoRepositoryProvider;

  private Provider<OldDataCache> oldDataCacheProvider;

  private Provider<AccountConverter> accountConverterProvider;

  private Provider<ConverterRegistry> converterRegistryProvider;

  private Provider<AppIndexer> appIndexerProvider;

  private Provider<PapersRepository> papersRepositoryProvider;

  private Provider<BlobDownloader> blobDownloaderProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<KindIdResolver> kindIdResolverProvider;

  private Provider<SuggestsModel> suggestsModelProvider;

  private Provider<GarvaVioProcessor> garvaVioProcessorProvider;

  private Provider<WidgetModel> widgetModelProvider;

  private Provider<WidgetPaperMapper> widgetPaperMapperProvider;

  private Provider<WidgetUpdater> widgetUpdaterProvider;

  private Provider<SyncStateStore> syncStateStoreProvider;

  private Provider<StatsStore> statsStoreProvider;

  private Provider<WidgetPresenter> widgetPresenterProvider;

  private Provider<OfferCheckFactory> offerCheckFactoryProvider;

  private Provider<OfferSelectUseCase> offerSelectUseCaseProvider;

  private Provider<SessionProvider> sessionProviderProvider;

  private Provider<DefaultStringProvider> defaultStringProviderProvider;

  private Provider<ServiceLocator> serviceLocatorProvider;

  private Provider<VehicleGateway> vehicleGatewayProvider;

  private Provider<PrePriceUseCase> prePriceUseCaseProvider;

  private Provider<VehicleQuoteUseCase> vehicleQuoteUseCaseProvider;

  private Provider<OfferCompiler> offerCompilerProvider;

  private Provider<OfferManager> offerManagerProvider;

  private Provider<ImportedInsurancesMigration> importedInsurancesMigrationProvider;

  private Provider<PaperSyncManager> paperSyncManagerProvider;

  private Provider<Synchronizer> synchronizerProvider;

  private Provider<SyncController> syncControllerProvider;

  private Provider<TagsFromFormBuilder> tagsFromFormBuilderProvider;

  private Provider<PaperFiller> paperFillerProvider;

  private Provider<PrefillTagSaver> prefillTagSaverProvider;

  private Provider<FormCacheRepository> formCacheRepositoryProvider;

  private Provider<PaperTagsSaver> paperTagsSaverProvider;

  private Provider<TagsStore> tagsStoreProvider;

  private Provider<PaperBrandUpdater> paperBrandUpdaterProvider;

  private Provider<PaperBrandSyncer> paperBrandSyncerProvider;

  private Provider<NotificationJobsRepository> notificationJobsRepositoryProvider;

  private Provider<FirebaseJobDispatcher> firebaseJobDispatcherProvider;

  private Provider<NotificationJobsInteractor> notificationJobsInteractorProvider;

  private Provider<PaperKeywordsStore> paperKeywordsStoreProvider;

  private Provider<DocumentKeywordsExtractor> documentKeywordsExtractorProvider;

  private Provider<FormTagLoader> formTagLoaderProvider;

  private Provider<DocumentTypesInteractor> documentTypesInteractorProvider;

  private Provider<PaperBrandsLoader> paperBrandsLoaderProvider;

  private Provider<PaperBrandAttacher> paperBrandAttacherProvider;

  private Provider<PaperBrandsRepository> paperBrandsRepositoryProvider;

  private Provider<BankCardKeywordsExtractor> bankCardKeywordsExtractorProvider;

  private Provider<NoteKeywordsExtractor> noteKeywordsExtractorProvider;

  private Provider<AccountKeywordsExtractor> accountKeywordsExtractorProvider;

  private Provider<PaperKeywordsExtractor> paperKeywordsExtractorProvider;

  private Provider<PapersInteractor> papersInteractorProvider;

  private Provider<PinMigrator> pinMigratorProvider;

  private Provider<DataMigrator> dataMigratorProvider;

  private Provider<PaperJsonExtractor> paperJsonExtractorProvider;

  private Provider<AttachmentLoader> attachmentLoaderProvider;

  private Provider<InsuranceImporter> insuranceImporterProvider;

  private Provider<AppSettingsStore> appSettingsStoreProvider;

  private Provider<SyncOrchestrator> syncOrchestratorProvider;

  private Provider<TagInteractor> tagInteractorProvider;

  private Provider<PrefillInvalidator> prefillInvalidatorProvider;

  private Provider<Downloader> picassoDownloaderProvider;

  private Provider<PdfBadgeTransformation> pdfBadgeTransformationProvider;

  private Provider<BadgeRequestTransformer> badgeRequestTransformerProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<PaperConverter> paperConverterProvider;

  private Provider<FolderLabelConverter> folderLabelConverterProvider;

  private Provider<PaperDecryptor> paperDecryptorProvider;

  private Provider<LegacyImporter> legacyImporterProvider;

  private Provider<LegacyPaperMigrator> legacyPaperMigratorProvider;

  private Provider<PapersCacheCleaner> papersCacheCleanerProvider;

  private Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider;

  private Provider<me.gardavia.accounts.ServiceRepository> serviceRepositoryProvider;

  private Provider<SessionCleanup> sessionCleanupProvider;

  private Provider<me.gardavia.domain.auth.local.SessionManager> authSessionManagerProvider;

  private Provider<BackupCoordinator> backupCoordinatorProvider;

  private Provider<BackupManager2> backupManager2Provider;

  private Provider<PaperContactApi> paperContactApiProvider;

  private Provider<DocumentsRepository> documentsRepositoryProvider;

  private Provider<PaymentSystemSelector> paymentSystemSelectorProvider;

  private Provider<PersonalInfoRepository> personalInfoRepositoryProvider;

  private Provider<BackupManager> backupManagerProvider;

  private Provider<AuthInteractor> authInteractorProvider;

  private Provider<SessionPinger> sessionPingerProvider;

  private Provider<AppStartManager> appStartManagerProvider;

  private Provider<PassEntryLockout> passEntryLockoutProvider;

  private Provider<LockAppLifecycleObserver> lockAppLifecycleObserverProvider;

  private Provider<PaperSaver> paperSaverProvider;

  private Provider<me.gardavia.cache.paper.PaperRepository> validationPaperRepositoryProvider;

  private Provider<GarvaVioResolver> garvaVioResolverProvider;

  private Provider<DocumentListInteractor> documentListInteractorProvider;

  private Provider<VkDataProvider> vkDataProviderProvider;

  private Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider;

  private Provider<IndexingFlags> indexingFlagsProvider;

  private Provider<FingerprintEntryLifecycleObserver> fingerprintEntryLifecycleObserverProvider;

  private Provider<FingerprintSetupLifecycleObserver> fingerprintSetupLifecycleObserverProvider;

  private Provider<WhatsNewRepository> whatsNewRepositoryProvider;

  private Provider<StartScreenRouter> startScreenRouterProvider;

  private Provider<PreferencesMigrator> preferencesMigratorProvider;

  private Provider<VersionChecker> versionCheckerProvider;

  private Provider<StartScreenInteractor> startScreenInteractorProvider;

  private Provider<LoginInteractor> loginInteractorProvider;

  private Provider<PhoneNumberSubmitter> phoneNumberSubmitterProvider;

  private Provider<InvalidPaperRepairer> invalidPaperRepairerProvider;

  private Provider<AgreementDownloader> agreementDownloaderProvider;

  private Provider<AgreementUriResolver> agreementUriResolverProvider;

  private Provider<Zxcvbn> zxcvbnProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<GreetingViewModel> greetingViewModelProvider;

  private Provider<PasswordEntryViewModel> passwordEntryViewModelProvider;

  private Provider<PinEntryViewModel> pinEntryViewModelProvider;

  private Provider<BlockedAccountViewModel> blockedAccountViewModelProvider;

  private Provider<SignUpViewModel> signUpViewModelProvider;

  private Provider<SmsConfirmViewModel> smsConfirmViewModelProvider;

  private Provider<MakePassViewModel> makePassViewModelProvider;

  private Provider<FingerprintEntryViewModel> fingerprintEntryViewModelProvider;

  private Provider<AuthToContinueAddViewModel> authToContinueAddViewModelProvider;

  private Provider<CountriesViewModel> countriesViewModelProvider;

  private Provider<OnboardingViewModel> onboardingViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<CountriesActivitySubcomponent.Builder> countriesActivityBuilderProvider;

  private Provider<FingerprintActivityInjector.Builder> fingerprintActivityBuilderProvider;

  private Provider<BlockedAccountActivitySubcomponent.Builder> lockActivityBuilderProvider;

  private Provider<OnboardingActivityInjector.Builder> onboardingActivityBuilderProvider;

  private Provider<PasswordEntryActivityInjector.Builder> passwordEntryActivityInjectorBuilderProvider;

  private Provider<PinEntryActivityInjector.Builder> pinEntryActivityInjectorBuilderProvider;

  private Provider<PinEntrySubcomponent.Builder> pinEntrySubcomponentBuilderProvider;

  private Provider<AuthToContinueAddActivityInjector.Builder> authToContinueAddActivityInjectorBuilderProvider;

  private Provider<SignUpActivityInjector.Builder> signUpActivityBuilderProvider;

  private Provider<SplashActivityInjector.Builder> splashActivityBuilderProvider;

  private Provider<SmsConfirmActivityInjector.Builder> smsConfirmActivityBuilderProvider;

  private Provider<GreetingActivitySubcomponent.Builder> greetingActivityBuilderProvider;

  private AppComponentImpl(Context contextParam) {
    initialize(contextParam);
  }

  public static AppComponent create(Context context) {
    return new AppComponentImpl(Preconditions.checkNotNull(context));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    this.papersRepositoryProvider = new DelegateFactory<>();
    this.blobDownloaderProvider = new DelegateFactory<>();
    this.syncOrchestratorProvider = new DelegateFactory<>();
    this.prefillInvalidatorProvider = new DelegateFactory<>();
    this.countriesActivityBuilderProvider = new CountriesActivityBuilderProvider(this);
    this.fingerprintActivityBuilderProvider = new FingerprintActivityBuilderProvider(this);
    this.lockActivityBuilderProvider = new LockActivityBuilderProvider(this);
    this.onboardingActivityBuilderProvider = new OnboardingActivityBuilderProvider(this);
    this.passwordEntryActivityInjectorBuilderProvider = new PasswordEntryActivityBuilderProvider(this);
    this.pinEntryActivityInjectorBuilderProvider = new PinEntryActivityInjectorBuilderProvider(this);
    this.pinEntrySubcomponentBuilderProvider = new PinEntryBuilderProvider(this);
    this.authToContinueAddActivityInjectorBuilderProvider = new RecyclerBinBuilderProvider(this);
    this.signUpActivityBuilderProvider = new SignUpActivityBuilderProvider(this);
    this.splashActivityBuilderProvider = new SplashActivityBuilderProvider(this);
    this.smsConfirmActivityBuilderProvider = SmsConfirmActivityBuilder::new;
    this.greetingActivityBuilderProvider = GreetingActivityBuilder::new;
    this.contextProvider = InstanceFactory.create(contextParam);
    this.gsonProvider = DoubleCheck.provider(new GsonFactory());
    this.appPreferencesProvider = DoubleCheck.provider(new ProvideGsonStoreFactory(gsonProvider, contextProvider));
    this.userPreferencesProvider = DoubleCheck.provider(new ProvidePreferencesFactory(gsonProvider, contextProvider));
    this.keyStorePreferencesProvider = DoubleCheck.provider(new JsonStoreFactory(gsonProvider, contextProvider));
    this.dataCryptorFactoryProvider = DoubleCheck.provider(new NoArgFactory());
    this.keyStoreManagersProvider = DoubleCheck.provider(new me.gardavia.crypto2.ServiceFactory(contextProvider, userPreferencesProvider, appPreferencesProvider, dataCryptorFactoryProvider));
    this.authStateResolverProvider = DoubleCheck.provider(new me.gardavia.domain.auth.ProfileFactory(appPreferencesProvider, userPreferencesProvider, keyStoreManagersProvider));
    this.emptyModelProvider = DoubleCheck.provider((Provider<EmptyModel>) () -> new EmptyModel());
    this.appStateProvider = DoubleCheck.provider((Provider<AppState>) () -> new AppState());
    this.resourceManagerProvider = DoubleCheck.provider(new ContextBoundProviderFactory(contextProvider));
    this.credentialsProvider = DoubleCheck.provider(new me.gardavia.di.DependencyFactory());
    this.storageManagerProvider = DoubleCheck.provider(new DatabaseFactory(contextProvider));
    this.appDatabaseProvider = DoubleCheck.provider(new ProvideDatabaseFactory(contextProvider));
    this.rxPreferencesHolderProvider = DoubleCheck.provider(new PaperRepositoryProvider(userPreferencesProvider, keyStorePreferencesProvider, keyStoreManagersProvider));
    this.clockProvider = DoubleCheck.provider(new SingletonFactory());
    this.fileCacheProvider = DoubleCheck.provider(new LocalStoreFactory(contextProvider));
    this.uriFileResolverProvider = DoubleCheck.provider(new StoreWrapperFactory(fileCacheProvider));
    this.storeIntentFactoryProvider = DoubleCheck.provider(new ScreenNavigatorFactory(contextProvider));
    this.advertisingIdProviderProvider = DoubleCheck.provider((Provider<AdvertisingIdProvider>) () -> new AdvertisingIdProvider(contextProvider.get()));
    this.mainThreadTrackerProvider = DoubleCheck.provider((Provider<analytics.MainThreadTracker>) () -> new analytics.MainThreadTracker());
    this.analyticsTrackerProvider = DoubleCheck.provider((Provider<AnalyticsTracker>) () -> new AnalyticsTracker(contextProvider.get(), mainThreadTrackerProvider.get(), advertisingIdProviderProvider.get()));
    this.connectivityChecker2Provider = DoubleCheck.provider(new me.gardavia.di2.ContextServiceFactory(contextProvider));
    this.networkInterceptorProvider = DoubleCheck.provider(new ApiEndpointFactory(connectivityChecker2Provider));
    this.commonHeadersInterceptorProvider = DoubleCheck.provider(new AuthInterceptorFactory(contextProvider, advertisingIdProviderProvider));
    this.okHttpClientCreatorProvider = DoubleCheck.provider(new ContextClientFactory(contextProvider, networkInterceptorProvider, commonHeadersInterceptorProvider));
    this.okHttpClientProvider = DoubleCheck.provider(new me.gardavia.di2.DependencyFactory(okHttpClientCreatorProvider));
    this.portalConverterFactoryProvider = DoubleCheck.provider(new BackendClientFactory(gsonProvider));
    this.prefillConverterFactoryProvider = DoubleCheck.provider(new SecondaryBackendClientFactory(gsonProvider));
    this.insuranceConverterFactoryProvider = DoubleCheck.provider(new NetworkConfigFactory(gsonProvider));
    this.logoutCallAdapterFactoryProvider = DoubleCheck.provider(new NetworkRepositoryFactory(resourceManagerProvider, emptyModelProvider));
    this.sessionApiProvider = DoubleCheck.provider(new PolicyApiFactory(logoutCallAdapterFactoryProvider, portalConverterFactoryProvider, okHttpClientProvider));
    this.authService2Provider = DoubleCheck.provider(new me.gardavia.repository.backend.services.auth.AuthServiceFactory(sessionApiProvider));
    this.sessionTimeoutProvider = DoubleCheck.provider((Provider<SessionTimeout>) () -> new SessionTimeout());
    this.sessionManagerProvider = DoubleCheck.provider(new TokenFactory(resourceManagerProvider, authService2Provider, credentialsProvider, storageManagerProvider, analyticsTrackerProvider, userPreferencesProvider, sessionTimeoutProvider));
    this.resilientCallExecutorProvider = DoubleCheck.provider(new NetworkExecutorFactory(resourceManagerProvider, sessionManagerProvider));
    this.commonCallAdapterFactoryProvider = DoubleCheck.provider(new NetworkRepositoryExecutorFactory(resilientCallExecutorProvider));
    this.prefillCallAdapterFactoryProvider = DoubleCheck.provider(new AuthBackendClientFactory(resourceManagerProvider, userPreferencesProvider, sessionManagerProvider));
    this.bufferedSyncObservableProvider = DoubleCheck.provider(new SyncResultFactory());
    this.verifierConfigProvider = DoubleCheck.provider(new ObjectFactory());
    this.pinLocalStoreProvider = DoubleCheck.provider(new app.net.lifecycle.ContextFactory(contextProvider));
    this.pinnedClientFactoryProvider = DoubleCheck.provider(new app.net.lifecycle.ContextServiceFactory(contextProvider, verifierConfigProvider));
    this.pinServiceFactoryProvider = DoubleCheck.provider(new ServiceFactory2(verifierConfigProvider, okHttpClientProvider, pinnedClientFactoryProvider));
    this.certificatePinRepositoryProvider = DoubleCheck.provider(new SessionFactory(pinLocalStoreProvider, pinServiceFactoryProvider));
    this.sslIssueStatusProvider = DoubleCheck.provider(new DefaultFactory());
    this.certificateReporterProvider = DoubleCheck.provider(new OptionsFactory(pinServiceFactoryProvider, verifierConfigProvider));
    this.pinsProviderProvider = DoubleCheck.provider(new ResultFactory(certificatePinRepositoryProvider, sslIssueStatusProvider, certificateReporterProvider));
    this.sslIssueNotifierProvider = DoubleCheck.provider(new ModelFactory());
    this.connectionVerifierProvider = DoubleCheck.provider(new ClientFactory(pinsProviderProvider, certificateReporterProvider, sslIssueStatusProvider, sslIssueNotifierProvider));
    this.appRouterProvider = DoubleCheck.provider(new ResponseFactory());
    this.sslVerifierInstallerProvider = DoubleCheck.provider(new TransportFactory(connectionVerifierProvider, sslIssueStatusProvider, sslIssueNotifierProvider, appRouterProvider, pinsProviderProvider));
    this.clientRegistryProvider = DoubleCheck.provider(new ClientRegistryFactory(okHttpClientProvider, bufferedSyncObservableProvider, sessionManagerProvider, sslVerifierInstallerProvider));
    this.contactApiProvider = DoubleCheck.provider(new ApiRepositoryFactory(prefillCallAdapterFactoryProvider, prefillConverterFactoryProvider, clientRegistryProvider));
    this.contactIdHolderProvider = DoubleCheck.provider(new SettingsScreenProvider(contactApiProvider));
    this.contactIdInterceptorProvider = DoubleCheck.provider(new LoggingInterceptorFactory(contactIdHolderProvider));
    this.paperApiProvider = DoubleCheck.provider(new InterceptedApiClientFactory(prefillCallAdapterFactoryProvider, prefillConverterFactoryProvider, clientRegistryProvider, contactIdInterceptorProvider));
    this.paperSyncApiProvider = DoubleCheck.provider(new SyncSessionFactory(paperApiProvider));
    this.configApiProvider = DoubleCheck.provider(new ConfigServiceFactory(clientRegistryProvider, gsonProvider));
    this.okStatusExecutorProvider = DoubleCheck.provider(new ExecutorFactory(resourceManagerProvider));
    this.insuranceRetrofitProvider = DoubleCheck.provider(new RetrofitServiceFactory(okStatusExecutorProvider, clientRegistryProvider, insuranceConverterFactoryProvider));
    this.vkRetrofitProvider = DoubleCheck.provider(new RetrofitFactory(resilientCallExecutorProvider, clientRegistryProvider, gsonProvider));
    this.uiObjectApiProvider = DoubleCheck.provider(new RetrofitApiClientFactory(vkRetrofitProvider));
    this.authApiProvider = DoubleCheck.provider(new RetrofitAuthServiceFactory(vkRetrofitProvider));
    this.policyApiProvider = DoubleCheck.provider(new RetrofitFeatureApiFactory(insuranceRetrofitProvider));
    this.smsApiProvider = DoubleCheck.provider(new ConfigFeatureFactory(clientRegistryProvider, gsonProvider));
    this.fileDownloadApiProvider = DoubleCheck.provider(new me.gardavia.di2.AuthServiceFactory(clientRegistryProvider, gsonProvider));
    this.brandRepositoryProvider = DoubleCheck.provider(new DocumentApiFactory(commonCallAdapterFactoryProvider, portalConverterFactoryProvider, clientRegistryProvider));
    this.configFileStoreProvider = DoubleCheck.provider(new ProvideStorageFactory(contextProvider));
    this.unsafeTempFileStoreProvider = DoubleCheck.provider(new me.gardavia.di.modules.ContextServiceFactory(contextProvider));
    this.configStoreProvider = DoubleCheck.provider(new RepositoryFactory(resourceManagerProvider, configFileStoreProvider, gsonProvider));
    this.configRepositoryProvider = DoubleCheck.provider(new ProvideConfigServiceFactory(contextProvider, configApiProvider, configStoreProvider));
    this.formRepositoryProvider = DoubleCheck.provider(new SyncRepositoryFactory(configApiProvider, appDatabaseProvider, resourceManagerProvider));
    this.configFacadeProvider = DoubleCheck.provider((Provider<ConfigFacade>) () -> new ConfigFacade(configRepositoryProvider.get(), rxPreferencesHolderProvider.get(), formRepositoryProvider.get(), appPreferencesProvider.get()));
    this.cacheLifetimesProvider = MapFactory.<String, CacheLifetime>builder(3).put("gardavia_loyalty_programs", ProvideDefaultFactory.create()).put("gardavia_offer_settings", ProvideSettingsFactory.create()).put("gardavia_user_services_colors", ProvideSecureStorageFactory.create()).build();
    this.cacheLifetimeManagerProvider = DoubleCheck.provider(new ServiceRegistryFactory(appPreferencesProvider, clockProvider, cacheLifetimesProvider));
    this.resourceConfigRepositoryProvider = DoubleCheck.provider((Provider<me.gardavia.di.modules.ConfigRepository>) () -> new me.gardavia.di.modules.ConfigRepository(configApiProvider.get(), resourceManagerProvider.get(), configFileStoreProvider.get(), cacheLifetimeManagerProvider.get(), gsonProvider.get()));
    this.connectivityConfigRefresherProvider = DoubleCheck.provider((Provider<ConfigRefresher>) () -> new ConfigRefresher(connectivityChecker2Provider.get(), configFacadeProvider.get(), appPreferencesProvider.get()));
    this.scryptKeyDeriverProvider = DoubleCheck.provider(new ProvideKeyFactory());
    this.slowKeyDeriverProvider = DoubleCheck.provider(new ProvideIvFactory());
    this.jnCryptorProvider = DoubleCheck.provider(new ProvideJnCryptorFactory(scryptKeyDeriverProvider));
    this.legacyJnCryptorProvider = DoubleCheck.provider(new ProvideKeyCryptorFactory(slowKeyDeriverProvider));
    this.dataCipherProvider = DoubleCheck.provider(new ProvideCipherFactory(jnCryptorProvider));
    this.legacyDataCipherProvider = DoubleCheck.provider(new ProvideCipherStoreFactory(legacyJnCryptorProvider));
    this.tagRepositoryProvider = DoubleCheck.provider(new TagDaoFactory(storageManagerProvider));
    this.papersModelNotifierProvider = DoubleCheck.provider(new PaperDaoFactory());
    this.prefillCategoriesProvider = DoubleCheck.provider((Provider<PrefillCategories>) () -> new PrefillCategories(configFacadeProvider.get()));
    this.blobProcessorFactoryProvider = DoubleCheck.provider(new BlobProcessorProvider(configFacadeProvider, contextProvider));
    this.encryptedFileStoreProvider = DoubleCheck.provider(new ProvideDatabaseManagerFactory(contextProvider, storageManagerProvider, dataCipherProvider));
    this.imageBlobProcessorProvider = DoubleCheck.provider(new FileProcessorProvider(configFacadeProvider));
    this.blobWriterProvider = DoubleCheck.provider(new BlobStoreFactory(contextProvider, imageBlobProcessorProvider));
    this.blobRepositoryProvider = DoubleCheck.provider(new me.gardavia.repository.local.files.blob.BlobRepositoryFactory(contextProvider, blobProcessorFactoryProvider, userPreferencesProvider, encryptedFileStoreProvider, unsafeTempFileStoreProvider, uriFileResolverProvider, blobWriterProvider, rxPreferencesHolderProvider));
    this.paperBlobsModelProvider = DoubleCheck.provider(new me.gardavia.blobsync.BlobRepositoryFactory(paperSyncApiProvider, blobRepositoryProvider, storageManagerProvider));
    this.extractExpireDateUseCaseProvider = DoubleCheck.provider(new CacheManagerFactory(configFacadeProvider, clockProvider));
    this.brandPaperRepositoryProvider = DoubleCheck.provider(new BankBrandRepositoryFactory(storageManagerProvider, papersModelNotifierProvider));
    this.documentConverterProvider = DoubleCheck.provider(new PaperUploadFactory(configFacadeProvider, tagRepositoryProvider, prefillCategoriesProvider, blobDownloaderProvider, resourceManagerProvider, extractExpireDateUseCaseProvider, brandPaperRepositoryProvider));
    this.loyaltyProgramsRepositoryProvider = DoubleCheck.provider((Provider<LoyaltyProgramsRepository>) () -> new LoyaltyProgramsRepository(configFacadeProvider.get(), resourceConfigRepositoryProvider.get()));
    this.bankCardConverterProvider = DoubleCheck.provider(new PaperPreviewFactory(configFacadeProvider, brandPaperRepositoryProvider, resourceManagerProvider, extractExpireDateUseCaseProvider, loyaltyProgramsRepositoryProvider));
    this.noteConverterProvider = DoubleCheck.provider(new EmptyPaperFactory());
    this.serviceDaoRepositoryProvider = DoubleCheck.provider(new ServiceDaoFactory(storageManagerProvider));
    this.oldDataCacheProvider = DoubleCheck.provider(new me.gardavia.di2.ProfileFactory(resourceManagerProvider));
    this.accountConverterProvider = DoubleCheck.provider(new PaperFileStoreFactory(serviceDaoRepositoryProvider, oldDataCacheProvider));
    this.converterRegistryProvider = DoubleCheck.provider(new PaperSessionFactory(documentConverterProvider, bankCardConverterProvider, noteConverterProvider, accountConverterProvider));
    this.appIndexerProvider = DoubleCheck.provider((Provider<AppIndexer>) () -> new AppIndexer(configFacadeProvider.get(), converterRegistryProvider.get(), resourceManagerProvider.get(), papersRepositoryProvider.get()));
    DelegateFactory.setDelegate(papersRepositoryProvider, DoubleCheck.provider(new me.gardavia.papers.dao.PaperRepositoryFactory(papersModelNotifierProvider, appIndexerProvider, storageManagerProvider)));
    DelegateFactory.setDelegate(blobDownloaderProvider, DoubleCheck.provider(new SyncRequestFactory(paperBlobsModelProvider, blobRepositoryProvider, paperSyncApiProvider, papersRepositoryProvider, bufferedSyncObservableProvider)));
    this.accountRepositoryProvider = DoubleCheck.provider((Provider<AccountRepository>) () -> new AccountRepository(configFacadeProvider.get(), papersRepositoryProvider.get(), serviceDaoRepositoryProvider.get(), oldDataCacheProvider.get(), resourceManagerProvider.get(), analyticsTrackerProvider.get(), blobDownloaderProvider.get(), accountConverterProvider.get(), userPreferencesProvider.get(), resourceConfigRepositoryProvider.get()));
    this.kindIdResolverProvider = DoubleCheck.provider((Provider<KindIdResolver>) () -> new KindIdResolver(appDatabaseProvider.get(), configFacadeProvider.get()));
    this.suggestsModelProvider = DoubleCheck.provider(new ProvideUserDaoFactory(storageManagerProvider));
    this.garvaVioProcessorProvider = DoubleCheck.provider((Provider<GarvaVioProcessor>) () -> new GarvaVioProcessor(configFacadeProvider.get(), kindIdResolverProvider.get(), suggestsModelProvider.get(), rxPreferencesHolderProvider.get()));
    this.widgetModelProvider = DoubleCheck.provider((Provider<WidgetModel>) () -> new WidgetModel());
    this.widgetPaperMapperProvider = DoubleCheck.provider((Provider<WidgetPaperMapper>) () -> new WidgetPaperMapper(configFacadeProvider.get(), resourceManagerProvider.get()));
    this.widgetUpdaterProvider = DoubleCheck.provider((Provider<WidgetUpdater>) () -> new WidgetUpdater(contextProvider.get()));
    this.syncStateStoreProvider = DoubleCheck.provider(new SyncHelperFactory(rxPreferencesHolderProvider));
    this.statsStoreProvider = DoubleCheck.provider(new ServiceLocalDataSourceFactory(uiObjectApiProvider, gsonProvider));
    this.widgetPresenterProvider = DoubleCheck.provider((Provider<WidgetPresenter>) () -> new WidgetPresenter(widgetModelProvider.get(), converterRegistryProvider.get(), widgetPaperMapperProvider.get(), gsonProvider.get(), papersModelNotifierProvider.get(), widgetUpdaterProvider.get(), syncStateStoreProvider.get(), statsStoreProvider.get()));
    this.offerCheckFactoryProvider = DoubleCheck.provider(new PrePriceSourceFactory(extractExpireDateUseCaseProvider));
    this.offerSelectUseCaseProvider = DoubleCheck.provider(new PrePriceRepositoryFactory(offerCheckFactoryProvider, papersRepositoryProvider));
    this.sessionProviderProvider = DoubleCheck.provider(new SessionProviderFactory(credentialsProvider));
    this.defaultStringProviderProvider = DoubleCheck.provider(new DefaultInstanceFactory());
    this.serviceLocatorProvider = DoubleCheck.provider(new ServiceLocatorFactory(contextProvider, sessionProviderProvider, defaultStringProviderProvider));
    this.vehicleGatewayProvider = DoubleCheck.provider(new VehicleGatewayFactory(serviceLocatorProvider));
    this.prePriceUseCaseProvider = DoubleCheck.provider(new PrePriceUseCaseFactory(serviceLocatorProvider));
    this.vehicleQuoteUseCaseProvider = DoubleCheck.provider(new PrePriceGatewayFactory(vehicleGatewayProvider, prePriceUseCaseProvider));
    this.offerCompilerProvider = DoubleCheck.provider(new PrePriceHolderFactory(vehicleQuoteUseCaseProvider));
    this.offerManagerProvider = DoubleCheck.provider(new PrePriceScreenFactory(resourceConfigRepositoryProvider, statsStoreProvider, storageManagerProvider, gsonProvider, offerSelectUseCaseProvider, offerCompilerProvider));
    this.importedInsurancesMigrationProvider = DoubleCheck.provider(new ReportExporterFactory(userPreferencesProvider, statsStoreProvider));
    this.paperSyncManagerProvider = DoubleCheck.provider(new SyncJobFactory(paperSyncApiProvider, papersRepositoryProvider, accountRepositoryProvider, userPreferencesProvider, rxPreferencesHolderProvider, garvaVioProcessorProvider, widgetPresenterProvider, sessionManagerProvider, offerManagerProvider, importedInsurancesMigrationProvider));
    this.synchronizerProvider = DoubleCheck.provider(new SyncWorkerFactory(paperBlobsModelProvider, papersRepositoryProvider, syncStateStoreProvider, blobDownloaderProvider, sessionManagerProvider));
    this.syncControllerProvider = DoubleCheck.provider(new SyncAgentFactory(analyticsTrackerProvider));
    this.tagsFromFormBuilderProvider = DoubleCheck.provider((Provider<TagsFromFormBuilder>) () -> new TagsFromFormBuilder());
    this.paperFillerProvider = DoubleCheck.provider((Provider<PaperFiller>) () -> new PaperFiller(papersRepositoryProvider.get(), kindIdResolverProvider.get()));
    this.prefillTagSaverProvider = DoubleCheck.provider((Provider<PrefillTagSaver>) () -> new PrefillTagSaver(tagRepositoryProvider.get(), paperFillerProvider.get()));
    this.formCacheRepositoryProvider = DoubleCheck.provider(new FormCacheStoreFactory(appDatabaseProvider, storageManagerProvider, rxPreferencesHolderProvider));
    this.paperTagsSaverProvider = DoubleCheck.provider((Provider<PaperTagsSaver>) () -> new PaperTagsSaver(papersRepositoryProvider.get(), tagRepositoryProvider.get(), formCacheRepositoryProvider.get()));
    this.tagsStoreProvider = DoubleCheck.provider((Provider<TagsStore>) () -> new TagsStore(tagRepositoryProvider.get()));
    this.paperBrandUpdaterProvider = DoubleCheck.provider((Provider<PaperBrandUpdater>) () -> new PaperBrandUpdater(papersRepositoryProvider.get(), brandPaperRepositoryProvider.get()));
    this.paperBrandSyncerProvider = DoubleCheck.provider((Provider<PaperBrandSyncer>) () -> new PaperBrandSyncer(paperBrandUpdaterProvider.get(), brandRepositoryProvider.get()));
    this.notificationJobsRepositoryProvider = DoubleCheck.provider(new NotificationJobRepositoryFactory(appDatabaseProvider));
    this.firebaseJobDispatcherProvider = DoubleCheck.provider(new JobDispatcherFactory(contextProvider));
    this.notificationJobsInteractorProvider = DoubleCheck.provider(new NotificationManagerProvider(contextProvider, configFacadeProvider, resourceManagerProvider, notificationJobsRepositoryProvider, firebaseJobDispatcherProvider, userPreferencesProvider, papersRepositoryProvider, extractExpireDateUseCaseProvider));
    this.paperKeywordsStoreProvider = DoubleCheck.provider(new PaperKeywordDaoProvider(storageManagerProvider));
    this.documentKeywordsExtractorProvider = DoubleCheck.provider(new PaperListFactory(oldDataCacheProvider, kindIdResolverProvider, configFacadeProvider));
    this.formTagLoaderProvider = DoubleCheck.provider((Provider<FormTagLoader>) () -> new FormTagLoader(appDatabaseProvider.get()));
    this.documentTypesInteractorProvider = DoubleCheck.provider((Provider<DocumentTypesInteractor>) () -> new DocumentTypesInteractor(configFacadeProvider.get(), rxPreferencesHolderProvider.get(), tagRepositoryProvider.get(), formTagLoaderProvider.get()));
    this.paperBrandsLoaderProvider = DoubleCheck.provider((Provider<PaperBrandsLoader>) () -> new PaperBrandsLoader(brandRepositoryProvider.get(), configFacadeProvider.get(), brandPaperRepositoryProvider.get()));
    this.paperBrandAttacherProvider = DoubleCheck.provider((Provider<PaperBrandAttacher>) () -> new PaperBrandAttacher(brandRepositoryProvider.get(), brandPaperRepositoryProvider.get()));
    this.paperBrandsRepositoryProvider = DoubleCheck.provider((Provider<PaperBrandsRepository>) () -> new PaperBrandsRepository(papersRepositoryProvider.get(), brandPaperRepositoryProvider.get(), documentTypesInteractorProvider.get(), paperBrandSyncerProvider.get(), paperBrandsLoaderProvider.get(), DoubleCheck.lazy(syncOrchestratorProvider), blobDownloaderProvider.get(), bankCardConverterProvider.get(), resourceManagerProvider.get(), widgetModelProvider.get(), loyaltyProgramsRepositoryProvider.get(), paperBrandAttacherProvider.get()));
    this.bankCardKeywordsExtractorProvider = DoubleCheck.provider(new PaperDetailsFactory(oldDataCacheProvider, loyaltyProgramsRepositoryProvider, paperBrandsRepositoryProvider));
    this.noteKeywordsExtractorProvider = DoubleCheck.provider(new EmptyListFactory());
    this.accountKeywordsExtractorProvider = DoubleCheck.provider(new EmptyStateFactory());
    this.paperKeywordsExtractorProvider = DoubleCheck.provider(new me.gardavia.papers.source.PaperRepositoryFactory(converterRegistryProvider, documentKeywordsExtractorProvider, bankCardKeywordsExtractorProvider, noteKeywordsExtractorProvider, accountKeywordsExtractorProvider));
    this.papersInteractorProvider = DoubleCheck.provider(new PaperViewModelFactory(converterRegistryProvider, papersRepositoryProvider, papersModelNotifierProvider, userPreferencesProvider, paperKeywordsStoreProvider, paperKeywordsExtractorProvider, resourceManagerProvider));
    this.pinMigratorProvider = DoubleCheck.provider((Provider<PinMigrator>) () -> new PinMigrator(papersRepositoryProvider.get(), userPreferencesProvider.get()));
    this.dataMigratorProvider = DoubleCheck.provider((Provider<DataMigrator>) () -> new DataMigrator(papersRepositoryProvider.get(), paperBlobsModelProvider.get(), widgetPresenterProvider.get(), userPreferencesProvider.get()));
    this.paperJsonExtractorProvider = DoubleCheck.provider(new ReportStoreFactory(kindIdResolverProvider));
    this.attachmentLoaderProvider = DoubleCheck.provider(new ReportBuilderFactory(policyApiProvider, clientRegistryProvider, blobRepositoryProvider));
    this.insuranceImporterProvider = DoubleCheck.provider(new ReportSyncFactory(policyApiProvider, paperJsonExtractorProvider, configFacadeProvider, paperTagsSaverProvider, papersRepositoryProvider, attachmentLoaderProvider, paperSyncManagerProvider, synchronizerProvider, statsStoreProvider, userPreferencesProvider, documentTypesInteractorProvider, analyticsTrackerProvider));
    this.appSettingsStoreProvider = DoubleCheck.provider(new ServiceRemoteDataSourceFactory(userPreferencesProvider, uiObjectApiProvider, gsonProvider));
    DelegateFactory.setDelegate(syncOrchestratorProvider, DoubleCheck.provider(new SyncManagerFactory(paperSyncManagerProvider, synchronizerProvider, syncControllerProvider, prefillInvalidatorProvider, paperBrandSyncerProvider, brandPaperRepositoryProvider, syncStateStoreProvider, notificationJobsInteractorProvider, papersInteractorProvider, configFacadeProvider, pinMigratorProvider, dataMigratorProvider, insuranceImporterProvider, appSettingsStoreProvider, rxPreferencesHolderProvider)));
    this.tagInteractorProvider = DoubleCheck.provider((Provider<TagInteractor>) () -> new TagInteractor(tagsStoreProvider.get(), tagRepositoryProvider.get(), papersRepositoryProvider.get(), syncOrchestratorProvider.get(), analyticsTrackerProvider.get(), prefillCategoriesProvider.get(), configFacadeProvider.get(), rxPreferencesHolderProvider.get()));
    DelegateFactory.setDelegate(prefillInvalidatorProvider, DoubleCheck.provider((Provider<PrefillInvalidator>) () -> new PrefillInvalidator(configFacadeProvider.get(), papersRepositoryProvider.get(), tagRepositoryProvider.get(), kindIdResolverProvider.get(), tagsFromFormBuilderProvider.get(), prefillTagSaverProvider.get(), DoubleCheck.lazy(tagInteractorProvider), paperTagsSaverProvider.get())));
    this.picassoDownloaderProvider = DoubleCheck.provider(new DownloaderFactory(contextProvider));
    this.pdfBadgeTransformationProvider = DoubleCheck.provider(new me.gardavia.h.context.ContextFactory(contextProvider));
    this.badgeRequestTransformerProvider = DoubleCheck.provider(new me.gardavia.helpers.ProviderFactory(pdfBadgeTransformationProvider));
    this.picassoProvider = DoubleCheck.provider(new PicassoFactory(contextProvider, blobRepositoryProvider, picassoDownloaderProvider, badgeRequestTransformerProvider, okHttpClientProvider));
    this.paperConverterProvider = DoubleCheck.provider(new CacheRepositoryFactory(kindIdResolverProvider));
    this.folderLabelConverterProvider = DoubleCheck.provider(new SyncTaskFactory());
    this.paperDecryptorProvider = DoubleCheck.provider(new ProvideSyncManagerFactory(legacyDataCipherProvider, configFacadeProvider, paperConverterProvider, folderLabelConverterProvider));
    this.legacyImporterProvider = DoubleCheck.provider(new ProvideRepositoryFactory(contextProvider, paperDecryptorProvider));
    this.legacyPaperMigratorProvider = DoubleCheck.provider(new UploadTaskFactory(legacyImporterProvider, papersRepositoryProvider, tagRepositoryProvider, blobRepositoryProvider, prefillInvalidatorProvider, syncOrchestratorProvider));
    this.papersCacheCleanerProvider = DoubleCheck.provider(new PaperStoreFactory(blobRepositoryProvider, formCacheRepositoryProvider));
    this.fingerprintAuthHelperProvider = DoubleCheck.provider(new AuthDatabaseFactory(contextProvider));
    this.serviceRepositoryProvider = DoubleCheck.provider((Provider<me.gardavia.accounts.ServiceRepository>) () -> new me.gardavia.accounts.ServiceRepository(configFacadeProvider.get(), serviceDaoRepositoryProvider.get(), resourceManagerProvider.get(), rxPreferencesHolderProvider.get()));
    this.sessionCleanupProvider = DoubleCheck.provider(new me.gardavia.domain.auth.BackupFactory(papersRepositoryProvider, widgetPresenterProvider, syncOrchestratorProvider, serviceRepositoryProvider, appSettingsStoreProvider));
    this.authSessionManagerProvider = DoubleCheck.provider(new AuthHandlerFactory(storageManagerProvider, credentialsProvider, syncOrchestratorProvider, userPreferencesProvider, sessionTimeoutProvider, appStateProvider));
    this.backupCoordinatorProvider = DoubleCheck.provider(new SearchRepositoryProvider(contextProvider, userPreferencesProvider, connectivityChecker2Provider, dataCipherProvider, legacyDataCipherProvider, paperDecryptorProvider));
    this.backupManager2Provider = DoubleCheck.provider(new me.gardavia.domain.settings.backup.BackupFactory(contextProvider, gsonProvider, dataCipherProvider, papersRepositoryProvider, blobRepositoryProvider, blobDownloaderProvider, appSettingsStoreProvider));
    this.paperContactApiProvider = DoubleCheck.provider(new PaymentApiFactory(prefillCallAdapterFactoryProvider, prefillConverterFactoryProvider, clientRegistryProvider, contactIdInterceptorProvider));
    this.documentsRepositoryProvider = DoubleCheck.provider(new CacheFactory(paperContactApiProvider));
    this.paymentSystemSelectorProvider = DoubleCheck.provider(new ProvideDaoFactory(storageManagerProvider));
    this.personalInfoRepositoryProvider = DoubleCheck.provider(new CarPurchaseScreenFactory(documentsRepositoryProvider, paymentSystemSelectorProvider, paperBlobsModelProvider, papersRepositoryProvider, formCacheRepositoryProvider, tagRepositoryProvider, brandPaperRepositoryProvider, serviceDaoRepositoryProvider, userPreferencesProvider, rxPreferencesHolderProvider, authApiProvider, configFacadeProvider));
    this.backupManagerProvider = DoubleCheck.provider(new BackupServiceFactory(backupCoordinatorProvider, tagRepositoryProvider, blobRepositoryProvider, gsonProvider, backupManager2Provider, prefillInvalidatorProvider, syncOrchestratorProvider, personalInfoRepositoryProvider, pinMigratorProvider, paperSyncManagerProvider, appSettingsStoreProvider));
    this.authInteractorProvider = DoubleCheck.provider(new me.gardavia.domain.auth.AuthSessionFactory(keyStoreManagersProvider, authApiProvider, contactIdHolderProvider, appPreferencesProvider, userPreferencesProvider, storageManagerProvider, legacyDataCipherProvider, legacyPaperMigratorProvider, papersCacheCleanerProvider, sessionManagerProvider, authSessionManagerProvider, resourceManagerProvider, analyticsTrackerProvider, blobRepositoryProvider, notificationJobsInteractorProvider, fingerprintAuthHelperProvider, backupManagerProvider, sessionCleanupProvider, appDatabaseProvider, rxPreferencesHolderProvider, widgetUpdaterProvider, tagsStoreProvider));
    this.sessionPingerProvider = DoubleCheck.provider(new AuthScreenProvider(authApiProvider, sessionTimeoutProvider, configFacadeProvider));
    this.appStartManagerProvider = DoubleCheck.provider(new AuthFlowFactory(storageManagerProvider, sessionPingerProvider, appPreferencesProvider, authSessionManagerProvider));
    this.passEntryLockoutProvider = DoubleCheck.provider(new KeyFactory2(userPreferencesProvider));
    this.lockAppLifecycleObserverProvider = DoubleCheck.provider((Provider<LockAppLifecycleObserver>) () -> new LockAppLifecycleObserver(appStartManagerProvider.get(), authSessionManagerProvider.get(), passEntryLockoutProvider.get()));
    this.paperSaverProvider = DoubleCheck.provider((Provider<PaperSaver>) () -> new PaperSaver(brandRepositoryProvider.get(), brandPaperRepositoryProvider.get(), paperTagsSaverProvider.get(), resourceManagerProvider.get()));
    this.validationPaperRepositoryProvider = DoubleCheck.provider(new ValidationResultDaoFactory(storageManagerProvider));
    this.garvaVioResolverProvider = DoubleCheck.provider((Provider<GarvaVioResolver>) () -> new GarvaVioResolver(kindIdResolverProvider.get(), validationPaperRepositoryProvider.get()));
    this.documentListInteractorProvider = DoubleCheck.provider((Provider<DocumentListInteractor>) () -> new DocumentListInteractor(tagRepositoryProvider.get(), papersRepositoryProvider.get(), configFacadeProvider.get(), paperBlobsModelProvider.get(), paperTagsSaverProvider.get(), paperSaverProvider.get(), syncOrchestratorProvider.get(), userPreferencesProvider.get(), tagsStoreProvider.get(), blobDownloaderProvider.get(), converterRegistryProvider.get(), analyticsTrackerProvider.get(), rxPreferencesHolderProvider.get(), garvaVioResolverProvider.get()));
    this.vkDataProviderProvider = DoubleCheck.provider(new me.gardavia.domain.provider.ProviderFactory(contextProvider, documentListInteractorProvider, configFacadeProvider, kindIdResolverProvider, resourceManagerProvider, converterRegistryProvider, analyticsTrackerProvider, accountRepositoryProvider));
    this.deeplinkIntentBuilderProvider = DoubleCheck.provider(new AuthViewModelFactory(vkDataProviderProvider, storeIntentFactoryProvider, authStateResolverProvider, uriFileResolverProvider));
    this.indexingFlagsProvider = DoubleCheck.provider((Provider<IndexingFlags>) () -> new IndexingFlags());
    this.fingerprintEntryLifecycleObserverProvider = (Provider<FingerprintEntryLifecycleObserver>) () -> new FingerprintEntryLifecycleObserver(fingerprintAuthHelperProvider.get());
    this.fingerprintSetupLifecycleObserverProvider = (Provider<FingerprintSetupLifecycleObserver>) () -> new FingerprintSetupLifecycleObserver(fingerprintAuthHelperProvider.get());
    this.whatsNewRepositoryProvider = DoubleCheck.provider((Provider<WhatsNewRepository>) () -> new WhatsNewRepository(configFacadeProvider.get(), appPreferencesProvider.get()));
    this.startScreenRouterProvider = DoubleCheck.provider(new AuthPresenterFactory(passEntryLockoutProvider, authStateResolverProvider, appPreferencesProvider, authSessionManagerProvider, deeplinkIntentBuilderProvider));
    this.preferencesMigratorProvider = DoubleCheck.provider(new OrderListFactory(appPreferencesProvider, userPreferencesProvider, keyStorePreferencesProvider, rxPreferencesHolderProvider));
    this.versionCheckerProvider = DoubleCheck.provider((Provider<VersionChecker>) () -> new VersionChecker(appPreferencesProvider.get()));
    this.startScreenInteractorProvider = DoubleCheck.provider((Provider<StartScreenInteractor>) () -> new StartScreenInteractor(connectivityConfigRefresherProvider.get(), preferencesMigratorProvider.get(), fileCacheProvider.get(), sslVerifierInstallerProvider.get(), appPreferencesProvider.get(), userPreferencesProvider.get(), whatsNewRepositoryProvider.get(), configFacadeProvider.get(), versionCheckerProvider.get()));
    this.loginInteractorProvider = DoubleCheck.provider(new me.gardavia.domain.auth.login.AuthSessionFactory(authApiProvider, analyticsTrackerProvider, smsApiProvider, sessionTimeoutProvider, resourceManagerProvider));
    this.phoneNumberSubmitterProvider = DoubleCheck.provider(new SyncFactory(authInteractorProvider, configFacadeProvider, rxPreferencesHolderProvider, userPreferencesProvider, loginInteractorProvider));
    this.invalidPaperRepairerProvider = DoubleCheck.provider(new me.gardavia.domain.papers.PaperRepositoryFactory(userPreferencesProvider, papersRepositoryProvider, paperConverterProvider));
    this.agreementDownloaderProvider = DoubleCheck.provider((Provider<AgreementDownloader>) () -> new AgreementDownloader(fileDownloadApiProvider.get(), contextProvider.get()));
    this.agreementUriResolverProvider = DoubleCheck.provider((Provider<AgreementUriResolver>) () -> new AgreementUriResolver(configFacadeProvider.get(), agreementDownloaderProvider.get()));
    this.zxcvbnProvider = DoubleCheck.provider(new ZxcvbnFactory());
    this.splashViewModelProvider = new SplashPresenterFactory(whatsNewRepositoryProvider, storeIntentFactoryProvider, startScreenRouterProvider, startScreenInteractorProvider);
    this.greetingViewModelProvider = new GreetingFactory(appPreferencesProvider, phoneNumberSubmitterProvider, configFacadeProvider, indexingFlagsProvider);
    this.passwordEntryViewModelProvider = new PasswordEntryPresenterProvider(authInteractorProvider, appPreferencesProvider, passEntryLockoutProvider, keyStoreManagersProvider, configFacadeProvider, invalidPaperRepairerProvider, deeplinkIntentBuilderProvider);
    this.pinEntryViewModelProvider = new PinEntryPresenterProvider(authInteractorProvider, appPreferencesProvider, userPreferencesProvider);
    this.blockedAccountViewModelProvider = new BlockedAccountPresenterProvider(resourceManagerProvider, passEntryLockoutProvider, authInteractorProvider);
    this.signUpViewModelProvider = new SignUpPresenterProvider(configFacadeProvider, authInteractorProvider, agreementUriResolverProvider, analyticsTrackerProvider, appPreferencesProvider, rxPreferencesHolderProvider);
    this.smsConfirmViewModelProvider = new SmsConfirmScreenProvider(loginInteractorProvider, configFacadeProvider, userPreferencesProvider, analyticsTrackerProvider);
    this.makePassViewModelProvider = new MakePassScreenProvider(authInteractorProvider, fingerprintAuthHelperProvider, appPreferencesProvider, appIndexerProvider, configFacadeProvider, zxcvbnProvider, resourceManagerProvider);
    this.fingerprintEntryViewModelProvider = new FingerprintEntryPresenterProvider(analyticsTrackerProvider, appPreferencesProvider);
    this.authToContinueAddViewModelProvider = new SignInPresenterProvider(appPreferencesProvider, analyticsTrackerProvider);
    this.countriesViewModelProvider = new CountriesScreenProvider(configFacadeProvider, analyticsTrackerProvider);
    this.onboardingViewModelProvider = new OnboardingFactory(appPreferencesProvider);
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(12)
        .put(SplashViewModel.class, (Provider) splashViewModelProvider)
        .put(GreetingViewModel.class, (Provider) greetingViewModelProvider)
        .put(PasswordEntryViewModel.class, (Provider) passwordEntryViewModelProvider)
        .put(PinEntryViewModel.class, (Provider) pinEntryViewModelProvider)
        .put(BlockedAccountViewModel.class, (Provider) blockedAccountViewModelProvider)
        .put(SignUpViewModel.class, (Provider) signUpViewModelProvider)
        .put(SmsConfirmViewModel.class, (Provider) smsConfirmViewModelProvider)
        .put(MakePassViewModel.class, (Provider) makePassViewModelProvider)
        .put(FingerprintEntryViewModel.class, (Provider) fingerprintEntryViewModelProvider)
        .put(AuthToContinueAddViewModel.class, (Provider) authToContinueAddViewModelProvider)
        .put(CountriesViewModel.class, (Provider) countriesViewModelProvider)
        .put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider)
        .build();
    this.viewModelFactoryProvider = (Provider<ViewModelProvider.Factory>) () -> new ViewModelFactory(viewModelMapProvider.get());
  }

  @Override
  public AuthStateResolver authStateResolver() {
    return authStateResolverProvider.get();
  }

  @Override
  public EmptyModel getEmptyModel() {
    return emptyModelProvider.get();
  }

  @Override
  public SyncOrchestrator getSyncUseCase() {
    return syncOrchestratorProvider.get();
  }

  @Override
  public NotificationJobsInteractor getNotificationJobsInteractor() {
    return notificationJobsInteractorProvider.get();
  }

  @Override
  public FileCache fileCache() {
    return fileCacheProvider.get();
  }

  @Override
  public AppState getAppState() {
    return appStateProvider.get();
  }

  @Override
  public BlobRepository blobRepository() {
    return blobRepositoryProvider.get();
  }

  @Override
  public Picasso picasso() {
    return picassoProvider.get();
  }

  @Override
  public WidgetPresenter widgetRepository() {
    return widgetPresenterProvider.get();
  }

  @Override
  public RxPreferencesHolder getTagsStore() {
    return rxPreferencesHolderProvider.get();
  }

  @Override
  public AuthInteractor getAuthInteractor() {
    return authInteractorProvider.get();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
        .put(CountriesActivity.class, (Provider) countriesActivityBuilderProvider)
        .put(FingerprintEntryActivity.class, (Provider) fingerprintActivityBuilderProvider)
        .put(BlockedAccountActivity.class, (Provider) lockActivityBuilderProvider)
        .put(OnboardingActivity.class, (Provider) onboardingActivityBuilderProvider)
        .put(PasswordEntryActivity.class, (Provider) passwordEntryActivityInjectorBuilderProvider)
        .put(PinEntryActivity.class, (Provider) pinEntryActivityInjectorBuilderProvider)
        .put(MakePassActivity.class, (Provider) pinEntrySubcomponentBuilderProvider)
        .put(AuthToContinueAddActivity.class, (Provider) authToContinueAddActivityInjectorBuilderProvider)
        .put(SignUpActivity.class, (Provider) signUpActivityBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivityBuilderProvider)
        .put(SmsConfirmActivity.class, (Provider) smsConfirmActivityBuilderProvider)
        .put(GreetingActivity.class, (Provider) greetingActivityBuilderProvider)
        .build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void inject(App app) {
    DaggerApplication_MembersInjector.injectAndroidInjector(app, getDispatchingAndroidInjectorOfObject());
  }

  /**
   * What every screen of screens/common/BaseActivity gets.
   */
  private void injectBaseActivity(BaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    ScreenMembersInjector.injectD(instance, sslVerifierInstallerProvider.get());
    ScreenMembersInjector.injectE(instance, analyticsTrackerProvider.get());
    ScreenMembersInjector.injectF(instance, rxPreferencesHolderProvider.get());
    ScreenMembersInjector.injectG(instance, appStateProvider.get());
    ScreenMembersInjector.injectH(instance, lockAppLifecycleObserverProvider.get());
  }

  private void injectViewModelActivity(BaseVMActivity<?> instance) {
    injectBaseActivity(instance);
    ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * What every tab and screen fragment of screens/common/base/BaseVMFragment gets.
   */
  private void injectViewModelFragment(BaseVMFragment<?> instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    ViewModelInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ViewModelInjector.injectAppConfig(instance, appStateProvider.get());
  }

  private void injectViewModelDialog(BaseVMSupportFragment<?> instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    ViewModelFactoryFieldInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  final class CountriesActivityBuilder extends CountriesActivitySubcomponent.Builder {
    private CountriesActivity seedInstance;

    @Override
    public void seedInstance(CountriesActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CountriesActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CountriesActivity.class);
      return new CountriesActivityImpl(seedInstance);
    }
  }

  private final class CountriesActivityImpl implements CountriesActivitySubcomponent {
    private CountriesActivityImpl(CountriesActivity arg0) {
    }

    @Override
    public void inject(CountriesActivity instance) {
      injectViewModelActivity(instance);
    }
  }

  final class FingerprintActivityBuilder extends FingerprintActivityInjector.Builder {
    private FingerprintEntryActivity seedInstance;

    @Override
    public void seedInstance(FingerprintEntryActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FingerprintActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, FingerprintEntryActivity.class);
      return new FingerprintActivityImpl(seedInstance);
    }
  }

  private final class FingerprintActivityImpl implements FingerprintActivityInjector {
    private FingerprintActivityImpl(FingerprintEntryActivity arg0) {
    }

    @Override
    public void inject(FingerprintEntryActivity instance) {
      injectViewModelActivity(instance);
      FingerprintEntryActivity_MembersInjector.injectSetupObserver(instance, fingerprintSetupLifecycleObserverProvider.get());
    }
  }

  final class LockActivityBuilder extends BlockedAccountActivitySubcomponent.Builder {
    private BlockedAccountActivity seedInstance;

    @Override
    public void seedInstance(BlockedAccountActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public BlockedAccountActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, BlockedAccountActivity.class);
      return new LockActivityImpl(seedInstance);
    }
  }

  private final class LockActivityImpl implements BlockedAccountActivitySubcomponent {
    private LockActivityImpl(BlockedAccountActivity arg0) {
    }

    @Override
    public void inject(BlockedAccountActivity instance) {
      injectViewModelActivity(instance);
    }
  }

  final class OnboardingActivityBuilder extends OnboardingActivityInjector.Builder {
    private OnboardingActivity seedInstance;

    @Override
    public void seedInstance(OnboardingActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public OnboardingActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, OnboardingActivity.class);
      return new OnboardingActivityImpl(seedInstance);
    }
  }

  private final class OnboardingActivityImpl implements OnboardingActivityInjector {
    private OnboardingActivityImpl(OnboardingActivity arg0) {
    }

    @Override
    public void inject(OnboardingActivity instance) {
      injectViewModelActivity(instance);
    }
  }

  final class PasswordEntryActivityInjectorBuilder extends PasswordEntryActivityInjector.Builder {
    private PasswordEntryActivity seedInstance;

    @Override
    public void seedInstance(PasswordEntryActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PasswordEntryActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PasswordEntryActivity.class);
      return new PasswordEntryActivityInjectorImpl(seedInstance);
    }
  }

  private final class PasswordEntryActivityInjectorImpl implements PasswordEntryActivityInjector {
    private PasswordEntryActivityInjectorImpl(PasswordEntryActivity arg0) {
    }

    @Override
    public void inject(PasswordEntryActivity instance) {
      injectViewModelActivity(instance);
      PasswordEntryActivity_MembersInjector.injectEntryObserver(instance, fingerprintEntryLifecycleObserverProvider.get());
      PasswordEntryActivity_MembersInjector.injectSetupObserver(instance, fingerprintSetupLifecycleObserverProvider.get());
    }
  }

  final class PinEntryActivityInjectorBuilder extends PinEntryActivityInjector.Builder {
    private PinEntryActivity seedInstance;

    @Override
    public void seedInstance(PinEntryActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PinEntryActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PinEntryActivity.class);
      return new PinEntryActivityInjectorImpl(seedInstance);
    }
  }

  private final class PinEntryActivityInjectorImpl implements PinEntryActivityInjector {
    private PinEntryActivityInjectorImpl(PinEntryActivity arg0) {
    }

    @Override
    public void inject(PinEntryActivity instance) {
      injectViewModelActivity(instance);
      PinEntryActivity_MembersInjector.injectEntryObserver(instance, fingerprintEntryLifecycleObserverProvider.get());
    }
  }

  final class PinEntrySubcomponentBuilder extends PinEntrySubcomponent.Builder {
    private MakePassActivity seedInstance;

    @Override
    public void seedInstance(MakePassActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PinEntrySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MakePassActivity.class);
      return new PinEntrySubcomponentImpl(seedInstance);
    }
  }

  private final class PinEntrySubcomponentImpl implements PinEntrySubcomponent {
    private PinEntrySubcomponentImpl(MakePassActivity arg0) {
    }

    @Override
    public void inject(MakePassActivity instance) {
      injectViewModelActivity(instance);
    }
  }

  final class AuthToContinueAddActivityInjectorBuilder extends AuthToContinueAddActivityInjector.Builder {
    private AuthToContinueAddActivity seedInstance;

    @Override
    public void seedInstance(AuthToContinueAddActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AuthToContinueAddActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AuthToContinueAddActivity.class);
      return new AuthToContinueAddActivityInjectorImpl(seedInstance);
    }
  }

  private final class AuthToContinueAddActivityInjectorImpl implements AuthToContinueAddActivityInjector {
    private AuthToContinueAddActivityInjectorImpl(AuthToContinueAddActivity arg0) {
    }

    @Override
    public void inject(AuthToContinueAddActivity instance) {
      injectViewModelActivity(instance);
    }
  }

  final class SignUpActivityBuilder extends SignUpActivityInjector.Builder {
    private SignUpActivity seedInstance;

    @Override
    public void seedInstance(SignUpActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SignUpActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SignUpActivity.class);
      return new SignUpActivityImpl(seedInstance);
    }
  }

  private final class SignUpActivityImpl implements SignUpActivityInjector {
    private SignUpActivityImpl(SignUpActivity arg0) {
    }

    @Override
    public void inject(SignUpActivity instance) {
      injectViewModelActivity(instance);
    }
  }

  final class SplashActivityBuilder extends SplashActivityInjector.Builder {
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SplashActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
      return new SplashActivityImpl(seedInstance);
    }
  }

  private final class SplashActivityImpl implements SplashActivityInjector {
    private SplashActivityImpl(SplashActivity arg0) {
    }

    @Override
    public void inject(SplashActivity instance) {
      injectViewModelActivity(instance);
      SplashActivityMembersInjector.injectDeeplinkIntentBuilder(instance, deeplinkIntentBuilderProvider.get());
    }
  }

  final class SmsConfirmActivityBuilder extends SmsConfirmActivityInjector.Builder {
    private SmsConfirmActivity seedInstance;

    @Override
    public void seedInstance(SmsConfirmActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SmsConfirmActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SmsConfirmActivity.class);
      return new SmsConfirmActivityImpl(seedInstance);
    }
  }

  private final class SmsConfirmActivityImpl implements SmsConfirmActivityInjector {
    private SmsConfirmActivityImpl(SmsConfirmActivity arg0) {
    }

    @Override
    public void inject(SmsConfirmActivity instance) {
      injectViewModelActivity(instance);
    }
  }

  final class GreetingActivityBuilder extends GreetingActivitySubcomponent.Builder {
    private GreetingActivity seedInstance;

    @Override
    public void seedInstance(GreetingActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public GreetingActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GreetingActivity.class);
      return new GreetingActivityImpl(seedInstance);
    }
  }

  private final class GreetingActivityImpl implements GreetingActivitySubcomponent {
    private GreetingActivityImpl(GreetingActivity arg0) {
    }

    @Override
    public void inject(GreetingActivity instance) {
      injectViewModelActivity(instance);
      GreetingActivityInjector.injectNavigator(instance, indexingFlagsProvider.get());
    }
  }

}
