/*
 * Wires the app's object graph once, inside the constructor: initialize() only creates providers
 * and calls get() on none of them, so the order of assignments matters, because a provider passed
 * to a factory constructor is read at that moment and must already be set. Bindings that need each
 * other are first created as DelegateFactory placeholders and completed later with setDelegate,
 * and two lookups inside those loops are postponed with DoubleCheck.lazy. The App receives a
 * DispatchingAndroidInjector built from a class-to-builder map; each builder's injector fills its
 * screen through shared helpers that pull from the same providers. The public accessors expose
 * selected shared instances.
 */
package me.gardavia.di;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.net.core.CertificateReporter;
import app.net.core.ConnectionVerifierFactory;
import app.net.core.ConnectionVerifier;
import app.net.core.SslIssueStatusFactory;
import app.net.core.CertificateReporterFactory;
import app.net.core.SslIssueStatus;
import app.net.core.SslVerifierInstaller;
import app.net.core.SslVerifierInstallerFactory;
import app.net.core.VerifierConfig;
import app.net.lifecycle.CertificatePinRepository;
import app.net.lifecycle.PinLocalStore;
import app.net.lifecycle.PinnedClientFactory;
import app.net.lifecycle.PinsProvider;
import app.net.lifecycle.PinsProviderFactory;
import app.net.lifecycle.CertificatePinRepositoryFactory;
import app.net.model.AppRouter;
import app.net.model.SslIssueNotifierFactory;
import app.net.model.AppRouterFactory;
import app.net.model.SslIssueNotifier;
import app.net.service.ServiceFactoryProvider;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.gson.Gson;
import com.nulabinc.zxcvbn.Zxcvbn;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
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
import java.util.List;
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
import me.gardavia.api2.StoreApi;
import me.gardavia.bankcard.CardInteractor;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.c.garvavio.GarvaVioProcessor;
import me.gardavia.c.garvavio.SuggestsModel;
import me.gardavia.c.license.AgreementDownloader;
import me.gardavia.c.license.AgreementUriResolver;
import me.gardavia.c.startup.StartScreenInteractor;
import me.gardavia.cache.paper.ValidationResultDaoFactory;
import me.gardavia.cache.widget.WidgetPaperRepositoryImplFactory;
import me.gardavia.carpurchase.CarPurchaseScreenFactory;
import me.gardavia.carpurchase.PersonalInfoRepository;
import me.gardavia.core.AppState;
import me.gardavia.core.DataMigrator;
import me.gardavia.core.EmptyModel;
import me.gardavia.core.PaperScreenProvider;
import me.gardavia.core.VersionChecker;
import me.gardavia.core.autofill.AutofillChecker;
import me.gardavia.core.feedback.FeedbackRepository;
import me.gardavia.core.review.ReviewPromptPolicy;
import me.gardavia.core.stats.StatsReporter;
import me.gardavia.crypto.KeyDeriver;
import me.gardavia.crypto2.DataCryptorFactory;
import me.gardavia.crypto2.KeyStoreManagers;
import me.gardavia.crypto2.DataCryptorFactoryProvider;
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
import me.gardavia.data.files.FileCacheFactory;
import me.gardavia.data.files.UriFileResolverFactory;
import me.gardavia.data.files.UriFileResolver;
import me.gardavia.data.history.SearchHistoryRepositoryFactory;
import me.gardavia.data.history.SearchHistoryRepository;
import me.gardavia.data.keyword.PaperKeywordsStoreFactory;
import me.gardavia.data.keyword.PaperKeywordsStore;
import me.gardavia.data.paper.RxPreferencesHolderFactory;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.data.search.BackupCoordinator;
import me.gardavia.data.search.BackupCoordinatorFactory;
import me.gardavia.db.auth.FingerprintAuthHelperFactory;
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
import me.gardavia.di.modules.ProvideManagerFactory;
import me.gardavia.di.modules.ProvidePreferencesFactory;
import me.gardavia.di.modules.ProvideRepositoryFactory;
import me.gardavia.di.modules.ProvideSaltFactory;
import me.gardavia.di.modules.ProvideSecureStorageFactory;
import me.gardavia.di.modules.ProvideSettingsFactory;
import me.gardavia.di.modules.ProvideStorageFactory;
import me.gardavia.di.modules.ProvideSyncManagerFactory;
import me.gardavia.di.modules.ProvideUserDaoFactory;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.di.modules.ScreenNavigatorFactory;
import me.gardavia.di.modules.ServiceRegistryFactory;
import me.gardavia.di.modules.SyncRepositoryFactory;
import me.gardavia.di.services.PaperShareHelper;
import me.gardavia.di2.ApiEndpointFactory;
import me.gardavia.di2.ApiRepositoryFactory;
import me.gardavia.di2.AuthBackendClientFactory;
import me.gardavia.di2.BackendClientFactory;
import me.gardavia.di2.ClientRegistry;
import me.gardavia.di2.ClientRegistryFactory;
import me.gardavia.di2.ConfigFeatureFactory;
import me.gardavia.di2.ConfigServiceFactory;
import me.gardavia.di2.NetworkChecker;
import me.gardavia.di2.ContextClientFactory;
import me.gardavia.di2.DefaultInstanceFactory;
import me.gardavia.di2.DefaultStringProvider;
import me.gardavia.di2.DocumentApiFactory;
import me.gardavia.di2.GatewayFactory;
import me.gardavia.di2.GsonFactory;
import me.gardavia.di2.InsuranceBuyingEntranceFactory;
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
import me.gardavia.di2.RequestExecutorFactory;
import me.gardavia.di2.RetrofitApiClientFactory;
import me.gardavia.di2.RetrofitAuthServiceFactory;
import me.gardavia.di2.RetrofitBenefitApiFactory;
import me.gardavia.di2.RetrofitDataApiFactory;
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
import me.gardavia.documents.InnAutoFiller;
import me.gardavia.documents.OldFieldsMerger;
import me.gardavia.documents.PaperFiller;
import me.gardavia.documents.PaperTagsSaver;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.auth.PassEntryLockoutFactory;
import me.gardavia.domain.auth.PassEntryLockout;
import me.gardavia.domain.auth.PhoneNumberSubmitter;
import me.gardavia.domain.auth.SessionCleanup;
import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.domain.auth.SessionManagerFactory;
import me.gardavia.domain.auth.local.AppStartManager;
import me.gardavia.domain.auth.local.AppStartManagerFactory;
import me.gardavia.domain.auth.local.LocalSessionManagerFactory;
import me.gardavia.domain.auth.login.LoginInteractor;
import me.gardavia.domain.papers.InvalidPaperRepairer;
import me.gardavia.domain.papers.PapersSummaryProviderFactory;
import me.gardavia.domain.papers.PapersCacheCleanerFactory;
import me.gardavia.domain.papers.PapersCacheInteractorFactory;
import me.gardavia.domain.papers.PapersCacheCleaner;
import me.gardavia.domain.papers.PapersCacheInteractor;
import me.gardavia.domain.papers.PapersSummaryProvider;
import me.gardavia.domain.papers.converters.AccountConverter;
import me.gardavia.domain.papers.converters.BankCardConverter;
import me.gardavia.domain.papers.converters.ConverterRegistry;
import me.gardavia.domain.papers.converters.DocumentConverter;
import me.gardavia.domain.papers.converters.NoteConverterFactory;
import me.gardavia.domain.papers.converters.NoteConverter;
import me.gardavia.domain.papers.converters.AccountConverterFactory;
import me.gardavia.domain.papers.converters.BankCardConverterFactory;
import me.gardavia.domain.papers.converters.ConverterRegistryFactory;
import me.gardavia.domain.papers.converters.DocumentConverterFactory;
import me.gardavia.domain.provider.VkDataProvider;
import me.gardavia.domain.settings.backup.BackupManager;
import me.gardavia.domain.settings.backup.BackupCreator;
import me.gardavia.domain.settings.backup.BackupManagerFactory;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.domain.sync.BufferedSyncObservable;
import me.gardavia.domain.sync.FolderLabelConverter;
import me.gardavia.domain.sync.PaperSyncApi;
import me.gardavia.domain.sync.PaperSyncManager;
import me.gardavia.domain.sync.SyncControllerFactory;
import me.gardavia.domain.sync.SyncController;
import me.gardavia.domain.sync.SyncStateStoreFactory;
import me.gardavia.domain.sync.PaperSyncManagerFactory;
import me.gardavia.domain.sync.SyncOrchestratorFactory;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.domain.sync.BlobDownloaderFactory;
import me.gardavia.domain.sync.BufferedSyncObservableFactory;
import me.gardavia.domain.sync.PaperSyncApiFactory;
import me.gardavia.domain.sync.SyncStateStore;
import me.gardavia.domain.sync.SynchronizerFactory;
import me.gardavia.domain.sync.Synchronizer;
import me.gardavia.encryption.DataCipher;
import me.gardavia.f.a.a.feedback.FeedbackApi;
import me.gardavia.f.a.a.policy.PolicyApi;
import me.gardavia.f.a.a.sms.SmsApi;
import me.gardavia.formsync.FormTagLoader;
import me.gardavia.formsync.KindIdResolver;
import me.gardavia.g.auth.StartScreenRouterFactory;
import me.gardavia.g.auth.DeeplinkIntentBuilderFactory;
import me.gardavia.g.auth.DeeplinkIntentBuilder;
import me.gardavia.g.auth.StartScreenRouter;
import me.gardavia.g.insurance.InsuranceBuyingInjector;
import me.gardavia.g.insurance.OfferViewModelFactory;
import me.gardavia.g.insurance.OfferFragment;
import me.gardavia.g.insurance.OfferViewModel;
import me.gardavia.g.share.ShareDialogFragment;
import me.gardavia.g.share.ShareDialogItem;
import me.gardavia.g.share.ShareViewModel;
import me.gardavia.g.share.ShareViewModelFactory;
import me.gardavia.g.sync.SyncBlockingFragment;
import me.gardavia.g.sync.SyncBlockingFragmentInjector;
import me.gardavia.g.viewmodel.RateDialogFragment;
import me.gardavia.g.viewmodel.RateViewModel;
import me.gardavia.g.viewmodel.RateViewModelFactory;
import me.gardavia.h.context.PdfBadgeTransformation;
import me.gardavia.helpers.BadgeRequestTransformer;
import me.gardavia.importer.AttachmentLoader;
import me.gardavia.importer.ImportedInsurancesMigration;
import me.gardavia.importer.InsuranceImporter;
import me.gardavia.importer.PaperJsonExtractor;
import me.gardavia.importer.AttachmentLoaderFactory;
import me.gardavia.importer.ImportedInsurancesMigrationFactory;
import me.gardavia.importer.PaperJsonExtractorFactory;
import me.gardavia.importer.InsuranceImporterFactory;
import me.gardavia.indexing.AppIndexer;
import me.gardavia.indexing.IndexingFlags;
import me.gardavia.injection.cache.CacheManagerFactory;
import me.gardavia.injection.cache.ExtractExpireDateUseCase;
import me.gardavia.injection.download.DownloadTaskFactory;
import me.gardavia.injection.download.NotesInteractor;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.injection.scan.PaymentSystemSelector;
import me.gardavia.injection.scan.ScanServiceFactory;
import me.gardavia.injection.upload.LegacyPaperMigrator;
import me.gardavia.injection.upload.PinMigrator;
import me.gardavia.injection.upload.UploadTaskFactory;
import me.gardavia.legacy.load.CacheRepositoryFactory;
import me.gardavia.legacy.load.LegacyImporter;
import me.gardavia.legacy.load.PaperConverter;
import me.gardavia.legacy.load.PaperDecryptor;
import me.gardavia.model.ConfigFacade;
import me.gardavia.model.ConfigRefresher;
import me.gardavia.model.DocumentForm;
import me.gardavia.model.FormRepository;
import me.gardavia.notifications.NotificationJobRepositoryFactory;
import me.gardavia.notifications.NotificationJobsRepository;
import me.gardavia.offers.check.OfferCheckFactory;
import me.gardavia.offers.check.OfferCheckFactoryProvider;
import me.gardavia.orders.OrderListFactory;
import me.gardavia.orders.Preferences;
import me.gardavia.orders.PreferencesMigrator;
import me.gardavia.overview.SectionsPresenter;
import me.gardavia.papers.SearchFilterFactory;
import me.gardavia.papers.PapersInteractorFactory;
import me.gardavia.papers.PapersInteractor;
import me.gardavia.papers.SearchFilter;
import me.gardavia.papers.dao.PapersModelNotifierFactory;
import me.gardavia.papers.dao.PapersModelNotifier;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.papers.source.PaperKeywordsExtractor;
import me.gardavia.papers.source.impl.AccountKeywordsExtractor;
import me.gardavia.papers.source.impl.BankCardKeywordsExtractor;
import me.gardavia.papers.source.impl.DocumentKeywordsExtractor;
import me.gardavia.papers.source.impl.NoteKeywordsExtractorFactory;
import me.gardavia.papers.source.impl.AccountKeywordsExtractorFactory;
import me.gardavia.papers.source.impl.NoteKeywordsExtractor;
import me.gardavia.papers.source.impl.BankCardKeywordsExtractorFactory;
import me.gardavia.papers.source.impl.DocumentKeywordsExtractorFactory;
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
import me.gardavia.prices.VehicleQuoteUseCaseFactory;
import me.gardavia.prices.OfferCompilerFactory;
import me.gardavia.prices.OfferSelectUseCaseFactory;
import me.gardavia.prices.OfferManagerFactory;
import me.gardavia.prices.VehicleQuoteUseCase;
import me.gardavia.provider.singleton.Clock;
import me.gardavia.provider.singleton.SingletonFactory;
import me.gardavia.quota.store.QuotaDao_Factory;
import me.gardavia.quota.store.QuotaProvider;
import me.gardavia.remote.api2.service.brand.BrandRepository;
import me.gardavia.remote.api2.service.contact.PaperContactApi;
import me.gardavia.remote.api2.service.inn.InnApi;
import me.gardavia.repository.backend.interceptor.CommonHeadersInterceptorFactory;
import me.gardavia.repository.backend.interceptor.CommonHeadersInterceptor;
import me.gardavia.repository.backend.interceptor.ContactIdInterceptor;
import me.gardavia.repository.backend.interceptor.ContactIdInterceptorFactory;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;
import me.gardavia.repository.backend.network.executors.OkStatusExecutorFactory;
import me.gardavia.repository.backend.network.executors.ResilientCallExecutorFactory;
import me.gardavia.repository.backend.network.executors.OkStatusExecutor;
import me.gardavia.repository.backend.network.executors.ResilientCallExecutor;
import me.gardavia.repository.backend.services.auth.AuthApi;
import me.gardavia.repository.backend.services.auth.SessionAuthService;
import me.gardavia.repository.backend.services.auth.FileDownloadApi;
import me.gardavia.repository.backend.services.config.ConfigApi;
import me.gardavia.repository.local.db.AppDatabase;
import me.gardavia.repository.local.db.StorageManagerFactory;
import me.gardavia.repository.local.db.StorageManager;
import me.gardavia.repository.local.db.services.ServiceRepositoryFactory;
import me.gardavia.repository.local.documents.formcache.FormCacheRepository;
import me.gardavia.repository.local.documents.formcache.FormCacheRepositoryFactory;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.repository.local.files.blob.BlobWriterFactory;
import me.gardavia.repository.local.files.blob.BlobWriter;
import me.gardavia.repository.local.files.blob.processor.BlobProcessorFactory;
import me.gardavia.repository.local.files.blob.processor.BlobProcessorFactoryProvider;
import me.gardavia.repository.local.files.blob.processor.ImageBlobProcessorFactory;
import me.gardavia.repository.local.files.blob.processor.ImageBlobProcessor;
import me.gardavia.repository.local.settings.backup.providers.dropbox.DropboxStorageActivity;
import me.gardavia.repository.local.settings.backup.providers.dropbox.DropboxStorageActivity_MembersInjector;
import me.gardavia.repository.local.settings.backup.providers.gdrive.GoogleDriveStorageActivity;
import me.gardavia.repository.local.settings.backup.providers.gdrive.GoogleDriveStorageController;
import me.gardavia.repository.local.settings.backup.providers.gdrive.GoogleDriveStorageControllerFactory;
import me.gardavia.repository.local.settings.backup.providers.local.LocalStorageActivity;
import me.gardavia.repository.local.settings.backup.providers.local.LocalStorageActivity_MembersInjector;
import me.gardavia.repository.notifications.NotificationJobsInteractor;
import me.gardavia.repository.notifications.NotificationJobsInteractorFactory;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryActivity;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryActivity_MembersInjector;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryPresenterProvider;
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryViewModel;
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity;
import me.gardavia.screens.auth.signin.AuthToContinueAddViewModel;
import me.gardavia.screens.auth.signin.AuthToContinueAddViewModelFactory;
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
import me.gardavia.screens.autofillbanner.AutofillBannerScreenProvider;
import me.gardavia.screens.autofillbanner.AutofillBannerViewModel;
import me.gardavia.screens.autofillbanner.EnableAutofillServiceActivity;
import me.gardavia.screens.common.SessionPingerFactory;
import me.gardavia.screens.common.BaseActivity;
import me.gardavia.screens.common.ExitActivity;
import me.gardavia.screens.common.ExitActivityMembersInjector;
import me.gardavia.screens.common.LockAppLifecycleObserver;
import me.gardavia.screens.common.RxTransformers;
import me.gardavia.screens.common.ScreenMembersInjector;
import me.gardavia.screens.common.SessionPinger;
import me.gardavia.screens.common.RxTransformersFactory;
import me.gardavia.screens.common.StoreIntentFactory;
import me.gardavia.screens.common.base.BaseVMActivity;
import me.gardavia.screens.common.base.BaseVMFragment;
import me.gardavia.screens.common.base.BaseVMSupportFragment;
import me.gardavia.screens.common.base.ViewModelFactoryFieldInjector;
import me.gardavia.screens.common.base.ViewModelInjector;
import me.gardavia.screens.common.contact.ContactIdHolder;
import me.gardavia.screens.common.contact.ContactIdHolderFactory;
import me.gardavia.screens.common.lifecycle.FingerprintEntryLifecycleObserver;
import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver;
import me.gardavia.screens.common.viewmodel.ViewModelFactory;
import me.gardavia.screens.common.vm.addphoto.VkPhotoPickerActivity;
import me.gardavia.screens.common.vm.addphoto.VkPhotoPickerActivityMembersInjector;
import me.gardavia.screens.cvv_pin_banner.CvvPinBannerFactory;
import me.gardavia.screens.cvv_pin_banner.EnablePinCvvSyncActivity;
import me.gardavia.screens.cvv_pin_banner.EnablePinCvvSyncViewModel;
import me.gardavia.screens.feedback.FeedbackActivity;
import me.gardavia.screens.feedback.FeedbackFactory;
import me.gardavia.screens.feedback.FeedbackViewModel;
import me.gardavia.screens.fill.FillFactory;
import me.gardavia.screens.fill.FillFromVkActivity;
import me.gardavia.screens.fill.RequestingAppResolverFactory;
import me.gardavia.screens.fill.FillViewModel;
import me.gardavia.screens.fill.RequestingAppResolver;
import me.gardavia.screens.import_attachment.ChooseDocumentActivity;
import me.gardavia.screens.import_attachment.ChooseDocumentTypeActivity;
import me.gardavia.screens.import_attachment.ChooseDocumentViewModel;
import me.gardavia.screens.import_attachment.ImportAttachmentFactory;
import me.gardavia.screens.import_attachment.ChooseDocumentViewModelFactory;
import me.gardavia.screens.import_attachment.ImportAttachmentViewModel;
import me.gardavia.screens.main.MainActivity;
import me.gardavia.screens.main.MainFactory;
import me.gardavia.screens.main.OffersViewModelFactory;
import me.gardavia.screens.main.MainViewModel;
import me.gardavia.screens.main.OffersViewModel;
import me.gardavia.screens.main.accounts.all.AccountsFragment;
import me.gardavia.screens.main.accounts.all.MainPresenter;
import me.gardavia.screens.main.bankcards.CardsFragment;
import me.gardavia.screens.main.documents.all.DocsViewModel;
import me.gardavia.screens.main.documents.all.DocumentsFragment;
import me.gardavia.screens.main.formgroups.ui.FormGroupsFragment;
import me.gardavia.screens.main.notes.list.NotesFragment;
import me.gardavia.screens.main.notes.list.NotesViewModel;
import me.gardavia.screens.main.providers.CompositeFactory;
import me.gardavia.screens.main.providers.EmptyObjectFactory;
import me.gardavia.screens.main.providers.ProfileFragment;
import me.gardavia.screens.main.providers.ProfileMenuRepository;
import me.gardavia.screens.main.providers.ProfileMenuRouter;
import me.gardavia.screens.main.providers.ProfileViewModel;
import me.gardavia.screens.main.providers.ServiceWithLoaderFactory;
import me.gardavia.screens.main.tabs.accounts.add.AddAccountMembersInjector;
import me.gardavia.screens.main.tabs.accounts.add.PasswordDialog;
import me.gardavia.screens.main.tabs.accounts.add.addcustomservice.AddCustomServiceActivity;
import me.gardavia.screens.main.tabs.accounts.add.addcustomservice.AddCustomServiceFactory;
import me.gardavia.screens.main.tabs.accounts.add.addcustomservice.CustomServiceViewModel;
import me.gardavia.screens.main.tabs.accounts.add.login.AccountLoginActivity;
import me.gardavia.screens.main.tabs.accounts.add.login.AccountLoginViewModel;
import me.gardavia.screens.main.tabs.accounts.add.login.LoginFactory;
import me.gardavia.screens.main.tabs.accounts.add.password.AccountPasswordActivity;
import me.gardavia.screens.main.tabs.accounts.add.password.AccountPasswordViewModel;
import me.gardavia.screens.main.tabs.accounts.add.password.PasswordFactory;
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceActivity;
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceViewModel;
import me.gardavia.screens.main.tabs.accounts.all.AccountsMainPresenterFactory;
import me.gardavia.screens.main.tabs.accounts.categories.AccountCategoriesActivity;
import me.gardavia.screens.main.tabs.accounts.categories.AccountCategoriesViewModel;
import me.gardavia.screens.main.tabs.accounts.categories.CategoriesFactory;
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity;
import me.gardavia.screens.main.tabs.accounts.detail.DetailFactory;
import me.gardavia.screens.main.tabs.accounts.detail.DetailPresenter;
import me.gardavia.screens.main.tabs.accounts.modify.AccountModifyPresenter;
import me.gardavia.screens.main.tabs.accounts.modify.ModifyAccountActivity;
import me.gardavia.screens.main.tabs.accounts.modify.ModifyFactory;
import me.gardavia.screens.main.bankcards.CardsViewModel;
import me.gardavia.screens.main.tabs.bankcards.CardsViewModelFactory;
import me.gardavia.screens.main.tabs.cards.cards.edit.CardEditViewModel;
import me.gardavia.screens.main.tabs.cards.cards.edit.EditCardFactory;
import me.gardavia.screens.main.tabs.cards.cards.edit.ModifyBankCardActivity;
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity;
import me.gardavia.screens.main.tabs.cards.cards.show.CardShareViewModel;
import me.gardavia.screens.main.tabs.cards.cards.show.ShowCardFactory;
import me.gardavia.screens.main.tabs.cards.currencies.CurrenciesActivity;
import me.gardavia.screens.main.tabs.cards.currencies.CurrencyPresenter;
import me.gardavia.screens.main.tabs.cards.currencies.CurrencyPresenterFactory;
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity;
import me.gardavia.screens.main.tabs.common.ModifyPaperActivityInjector;
import me.gardavia.screens.main.tabs.common.providers.ModifyPaperModule;
import me.gardavia.screens.main.tabs.common.providers.ProvidePaperCardFactory;
import me.gardavia.screens.main.tabs.common.providers.ProvidePaperSessionFactory;
import me.gardavia.screens.main.tabs.documents.all.DocumentsViewModelFactory;
import me.gardavia.screens.main.tabs.documents.category.CategoryDocumentsActivity;
import me.gardavia.screens.main.tabs.documents.category.CategoryDocumentsViewModel;
import me.gardavia.screens.main.tabs.documents.category.CategoryPresenterFactory;
import me.gardavia.screens.main.tabs.documents.copies.CopiesPresenterFactory;
import me.gardavia.screens.main.tabs.documents.copies.DocumentCopiesActivity;
import me.gardavia.screens.main.tabs.documents.copies.DocumentCopiesViewModel;
import me.gardavia.screens.main.documents.edit.DocumentEditPresenter;
import me.gardavia.screens.main.tabs.documents.edit.DocumentEditPresenterFactory;
import me.gardavia.screens.main.formgroups.ui.FormGroupViewModel;
import me.gardavia.screens.main.tabs.documents.formgroups.ui.list.FormGroupsViewModelFactory;
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddDocumentActivity;
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddParentPresenter;
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddParentPresenterFactory;
import me.gardavia.screens.main.tabs.documents.forms.list.FormsActivity;
import me.gardavia.screens.main.tabs.documents.forms.list.FormsFragment;
import me.gardavia.screens.main.tabs.documents.forms.list.FormsListPresenterFactory;
import me.gardavia.screens.main.tabs.documents.forms.list.FormsViewModel;
import me.gardavia.screens.main.tabs.documents.forms.list.injection.FormsListInjector;
import me.gardavia.screens.main.tabs.documents.forms.list.injection.FormsListModelFactory;
import me.gardavia.screens.main.tabs.documents.forms.list.injection.OwnerDialogFragment;
import me.gardavia.screens.main.tabs.documents.forms.list.injection.OwnerViewModel;
import me.gardavia.screens.main.tabs.documents.forms.search.SearchDocumentsActivity;
import me.gardavia.screens.main.tabs.documents.forms.search.SearchDocumentsViewModel;
import me.gardavia.screens.main.tabs.documents.forms.search.SearchPresenterFactory;
import me.gardavia.screens.main.tabs.documents.modify.create.success.DocumentAddSuccessViewModel;
import me.gardavia.screens.main.tabs.documents.modify.create.success.CreateSuccessPresenterFactory;
import me.gardavia.screens.main.tabs.documents.modify.create.success.DocumentAddSuccessActivity;
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity;
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentPresenterFactory;
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentViewModel;
import me.gardavia.screens.main.tabs.documents.tags.DocumentTagsActivity;
import me.gardavia.screens.main.tabs.documents.tags.EditTagDialogFragment;
import me.gardavia.screens.main.tabs.documents.tags.TagsMembersInjector;
import me.gardavia.screens.main.tabs.documents.tags.TagsViewModel;
import me.gardavia.screens.main.tabs.documents.tags.TagsViewModelFactory;
import me.gardavia.screens.main.tabs.more.about.AboutActivity;
import me.gardavia.screens.main.tabs.more.about.AboutFragment;
import me.gardavia.screens.main.tabs.more.about.AboutViewModel;
import me.gardavia.screens.main.tabs.more.about.AboutViewModelFactory;
import me.gardavia.screens.main.tabs.more.about.apps.AboutAppsViewModelFactory;
import me.gardavia.screens.main.tabs.more.about.apps.OtherAppsActivity;
import me.gardavia.screens.main.tabs.more.about.apps.OtherAppsViewModel;
import me.gardavia.screens.main.tabs.more.changepass.ChangePassActivity;
import me.gardavia.screens.main.tabs.more.changepass.ChangePassActivityInjector;
import me.gardavia.screens.main.tabs.more.changepass.ChangePassViewModel;
import me.gardavia.screens.main.tabs.more.changepass.ChangePassViewModelFactory;
import me.gardavia.screens.main.tabs.more.settings.CardSecretsCleaner;
import me.gardavia.screens.main.tabs.more.settings.SettingsActivity;
import me.gardavia.screens.main.tabs.more.settings.CardSecretsCleanerFactory;
import me.gardavia.screens.main.tabs.more.settings.SettingsViewModel;
import me.gardavia.screens.main.tabs.more.settings.SettingsViewModelFactory;
import me.gardavia.screens.main.tabs.more.settings.backup.create.BackupCreateViewModelFactory;
import me.gardavia.screens.main.tabs.more.settings.backup.create.CreateBackupActivity;
import me.gardavia.screens.main.tabs.more.settings.backup.create.CreateBackupViewModel;
import me.gardavia.screens.main.tabs.more.settings.backup.restore.BackupRestoreViewModelFactory;
import me.gardavia.screens.main.tabs.more.settings.backup.restore.RestoreBackupActivity;
import me.gardavia.screens.main.tabs.more.settings.backup.restore.RestoreBackupViewModel;
import me.gardavia.screens.main.tabs.more.trash.RecyclerBinActivity;
import me.gardavia.screens.main.tabs.more.trash.RecyclerBinViewModel;
import me.gardavia.screens.main.tabs.more.trash.TrashFactory;
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity;
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteFactory;
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteViewModel;
import me.gardavia.screens.main.tabs.oldcopies.OldCopiesActivity;
import me.gardavia.screens.main.tabs.oldcopies.OldCopiesFactory;
import me.gardavia.screens.main.tabs.oldcopies.OldCopiesViewModel;
import me.gardavia.screens.olddata.OldDataActivity;
import me.gardavia.screens.olddata.OldDataFactory;
import me.gardavia.screens.olddata.OldDataViewModel;
import me.gardavia.screens.onboarding.OnboardingActivity;
import me.gardavia.screens.onboarding.OnboardingFactory;
import me.gardavia.screens.onboarding.OnboardingViewModel;
import me.gardavia.screens.photos.fullscreen.FullscreenFactory;
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity;
import me.gardavia.screens.photos.fullscreen.FullscreenImageInjector;
import me.gardavia.screens.photos.fullscreen.FullscreenImageViewModel;
import me.gardavia.screens.photos.fullscreen.PicassoGalleryImageLoader;
import me.gardavia.screens.photos.gallery.GalleryActivity;
import me.gardavia.screens.photos.gallery.GalleryFactory;
import me.gardavia.screens.photos.gallery.GalleryViewModel;
import me.gardavia.screens.search.AllDocumentsSearchActivity;
import me.gardavia.screens.search.SearchFactory;
import me.gardavia.screens.search.SearchViewModel;
import me.gardavia.screens.start.greeting.GreetingActivity;
import me.gardavia.screens.start.greeting.GreetingActivityInjector;
import me.gardavia.screens.start.greeting.GreetingFactory;
import me.gardavia.screens.start.greeting.GreetingViewModel;
import me.gardavia.screens.start.splash.SplashActivity;
import me.gardavia.screens.start.splash.SplashActivityMembersInjector;
import me.gardavia.screens.start.splash.SplashPresenterFactory;
import me.gardavia.screens.start.splash.SplashViewModel;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.services.factory.StatsStoreFactory;
import me.gardavia.services.factory.AppSettingsStoreFactory;
import me.gardavia.services.factory.StatsStore;
import me.gardavia.sharing.ShareTextFactory;
import me.gardavia.smartfields.ExpandActivityHelper;
import me.gardavia.smartfields.SmartFieldExpandActivity;
import me.gardavia.smartfields.SmartFieldExpandActivityMembersInjector;
import me.gardavia.smartfields.SmartFieldExpandStringFactory;
import me.gardavia.smartfields.SmartSuggestUseCaseFactory;
import me.gardavia.smartfields.VkFieldSupplements;
import me.gardavia.tags.TagDaoFactory;
import me.gardavia.tags.TagRepository;
import me.gardavia.whatsnew.WhatsNewRepository;
import me.gardavia.widget.WidgetModel;
import me.gardavia.widget.WidgetPaperMapper;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.widget.WidgetUpdater;
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.tisdk.InsuranceBuyingEntrance;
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
  /**
   * Wraps the Context given to create(); InstanceFactory returns that same object on every get(),
   * so every Context-taking binding below shares it.
   */
  private Provider<android.content.Context> contextProvider;

  /**
   * One Gson for the whole component; the three Preferences stores, the converter factories, the
   * config, SMS and download APIs and several repositories all take this provider.
   */
  private Provider<Gson> gsonProvider;

  /**
   * First of three Preferences bindings of one type; only the field passed tells them apart, so a
   * swapped argument still compiles. This one is built by ProvideGsonStoreFactory.
   */
  private Provider<Preferences> appPreferencesProvider;

  /**
   * Built by ProvidePreferencesFactory; it is the Preferences handed to SessionManagerFactory,
   * PapersInteractorFactory, the backup and sync factories and many view models.
   */
  private Provider<Preferences> userPreferencesProvider;

  /**
   * Built by JsonStoreFactory and passed only to RxPreferencesHolderFactory, as its secondary
   * settings, and to OrderListFactory.
   */
  private Provider<Preferences> keyStorePreferencesProvider;

  /**
   * Takes no inputs; its single instance reaches KeyStoreManagersFactory in the slot that factory
   * names logger.
   */
  private Provider<DataCryptorFactory> dataCryptorFactoryProvider;

  /**
   * Shared by AuthStateResolver, RxPreferencesHolder, AuthInteractor and the password-entry and
   * settings view models, so all of them act on one KeyStoreManagers.
   */
  private Provider<KeyStoreManagers> keyStoreManagersProvider;

  private Provider<AuthStateResolver> authStateResolverProvider;

  /**
   * Given to the logout call adapter factory and returned by getEmptyModel(); both see the same
   * instance.
   */
  private Provider<EmptyModel> emptyModelProvider;

  /**
   * One AppState for the component: screens receive it through injectBaseActivity and
   * injectViewModelFragment, LocalSessionManagerFactory takes it, and getAppState() returns it.
   */
  private Provider<AppState> appStateProvider;

  /**
   * Built by ContextBoundProviderFactory from the Context; it is passed to a large share of the
   * bindings, from call executors to view models.
   */
  private Provider<ResourceManager> resourceManagerProvider;

  private Provider<Credentials> credentialsProvider;

  /**
   * StorageManager and AppDatabase are two separate Context-built stores: tag, keyword, brand and
   * session bindings take StorageManager, while form, widget, notification-job and search-history
   * bindings take AppDatabase, and the form cache takes both.
   */
  private Provider<StorageManager> storageManagerProvider;

  private Provider<AppDatabase> appDatabaseProvider;

  /**
   * Used across screens, sync, backup and search; getTagsStore() returns this same instance.
   */
  private Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  private Provider<Clock> clockProvider;

  /**
   * A single FileCache: UriFileResolver, StartScreenInteractor and fileCache() all get this one,
   * so they work in the same cache folder.
   */
  private Provider<FileCache> fileCacheProvider;

  private Provider<UriFileResolver> uriFileResolverProvider;

  private Provider<StoreIntentFactory> storeIntentFactoryProvider;

  private Provider<AdvertisingIdProvider> advertisingIdProviderProvider;

  /**
   * The type is named through its package rather than an import; only the analytics tracker lambda
   * asks for it.
   */
  private Provider<analytics.MainThreadTracker> mainThreadTrackerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<NetworkChecker> networkCheckerProvider;

  /**
   * Plain OkHttp interceptor built by ApiEndpointFactory from the network checker; it is one of
   * the two interceptors handed to the client creator.
   */
  private Provider<okhttp3.Interceptor> networkInterceptorProvider;

  private Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider;

  private Provider<OkHttpClientCreator> okHttpClientCreatorProvider;

  /**
   * The one OkHttpClient; the session API, the pin service factory, the client registry, Picasso
   * and the request executor all start from it.
   */
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Three ConverterFactory bindings share a type and differ only by field: this portal one feeds
   * the session API and brand repository, the prefill one the contact, paper and payment APIs, and
   * the insurance one the insurance Retrofit.
   */
  private Provider<ConverterFactory> portalConverterFactoryProvider;

  private Provider<ConverterFactory> prefillConverterFactoryProvider;

  private Provider<ConverterFactory> insuranceConverterFactoryProvider;

  /**
   * Three ExecutorCallAdapterFactory bindings, again told apart only by field; this logout one
   * needs only the resource manager and EmptyModel, so it can exist before any session object.
   */
  private Provider<ExecutorCallAdapterFactory> logoutCallAdapterFactoryProvider;

  private Provider<SessionApi> sessionApiProvider;

  private Provider<SessionAuthService> sessionAuthServiceProvider;

  private Provider<SessionTimeout> sessionTimeoutProvider;

  /**
   * Session manager from the domain.auth package; a second SessionManager type, from
   * domain.auth.local, lives in authSessionManagerProvider, hence the full names on both.
   */
  private Provider<me.gardavia.domain.auth.SessionManager> sessionManagerProvider;

  private Provider<ResilientCallExecutor> resilientCallExecutorProvider;

  /**
   * Built from the resilient call executor, which in turn needs the session manager; only the
   * brand repository API uses it.
   */
  private Provider<ExecutorCallAdapterFactory> commonCallAdapterFactoryProvider;

  /**
   * Built from the resource manager, user preferences and session manager; the contact, paper and
   * payment APIs use it.
   */
  private Provider<ExecutorCallAdapterFactory> prefillCallAdapterFactoryProvider;

  /**
   * One shared instance, given to the client registry and the blob downloader.
   */
  private Provider<BufferedSyncObservable> bufferedSyncObservableProvider;

  /**
   * Configuration shared by the pinned-client factory, the pin service factory and the certificate
   * reporter.
   */
  private Provider<VerifierConfig> verifierConfigProvider;

  private Provider<PinLocalStore> pinLocalStoreProvider;

  private Provider<PinnedClientFactory> pinnedClientFactoryProvider;

  /**
   * Named through the app.net.service package because ServiceFactory is also the simple name of
   * two other classes used in this component.
   */
  private Provider<app.net.service.ServiceFactory> pinServiceFactoryProvider;

  private Provider<CertificatePinRepository> certificatePinRepositoryProvider;

  private Provider<SslIssueStatus> sslIssueStatusProvider;

  private Provider<CertificateReporter> certificateReporterProvider;

  private Provider<PinsProvider> pinsProviderProvider;

  private Provider<SslIssueNotifier> sslIssueNotifierProvider;

  /**
   * Built from the pins provider, certificate reporter, SSL status and SSL notifier; only the SSL
   * verifier installer takes it.
   */
  private Provider<ConnectionVerifier> connectionVerifierProvider;

  private Provider<AppRouter> appRouterProvider;

  /**
   * Every BaseActivity screen receives this instance through injectBaseActivity; the client
   * registry and StartScreenInteractor take it too.
   */
  private Provider<SslVerifierInstaller> sslVerifierInstallerProvider;

  /**
   * Central client holder; most APIs built after it take this provider instead of the bare
   * OkHttpClient.
   */
  private Provider<ClientRegistry> clientRegistryProvider;

  private Provider<ContactApi> contactApiProvider;

  /**
   * Holds the contact id obtained through the contact API; its interceptor is added to the paper
   * and payment APIs, and AuthInteractor takes the holder directly.
   */
  private Provider<ContactIdHolder> contactIdHolderProvider;

  private Provider<ContactIdInterceptor> contactIdInterceptorProvider;

  private Provider<PaperApi> paperApiProvider;

  private Provider<PaperSyncApi> paperSyncApiProvider;

  private Provider<ConfigApi> configApiProvider;

  private Provider<OkStatusExecutor> okStatusExecutorProvider;

  /**
   * Two Retrofit bindings told apart only by field; this one uses the OK-status executor and the
   * insurance converter and backs PolicyApi.
   */
  private Provider<retrofit2.Retrofit> insuranceRetrofitProvider;

  /**
   * Uses the resilient call executor and plain Gson; the UI-object, auth, store and INN APIs are
   * created from it.
   */
  private Provider<retrofit2.Retrofit> vkRetrofitProvider;

  private Provider<UiObjectApi> uiObjectApiProvider;

  private Provider<AuthApi> authApiProvider;

  private Provider<PolicyApi> policyApiProvider;

  private Provider<SmsApi> smsApiProvider;

  private Provider<FileDownloadApi> fileDownloadApiProvider;

  private Provider<BrandRepository> brandRepositoryProvider;

  /**
   * Two DirectoryFileStore bindings of one type; this one, from ProvideStorageFactory, is the file
   * store for the config store and the resource config repository.
   */
  private Provider<DirectoryFileStore> configFileStoreProvider;

  /**
   * From the modules-package ContextServiceFactory; only BlobRepositoryFactory receives it.
   */
  private Provider<DirectoryFileStore> unsafeTempFileStoreProvider;

  private Provider<ConfigStore> configStoreProvider;

  /**
   * The model-package ConfigRepository, built over the config API and the config store;
   * configRepository() exposes it and ConfigFacade wraps it.
   */
  private Provider<me.gardavia.model.ConfigRepository> configRepositoryProvider;

  private Provider<FormRepository> formRepositoryProvider;

  /**
   * ConfigFacade combines the config repository, RxPreferencesHolder, form repository and app
   * preferences, and is taken by a large share of the bindings below.
   */
  private Provider<ConfigFacade> configFacadeProvider;

  /**
   * Not wrapped in DoubleCheck: MapFactory builds a new map from its entry providers on every
   * get().
   */
  private Provider<java.util.Map<String, CacheLifetime>> cacheLifetimesProvider;

  private Provider<CacheLifetimeManager> cacheLifetimeManagerProvider;

  /**
   * The modules-package ConfigRepository, a different type from configRepositoryProvider despite
   * the shared simple name; it adds the cache lifetime manager and a file store to the config API.
   */
  private Provider<me.gardavia.di.modules.ConfigRepository> resourceConfigRepositoryProvider;

  private Provider<ConfigRefresher> connectivityConfigRefresherProvider;

  /**
   * Three KeyDeriver bindings differ only by field; this one feeds jnCryptorProvider and the next
   * one legacyJnCryptorProvider.
   */
  private Provider<KeyDeriver> scryptKeyDeriverProvider;

  private Provider<KeyDeriver> slowKeyDeriverProvider;

  private Provider<KeyDeriver> fastKeyDeriverProvider;

  /**
   * The JNCryptor type is reached through its package; the two instances differ only in the key
   * deriver each was built with.
   */
  private Provider<jncryptor.JNCryptor> jnCryptorProvider;

  private Provider<jncryptor.JNCryptor> legacyJnCryptorProvider;

  /**
   * Two DataCipher bindings: this one, over jnCryptorProvider, serves the encrypted file store,
   * the backup creator and the backup coordinator's remote slot; the legacy one, over
   * legacyJnCryptorProvider, serves the paper decryptor, AuthInteractor and the coordinator's
   * local slot.
   */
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

  /**
   * Brand-paper repository from the papers.sync package; validationPaperRepositoryProvider holds a
   * different PaperRepository type from cache.paper.
   */
  private Provider<me.gardavia.papers.sync.PaperRepository> brandPaperRepositoryProvider;

  private Provider<DocumentConverter> documentConverterProvider;

  private Provider<LoyaltyProgramsRepository> loyaltyProgramsRepositoryProvider;

  private Provider<BankCardConverter> bankCardConverterProvider;

  private Provider<NoteConverter> noteConverterProvider;

  /**
   * DAO-level ServiceRepository from repository.local.db.services; serviceRepositoryProvider holds
   * the accounts-package type of the same simple name, which is built on top of this one.
   */
  private Provider<me.gardavia.repository.local.db.services.ServiceRepository> serviceDaoRepositoryProvider;

  private Provider<OldDataCache> oldDataCacheProvider;

  private Provider<AccountConverter> accountConverterProvider;

  private Provider<ConverterRegistry> converterRegistryProvider;

  private Provider<AppIndexer> appIndexerProvider;

  /**
   * Holds a DelegateFactory placeholder until initialize calls setDelegate after
   * appIndexerProvider exists.
   */
  private Provider<PapersRepository> papersRepositoryProvider;

  /**
   * Placeholder until setDelegate in initialize; DocumentConverterFactory receives it before its
   * real provider is built.
   */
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

  /**
   * Placeholder handed out before the real provider exists; getSyncUseCase() and many bindings
   * read it, one of them through DoubleCheck.lazy.
   */
  private Provider<SyncOrchestrator> syncOrchestratorProvider;

  private Provider<TagInteractor> tagInteractorProvider;

  /**
   * Placeholder that SyncOrchestratorFactory receives before the PrefillInvalidator provider is
   * built.
   */
  private Provider<PrefillInvalidator> prefillInvalidatorProvider;

  private Provider<Cache> picassoDownloaderProvider;

  private Provider<PdfBadgeTransformation> pdfBadgeTransformationProvider;

  private Provider<BadgeRequestTransformer> badgeRequestTransformerProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<PaperConverter> paperConverterProvider;

  private Provider<FolderLabelConverter> folderLabelConverterProvider;

  private Provider<PaperDecryptor> paperDecryptorProvider;

  private Provider<LegacyImporter> legacyImporterProvider;

  private Provider<LegacyPaperMigrator> legacyPaperMigratorProvider;

  private Provider<PapersCacheCleaner> papersCacheCleanerProvider;

  /**
   * One helper for the component: AuthInteractor, the make-pass, change-pass and settings view
   * models, both fingerprint lifecycle observers and ChangePassActivity share it.
   */
  private Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider;

  private Provider<me.gardavia.accounts.ServiceRepository> serviceRepositoryProvider;

  private Provider<SessionCleanup> sessionCleanupProvider;

  /**
   * The domain.auth.local SessionManager; ExitActivity, SmartFieldExpandActivity, the lock-app
   * observer, the start-screen router and the main view model use this one.
   */
  private Provider<me.gardavia.domain.auth.local.SessionManager> authSessionManagerProvider;

  private Provider<BackupCoordinator> backupCoordinatorProvider;

  private Provider<BackupCreator> backupCreatorProvider;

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

  /**
   * Not scoped: every get() constructs a new observer, so each PasswordEntryActivity and
   * PinEntryActivity gets its own.
   */
  private Provider<FingerprintEntryLifecycleObserver> fingerprintEntryLifecycleObserverProvider;

  /**
   * Also unscoped; FingerprintEntryActivity, PasswordEntryActivity and SettingsActivity each
   * receive a fresh observer.
   */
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

  /**
   * This and most later view-model providers are stored without DoubleCheck, so this component
   * keeps no instance of them; what each get() returns depends only on its factory.
   */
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

  /**
   * Three PickerImageLoader bindings, each from Picasso and the Context; only
   * VkPhotoPickerActivity receives them, one each for its camera, gallery and pager loaders.
   */
  private Provider<PickerImageLoader> cameraImageLoaderProvider;

  private Provider<PickerImageLoader> galleryImageLoaderProvider;

  private Provider<PickerImageLoader> pagerImageLoaderProvider;

  /**
   * Three List<ShareDialogItem> bindings: this one and the secure list go to the card-share view
   * model, while documentFieldActionsProvider goes to ShowDocumentActivity.
   */
  private Provider<List<ShareDialogItem>> numberFieldActionsProvider;

  private Provider<List<ShareDialogItem>> secureFieldActionsProvider;

  /**
   * Wraps AllShareActionsFactory in DoubleCheck, so ImageProviders.getAllActions() is called once
   * and every ShowDocumentActivity gets the same list object.
   */
  private Provider<List<ShareDialogItem>> documentFieldActionsProvider;

  private Provider<ReviewPromptPolicy> reviewPromptPolicyProvider;

  private Provider<CardsViewModel> cardsViewModelProvider;

  private Provider<StoreApi> storeApiProvider;

  private Provider<InnApi> innApiProvider;

  private Provider<InnAutoFiller> innAutoFillerProvider;

  /**
   * Supplies DocumentAddSuccessViewModel and is registered under that class in the view-model map.
   */
  private Provider<DocumentAddSuccessViewModel> createSuccessPresenterProvider;

  private Provider<PapersCacheInteractor> papersCacheInteractorProvider;

  private Provider<QuotaProvider> quotaProviderProvider;

  private Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;

  private Provider<DocumentEditPresenter> documentEditPresenterProvider;

  private Provider<FormGroupViewModel> formGroupsViewModelProvider;

  private Provider<RxTransformers> rxTransformersProvider;

  private Provider<OffersViewModel> offersViewModelProvider;

  private Provider<ShowDocumentViewModel> showDocumentViewModelProvider;

  private Provider<OfferViewModel> offerViewModelProvider;

  private Provider<ShareTextFactory> shareTextFactoryProvider;

  private Provider<PaperShareHelper> paperShareHelperProvider;

  private Provider<ShareViewModel> shareViewModelProvider;

  private Provider<RateViewModel> rateViewModelProvider;

  private Provider<AutofillChecker> autofillCheckerProvider;

  private Provider<AutofillBannerViewModel> autofillBannerViewModelProvider;

  private Provider<EnablePinCvvSyncViewModel> enablePinCvvSyncViewModelProvider;

  private Provider<FeedbackApi> feedbackApiProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<FeedbackViewModel> feedbackViewModelProvider;

  private Provider<StatsReporter> statsReporterProvider;

  private Provider<RequestingAppResolver> requestingAppResolverProvider;

  private Provider<FillViewModel> fillViewModelProvider;

  private Provider<SearchFilter> searchFilterProvider;

  private Provider<ChooseDocumentViewModel> chooseDocumentViewModelProvider;

  private Provider<ImportAttachmentViewModel> importAttachmentViewModelProvider;

  private Provider<NotesInteractor> notesInteractorProvider;

  private Provider<SectionsPresenter> sectionsPresenterProvider;

  private Provider<PaperScreenProvider> paperScreenProviderProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<PapersSummaryProvider> papersSummaryProviderProvider;

  private Provider<DocsViewModel> docsViewModelProvider;

  private Provider<NotesViewModel> notesViewModelProvider;

  private Provider<ProfileMenuRouter> profileMenuRouterProvider;

  private Provider<ProfileMenuRepository> profileMenuRepositoryProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<CustomServiceViewModel> customServiceViewModelProvider;

  private Provider<AccountLoginViewModel> accountLoginViewModelProvider;

  private Provider<AccountPasswordViewModel> accountPasswordViewModelProvider;

  private Provider<ServiceChoiceViewModel> serviceChoiceViewModelProvider;

  private Provider<AccountCategoriesViewModel> accountCategoriesViewModelProvider;

  private Provider<DetailPresenter> detailPresenterProvider;

  private Provider<AccountModifyPresenter> accountModifyPresenterProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<CardEditViewModel> cardEditViewModelProvider;

  private Provider<CardShareViewModel> cardShareViewModelProvider;

  private Provider<CurrencyPresenter> currencyPresenterProvider;

  private Provider<CategoryDocumentsViewModel> categoryDocumentsViewModelProvider;

  private Provider<DocumentCopiesViewModel> documentCopiesViewModelProvider;

  private Provider<AddParentPresenter> addParentPresenterProvider;

  private Provider<FormsViewModel> formsViewModelProvider;

  private Provider<OwnerViewModel> ownerViewModelProvider;

  private Provider<SearchDocumentsViewModel> searchDocumentsViewModelProvider;

  private Provider<TagsViewModel> tagsViewModelProvider;

  private Provider<AboutViewModel> aboutViewModelProvider;

  private Provider<OtherAppsViewModel> otherAppsViewModelProvider;

  private Provider<ChangePassViewModel> changePassViewModelProvider;

  private Provider<CardSecretsCleaner> cardSecretsCleanerProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<CreateBackupViewModel> createBackupViewModelProvider;

  private Provider<RestoreBackupViewModel> restoreBackupViewModelProvider;

  /**
   * Registered in the view-model map under GoogleDriveStorageController.class, beside the view
   * models.
   */
  private Provider<GoogleDriveStorageController> googleDriveStorageControllerProvider;

  private Provider<RecyclerBinViewModel> recyclerBinViewModelProvider;

  private Provider<AddNoteViewModel> addNoteViewModelProvider;

  private Provider<OldCopiesViewModel> oldCopiesViewModelProvider;

  private Provider<OldFieldsMerger> oldFieldsMergerProvider;

  private Provider<OldDataViewModel> oldDataViewModelProvider;

  private Provider<FullscreenImageViewModel> fullscreenImageViewModelProvider;

  private Provider<GalleryViewModel> galleryViewModelProvider;

  private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<InsuranceBuyingEntrance> insuranceBuyingEntranceProvider;

  /**
   * Maps each ViewModel class to its provider; the values are providers, so no view model is
   * created until one is asked for.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  /**
   * Unscoped lambda: each injected screen receives a new ViewModelFactory, all built over the same
   * map.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Start of the per-screen builder providers; each is registered once in the injector map, under
   * the screen class its builder seeds.
   */
  private Provider<AboutSubcomponent.Builder> aboutSubcomponentBuilderProvider;

  private Provider<AccountCategoriesActivityInjector.Builder> accountCategoriesActivityInjectorBuilderProvider;

  private Provider<AccountLoginActivityInjector.Builder> accountLoginActivityBuilderProvider;

  private Provider<AccountPasswordActivityInjector.Builder> accountPasswordActivityBuilderProvider;

  /**
   * Registered under ChangePassActivity in the injector map.
   */
  private Provider<ChangePassActivitySubcomponent.Builder> accountPasswordSubcomponentBuilderProvider;

  private Provider<AccountsFragmentInjector.Builder> accountsFragmentBuilderProvider;

  /**
   * Registered under PasswordDialog; its injector uses the AppCompat dialog-fragment members
   * injector.
   */
  private Provider<AddAccountActivityInjector.Builder> addAccountActivityBuilderProvider;

  private Provider<AddInjector.Builder> addBuilderProvider;

  private Provider<AddCustomServiceActivityInjector.Builder> addCustomServiceActivityBuilderProvider;

  private Provider<AddDocumentActivityInjector.Builder> addDocumentActivityBuilderProvider;

  private Provider<AddNoteActivityInjector.Builder> addNoteSubcomponentBuilderProvider;

  private Provider<DropboxStorageActivitySubcomponent.Builder> dropboxStorageActivitySubcomponentBuilderProvider;

  /**
   * Registered under ShareDialogFragment.
   */
  private Provider<BinInjector.Builder> binBuilderProvider;

  private Provider<CardsFragmentInjector.Builder> cardsFragmentBuilderProvider;

  /**
   * Registered under ProfileFragment.
   */
  private Provider<CategoryInjector.Builder> categoryBuilderProvider;

  private Provider<ChooseDocumentActivitySubcomponent.Builder> chooseDocumentActivityBuilderProvider;

  private Provider<ChooseDocumentTypeActivitySubcomponent.Builder> chooseDocumentTypeActivityBuilderProvider;

  private Provider<CountriesActivitySubcomponent.Builder> countriesActivityBuilderProvider;

  private Provider<CurrenciesActivitySubcomponent.Builder> currenciesActivityBuilderProvider;

  /**
   * Registered under FormGroupsFragment.
   */
  private Provider<Dashboard.Builder> dashboardBuilderProvider;

  private Provider<DocumentCopiesActivitySubcomponent.Builder> documentCopiesActivitySubcomponentBuilderProvider;

  private Provider<DocumentTagsInjector.Builder> documentTagsBuilderProvider;

  private Provider<EnableAutofillServiceActivitySubcomponent.Builder> enableAutofillServiceActivityBuilderProvider;

  private Provider<FeedbackActivityInjector.Builder> feedbackActivityBuilderProvider;

  private Provider<FingerprintActivityInjector.Builder> fingerprintActivityBuilderProvider;

  /**
   * Registered under LocalStorageActivity.
   */
  private Provider<ImportActivityInjector.Builder> importActivityBuilderProvider;

  /**
   * Registered under OfferFragment.
   */
  private Provider<ItemInjector.Builder> itemBuilderProvider;

  private Provider<BlockedAccountActivitySubcomponent.Builder> lockActivityBuilderProvider;

  /**
   * Registered under NotesFragment.
   */
  private Provider<ServiceInjector.Builder> serviceInjectorBuilderProvider;

  private Provider<MainActivityInjector.Builder> mainActivityBuilderProvider;

  /**
   * Registered under OldCopiesActivity; OldDataActivity has its own entry in
   * oldDataActivityInjectorBuilderProvider.
   */
  private Provider<OldDataSubcomponent.Builder> oldDataSubcomponentBuilderProvider;

  private Provider<OnboardingActivityInjector.Builder> onboardingActivityBuilderProvider;

  private Provider<DocumentAddSuccessActivitySubcomponent.Builder> documentAddSuccessActivitySubcomponentBuilderProvider;

  private Provider<PasswordEntryActivityInjector.Builder> passwordEntryActivityInjectorBuilderProvider;

  private Provider<EnablePinCvvSyncActivitySubcomponent.Builder> pinCodeActivityBuilderProvider;

  private Provider<PinEntryActivityInjector.Builder> pinEntryActivityInjectorBuilderProvider;

  /**
   * Registered under MakePassActivity; PinEntryActivity uses
   * pinEntryActivityInjectorBuilderProvider instead.
   */
  private Provider<PinEntrySubcomponent.Builder> pinEntrySubcomponentBuilderProvider;

  private Provider<AuthToContinueAddActivityInjector.Builder> authToContinueAddActivityInjectorBuilderProvider;

  /**
   * Registered under DocumentsFragment.
   */
  private Provider<DocumentsViewModel.Builder> documentsViewModelBuilderProvider;

  private Provider<AllDocumentsSearchActivityInjector.Builder> allDocumentsSearchActivityInjectorBuilderProvider;

  /**
   * Registered under DetailAccountActivity.
   */
  private Provider<DetailAccountActivitySubcomponent.Builder> serviceSubcomponentBuilderProvider;

  private Provider<ServiceChoiceActivityInjector.Builder> serviceChoiceActivityBuilderProvider;

  private Provider<me.gardavia.di.ShowDocumentActivityInjector.Builder> showDocumentActivityInjectorBuilderProvider;

  private Provider<me.gardavia.di.SettingsActivityInjector.Builder> settingsActivityBuilderProvider;

  private Provider<OldDataActivityInjector.Builder> oldDataActivityInjectorBuilderProvider;

  private Provider<RecyclerBinActivityInjector.Builder> recyclerBinActivityInjectorBuilderProvider;

  private Provider<SignUpActivityInjector.Builder> signUpActivityBuilderProvider;


  private Provider<SplashActivityInjector.Builder> splashActivityBuilderProvider;

  private Provider<CreateBackupActivitySubcomponent.Builder> createBackupActivitySubcomponentBuilderProvider;

  /**
   * Registered under RateDialogFragment.
   */
  private Provider<TagInjector.Builder> tagBuilderProvider;

  private Provider<VkPhotoPickerActivityInjector.Builder> vkPhotoPickerActivityBuilderProvider;

  private Provider<RestoreBackupActivityInjector.Builder> restoreBackupActivityInjectorBuilderProvider;

  private Provider<AboutActivityInjector.Builder> aboutActivityBuilderProvider;

  private Provider<CategoryDocumentsActivitySubcomponent.Builder> categoryDocumentsActivityBuilderProvider;

  private Provider<DocumentTagsActivitySubcomponent.Builder> documentTagsActivityBuilderProvider;

  private Provider<ExitActivitySubcomponent.Builder> exitActivityBuilderProvider;

  private Provider<OtherAppsActivityInjector.Builder> otherAppsActivityBuilderProvider;

  private Provider<SearchDocumentsActivityInjector.Builder> searchDocumentsActivityBuilderProvider;

  private Provider<SmsConfirmActivityInjector.Builder> smsConfirmActivityBuilderProvider;
  private Provider<SmartFieldExpandActivityInjector.Builder> smartFieldExpandActivityBuilderProvider;

  private Provider<GreetingActivitySubcomponent.Builder> greetingActivityBuilderProvider;

  private Provider<FillFromVkActivitySubcomponent.Builder> fillFromVkActivityBuilderProvider;

  private Provider<FormsActivitySubcomponent.Builder> formsActivityBuilderProvider;

  private Provider<FullscreenImageActivitySubcomponent.Builder> fullscreenImageActivityBuilderProvider;

  private Provider<GalleryActivitySubcomponent.Builder> galleryActivityBuilderProvider;

  private Provider<GoogleDriveStorageActivitySubcomponent.Builder> googleDriveStorageActivityBuilderProvider;

  private Provider<ModifyAccountActivitySubcomponent.Builder> modifyAccountActivityBuilderProvider;

  private Provider<ModifyBankCardActivitySubcomponent.Builder> modifyBankCardActivityBuilderProvider;

  private Provider<BankCardActivitySubcomponent.Builder> bankCardActivityBuilderProvider;

  private Provider<FormsFragmentSubcomponent.Builder> formsFragmentBuilderProvider;

  private Provider<OwnerDialogFragmentSubcomponent.Builder> ownerDialogFragmentBuilderProvider;

  private Provider<SyncBlockingFragmentSubcomponent.Builder> syncBlockingFragmentBuilderProvider;

  /**
   * Private so the only way in is create(); initialize runs here, so a returned component already
   * has every provider field and delegate set.
   */
  private AppComponentImpl(Context contextParam) {
    // Only providers are created here; no binding instance exists until something calls get() on
    // one of them.
    initialize(contextParam);
  }

  public static AppComponent create(Context context) {
    // A null context fails here with a NullPointerException, before any provider exists.
    return new AppComponentImpl(Preconditions.checkNotNull(context));
  }

  /**
   * The unchecked warnings come from the raw Provider casts in the view-model map and on
   * widgetModelProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    // Four placeholders for bindings that are handed out before their real providers can be built;
    // each gets its delegate through setDelegate later in this method, and DelegateFactory refuses
    // get() while still empty, so nothing may resolve them before initialize ends.
    this.papersRepositoryProvider = new DelegateFactory<>();
    // Completed by setDelegate once BlobDownloaderFactory can be built; DocumentConverterFactory
    // takes it earlier.
    this.blobDownloaderProvider = new DelegateFactory<>();
    // Completed after paperSyncManager, synchronizer and the prefill placeholder exist;
    // paperBrandsRepositoryProvider already refers to it lazily.
    this.syncOrchestratorProvider = new DelegateFactory<>();
    // Completed last of the four; SyncOrchestratorFactory receives the placeholder, and the real
    // provider needs syncOrchestrator in turn through tagInteractorProvider.
    this.prefillInvalidatorProvider = new DelegateFactory<>();
    // Builder providers get this component so the builders they hand out can reach its fields;
    // their get() runs only when the dispatching injector looks up a screen, so creating them
    // first is harmless.
    this.aboutSubcomponentBuilderProvider = new AboutBuilderProvider(this);
    this.accountCategoriesActivityInjectorBuilderProvider = new AccountCategoriesBuilderProvider(this);
    this.accountLoginActivityBuilderProvider = new AccountLoginActivityBuilderProvider(this);
    this.accountPasswordActivityBuilderProvider = new AccountPasswordActivityBuilderProvider(this);
    this.accountPasswordSubcomponentBuilderProvider = new AccountPasswordBuilderProvider(this);
    this.accountsFragmentBuilderProvider = new AccountsFragmentBuilderProvider(this);
    this.addAccountActivityBuilderProvider = new AddAccountActivityBuilderProvider(this);
    this.addBuilderProvider = new AddBuilderProvider(this);
    this.addCustomServiceActivityBuilderProvider = new AddCustomServiceActivityBuilderProvider(this);
    this.addDocumentActivityBuilderProvider = new AddDocumentActivityBuilderProvider(this);
    this.addNoteSubcomponentBuilderProvider = new AddNoteBuilderProvider(this);
    // Registered under DropboxStorageActivity in the injector map; the pairing follows the field,
    // not the provider class's name.
    this.dropboxStorageActivitySubcomponentBuilderProvider = new AllDocumentsSearchBuilderProvider(this);
    this.binBuilderProvider = new BinBuilderProvider(this);
    this.cardsFragmentBuilderProvider = new CardsFragmentBuilderProvider(this);
    this.categoryBuilderProvider = new CategoryBuilderProvider(this);
    this.chooseDocumentActivityBuilderProvider = new ChooseDocumentActivityBuilderProvider(this);
    this.chooseDocumentTypeActivityBuilderProvider = new ChooseDocumentTypeActivityBuilderProvider(this);
    this.countriesActivityBuilderProvider = new CountriesActivityBuilderProvider(this);
    this.currenciesActivityBuilderProvider = new CurrenciesActivityBuilderProvider(this);
    this.dashboardBuilderProvider = new DashboardBuilderProvider(this);
    this.documentCopiesActivitySubcomponentBuilderProvider = new DocumentCopiesBuilderProvider(this);
    this.documentTagsBuilderProvider = new DocumentTagsBuilderProvider(this);
    this.enableAutofillServiceActivityBuilderProvider = new EnableAutofillServiceActivityBuilderProvider(this);
    this.feedbackActivityBuilderProvider = new FeedbackActivityBuilderProvider(this);
    this.fingerprintActivityBuilderProvider = new FingerprintActivityBuilderProvider(this);
    this.importActivityBuilderProvider = new ImportActivityBuilderProvider(this);
    this.itemBuilderProvider = new ItemBuilderProvider(this);
    this.lockActivityBuilderProvider = new LockActivityBuilderProvider(this);
    // Registered under NotesFragment; the field, not the provider class name, decides the screen.
    this.serviceInjectorBuilderProvider = new LoginBuilderProvider(this);
    this.mainActivityBuilderProvider = new MainActivityBuilderProvider(this);
    this.oldDataSubcomponentBuilderProvider = new OldDataBuilderProvider(this);
    this.onboardingActivityBuilderProvider = new OnboardingActivityBuilderProvider(this);
    // This provider ends up under DocumentAddSuccessActivity in the injector map.
    this.documentAddSuccessActivitySubcomponentBuilderProvider = new OnboardingBuilderProvider(this);
    this.passwordEntryActivityInjectorBuilderProvider = new PasswordEntryActivityBuilderProvider(this);
    this.pinCodeActivityBuilderProvider = new PinCodeActivityBuilderProvider(this);
    this.pinEntryActivityInjectorBuilderProvider = new PinEntryActivityInjectorBuilderProvider(this);
    this.pinEntrySubcomponentBuilderProvider = new PinEntryBuilderProvider(this);
    // Ends up under AuthToContinueAddActivity in the injector map.
    this.authToContinueAddActivityInjectorBuilderProvider = new RecyclerBinBuilderProvider(this);
    // Ends up under DocumentsFragment in the injector map.
    this.documentsViewModelBuilderProvider = new RestoreBackupBuilderProvider(this);
    // Ends up under AllDocumentsSearchActivity in the injector map.
    this.allDocumentsSearchActivityInjectorBuilderProvider = new SearchDocumentsBuilderProvider(this);
    this.serviceSubcomponentBuilderProvider = new ServiceBuilderProvider(this);
    this.serviceChoiceActivityBuilderProvider = new ServiceChoiceActivityBuilderProvider(this);
    // Ends up under ShowDocumentActivity in the injector map.
    this.showDocumentActivityInjectorBuilderProvider = new ServiceChoiceBuilderProvider(this);
    this.settingsActivityBuilderProvider = new SettingsActivityBuilderProvider(this);
    // Ends up under OldDataActivity in the injector map.
    this.oldDataActivityInjectorBuilderProvider = new SettingsBuilderProvider(this);
    // Ends up under RecyclerBinActivity in the injector map.
    this.recyclerBinActivityInjectorBuilderProvider = new ShowDocumentBuilderProvider(this);
    this.signUpActivityBuilderProvider = new SignUpActivityBuilderProvider(this);
    this.splashActivityBuilderProvider = new SplashActivityBuilderProvider(this);
    // Ends up under CreateBackupActivity in the injector map.
    this.createBackupActivitySubcomponentBuilderProvider = new SplashBuilderProvider(this);
    this.tagBuilderProvider = new TagBuilderProvider(this);
    this.vkPhotoPickerActivityBuilderProvider = new VkPhotoPickerActivityBuilderProvider(this);
    // Ends up under RestoreBackupActivity in the injector map.
    this.restoreBackupActivityInjectorBuilderProvider = new VkPhotoPickerBuilderProvider(this);
    // Constructor references make a fresh builder on every get(), so no seeded screen carries over
    // between injections; as inner-class constructors they bind to this component.
    this.aboutActivityBuilderProvider = AboutActivityBuilder::new;
    this.categoryDocumentsActivityBuilderProvider = CategoryDocumentsActivityBuilder::new;
    this.documentTagsActivityBuilderProvider = DocumentTagsActivityBuilder::new;
    this.exitActivityBuilderProvider = ExitActivityBuilder::new;
    this.otherAppsActivityBuilderProvider = OtherAppsActivityBuilder::new;
    this.searchDocumentsActivityBuilderProvider = SearchDocumentsActivityBuilder::new;
    this.smsConfirmActivityBuilderProvider = SmsConfirmActivityBuilder::new;
    // SmartFieldExpandActivity is the one screen in this run served by a provider class instead of
    // a constructor reference.
    this.smartFieldExpandActivityBuilderProvider = new SmartFieldExpandActivityBuilderProvider(this);
    this.greetingActivityBuilderProvider = GreetingActivityBuilder::new;
    this.fillFromVkActivityBuilderProvider = FillFromVkActivityBuilder::new;
    this.formsActivityBuilderProvider = FormsActivityBuilder::new;
    this.fullscreenImageActivityBuilderProvider = FullscreenImageActivityBuilder::new;
    this.galleryActivityBuilderProvider = GalleryActivityBuilder::new;
    this.googleDriveStorageActivityBuilderProvider = GoogleDriveStorageActivityBuilder::new;
    this.modifyAccountActivityBuilderProvider = ModifyAccountActivityBuilder::new;
    this.modifyBankCardActivityBuilderProvider = ModifyBankCardActivityBuilder::new;
    this.bankCardActivityBuilderProvider = BankCardActivityBuilder::new;
    this.formsFragmentBuilderProvider = FormsFragmentBuilder::new;
    this.ownerDialogFragmentBuilderProvider = OwnerDialogFragmentBuilder::new;
    this.syncBlockingFragmentBuilderProvider = SyncBlockingFragmentBuilder::new;
    // Must come before the first factory that takes the Context; contextParam is already non-null
    // because create() checked it.
    this.contextProvider = InstanceFactory.create(contextParam);
    // Gson is assigned second because the three Preferences stores right below take it as a
    // constructor argument.
    this.gsonProvider = DoubleCheck.provider(new GsonFactory());
    // Each of the three stores is built from the same Gson and Context; they differ only in the
    // factory class.
    this.appPreferencesProvider = DoubleCheck.provider(new ProvideGsonStoreFactory(gsonProvider, contextProvider));
    this.userPreferencesProvider = DoubleCheck.provider(new ProvidePreferencesFactory(gsonProvider, contextProvider));
    this.keyStorePreferencesProvider = DoubleCheck.provider(new JsonStoreFactory(gsonProvider, contextProvider));
    this.dataCryptorFactoryProvider = DoubleCheck.provider(new DataCryptorFactoryProvider());
    // userPreferencesProvider fills the slot KeyStoreManagersFactory names settings and
    // appPreferencesProvider the one it names preferences.
    this.keyStoreManagersProvider = DoubleCheck.provider(new me.gardavia.crypto2.KeyStoreManagersFactory(contextProvider, userPreferencesProvider, appPreferencesProvider, dataCryptorFactoryProvider));
    // Takes app preferences first and user preferences second, the opposite order from the line
    // above; only position decides which is which.
    this.authStateResolverProvider = DoubleCheck.provider(new me.gardavia.domain.auth.AuthStateResolverFactory(appPreferencesProvider, userPreferencesProvider, keyStoreManagersProvider));
    // The cast gives the lambda a target type, which DoubleCheck.provider's generic parameter
    // cannot infer on its own.
    this.emptyModelProvider = DoubleCheck.provider((Provider<EmptyModel>) () -> new EmptyModel());
    this.appStateProvider = DoubleCheck.provider((Provider<AppState>) () -> new AppState());
    this.resourceManagerProvider = DoubleCheck.provider(new ContextBoundProviderFactory(contextProvider));
    // The di-package DependencyFactory; di2 has a class of the same name, used below for the
    // OkHttpClient, so both are written in full.
    this.credentialsProvider = DoubleCheck.provider(new me.gardavia.di.DependencyFactory());
    this.storageManagerProvider = DoubleCheck.provider(new StorageManagerFactory(contextProvider));
    this.appDatabaseProvider = DoubleCheck.provider(new ProvideDatabaseFactory(contextProvider));
    // Primary settings are the user preferences and secondary the key-store preferences; swapping
    // the two would still compile.
    this.rxPreferencesHolderProvider = DoubleCheck.provider(new RxPreferencesHolderFactory(userPreferencesProvider, keyStorePreferencesProvider, keyStoreManagersProvider));
    this.clockProvider = DoubleCheck.provider(new SingletonFactory());
    // DoubleCheck keeps one FileCache, so the resolver on the next line and every later consumer
    // use the same cache folder object.
    this.fileCacheProvider = DoubleCheck.provider(new FileCacheFactory(contextProvider));
    this.uriFileResolverProvider = DoubleCheck.provider(new UriFileResolverFactory(fileCacheProvider));
    this.storeIntentFactoryProvider = DoubleCheck.provider(new ScreenNavigatorFactory(contextProvider));
    // The lambda reads contextProvider when first asked, not now; the result is shared by the
    // analytics tracker and the common-headers interceptor.
    this.advertisingIdProviderProvider = DoubleCheck.provider((Provider<AdvertisingIdProvider>) () -> new AdvertisingIdProvider(contextProvider.get()));
    this.mainThreadTrackerProvider = DoubleCheck.provider((Provider<analytics.MainThreadTracker>) () -> new analytics.MainThreadTracker());
    // The first get() also builds the main-thread tracker and advertising-id provider if nobody
    // has yet; later calls return the stored tracker.
    this.analyticsTrackerProvider = DoubleCheck.provider((Provider<AnalyticsTracker>) () -> new AnalyticsTracker(contextProvider.get(), mainThreadTrackerProvider.get(), advertisingIdProviderProvider.get()));
    // The di2 ContextServiceFactory; the modules package has one of the same name, used for the
    // temporary file store.
    this.networkCheckerProvider = DoubleCheck.provider(new me.gardavia.di2.ContextServiceFactory(contextProvider));
    this.networkInterceptorProvider = DoubleCheck.provider(new ApiEndpointFactory(networkCheckerProvider));
    this.commonHeadersInterceptorProvider = DoubleCheck.provider(new CommonHeadersInterceptorFactory(contextProvider, advertisingIdProviderProvider));
    // The client creator combines the Context, the network interceptor and the common-headers
    // interceptor; the OkHttpClient on the next line comes from it.
    this.okHttpClientCreatorProvider = DoubleCheck.provider(new ContextClientFactory(contextProvider, networkInterceptorProvider, commonHeadersInterceptorProvider));
    this.okHttpClientProvider = DoubleCheck.provider(new me.gardavia.di2.DependencyFactory(okHttpClientCreatorProvider));
    this.portalConverterFactoryProvider = DoubleCheck.provider(new BackendClientFactory(gsonProvider));
    this.prefillConverterFactoryProvider = DoubleCheck.provider(new SecondaryBackendClientFactory(gsonProvider));
    this.insuranceConverterFactoryProvider = DoubleCheck.provider(new NetworkConfigFactory(gsonProvider));
    // Needs only the resource manager and EmptyModel, which lets the session API below exist
    // without any session object.
    this.logoutCallAdapterFactoryProvider = DoubleCheck.provider(new NetworkRepositoryFactory(resourceManagerProvider, emptyModelProvider));
    // Takes the bare OkHttpClient: the client registry further down depends on the session
    // manager, which is built from this API, so taking the registry here would form a cycle.
    this.sessionApiProvider = DoubleCheck.provider(new PolicyApiFactory(logoutCallAdapterFactoryProvider, portalConverterFactoryProvider, okHttpClientProvider));
    this.sessionAuthServiceProvider = DoubleCheck.provider(new me.gardavia.repository.backend.services.auth.SessionAuthServiceFactory(sessionApiProvider));
    this.sessionTimeoutProvider = DoubleCheck.provider((Provider<SessionTimeout>) () -> new SessionTimeout());
    // The domain.auth session manager, built from the session auth service, credentials, storage,
    // analytics, user preferences and the session timeout.
    this.sessionManagerProvider = DoubleCheck.provider(new SessionManagerFactory(resourceManagerProvider, sessionAuthServiceProvider, credentialsProvider, storageManagerProvider, analyticsTrackerProvider, userPreferencesProvider, sessionTimeoutProvider));
    // Depends on the session manager, so every binding built from this executor sits after it in
    // the graph.
    this.resilientCallExecutorProvider = DoubleCheck.provider(new ResilientCallExecutorFactory(resourceManagerProvider, sessionManagerProvider));
    this.commonCallAdapterFactoryProvider = DoubleCheck.provider(new NetworkRepositoryExecutorFactory(resilientCallExecutorProvider));
    // Prefill calls get their own adapter, built from the resource manager, user preferences and
    // session manager.
    this.prefillCallAdapterFactoryProvider = DoubleCheck.provider(new AuthBackendClientFactory(resourceManagerProvider, userPreferencesProvider, sessionManagerProvider));
    this.bufferedSyncObservableProvider = DoubleCheck.provider(new BufferedSyncObservableFactory());
    this.verifierConfigProvider = DoubleCheck.provider(new ObjectFactory());
    // Start of the certificate-pinning chain: local pin store, pinned-client factory and pin
    // service factory lead to the pin repository, reporter, pins provider and finally the SSL
    // verifier installer.
    this.pinLocalStoreProvider = DoubleCheck.provider(new app.net.lifecycle.PinLocalStoreFactory(contextProvider));
    this.pinnedClientFactoryProvider = DoubleCheck.provider(new app.net.lifecycle.PinnedClientFactoryProvider(contextProvider, verifierConfigProvider));
    // The pin service factory combines the verifier config, the shared OkHttpClient and the
    // pinned-client factory; the pin repository and certificate reporter take it.
    this.pinServiceFactoryProvider = DoubleCheck.provider(new ServiceFactoryProvider(verifierConfigProvider, okHttpClientProvider, pinnedClientFactoryProvider));
    this.certificatePinRepositoryProvider = DoubleCheck.provider(new CertificatePinRepositoryFactory(pinLocalStoreProvider, pinServiceFactoryProvider));
    this.sslIssueStatusProvider = DoubleCheck.provider(new SslIssueStatusFactory());
    this.certificateReporterProvider = DoubleCheck.provider(new CertificateReporterFactory(pinServiceFactoryProvider, verifierConfigProvider));
    // Combines the stored pins, the SSL issue status and the reporter; pinsProvider() exposes it
    // and both the verifier and the installer take it.
    this.pinsProviderProvider = DoubleCheck.provider(new PinsProviderFactory(certificatePinRepositoryProvider, sslIssueStatusProvider, certificateReporterProvider));
    this.sslIssueNotifierProvider = DoubleCheck.provider(new SslIssueNotifierFactory());
    this.connectionVerifierProvider = DoubleCheck.provider(new ConnectionVerifierFactory(pinsProviderProvider, certificateReporterProvider, sslIssueStatusProvider, sslIssueNotifierProvider));
    this.appRouterProvider = DoubleCheck.provider(new AppRouterFactory());
    // Gathers the connection verifier, SSL status, notifier, router and pins provider; screens and
    // the client registry receive this one installer.
    this.sslVerifierInstallerProvider = DoubleCheck.provider(new SslVerifierInstallerFactory(connectionVerifierProvider, sslIssueStatusProvider, sslIssueNotifierProvider, appRouterProvider, pinsProviderProvider));
    // The registry ties the OkHttpClient to the sync stream, the session manager and the SSL
    // installer; most APIs below are built from it.
    this.clientRegistryProvider = DoubleCheck.provider(new ClientRegistryFactory(okHttpClientProvider, bufferedSyncObservableProvider, sessionManagerProvider, sslVerifierInstallerProvider));
    // The contact API uses the prefill adapter and converter; the contact id holder on the next
    // line depends on it.
    this.contactApiProvider = DoubleCheck.provider(new ApiRepositoryFactory(prefillCallAdapterFactoryProvider, prefillConverterFactoryProvider, clientRegistryProvider));
    this.contactIdHolderProvider = DoubleCheck.provider(new ContactIdHolderFactory(contactApiProvider));
    this.contactIdInterceptorProvider = DoubleCheck.provider(new ContactIdInterceptorFactory(contactIdHolderProvider));
    // Paper API: same prefill adapter, converter and registry as the contact API, plus the
    // contact-id interceptor.
    this.paperApiProvider = DoubleCheck.provider(new InterceptedApiClientFactory(prefillCallAdapterFactoryProvider, prefillConverterFactoryProvider, clientRegistryProvider, contactIdInterceptorProvider));
    // The sync API wraps the paper API; paperSyncApi() and the blob, sync and download bindings
    // share it.
    this.paperSyncApiProvider = DoubleCheck.provider(new PaperSyncApiFactory(paperApiProvider));
    this.configApiProvider = DoubleCheck.provider(new ConfigServiceFactory(clientRegistryProvider, gsonProvider));
    this.okStatusExecutorProvider = DoubleCheck.provider(new OkStatusExecutorFactory(resourceManagerProvider));
    // Insurance Retrofit: the OK-status executor with the insurance converter.
    this.insuranceRetrofitProvider = DoubleCheck.provider(new RetrofitServiceFactory(okStatusExecutorProvider, clientRegistryProvider, insuranceConverterFactoryProvider));
    // The second Retrofit uses the resilient executor and plain Gson; the UI-object, auth, store
    // and INN APIs are created from it.
    this.vkRetrofitProvider = DoubleCheck.provider(new RetrofitFactory(resilientCallExecutorProvider, clientRegistryProvider, gsonProvider));
    this.uiObjectApiProvider = DoubleCheck.provider(new RetrofitApiClientFactory(vkRetrofitProvider));
    this.authApiProvider = DoubleCheck.provider(new RetrofitAuthServiceFactory(vkRetrofitProvider));
    this.policyApiProvider = DoubleCheck.provider(new RetrofitFeatureApiFactory(insuranceRetrofitProvider));
    this.smsApiProvider = DoubleCheck.provider(new ConfigFeatureFactory(clientRegistryProvider, gsonProvider));
    this.fileDownloadApiProvider = DoubleCheck.provider(new me.gardavia.di2.AuthServiceFactory(clientRegistryProvider, gsonProvider));
    // The brand repository API is the only user of the common call adapter, combined with the
    // portal converter.
    this.brandRepositoryProvider = DoubleCheck.provider(new DocumentApiFactory(commonCallAdapterFactoryProvider, portalConverterFactoryProvider, clientRegistryProvider));
    this.configFileStoreProvider = DoubleCheck.provider(new ProvideStorageFactory(contextProvider));
    this.unsafeTempFileStoreProvider = DoubleCheck.provider(new me.gardavia.di.modules.ContextServiceFactory(contextProvider));
    // The config store reads and writes through the config file store with the shared Gson.
    this.configStoreProvider = DoubleCheck.provider(new RepositoryFactory(resourceManagerProvider, configFileStoreProvider, gsonProvider));
    this.configRepositoryProvider = DoubleCheck.provider(new ProvideConfigServiceFactory(contextProvider, configApiProvider, configStoreProvider));
    this.formRepositoryProvider = DoubleCheck.provider(new SyncRepositoryFactory(configApiProvider, appDatabaseProvider, resourceManagerProvider));
    // The lambda resolves its four inputs on first use, so fields assigned later in initialize are
    // still safe to name inside it.
    this.configFacadeProvider = DoubleCheck.provider((Provider<ConfigFacade>) () -> new ConfigFacade(configRepositoryProvider.get(), rxPreferencesHolderProvider.get(), formRepositoryProvider.get(), appPreferencesProvider.get()));
    // Three string keys each map to a CacheLifetime provider from a static create(); the map is
    // rebuilt on every get(), but only the DoubleCheck-wrapped manager below consumes it.
    this.cacheLifetimesProvider = MapFactory.<String, CacheLifetime>builder(3).put("gardavia_loyalty_programs", ProvideDefaultFactory.create()).put("gardavia_offer_settings", ProvideSettingsFactory.create()).put("gardavia_user_services_colors", ProvideSecureStorageFactory.create()).build();
    // The cache lifetime manager combines app preferences, the clock and the lifetimes map; the
    // resource config repository takes it.
    this.cacheLifetimeManagerProvider = DoubleCheck.provider(new ServiceRegistryFactory(appPreferencesProvider, clockProvider, cacheLifetimesProvider));
    this.resourceConfigRepositoryProvider = DoubleCheck.provider(new ProvideManagerFactory(configApiProvider, resourceManagerProvider, configFileStoreProvider, cacheLifetimeManagerProvider, gsonProvider));
    // The config refresher reads the network checker, ConfigFacade and app preferences;
    // StartScreenInteractor takes it.
    this.connectivityConfigRefresherProvider = DoubleCheck.provider((Provider<ConfigRefresher>) () -> new ConfigRefresher(networkCheckerProvider.get(), configFacadeProvider.get(), appPreferencesProvider.get()));
    this.scryptKeyDeriverProvider = DoubleCheck.provider(new ProvideKeyFactory());
    this.slowKeyDeriverProvider = DoubleCheck.provider(new ProvideIvFactory());
    this.fastKeyDeriverProvider = DoubleCheck.provider(new ProvideSaltFactory());
    // Each cryptor gets its own key deriver: this one the first KeyDeriver binding, the legacy one
    // the second.
    this.jnCryptorProvider = DoubleCheck.provider(new ProvideJnCryptorFactory(scryptKeyDeriverProvider));
    this.legacyJnCryptorProvider = DoubleCheck.provider(new ProvideKeyCryptorFactory(slowKeyDeriverProvider));
    // The two ciphers wrap the two cryptors one to one; only the field passed decides which a
    // consumer gets.
    this.dataCipherProvider = DoubleCheck.provider(new ProvideCipherFactory(jnCryptorProvider));
    this.legacyDataCipherProvider = DoubleCheck.provider(new ProvideCipherStoreFactory(legacyJnCryptorProvider));
    this.tagRepositoryProvider = DoubleCheck.provider(new TagDaoFactory(storageManagerProvider));
    this.papersModelNotifierProvider = DoubleCheck.provider(new PapersModelNotifierFactory());
    this.prefillCategoriesProvider = DoubleCheck.provider((Provider<PrefillCategories>) () -> new PrefillCategories(configFacadeProvider.get()));
    this.blobProcessorFactoryProvider = DoubleCheck.provider(new BlobProcessorFactoryProvider(configFacadeProvider, contextProvider));
    // The encrypted file store combines the Context, StorageManager and the non-legacy cipher.
    this.encryptedFileStoreProvider = DoubleCheck.provider(new ProvideDatabaseManagerFactory(contextProvider, storageManagerProvider, dataCipherProvider));
    this.imageBlobProcessorProvider = DoubleCheck.provider(new ImageBlobProcessorFactory(configFacadeProvider));
    this.blobWriterProvider = DoubleCheck.provider(new BlobWriterFactory(contextProvider, imageBlobProcessorProvider));
    // BlobRepository draws on both file stores, the URI resolver, the blob writer and
    // RxPreferencesHolder; Picasso, backup, imports and many view models share this one instance.
    this.blobRepositoryProvider = DoubleCheck.provider(new me.gardavia.repository.local.files.blob.BlobRepositoryFactory(contextProvider, blobProcessorFactoryProvider, userPreferencesProvider, encryptedFileStoreProvider, unsafeTempFileStoreProvider, uriFileResolverProvider, blobWriterProvider, rxPreferencesHolderProvider));
    this.paperBlobsModelProvider = DoubleCheck.provider(new me.gardavia.blobsync.PaperBlobsModelFactory(paperSyncApiProvider, blobRepositoryProvider, storageManagerProvider));
    this.extractExpireDateUseCaseProvider = DoubleCheck.provider(new CacheManagerFactory(configFacadeProvider, clockProvider));
    this.brandPaperRepositoryProvider = DoubleCheck.provider(new BankBrandRepositoryFactory(storageManagerProvider, papersModelNotifierProvider));
    // Receives blobDownloaderProvider while it is still a placeholder; that works because the
    // factory only stores the provider until its own get().
    this.documentConverterProvider = DoubleCheck.provider(new DocumentConverterFactory(configFacadeProvider, tagRepositoryProvider, prefillCategoriesProvider, blobDownloaderProvider, resourceManagerProvider, extractExpireDateUseCaseProvider, brandPaperRepositoryProvider));
    this.loyaltyProgramsRepositoryProvider = DoubleCheck.provider((Provider<LoyaltyProgramsRepository>) () -> new LoyaltyProgramsRepository(configFacadeProvider.get(), resourceConfigRepositoryProvider.get()));
    this.bankCardConverterProvider = DoubleCheck.provider(new BankCardConverterFactory(configFacadeProvider, brandPaperRepositoryProvider, resourceManagerProvider, extractExpireDateUseCaseProvider, loyaltyProgramsRepositoryProvider));
    this.noteConverterProvider = DoubleCheck.provider(new NoteConverterFactory());
    this.serviceDaoRepositoryProvider = DoubleCheck.provider(new ServiceRepositoryFactory(storageManagerProvider));
    this.oldDataCacheProvider = DoubleCheck.provider(new me.gardavia.di2.ProfileFactory(resourceManagerProvider));
    this.accountConverterProvider = DoubleCheck.provider(new AccountConverterFactory(serviceDaoRepositoryProvider, oldDataCacheProvider));
    // The registry holds the four converters; the app indexer, widget presenter, keyword extractor
    // and papers interactor look converters up through it.
    this.converterRegistryProvider = DoubleCheck.provider(new ConverterRegistryFactory(documentConverterProvider, bankCardConverterProvider, noteConverterProvider, accountConverterProvider));
    // The lambda reads papersRepositoryProvider only on first get(), by which time the placeholder
    // has its delegate.
    this.appIndexerProvider = DoubleCheck.provider((Provider<AppIndexer>) () -> new AppIndexer(configFacadeProvider.get(), converterRegistryProvider.get(), resourceManagerProvider.get(), papersRepositoryProvider.get()));
    // Fills the papers placeholder; from here on every consumer, including appIndexerProvider,
    // reaches one DoubleCheck-wrapped PapersRepository.
    DelegateFactory.setDelegate(papersRepositoryProvider, DoubleCheck.provider(new me.gardavia.papers.dao.PapersRepositoryFactory(papersModelNotifierProvider, appIndexerProvider, storageManagerProvider)));
    // Fills the blob downloader placeholder, after the papers repository it needs has its
    // delegate.
    DelegateFactory.setDelegate(blobDownloaderProvider, DoubleCheck.provider(new BlobDownloaderFactory(paperBlobsModelProvider, blobRepositoryProvider, paperSyncApiProvider, papersRepositoryProvider, bufferedSyncObservableProvider)));
    this.accountRepositoryProvider = DoubleCheck.provider((Provider<AccountRepository>) () -> new AccountRepository(configFacadeProvider.get(), papersRepositoryProvider.get(), serviceDaoRepositoryProvider.get(), oldDataCacheProvider.get(), resourceManagerProvider.get(), analyticsTrackerProvider.get(), blobDownloaderProvider.get(), accountConverterProvider.get(), userPreferencesProvider.get(), resourceConfigRepositoryProvider.get()));
    this.kindIdResolverProvider = DoubleCheck.provider((Provider<KindIdResolver>) () -> new KindIdResolver(appDatabaseProvider.get(), configFacadeProvider.get()));
    this.suggestsModelProvider = DoubleCheck.provider(new ProvideUserDaoFactory(storageManagerProvider));
    this.garvaVioProcessorProvider = DoubleCheck.provider((Provider<GarvaVioProcessor>) () -> new GarvaVioProcessor(configFacadeProvider.get(), kindIdResolverProvider.get(), suggestsModelProvider.get(), rxPreferencesHolderProvider.get()));
    // The raw cast lets the DoubleCheck provider be stored as a WidgetModel provider; the widget
    // presenter and paper brands repository read it.
    this.widgetModelProvider = (Provider) DoubleCheck.provider(new WidgetPaperRepositoryImplFactory(appDatabaseProvider));
    this.widgetPaperMapperProvider = DoubleCheck.provider((Provider<WidgetPaperMapper>) () -> new WidgetPaperMapper(configFacadeProvider.get(), resourceManagerProvider.get()));
    this.widgetUpdaterProvider = DoubleCheck.provider((Provider<WidgetUpdater>) () -> new WidgetUpdater(contextProvider.get()));
    this.syncStateStoreProvider = DoubleCheck.provider(new SyncStateStoreFactory(rxPreferencesHolderProvider));
    this.statsStoreProvider = DoubleCheck.provider(new StatsStoreFactory(uiObjectApiProvider, gsonProvider));
    // The widget presenter draws on the widget model, converters, mapper, Gson, papers notifier,
    // updater, sync state and stats store; widgetRepository() returns this one.
    this.widgetPresenterProvider = DoubleCheck.provider((Provider<WidgetPresenter>) () -> new WidgetPresenter(widgetModelProvider.get(), converterRegistryProvider.get(), widgetPaperMapperProvider.get(), gsonProvider.get(), papersModelNotifierProvider.get(), widgetUpdaterProvider.get(), syncStateStoreProvider.get(), statsStoreProvider.get()));
    this.offerCheckFactoryProvider = DoubleCheck.provider(new OfferCheckFactoryProvider(extractExpireDateUseCaseProvider));
    this.offerSelectUseCaseProvider = DoubleCheck.provider(new OfferSelectUseCaseFactory(offerCheckFactoryProvider, papersRepositoryProvider));
    this.sessionProviderProvider = DoubleCheck.provider(new SessionProviderFactory(credentialsProvider));
    this.defaultStringProviderProvider = DoubleCheck.provider(new DefaultInstanceFactory());
    this.serviceLocatorProvider = DoubleCheck.provider(new ServiceLocatorFactory(contextProvider, sessionProviderProvider, defaultStringProviderProvider));
    this.vehicleGatewayProvider = DoubleCheck.provider(new VehicleGatewayFactory(serviceLocatorProvider));
    this.prePriceUseCaseProvider = DoubleCheck.provider(new PrePriceUseCaseFactory(serviceLocatorProvider));
    this.vehicleQuoteUseCaseProvider = DoubleCheck.provider(new VehicleQuoteUseCaseFactory(vehicleGatewayProvider, prePriceUseCaseProvider));
    this.offerCompilerProvider = DoubleCheck.provider(new OfferCompilerFactory(vehicleQuoteUseCaseProvider));
    this.offerManagerProvider = DoubleCheck.provider(new OfferManagerFactory(resourceConfigRepositoryProvider, statsStoreProvider, storageManagerProvider, gsonProvider, offerSelectUseCaseProvider, offerCompilerProvider));
    this.importedInsurancesMigrationProvider = DoubleCheck.provider(new ImportedInsurancesMigrationFactory(userPreferencesProvider, statsStoreProvider));
    // The paper sync manager combines the sync API, the papers and account repositories,
    // preferences, the widget presenter, offers and the insurance migration.
    this.paperSyncManagerProvider = DoubleCheck.provider(new PaperSyncManagerFactory(paperSyncApiProvider, papersRepositoryProvider, accountRepositoryProvider, userPreferencesProvider, rxPreferencesHolderProvider, garvaVioProcessorProvider, widgetPresenterProvider, sessionManagerProvider, offerManagerProvider, importedInsurancesMigrationProvider));
    this.synchronizerProvider = DoubleCheck.provider(new SynchronizerFactory(paperBlobsModelProvider, papersRepositoryProvider, syncStateStoreProvider, blobDownloaderProvider, sessionManagerProvider));
    this.syncControllerProvider = DoubleCheck.provider(new SyncControllerFactory(analyticsTrackerProvider));
    this.tagsFromFormBuilderProvider = DoubleCheck.provider((Provider<TagsFromFormBuilder>) () -> new TagsFromFormBuilder());
    this.paperFillerProvider = DoubleCheck.provider((Provider<PaperFiller>) () -> new PaperFiller(papersRepositoryProvider.get(), kindIdResolverProvider.get(), tagRepositoryProvider.get()));
    this.prefillTagSaverProvider = DoubleCheck.provider((Provider<PrefillTagSaver>) () -> new PrefillTagSaver(tagRepositoryProvider.get(), paperFillerProvider.get()));
    this.formCacheRepositoryProvider = DoubleCheck.provider(new FormCacheRepositoryFactory(appDatabaseProvider, storageManagerProvider, rxPreferencesHolderProvider));
    this.paperTagsSaverProvider = DoubleCheck.provider((Provider<PaperTagsSaver>) () -> new PaperTagsSaver(papersRepositoryProvider.get(), tagRepositoryProvider.get(), formCacheRepositoryProvider.get()));
    this.tagsStoreProvider = DoubleCheck.provider((Provider<TagsStore>) () -> new TagsStore(tagRepositoryProvider.get()));
    this.paperBrandUpdaterProvider = DoubleCheck.provider((Provider<PaperBrandUpdater>) () -> new PaperBrandUpdater(papersRepositoryProvider.get(), brandPaperRepositoryProvider.get()));
    this.paperBrandSyncerProvider = DoubleCheck.provider((Provider<PaperBrandSyncer>) () -> new PaperBrandSyncer(paperBrandUpdaterProvider.get(), brandRepositoryProvider.get()));
    this.notificationJobsRepositoryProvider = DoubleCheck.provider(new NotificationJobRepositoryFactory(appDatabaseProvider));
    this.firebaseJobDispatcherProvider = DoubleCheck.provider(new JobDispatcherFactory(contextProvider));
    this.notificationJobsInteractorProvider = DoubleCheck.provider(new NotificationJobsInteractorFactory(contextProvider, configFacadeProvider, resourceManagerProvider, notificationJobsRepositoryProvider, firebaseJobDispatcherProvider, userPreferencesProvider, papersRepositoryProvider, extractExpireDateUseCaseProvider));
    this.paperKeywordsStoreProvider = DoubleCheck.provider(new PaperKeywordsStoreFactory(storageManagerProvider));
    this.documentKeywordsExtractorProvider = DoubleCheck.provider(new DocumentKeywordsExtractorFactory(oldDataCacheProvider, kindIdResolverProvider, configFacadeProvider));
    this.formTagLoaderProvider = DoubleCheck.provider((Provider<FormTagLoader>) () -> new FormTagLoader(appDatabaseProvider.get()));
    this.documentTypesInteractorProvider = DoubleCheck.provider((Provider<DocumentTypesInteractor>) () -> new DocumentTypesInteractor(configFacadeProvider.get(), rxPreferencesHolderProvider.get(), tagRepositoryProvider.get(), formTagLoaderProvider.get()));
    this.paperBrandsLoaderProvider = DoubleCheck.provider((Provider<PaperBrandsLoader>) () -> new PaperBrandsLoader(brandRepositoryProvider.get(), configFacadeProvider.get(), brandPaperRepositoryProvider.get()));
    this.paperBrandAttacherProvider = DoubleCheck.provider((Provider<PaperBrandAttacher>) () -> new PaperBrandAttacher(brandRepositoryProvider.get(), brandPaperRepositoryProvider.get()));
    // Receives syncOrchestrator through DoubleCheck.lazy: the graph reaches from
    // SyncOrchestratorFactory back to this binding through papersInteractorProvider,
    // paperKeywordsExtractorProvider and bankCardKeywordsExtractorProvider, so the orchestrator is
    // fetched only when first used.
    this.paperBrandsRepositoryProvider = DoubleCheck.provider((Provider<PaperBrandsRepository>) () -> new PaperBrandsRepository(papersRepositoryProvider.get(), brandPaperRepositoryProvider.get(), documentTypesInteractorProvider.get(), paperBrandSyncerProvider.get(), paperBrandsLoaderProvider.get(), DoubleCheck.lazy(syncOrchestratorProvider), blobDownloaderProvider.get(), bankCardConverterProvider.get(), resourceManagerProvider.get(), widgetModelProvider.get(), loyaltyProgramsRepositoryProvider.get(), paperBrandAttacherProvider.get()));
    this.bankCardKeywordsExtractorProvider = DoubleCheck.provider(new BankCardKeywordsExtractorFactory(oldDataCacheProvider, loyaltyProgramsRepositoryProvider, paperBrandsRepositoryProvider));
    this.noteKeywordsExtractorProvider = DoubleCheck.provider(new NoteKeywordsExtractorFactory());
    this.accountKeywordsExtractorProvider = DoubleCheck.provider(new AccountKeywordsExtractorFactory());
    this.paperKeywordsExtractorProvider = DoubleCheck.provider(new me.gardavia.papers.source.PaperKeywordsExtractorFactory(converterRegistryProvider, documentKeywordsExtractorProvider, bankCardKeywordsExtractorProvider, noteKeywordsExtractorProvider, accountKeywordsExtractorProvider));
    this.papersInteractorProvider = DoubleCheck.provider(new PapersInteractorFactory(converterRegistryProvider, papersRepositoryProvider, papersModelNotifierProvider, userPreferencesProvider, paperKeywordsStoreProvider, paperKeywordsExtractorProvider, resourceManagerProvider));
    this.pinMigratorProvider = DoubleCheck.provider((Provider<PinMigrator>) () -> new PinMigrator(papersRepositoryProvider.get(), userPreferencesProvider.get()));
    this.dataMigratorProvider = DoubleCheck.provider((Provider<DataMigrator>) () -> new DataMigrator(papersRepositoryProvider.get(), paperBlobsModelProvider.get(), widgetPresenterProvider.get(), userPreferencesProvider.get()));
    this.paperJsonExtractorProvider = DoubleCheck.provider(new PaperJsonExtractorFactory(kindIdResolverProvider));
    this.attachmentLoaderProvider = DoubleCheck.provider(new AttachmentLoaderFactory(policyApiProvider, clientRegistryProvider, blobRepositoryProvider));
    this.insuranceImporterProvider = DoubleCheck.provider(new InsuranceImporterFactory(policyApiProvider, paperJsonExtractorProvider, configFacadeProvider, paperTagsSaverProvider, papersRepositoryProvider, attachmentLoaderProvider, paperSyncManagerProvider, synchronizerProvider, statsStoreProvider, userPreferencesProvider, documentTypesInteractorProvider, analyticsTrackerProvider));
    this.appSettingsStoreProvider = DoubleCheck.provider(new AppSettingsStoreFactory(userPreferencesProvider, uiObjectApiProvider, gsonProvider));
    // Fills the orchestrator placeholder; its factory takes the prefill placeholder, which is
    // filled two lines below.
    DelegateFactory.setDelegate(syncOrchestratorProvider, DoubleCheck.provider(new SyncOrchestratorFactory(paperSyncManagerProvider, synchronizerProvider, syncControllerProvider, prefillInvalidatorProvider, paperBrandSyncerProvider, brandPaperRepositoryProvider, syncStateStoreProvider, notificationJobsInteractorProvider, papersInteractorProvider, configFacadeProvider, pinMigratorProvider, dataMigratorProvider, insuranceImporterProvider, appSettingsStoreProvider, rxPreferencesHolderProvider)));
    // Calls syncOrchestratorProvider.get() in its lambda, which is why the prefill invalidator
    // below takes this provider lazily.
    this.tagInteractorProvider = DoubleCheck.provider((Provider<TagInteractor>) () -> new TagInteractor(tagsStoreProvider.get(), tagRepositoryProvider.get(), papersRepositoryProvider.get(), syncOrchestratorProvider.get(), analyticsTrackerProvider.get(), prefillCategoriesProvider.get(), configFacadeProvider.get(), rxPreferencesHolderProvider.get()));
    // Closes the last loop: SyncOrchestrator needs PrefillInvalidator, which needs TagInteractor,
    // which needs SyncOrchestrator; DoubleCheck.lazy postpones the TagInteractor until first use.
    DelegateFactory.setDelegate(prefillInvalidatorProvider, DoubleCheck.provider((Provider<PrefillInvalidator>) () -> new PrefillInvalidator(configFacadeProvider.get(), papersRepositoryProvider.get(), tagRepositoryProvider.get(), kindIdResolverProvider.get(), tagsFromFormBuilderProvider.get(), prefillTagSaverProvider.get(), DoubleCheck.lazy(tagInteractorProvider), paperTagsSaverProvider.get())));
    this.picassoDownloaderProvider = DoubleCheck.provider(new DownloaderFactory(contextProvider));
    this.pdfBadgeTransformationProvider = DoubleCheck.provider(new me.gardavia.h.context.ContextFactory(contextProvider));
    this.badgeRequestTransformerProvider = DoubleCheck.provider(new me.gardavia.helpers.ProviderFactory(pdfBadgeTransformationProvider));
    // Picasso is built from the blob repository, its cache, the badge transformer and the shared
    // OkHttpClient; picasso() and the three picker loaders reuse this instance.
    this.picassoProvider = DoubleCheck.provider(new PicassoFactory(contextProvider, blobRepositoryProvider, picassoDownloaderProvider, badgeRequestTransformerProvider, okHttpClientProvider));
    this.paperConverterProvider = DoubleCheck.provider(new CacheRepositoryFactory(kindIdResolverProvider));
    this.folderLabelConverterProvider = DoubleCheck.provider(new me.gardavia.domain.sync.FolderLabelConverterFactory());
    // The paper decryptor uses the legacy cipher; the legacy importer and the backup coordinator
    // take it.
    this.paperDecryptorProvider = DoubleCheck.provider(new ProvideSyncManagerFactory(legacyDataCipherProvider, configFacadeProvider, paperConverterProvider, folderLabelConverterProvider));
    this.legacyImporterProvider = DoubleCheck.provider(new ProvideRepositoryFactory(contextProvider, paperDecryptorProvider));
    // The legacy migrator pulls in both placeholders filled above, the prefill invalidator and the
    // sync orchestrator.
    this.legacyPaperMigratorProvider = DoubleCheck.provider(new UploadTaskFactory(legacyImporterProvider, papersRepositoryProvider, tagRepositoryProvider, blobRepositoryProvider, prefillInvalidatorProvider, syncOrchestratorProvider));
    this.papersCacheCleanerProvider = DoubleCheck.provider(new PapersCacheCleanerFactory(blobRepositoryProvider, formCacheRepositoryProvider));
    this.fingerprintAuthHelperProvider = DoubleCheck.provider(new FingerprintAuthHelperFactory(contextProvider));
    this.serviceRepositoryProvider = DoubleCheck.provider((Provider<me.gardavia.accounts.ServiceRepository>) () -> new me.gardavia.accounts.ServiceRepository(configFacadeProvider.get(), serviceDaoRepositoryProvider.get(), resourceManagerProvider.get(), rxPreferencesHolderProvider.get()));
    this.sessionCleanupProvider = DoubleCheck.provider(new me.gardavia.domain.auth.SessionCleanupFactory(papersRepositoryProvider, widgetPresenterProvider, syncOrchestratorProvider, serviceRepositoryProvider, appSettingsStoreProvider));
    this.authSessionManagerProvider = DoubleCheck.provider(new LocalSessionManagerFactory(storageManagerProvider, credentialsProvider, syncOrchestratorProvider, userPreferencesProvider, sessionTimeoutProvider, appStateProvider));
    // The non-legacy cipher fills the remote slot and the legacy cipher the local slot; swapping
    // them would still compile.
    this.backupCoordinatorProvider = DoubleCheck.provider(new BackupCoordinatorFactory(contextProvider, userPreferencesProvider, networkCheckerProvider, dataCipherProvider, legacyDataCipherProvider, paperDecryptorProvider));
    this.backupCreatorProvider = DoubleCheck.provider(new me.gardavia.domain.settings.backup.BackupCreatorFactory(contextProvider, gsonProvider, dataCipherProvider, papersRepositoryProvider, blobRepositoryProvider, blobDownloaderProvider, appSettingsStoreProvider));
    this.paperContactApiProvider = DoubleCheck.provider(new PaymentApiFactory(prefillCallAdapterFactoryProvider, prefillConverterFactoryProvider, clientRegistryProvider, contactIdInterceptorProvider));
    this.documentsRepositoryProvider = DoubleCheck.provider(new CacheFactory(paperContactApiProvider));
    this.paymentSystemSelectorProvider = DoubleCheck.provider(new ProvideDaoFactory(storageManagerProvider));
    // The personal-info repository feeds the backup manager, the profile menu repository and the
    // settings view model.
    this.personalInfoRepositoryProvider = DoubleCheck.provider(new CarPurchaseScreenFactory(documentsRepositoryProvider, paymentSystemSelectorProvider, paperBlobsModelProvider, papersRepositoryProvider, formCacheRepositoryProvider, tagRepositoryProvider, brandPaperRepositoryProvider, serviceDaoRepositoryProvider, userPreferencesProvider, rxPreferencesHolderProvider, authApiProvider, configFacadeProvider));
    this.backupManagerProvider = DoubleCheck.provider(new BackupManagerFactory(backupCoordinatorProvider, tagRepositoryProvider, blobRepositoryProvider, gsonProvider, backupCreatorProvider, prefillInvalidatorProvider, syncOrchestratorProvider, personalInfoRepositoryProvider, pinMigratorProvider, paperSyncManagerProvider, appSettingsStoreProvider));
    // AuthInteractor receives both session managers and the legacy cipher, among its many inputs;
    // a wrong argument order compiles when the types match.
    this.authInteractorProvider = DoubleCheck.provider(new me.gardavia.domain.auth.AuthInteractorFactory(keyStoreManagersProvider, authApiProvider, contactIdHolderProvider, appPreferencesProvider, userPreferencesProvider, storageManagerProvider, legacyDataCipherProvider, legacyPaperMigratorProvider, papersCacheCleanerProvider, sessionManagerProvider, authSessionManagerProvider, resourceManagerProvider, analyticsTrackerProvider, blobRepositoryProvider, notificationJobsInteractorProvider, fingerprintAuthHelperProvider, backupManagerProvider, sessionCleanupProvider, appDatabaseProvider, rxPreferencesHolderProvider, widgetUpdaterProvider, tagsStoreProvider));
    this.sessionPingerProvider = DoubleCheck.provider(new SessionPingerFactory(authApiProvider, sessionTimeoutProvider, configFacadeProvider));
    this.appStartManagerProvider = DoubleCheck.provider(new AppStartManagerFactory(storageManagerProvider, sessionPingerProvider, appPreferencesProvider, authSessionManagerProvider));
    this.passEntryLockoutProvider = DoubleCheck.provider(new PassEntryLockoutFactory(userPreferencesProvider));
    // One lock observer for the component, built from the start manager, the local session manager
    // and the pass-entry lockout.
    this.lockAppLifecycleObserverProvider = DoubleCheck.provider((Provider<LockAppLifecycleObserver>) () -> new LockAppLifecycleObserver(appStartManagerProvider.get(), authSessionManagerProvider.get(), passEntryLockoutProvider.get()));
    this.paperSaverProvider = DoubleCheck.provider((Provider<PaperSaver>) () -> new PaperSaver(brandRepositoryProvider.get(), brandPaperRepositoryProvider.get(), paperTagsSaverProvider.get(), resourceManagerProvider.get()));
    this.validationPaperRepositoryProvider = DoubleCheck.provider(new ValidationResultDaoFactory(storageManagerProvider));
    this.garvaVioResolverProvider = DoubleCheck.provider((Provider<GarvaVioResolver>) () -> new GarvaVioResolver(kindIdResolverProvider.get(), validationPaperRepositoryProvider.get()));
    this.documentListInteractorProvider = DoubleCheck.provider((Provider<DocumentListInteractor>) () -> new DocumentListInteractor(tagRepositoryProvider.get(), papersRepositoryProvider.get(), configFacadeProvider.get(), paperBlobsModelProvider.get(), paperTagsSaverProvider.get(), paperSaverProvider.get(), syncOrchestratorProvider.get(), userPreferencesProvider.get(), tagsStoreProvider.get(), blobDownloaderProvider.get(), converterRegistryProvider.get(), analyticsTrackerProvider.get(), rxPreferencesHolderProvider.get(), garvaVioResolverProvider.get()));
    this.vkDataProviderProvider = DoubleCheck.provider(new me.gardavia.domain.provider.VkDataProviderFactory(contextProvider, documentListInteractorProvider, configFacadeProvider, kindIdResolverProvider, resourceManagerProvider, converterRegistryProvider, analyticsTrackerProvider, accountRepositoryProvider));
    // The deeplink builder combines the data provider, store intents, auth state and the shared
    // URI resolver; SplashActivity and the password-entry view model use it.
    this.deeplinkIntentBuilderProvider = DoubleCheck.provider(new DeeplinkIntentBuilderFactory(vkDataProviderProvider, storeIntentFactoryProvider, authStateResolverProvider, uriFileResolverProvider));
    this.indexingFlagsProvider = DoubleCheck.provider((Provider<IndexingFlags>) () -> new IndexingFlags());
    // Plain lambda without DoubleCheck: each get() constructs a new observer around the single
    // fingerprint helper.
    this.fingerprintEntryLifecycleObserverProvider = (Provider<FingerprintEntryLifecycleObserver>) () -> new FingerprintEntryLifecycleObserver(fingerprintAuthHelperProvider.get());
    this.fingerprintSetupLifecycleObserverProvider = (Provider<FingerprintSetupLifecycleObserver>) () -> new FingerprintSetupLifecycleObserver(fingerprintAuthHelperProvider.get());
    this.whatsNewRepositoryProvider = DoubleCheck.provider((Provider<WhatsNewRepository>) () -> new WhatsNewRepository(configFacadeProvider.get(), appPreferencesProvider.get()));
    this.startScreenRouterProvider = DoubleCheck.provider(new StartScreenRouterFactory(passEntryLockoutProvider, authStateResolverProvider, appPreferencesProvider, authSessionManagerProvider, deeplinkIntentBuilderProvider));
    this.preferencesMigratorProvider = DoubleCheck.provider(new OrderListFactory(appPreferencesProvider, userPreferencesProvider, keyStorePreferencesProvider, rxPreferencesHolderProvider));
    this.versionCheckerProvider = DoubleCheck.provider((Provider<VersionChecker>) () -> new VersionChecker(appPreferencesProvider.get()));
    // The start-screen interactor reads nine singletons on first use, including the config
    // refresher, preferences migrator, FileCache and SSL installer.
    this.startScreenInteractorProvider = DoubleCheck.provider((Provider<StartScreenInteractor>) () -> new StartScreenInteractor(connectivityConfigRefresherProvider.get(), preferencesMigratorProvider.get(), fileCacheProvider.get(), sslVerifierInstallerProvider.get(), appPreferencesProvider.get(), userPreferencesProvider.get(), whatsNewRepositoryProvider.get(), configFacadeProvider.get(), versionCheckerProvider.get()));
    this.loginInteractorProvider = DoubleCheck.provider(new me.gardavia.domain.auth.login.LoginInteractorFactory(authApiProvider, analyticsTrackerProvider, smsApiProvider, sessionTimeoutProvider, resourceManagerProvider));
    this.phoneNumberSubmitterProvider = DoubleCheck.provider(new me.gardavia.domain.auth.PhoneNumberSubmitterFactory(authInteractorProvider, configFacadeProvider, rxPreferencesHolderProvider, userPreferencesProvider, loginInteractorProvider));
    this.invalidPaperRepairerProvider = DoubleCheck.provider(new me.gardavia.domain.papers.InvalidPaperRepairerFactory(userPreferencesProvider, papersRepositoryProvider, paperConverterProvider));
    this.agreementDownloaderProvider = DoubleCheck.provider((Provider<AgreementDownloader>) () -> new AgreementDownloader(fileDownloadApiProvider.get(), contextProvider.get()));
    this.agreementUriResolverProvider = DoubleCheck.provider((Provider<AgreementUriResolver>) () -> new AgreementUriResolver(configFacadeProvider.get(), agreementDownloaderProvider.get()));
    this.zxcvbnProvider = DoubleCheck.provider(new ZxcvbnFactory());
    // First view-model provider; without DoubleCheck, this component never caches the view models,
    // leaving that to the factory and the ViewModelProvider that calls it.
    this.splashViewModelProvider = new SplashPresenterFactory(whatsNewRepositoryProvider, storeIntentFactoryProvider, startScreenRouterProvider, startScreenInteractorProvider);
    this.greetingViewModelProvider = new GreetingFactory(appPreferencesProvider, phoneNumberSubmitterProvider, configFacadeProvider, indexingFlagsProvider);
    this.passwordEntryViewModelProvider = new PasswordEntryPresenterProvider(authInteractorProvider, appPreferencesProvider, passEntryLockoutProvider, keyStoreManagersProvider, configFacadeProvider, invalidPaperRepairerProvider, deeplinkIntentBuilderProvider);
    this.pinEntryViewModelProvider = new PinEntryPresenterProvider(authInteractorProvider, appPreferencesProvider, userPreferencesProvider);
    this.blockedAccountViewModelProvider = new BlockedAccountPresenterProvider(resourceManagerProvider, passEntryLockoutProvider, authInteractorProvider);
    this.signUpViewModelProvider = new SignUpPresenterProvider(configFacadeProvider, authInteractorProvider, agreementUriResolverProvider, analyticsTrackerProvider, appPreferencesProvider, rxPreferencesHolderProvider);
    this.smsConfirmViewModelProvider = new SmsConfirmScreenProvider(loginInteractorProvider, configFacadeProvider, userPreferencesProvider, analyticsTrackerProvider);
    this.makePassViewModelProvider = new MakePassScreenProvider(authInteractorProvider, fingerprintAuthHelperProvider, appPreferencesProvider, appIndexerProvider, configFacadeProvider, zxcvbnProvider, resourceManagerProvider);
    this.fingerprintEntryViewModelProvider = new FingerprintEntryPresenterProvider(analyticsTrackerProvider, appPreferencesProvider);
    this.authToContinueAddViewModelProvider = new AuthToContinueAddViewModelFactory(appPreferencesProvider, analyticsTrackerProvider);
    this.countriesViewModelProvider = new CountriesScreenProvider(configFacadeProvider, analyticsTrackerProvider);
    this.onboardingViewModelProvider = new OnboardingFactory(appPreferencesProvider);
    // Each picker loader is its own singleton over the same Picasso and Context.
    this.cameraImageLoaderProvider = DoubleCheck.provider(new CameraImageLoaderFactory(picassoProvider, contextProvider));
    this.galleryImageLoaderProvider = DoubleCheck.provider(new GalleryImageLoaderFactory(picassoProvider, contextProvider));
    this.pagerImageLoaderProvider = DoubleCheck.provider(new PagerImageLoaderFactory(picassoProvider, contextProvider));
    // The three share-action lists are separate singletons, each fixed after its first get().
    this.numberFieldActionsProvider = DoubleCheck.provider(new ItemListFactory());
    this.secureFieldActionsProvider = DoubleCheck.provider(new SecondaryItemListFactory());
    this.documentFieldActionsProvider = DoubleCheck.provider(new AllShareActionsFactory());
    this.reviewPromptPolicyProvider = DoubleCheck.provider((Provider<ReviewPromptPolicy>) () -> new ReviewPromptPolicy(configFacadeProvider.get(), userPreferencesProvider.get()));
    this.cardsViewModelProvider = new CardsViewModelFactory(documentListInteractorProvider, paperBrandsRepositoryProvider, reviewPromptPolicyProvider, analyticsTrackerProvider, appSettingsStoreProvider, userPreferencesProvider, rxPreferencesHolderProvider);
    this.storeApiProvider = DoubleCheck.provider(new RetrofitDataApiFactory(vkRetrofitProvider));
    this.innApiProvider = DoubleCheck.provider(new RetrofitBenefitApiFactory(vkRetrofitProvider));
    this.innAutoFillerProvider = DoubleCheck.provider((Provider<InnAutoFiller>) () -> new InnAutoFiller(papersRepositoryProvider.get(), tagRepositoryProvider.get(), configFacadeProvider.get(), storeApiProvider.get(), innApiProvider.get()));
    this.createSuccessPresenterProvider = new CreateSuccessPresenterFactory(documentListInteractorProvider, analyticsTrackerProvider, innAutoFillerProvider);
    this.papersCacheInteractorProvider = DoubleCheck.provider(new PapersCacheInteractorFactory(configFacadeProvider, formCacheRepositoryProvider, blobRepositoryProvider));
    this.quotaProviderProvider = DoubleCheck.provider(new QuotaDao_Factory(documentsRepositoryProvider, paymentSystemSelectorProvider, configFacadeProvider, userPreferencesProvider, clockProvider, rxPreferencesHolderProvider));
    this.documentsLimitCheckerProvider = DoubleCheck.provider(new ScanServiceFactory(quotaProviderProvider, paperBlobsModelProvider, resourceManagerProvider, rxPreferencesHolderProvider));
    this.documentEditPresenterProvider = new DocumentEditPresenterFactory(garvaVioProcessorProvider, contextProvider, kindIdResolverProvider, documentListInteractorProvider, papersCacheInteractorProvider, paperBlobsModelProvider, prefillTagSaverProvider, prefillCategoriesProvider, tagsFromFormBuilderProvider, blobDownloaderProvider, syncOrchestratorProvider, resourceManagerProvider, innAutoFillerProvider, analyticsTrackerProvider, blobRepositoryProvider, documentsLimitCheckerProvider, storeIntentFactoryProvider, rxPreferencesHolderProvider, credentialsProvider);
    this.formGroupsViewModelProvider = new FormGroupsViewModelFactory(documentTypesInteractorProvider, rxPreferencesHolderProvider);
    this.rxTransformersProvider = DoubleCheck.provider(new RxTransformersFactory());
    // Besides its map entry, this provider is passed into the show-document and show-card
    // factories, so those screens can create offers view models themselves.
    this.offersViewModelProvider = new OffersViewModelFactory(offerManagerProvider, rxTransformersProvider);
    this.showDocumentViewModelProvider = new ShowDocumentPresenterFactory(documentListInteractorProvider, kindIdResolverProvider, tagsStoreProvider, oldDataCacheProvider, configFacadeProvider, analyticsTrackerProvider, blobDownloaderProvider, widgetPresenterProvider, rxPreferencesHolderProvider, offersViewModelProvider, documentsLimitCheckerProvider, storeIntentFactoryProvider, blobRepositoryProvider, credentialsProvider);
    this.offerViewModelProvider = new OfferViewModelFactory(storeIntentFactoryProvider, offerManagerProvider, analyticsTrackerProvider);
    this.shareTextFactoryProvider = DoubleCheck.provider((Provider<ShareTextFactory>) () -> new ShareTextFactory(configFacadeProvider.get(), papersRepositoryProvider.get(), kindIdResolverProvider.get(), resourceManagerProvider.get(), tagInteractorProvider.get()));
    this.paperShareHelperProvider = DoubleCheck.provider(new me.gardavia.di.services.ServiceFactory(contextProvider, resourceManagerProvider, credentialsProvider));
    this.shareViewModelProvider = new ShareViewModelFactory(rxPreferencesHolderProvider, analyticsTrackerProvider, shareTextFactoryProvider, paperShareHelperProvider, resourceManagerProvider);
    this.rateViewModelProvider = new RateViewModelFactory(userPreferencesProvider, storeIntentFactoryProvider, analyticsTrackerProvider);
    this.autofillCheckerProvider = DoubleCheck.provider((Provider<AutofillChecker>) () -> new AutofillChecker(contextProvider.get()));
    this.autofillBannerViewModelProvider = new AutofillBannerScreenProvider(userPreferencesProvider, storeIntentFactoryProvider, autofillCheckerProvider);
    this.enablePinCvvSyncViewModelProvider = new CvvPinBannerFactory(userPreferencesProvider);
    this.feedbackApiProvider = DoubleCheck.provider(new GatewayFactory(clientRegistryProvider, resilientCallExecutorProvider, gsonProvider, rxPreferencesHolderProvider));
    // The repository receives feedbackApiProvider itself rather than an instance, so the feedback
    // API is built only when the repository asks for it.
    this.feedbackRepositoryProvider = DoubleCheck.provider((Provider<FeedbackRepository>) () -> new FeedbackRepository(feedbackApiProvider, appPreferencesProvider.get(), resourceManagerProvider.get()));
    this.feedbackViewModelProvider = new FeedbackFactory(feedbackRepositoryProvider, configFacadeProvider, resourceManagerProvider);
    this.statsReporterProvider = DoubleCheck.provider((Provider<StatsReporter>) () -> new StatsReporter(analyticsTrackerProvider.get(), contextProvider.get(), userPreferencesProvider.get(), papersRepositoryProvider.get(), configFacadeProvider.get()));
    this.requestingAppResolverProvider = DoubleCheck.provider(new RequestingAppResolverFactory());
    this.fillViewModelProvider = new FillFactory(vkDataProviderProvider, storeIntentFactoryProvider, analyticsTrackerProvider, authStateResolverProvider, appPreferencesProvider, statsReporterProvider, requestingAppResolverProvider);
    this.searchFilterProvider = DoubleCheck.provider(new SearchFilterFactory());
    this.chooseDocumentViewModelProvider = new ChooseDocumentViewModelFactory(documentTypesInteractorProvider, resourceManagerProvider, searchFilterProvider, documentsLimitCheckerProvider, configFacadeProvider, rxPreferencesHolderProvider, analyticsTrackerProvider);
    this.importAttachmentViewModelProvider = new ImportAttachmentFactory(documentListInteractorProvider, resourceManagerProvider, blobRepositoryProvider, documentsLimitCheckerProvider, papersInteractorProvider, documentTypesInteractorProvider, rxPreferencesHolderProvider, searchFilterProvider, analyticsTrackerProvider);
    this.notesInteractorProvider = DoubleCheck.provider(new DownloadTaskFactory(papersRepositoryProvider, paperBlobsModelProvider, syncOrchestratorProvider, blobDownloaderProvider));
    // One sections presenter, shared by the main view model and the recycler-bin view model.
    this.sectionsPresenterProvider = DoubleCheck.provider((Provider<SectionsPresenter>) () -> new SectionsPresenter(documentListInteractorProvider.get(), paperBrandsRepositoryProvider.get(), notesInteractorProvider.get(), papersRepositoryProvider.get(), accountRepositoryProvider.get(), appPreferencesProvider.get(), syncOrchestratorProvider.get(), blobRepositoryProvider.get(), serviceDaoRepositoryProvider.get(), rxPreferencesHolderProvider.get(), resourceManagerProvider.get()));
    this.paperScreenProviderProvider = DoubleCheck.provider((Provider<PaperScreenProvider>) () -> new PaperScreenProvider(papersRepositoryProvider.get()));
    this.mainViewModelProvider = new MainFactory(serviceRepositoryProvider, sectionsPresenterProvider, syncOrchestratorProvider, userPreferencesProvider, statsReporterProvider, tagsStoreProvider, tagInteractorProvider, paperScreenProviderProvider, resourceManagerProvider, authSessionManagerProvider, configFacadeProvider, documentsLimitCheckerProvider, resourceConfigRepositoryProvider, rxPreferencesHolderProvider);
    this.mainPresenterProvider = new AccountsMainPresenterFactory(userPreferencesProvider, accountRepositoryProvider, reviewPromptPolicyProvider, serviceRepositoryProvider, analyticsTrackerProvider, syncOrchestratorProvider, autofillCheckerProvider, rxPreferencesHolderProvider);
    this.papersSummaryProviderProvider = DoubleCheck.provider(new PapersSummaryProviderFactory(papersRepositoryProvider));
    this.docsViewModelProvider = new DocumentsViewModelFactory(documentListInteractorProvider, documentTypesInteractorProvider, configFacadeProvider, tagsStoreProvider, analyticsTrackerProvider, papersSummaryProviderProvider, rxPreferencesHolderProvider);
    this.notesViewModelProvider = new me.gardavia.screens.main.notes.list.SyncFactory(notesInteractorProvider, analyticsTrackerProvider, rxPreferencesHolderProvider);
    this.profileMenuRouterProvider = DoubleCheck.provider(new EmptyObjectFactory());
    this.profileMenuRepositoryProvider = DoubleCheck.provider(new ServiceWithLoaderFactory(personalInfoRepositoryProvider, resourceManagerProvider));
    this.profileViewModelProvider = new CompositeFactory(profileMenuRouterProvider, profileMenuRepositoryProvider, rxPreferencesHolderProvider);
    this.customServiceViewModelProvider = new AddCustomServiceFactory(resourceManagerProvider, configFacadeProvider, resourceConfigRepositoryProvider);
    this.accountLoginViewModelProvider = new LoginFactory(accountRepositoryProvider);
    this.accountPasswordViewModelProvider = new PasswordFactory(accountRepositoryProvider, syncOrchestratorProvider, rxPreferencesHolderProvider);
    this.serviceChoiceViewModelProvider = new me.gardavia.screens.main.tabs.accounts.add.service.ServiceFactory(serviceRepositoryProvider, resourceManagerProvider, analyticsTrackerProvider);
    this.accountCategoriesViewModelProvider = new CategoriesFactory(accountRepositoryProvider, reviewPromptPolicyProvider);
    this.detailPresenterProvider = new DetailFactory(accountRepositoryProvider, widgetPresenterProvider, analyticsTrackerProvider);
    this.accountModifyPresenterProvider = new ModifyFactory(accountRepositoryProvider, syncOrchestratorProvider, analyticsTrackerProvider);
    this.cardInteractorProvider = DoubleCheck.provider(new me.gardavia.bankcard.SyncTaskFactory(papersRepositoryProvider, brandPaperRepositoryProvider, brandRepositoryProvider, resourceManagerProvider, oldDataCacheProvider, syncOrchestratorProvider, paperBrandUpdaterProvider, analyticsTrackerProvider, userPreferencesProvider, extractExpireDateUseCaseProvider, loyaltyProgramsRepositoryProvider));
    this.cardEditViewModelProvider = new EditCardFactory(cardInteractorProvider, paperBrandsRepositoryProvider, analyticsTrackerProvider, resourceManagerProvider, loyaltyProgramsRepositoryProvider, appSettingsStoreProvider, rxPreferencesHolderProvider);
    this.cardShareViewModelProvider = new ShowCardFactory(cardInteractorProvider, analyticsTrackerProvider, configFacadeProvider, widgetPresenterProvider, resourceManagerProvider, secureFieldActionsProvider, numberFieldActionsProvider, offersViewModelProvider, appSettingsStoreProvider);
    this.currencyPresenterProvider = new CurrencyPresenterFactory(paperBrandsRepositoryProvider);
    this.categoryDocumentsViewModelProvider = new CategoryPresenterFactory(documentListInteractorProvider, configFacadeProvider);
    this.documentCopiesViewModelProvider = new CopiesPresenterFactory(documentListInteractorProvider, analyticsTrackerProvider, blobDownloaderProvider, resourceManagerProvider);
    this.addParentPresenterProvider = new AddParentPresenterFactory(rxPreferencesHolderProvider, configFacadeProvider, analyticsTrackerProvider);
    this.formsViewModelProvider = new FormsListPresenterFactory(documentTypesInteractorProvider, rxPreferencesHolderProvider, tagInteractorProvider);
    this.ownerViewModelProvider = new FormsListModelFactory();
    this.searchDocumentsViewModelProvider = new SearchPresenterFactory(documentTypesInteractorProvider, searchFilterProvider);
    this.tagsViewModelProvider = new TagsViewModelFactory(resourceManagerProvider, tagsStoreProvider, tagInteractorProvider, analyticsTrackerProvider);
    this.aboutViewModelProvider = new AboutViewModelFactory(configFacadeProvider, agreementUriResolverProvider, storeIntentFactoryProvider);
    this.otherAppsViewModelProvider = new AboutAppsViewModelFactory(configFacadeProvider);
    this.changePassViewModelProvider = new ChangePassViewModelFactory(authInteractorProvider, fingerprintAuthHelperProvider, resourceManagerProvider, configFacadeProvider, zxcvbnProvider);
    this.cardSecretsCleanerProvider = DoubleCheck.provider(new CardSecretsCleanerFactory(syncOrchestratorProvider, papersRepositoryProvider));
    this.settingsViewModelProvider = new SettingsViewModelFactory(personalInfoRepositoryProvider, configFacadeProvider, syncOrchestratorProvider, userPreferencesProvider, fingerprintAuthHelperProvider, resourceManagerProvider, sessionTimeoutProvider, notificationJobsInteractorProvider, widgetPresenterProvider, authInteractorProvider, appIndexerProvider, documentsLimitCheckerProvider, appSettingsStoreProvider, cardSecretsCleanerProvider, papersRepositoryProvider, keyStoreManagersProvider);
    this.createBackupViewModelProvider = new BackupCreateViewModelFactory(backupCoordinatorProvider, backupManagerProvider, configFacadeProvider, resourceManagerProvider, zxcvbnProvider);
    this.restoreBackupViewModelProvider = new BackupRestoreViewModelFactory(backupCoordinatorProvider, backupManagerProvider, resourceManagerProvider);
    this.googleDriveStorageControllerProvider = new GoogleDriveStorageControllerFactory(backupCoordinatorProvider);
    // The recycler-bin view model is built from the shared sections presenter alone.
    this.recyclerBinViewModelProvider = new TrashFactory(sectionsPresenterProvider);
    this.addNoteViewModelProvider = new AddNoteFactory(configFacadeProvider, notesInteractorProvider, resourceManagerProvider, analyticsTrackerProvider, blobDownloaderProvider, widgetPresenterProvider, blobRepositoryProvider, documentsLimitCheckerProvider, storeIntentFactoryProvider, rxPreferencesHolderProvider, credentialsProvider);
    this.oldCopiesViewModelProvider = new OldCopiesFactory(paperBrandsRepositoryProvider, accountRepositoryProvider, documentListInteractorProvider, blobDownloaderProvider);
    this.oldFieldsMergerProvider = DoubleCheck.provider((Provider<OldFieldsMerger>) () -> new OldFieldsMerger(papersRepositoryProvider.get(), oldDataCacheProvider.get(), configFacadeProvider.get(), syncOrchestratorProvider.get()));
    this.oldDataViewModelProvider = new OldDataFactory(oldFieldsMergerProvider, analyticsTrackerProvider, configFacadeProvider);
    this.fullscreenImageViewModelProvider = new FullscreenFactory(papersRepositoryProvider, widgetPresenterProvider, analyticsTrackerProvider);
    this.galleryViewModelProvider = new GalleryFactory(blobDownloaderProvider, documentListInteractorProvider, documentsLimitCheckerProvider, storeIntentFactoryProvider, blobRepositoryProvider, analyticsTrackerProvider, credentialsProvider);
    this.searchHistoryRepositoryProvider = DoubleCheck.provider(new SearchHistoryRepositoryFactory(appDatabaseProvider));
    this.searchViewModelProvider = new SearchFactory(reviewPromptPolicyProvider, searchHistoryRepositoryProvider, papersInteractorProvider, analyticsTrackerProvider);
    this.requestExecutorProvider = DoubleCheck.provider(new RequestExecutorFactory(okHttpClientProvider));
    this.insuranceBuyingEntranceProvider = DoubleCheck.provider(new InsuranceBuyingEntranceFactory(contextProvider, sessionProviderProvider, defaultStringProviderProvider));
    // Sixty-three entries, matching the size hint; the raw (Provider) casts are needed because
    // Java generics will not treat Provider<SplashViewModel> as Provider<ViewModel>.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(63)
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
        .put(CardsViewModel.class, (Provider) cardsViewModelProvider)
        .put(DocumentAddSuccessViewModel.class, (Provider) createSuccessPresenterProvider)
        .put(DocumentEditPresenter.class, (Provider) documentEditPresenterProvider)
        .put(FormGroupViewModel.class, (Provider) formGroupsViewModelProvider)
        .put(ShowDocumentViewModel.class, (Provider) showDocumentViewModelProvider)
        .put(OfferViewModel.class, (Provider) offerViewModelProvider)
        .put(ShareViewModel.class, (Provider) shareViewModelProvider)
        .put(RateViewModel.class, (Provider) rateViewModelProvider)
        .put(AutofillBannerViewModel.class, (Provider) autofillBannerViewModelProvider)
        .put(EnablePinCvvSyncViewModel.class, (Provider) enablePinCvvSyncViewModelProvider)
        .put(FeedbackViewModel.class, (Provider) feedbackViewModelProvider)
        .put(FillViewModel.class, (Provider) fillViewModelProvider)
        .put(ChooseDocumentViewModel.class, (Provider) chooseDocumentViewModelProvider)
        .put(ImportAttachmentViewModel.class, (Provider) importAttachmentViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(OffersViewModel.class, (Provider) offersViewModelProvider)
        .put(MainPresenter.class, (Provider) mainPresenterProvider)
        .put(DocsViewModel.class, (Provider) docsViewModelProvider)
        .put(NotesViewModel.class, (Provider) notesViewModelProvider)
        .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
        .put(CustomServiceViewModel.class, (Provider) customServiceViewModelProvider)
        .put(AccountLoginViewModel.class, (Provider) accountLoginViewModelProvider)
        .put(AccountPasswordViewModel.class, (Provider) accountPasswordViewModelProvider)
        .put(ServiceChoiceViewModel.class, (Provider) serviceChoiceViewModelProvider)
        .put(AccountCategoriesViewModel.class, (Provider) accountCategoriesViewModelProvider)
        .put(DetailPresenter.class, (Provider) detailPresenterProvider)
        .put(AccountModifyPresenter.class, (Provider) accountModifyPresenterProvider)
        .put(CardEditViewModel.class, (Provider) cardEditViewModelProvider)
        .put(CardShareViewModel.class, (Provider) cardShareViewModelProvider)
        .put(CurrencyPresenter.class, (Provider) currencyPresenterProvider)
        .put(CategoryDocumentsViewModel.class, (Provider) categoryDocumentsViewModelProvider)
        .put(DocumentCopiesViewModel.class, (Provider) documentCopiesViewModelProvider)
        .put(AddParentPresenter.class, (Provider) addParentPresenterProvider)
        .put(FormsViewModel.class, (Provider) formsViewModelProvider)
        .put(OwnerViewModel.class, (Provider) ownerViewModelProvider)
        .put(SearchDocumentsViewModel.class, (Provider) searchDocumentsViewModelProvider)
        .put(TagsViewModel.class, (Provider) tagsViewModelProvider)
        .put(AboutViewModel.class, (Provider) aboutViewModelProvider)
        .put(OtherAppsViewModel.class, (Provider) otherAppsViewModelProvider)
        .put(ChangePassViewModel.class, (Provider) changePassViewModelProvider)
        .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
        .put(CreateBackupViewModel.class, (Provider) createBackupViewModelProvider)
        .put(RestoreBackupViewModel.class, (Provider) restoreBackupViewModelProvider)
        .put(GoogleDriveStorageController.class, (Provider) googleDriveStorageControllerProvider)
        .put(RecyclerBinViewModel.class, (Provider) recyclerBinViewModelProvider)
        .put(AddNoteViewModel.class, (Provider) addNoteViewModelProvider)
        .put(OldCopiesViewModel.class, (Provider) oldCopiesViewModelProvider)
        .put(OldDataViewModel.class, (Provider) oldDataViewModelProvider)
        .put(FullscreenImageViewModel.class, (Provider) fullscreenImageViewModelProvider)
        .put(GalleryViewModel.class, (Provider) galleryViewModelProvider)
        .put(SearchViewModel.class, (Provider) searchViewModelProvider)
        .build();
    // Built last because it reads the view-model map; being a lambda it resolves that map only on
    // get(), and every call returns a new factory over the same map.
    this.viewModelFactoryProvider = (Provider<ViewModelProvider.Factory>) () -> new ViewModelFactory(viewModelMapProvider.get());
  }

  /**
   * The accessors for code outside injection all read DoubleCheck-wrapped providers, so repeated
   * calls return one instance.
   */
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
    // Goes through the DelegateFactory, which holds its real provider by now because initialize
    // completed inside the constructor.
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
    // Returns the WidgetPresenter, the same object sync, migration and several view models
    // receive.
    return widgetPresenterProvider.get();
  }

  @Override
  public RxPreferencesHolder getTagsStore() {
    // Returns the shared RxPreferencesHolder.
    return rxPreferencesHolderProvider.get();
  }

  @Override
  public AuthInteractor getAuthInteractor() {
    return authInteractorProvider.get();
  }

  @Override
  public me.gardavia.domain.auth.SessionManager getSessionManager() {
    // Returns the domain.auth SessionManager, not the local one in authSessionManagerProvider.
    return sessionManagerProvider.get();
  }

  @Override
  public LoginInteractor getLoginInteractor() {
    return loginInteractorProvider.get();
  }

  @Override
  public PaperSyncApi paperSyncApi() {
    // The same sync API the blob and sync bindings use.
    return paperSyncApiProvider.get();
  }

  @Override
  public me.gardavia.model.ConfigRepository configRepository() {
    return configRepositoryProvider.get();
  }

  @Override
  public ClientRegistry clientRegistry() {
    return clientRegistryProvider.get();
  }

  @Override
  public PinsProvider pinsProvider() {
    // The same pins provider the connection verifier and SSL installer were built with.
    return pinsProviderProvider.get();
  }

  @Override
  public SslIssueStatus sslIssueStatus() {
    return sslIssueStatusProvider.get();
  }

  @Override
  public StorageManager getStorageManager() {
    return storageManagerProvider.get();
  }

  @Override
  public AuthApi getAuthApi() {
    return authApiProvider.get();
  }

  /**
   * Builds a new map on each call, with seventy-two entries matching the size hint; dagger.android
   * looks up the injected object's exact runtime class, so a new screen or subclass needs its own
   * entry, and a missing one makes injection throw IllegalArgumentException.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(72)
        .put(AboutFragment.class, (Provider) aboutSubcomponentBuilderProvider)
        .put(AccountCategoriesActivity.class, (Provider) accountCategoriesActivityInjectorBuilderProvider)
        .put(AccountLoginActivity.class, (Provider) accountLoginActivityBuilderProvider)
        .put(AccountPasswordActivity.class, (Provider) accountPasswordActivityBuilderProvider)
        .put(ChangePassActivity.class, (Provider) accountPasswordSubcomponentBuilderProvider)
        .put(AccountsFragment.class, (Provider) accountsFragmentBuilderProvider)
        .put(PasswordDialog.class, (Provider) addAccountActivityBuilderProvider)
        .put(ModifyPaperActivity.class, (Provider) addBuilderProvider)
        .put(AddCustomServiceActivity.class, (Provider) addCustomServiceActivityBuilderProvider)
        .put(AddDocumentActivity.class, (Provider) addDocumentActivityBuilderProvider)
        .put(AddNoteActivity.class, (Provider) addNoteSubcomponentBuilderProvider)
        .put(DropboxStorageActivity.class, (Provider) dropboxStorageActivitySubcomponentBuilderProvider)
        .put(ShareDialogFragment.class, (Provider) binBuilderProvider)
        .put(CardsFragment.class, (Provider) cardsFragmentBuilderProvider)
        .put(ProfileFragment.class, (Provider) categoryBuilderProvider)
        .put(ChooseDocumentActivity.class, (Provider) chooseDocumentActivityBuilderProvider)
        .put(ChooseDocumentTypeActivity.class, (Provider) chooseDocumentTypeActivityBuilderProvider)
        .put(CountriesActivity.class, (Provider) countriesActivityBuilderProvider)
        .put(CurrenciesActivity.class, (Provider) currenciesActivityBuilderProvider)
        .put(FormGroupsFragment.class, (Provider) dashboardBuilderProvider)
        .put(DocumentCopiesActivity.class, (Provider) documentCopiesActivitySubcomponentBuilderProvider)
        .put(EditTagDialogFragment.class, (Provider) documentTagsBuilderProvider)
        .put(EnableAutofillServiceActivity.class, (Provider) enableAutofillServiceActivityBuilderProvider)
        .put(FeedbackActivity.class, (Provider) feedbackActivityBuilderProvider)
        .put(FingerprintEntryActivity.class, (Provider) fingerprintActivityBuilderProvider)
        .put(LocalStorageActivity.class, (Provider) importActivityBuilderProvider)
        .put(OfferFragment.class, (Provider) itemBuilderProvider)
        .put(BlockedAccountActivity.class, (Provider) lockActivityBuilderProvider)
        .put(NotesFragment.class, (Provider) serviceInjectorBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
        .put(OldCopiesActivity.class, (Provider) oldDataSubcomponentBuilderProvider)
        .put(OnboardingActivity.class, (Provider) onboardingActivityBuilderProvider)
        .put(DocumentAddSuccessActivity.class, (Provider) documentAddSuccessActivitySubcomponentBuilderProvider)
        .put(PasswordEntryActivity.class, (Provider) passwordEntryActivityInjectorBuilderProvider)
        .put(EnablePinCvvSyncActivity.class, (Provider) pinCodeActivityBuilderProvider)
        .put(PinEntryActivity.class, (Provider) pinEntryActivityInjectorBuilderProvider)
        .put(MakePassActivity.class, (Provider) pinEntrySubcomponentBuilderProvider)
        .put(AuthToContinueAddActivity.class, (Provider) authToContinueAddActivityInjectorBuilderProvider)
        .put(DocumentsFragment.class, (Provider) documentsViewModelBuilderProvider)
        .put(AllDocumentsSearchActivity.class, (Provider) allDocumentsSearchActivityInjectorBuilderProvider)
        .put(DetailAccountActivity.class, (Provider) serviceSubcomponentBuilderProvider)
        .put(ServiceChoiceActivity.class, (Provider) serviceChoiceActivityBuilderProvider)
        .put(ShowDocumentActivity.class, (Provider) showDocumentActivityInjectorBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivityBuilderProvider)
        .put(OldDataActivity.class, (Provider) oldDataActivityInjectorBuilderProvider)
        .put(RecyclerBinActivity.class, (Provider) recyclerBinActivityInjectorBuilderProvider)
        .put(SignUpActivity.class, (Provider) signUpActivityBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivityBuilderProvider)
        .put(CreateBackupActivity.class, (Provider) createBackupActivitySubcomponentBuilderProvider)
        .put(RateDialogFragment.class, (Provider) tagBuilderProvider)
        .put(VkPhotoPickerActivity.class, (Provider) vkPhotoPickerActivityBuilderProvider)
        .put(RestoreBackupActivity.class, (Provider) restoreBackupActivityInjectorBuilderProvider)
        .put(AboutActivity.class, (Provider) aboutActivityBuilderProvider)
        .put(CategoryDocumentsActivity.class, (Provider) categoryDocumentsActivityBuilderProvider)
        .put(DocumentTagsActivity.class, (Provider) documentTagsActivityBuilderProvider)
        .put(ExitActivity.class, (Provider) exitActivityBuilderProvider)
        .put(OtherAppsActivity.class, (Provider) otherAppsActivityBuilderProvider)
        .put(SearchDocumentsActivity.class, (Provider) searchDocumentsActivityBuilderProvider)
        .put(SmsConfirmActivity.class, (Provider) smsConfirmActivityBuilderProvider)
        .put(SmartFieldExpandActivity.class, (Provider) smartFieldExpandActivityBuilderProvider)
        .put(GreetingActivity.class, (Provider) greetingActivityBuilderProvider)
        .put(FillFromVkActivity.class, (Provider) fillFromVkActivityBuilderProvider)
        .put(FormsActivity.class, (Provider) formsActivityBuilderProvider)
        .put(FullscreenImageActivity.class, (Provider) fullscreenImageActivityBuilderProvider)
        .put(GalleryActivity.class, (Provider) galleryActivityBuilderProvider)
        .put(GoogleDriveStorageActivity.class, (Provider) googleDriveStorageActivityBuilderProvider)
        .put(ModifyAccountActivity.class, (Provider) modifyAccountActivityBuilderProvider)
        .put(ModifyBankCardActivity.class, (Provider) modifyBankCardActivityBuilderProvider)
        .put(BankCardActivity.class, (Provider) bankCardActivityBuilderProvider)
        .put(FormsFragment.class, (Provider) formsFragmentBuilderProvider)
        .put(OwnerDialogFragment.class, (Provider) ownerDialogFragmentBuilderProvider)
        .put(SyncBlockingFragment.class, (Provider) syncBlockingFragmentBuilderProvider)
        .build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // Called for the App and again for every injected screen, so each receives its own dispatching
    // injector over a fresh map; the string-keyed map is empty because no factory is bound by
    // class name.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void inject(App app) {
    // The App keeps this injector; dagger.android activities ask the Application for it to find
    // their builders.
    DaggerApplication_MembersInjector.injectAndroidInjector(app, getDispatchingAndroidInjectorOfObject());
  }

  /**
   * What every screen of screens/common/BaseActivity gets.
   */
  private void injectBaseActivity(BaseActivity instance) {
    // Each activity gets its own dispatching injector because dagger.android looks up a fragment's
    // injector in its host activity or parent fragment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    ScreenMembersInjector.injectSslVerifier(instance, sslVerifierInstallerProvider.get());
    ScreenMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    ScreenMembersInjector.injectRxPreferencesFactory(instance, rxPreferencesHolderProvider.get());
    ScreenMembersInjector.injectAppStateManager(instance, appStateProvider.get());
    // Every field here comes from a DoubleCheck provider, so all activities share the same
    // verifier, tracker, holder, AppState and lock observer.
    ScreenMembersInjector.injectLockAppLifecycleObserver(instance, lockAppLifecycleObserverProvider.get());
  }

  /**
   * Adds a new ViewModelFactory on top of the base-activity fields; most activity injectors below
   * call only this.
   */
  private void injectViewModelActivity(BaseVMActivity<?> instance) {
    // Runs the full base-activity injection first, so view-model activities get the same five
    // shared fields plus the injector.
    injectBaseActivity(instance);
    me.gardavia.screens.common.base.ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * What every tab and screen fragment of screens/common/base/BaseVMFragment gets.
   */
  private void injectViewModelFragment(BaseVMFragment<?> instance) {
    // Fragments do not go through injectBaseActivity: they get a dispatching injector, a
    // ViewModelFactory and AppState, but no SSL verifier, analytics or lock observer.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    ViewModelInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ViewModelInjector.injectAppConfig(instance, appStateProvider.get());
  }

  private void injectViewModelDialog(BaseVMSupportFragment<?> instance) {
    // For support dialog fragments: only the dispatching injector and a ViewModelFactory, without
    // AppState.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    ViewModelFactoryFieldInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Builder for the AboutFragment entry; dagger.android's AndroidInjector.Builder.create calls
   * seedInstance then build once per injection.
   */
  final class AboutSubcomponentBuilder extends AboutSubcomponent.Builder {
    private AboutFragment seedInstance;

    @Override
    public void seedInstance(AboutFragment arg0) {
      // checkNotNull rejects a null fragment with a NullPointerException at seeding time, before
      // any injection.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AboutSubcomponent build() {
      // Throws IllegalStateException if seedInstance was never called, so no injector is built
      // without its screen.
      Preconditions.checkBuilderRequirement(seedInstance, AboutFragment.class);
      return new AboutSubcomponentImpl(seedInstance);
    }
  }

  /**
   * The injector build() returns; it keeps no fields and reaches the component's providers through
   * the enclosing instance.
   */
  private final class AboutSubcomponentImpl implements AboutSubcomponent {
    private AboutSubcomponentImpl(AboutFragment arg0) {
    }

    @Override
    public void inject(AboutFragment instance) {
      // AboutFragment takes the fragment path: dispatching injector, ViewModelFactory and
      // AppState.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Same seed-then-build contract as the About builder, for AccountCategoriesActivity.
   */
  final class AccountCategoriesActivityInjectorBuilder extends AccountCategoriesActivityInjector.Builder {
    private AccountCategoriesActivity seedInstance;

    @Override
    public void seedInstance(AccountCategoriesActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AccountCategoriesActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AccountCategoriesActivity.class);
      return new AccountCategoriesActivityInjectorImpl(seedInstance);
    }
  }

  private final class AccountCategoriesActivityInjectorImpl implements AccountCategoriesActivityInjector {
    private AccountCategoriesActivityInjectorImpl(AccountCategoriesActivity arg0) {
    }

    @Override
    public void inject(AccountCategoriesActivity instance) {
      // The categories screen needs only the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for AccountLoginActivity; a null seed fails in checkNotNull, a missing seed in
   * checkBuilderRequirement.
   */
  final class AccountLoginActivityBuilder extends AccountLoginActivityInjector.Builder {
    private AccountLoginActivity seedInstance;

    @Override
    public void seedInstance(AccountLoginActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AccountLoginActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AccountLoginActivity.class);
      return new AccountLoginActivityImpl(seedInstance);
    }
  }

  private final class AccountLoginActivityImpl implements AccountLoginActivityInjector {
    private AccountLoginActivityImpl(AccountLoginActivity arg0) {
    }

    @Override
    public void inject(AccountLoginActivity instance) {
      // Account login gets the base-activity fields and a ViewModelFactory, nothing
      // screen-specific.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for AccountPasswordActivity, registered under that class through
   * accountPasswordActivityBuilderProvider.
   */
  final class AccountPasswordActivityBuilder extends AccountPasswordActivityInjector.Builder {
    private AccountPasswordActivity seedInstance;

    @Override
    public void seedInstance(AccountPasswordActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AccountPasswordActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AccountPasswordActivity.class);
      return new AccountPasswordActivityImpl(seedInstance);
    }
  }

  private final class AccountPasswordActivityImpl implements AccountPasswordActivityInjector {
    private AccountPasswordActivityImpl(AccountPasswordActivity arg0) {
    }

    @Override
    public void inject(AccountPasswordActivity instance) {
      // Standard view-model activity injection; the password view model comes from the factory,
      // not from a field here.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for ChangePassActivity despite the type name on the left; it is the builder registered
   * through accountPasswordSubcomponentBuilderProvider.
   */
  final class AccountPasswordSubcomponentBuilder extends ChangePassActivitySubcomponent.Builder {
    private ChangePassActivity seedInstance;

    @Override
    public void seedInstance(ChangePassActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ChangePassActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChangePassActivity.class);
      return new AccountPasswordSubcomponentImpl(seedInstance);
    }
  }

  private final class AccountPasswordSubcomponentImpl implements ChangePassActivitySubcomponent {
    private AccountPasswordSubcomponentImpl(ChangePassActivity arg0) {
    }

    @Override
    public void inject(ChangePassActivity instance) {
      // View-model activity fields first, then the one extra field this screen needs.
      injectViewModelActivity(instance);
      // Receives the component's single fingerprint helper, the same one the change-pass view
      // model was built with.
      ChangePassActivityInjector.injectFingerprintAuthHelper(instance, fingerprintAuthHelperProvider.get());
    }
  }

  /**
   * Builder for AccountsFragment, seeded and built like the others.
   */
  final class AccountsFragmentBuilder extends AccountsFragmentInjector.Builder {
    private AccountsFragment seedInstance;

    @Override
    public void seedInstance(AccountsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AccountsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AccountsFragment.class);
      return new AccountsFragmentImpl(seedInstance);
    }
  }

  private final class AccountsFragmentImpl implements AccountsFragmentInjector {
    private AccountsFragmentImpl(AccountsFragment arg0) {
    }

    @Override
    public void inject(AccountsFragment instance) {
      // AccountsFragment is a view-model fragment: injector, ViewModelFactory and AppState.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Builder whose seed is a PasswordDialog; it backs the PasswordDialog entry of the injector map.
   */
  final class AddAccountActivityBuilder extends AddAccountActivityInjector.Builder {
    private PasswordDialog seedInstance;

    @Override
    public void seedInstance(PasswordDialog arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddAccountActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PasswordDialog.class);
      return new AddAccountActivityImpl(seedInstance);
    }
  }

  private final class AddAccountActivityImpl implements AddAccountActivityInjector {
    private AddAccountActivityImpl(PasswordDialog arg0) {
    }

    @Override
    public void inject(PasswordDialog instance) {
      // PasswordDialog uses the AppCompat dialog-fragment injector and gets only the dispatching
      // injector and analytics, no ViewModelFactory.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      AddAccountMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    }
  }

  /**
   * Builder for ModifyPaperActivity, the one screen here whose injector computes a per-screen
   * object.
   */
  final class AddBuilder extends AddInjector.Builder {
    private ModifyPaperActivity seedInstance;

    @Override
    public void seedInstance(ModifyPaperActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ModifyPaperActivity.class);
      return new AddImpl(seedInstance);
    }
  }

  private final class AddImpl implements AddInjector {
    private AddImpl(ModifyPaperActivity arg0) {
    }

    @Override
    public void inject(ModifyPaperActivity instance) {
      // View-model activity fields go in before the form is read from the activity.
      injectViewModelActivity(instance);
      // The form is taken once from the activity and reused, so the session field and the paper
      // card below refer to the same DocumentForm.
      DocumentForm form = ProvidePaperSessionFactory.providePaperSession(instance);
      ModifyPaperActivityInjector.injectPaperSession(instance, form);
      // A new VkFieldSupplements is built per injection from the Context, the request executor, a
      // paper card over the shared processor and form, and an input connector from
      // ModifyPaperModule.
      ModifyPaperActivityInjector.injectSmartFields(instance, new VkFieldSupplements(contextProvider.get(), requestExecutorProvider.get(), ProvidePaperCardFactory.providePaperCard(garvaVioProcessorProvider.get(), form), ModifyPaperModule.provideInputConnector()));
    }
  }

  /**
   * Builder for AddCustomServiceActivity.
   */
  final class AddCustomServiceActivityBuilder extends AddCustomServiceActivityInjector.Builder {
    private AddCustomServiceActivity seedInstance;

    @Override
    public void seedInstance(AddCustomServiceActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddCustomServiceActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddCustomServiceActivity.class);
      return new AddCustomServiceActivityImpl(seedInstance);
    }
  }

  private final class AddCustomServiceActivityImpl implements AddCustomServiceActivityInjector {
    private AddCustomServiceActivityImpl(AddCustomServiceActivity arg0) {
    }

    @Override
    public void inject(AddCustomServiceActivity instance) {
      // The custom-service screen needs only the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for AddDocumentActivity.
   */
  final class AddDocumentActivityBuilder extends AddDocumentActivityInjector.Builder {
    private AddDocumentActivity seedInstance;

    @Override
    public void seedInstance(AddDocumentActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddDocumentActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddDocumentActivity.class);
      return new AddDocumentActivityImpl(seedInstance);
    }
  }

  private final class AddDocumentActivityImpl implements AddDocumentActivityInjector {
    private AddDocumentActivityImpl(AddDocumentActivity arg0) {
    }

    @Override
    public void inject(AddDocumentActivity instance) {
      // Gets base-activity fields plus a ViewModelFactory; the add-parent presenter reaches it
      // through the view-model map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for AddNoteActivity, supplied through addNoteSubcomponentBuilderProvider.
   */
  final class AddNoteSubcomponentBuilder extends AddNoteActivityInjector.Builder {
    private AddNoteActivity seedInstance;

    @Override
    public void seedInstance(AddNoteActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddNoteActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddNoteActivity.class);
      return new AddNoteSubcomponentImpl(seedInstance);
    }
  }

  private final class AddNoteSubcomponentImpl implements AddNoteActivityInjector {
    private AddNoteSubcomponentImpl(AddNoteActivity arg0) {
    }

    @Override
    public void inject(AddNoteActivity instance) {
      // Add-note is a plain view-model activity.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for DropboxStorageActivity, the builder type behind
   * dropboxStorageActivitySubcomponentBuilderProvider.
   */
  final class DropboxStorageActivitySubcomponentBuilder extends DropboxStorageActivitySubcomponent.Builder {
    private DropboxStorageActivity seedInstance;

    @Override
    public void seedInstance(DropboxStorageActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DropboxStorageActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DropboxStorageActivity.class);
      return new DropboxStorageActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class DropboxStorageActivitySubcomponentImpl implements DropboxStorageActivitySubcomponent {
    private DropboxStorageActivitySubcomponentImpl(DropboxStorageActivity arg0) {
    }

    @Override
    public void inject(DropboxStorageActivity instance) {
      // Base-activity fields only, with no ViewModelFactory; the storage service below is this
      // screen's own dependency.
      injectBaseActivity(instance);
      // Receives the shared BackupCoordinator, the same instance the local-storage screen and
      // backup view models use.
      DropboxStorageActivity_MembersInjector.injectStorageService(instance, backupCoordinatorProvider.get());
    }
  }

  /**
   * Builder whose seed is a ShareDialogFragment, behind binBuilderProvider.
   */
  final class BinBuilder extends BinInjector.Builder {
    private ShareDialogFragment seedInstance;

    @Override
    public void seedInstance(ShareDialogFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public BinInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ShareDialogFragment.class);
      return new BinImpl(seedInstance);
    }
  }

  private final class BinImpl implements BinInjector {
    private BinImpl(ShareDialogFragment arg0) {
    }

    @Override
    public void inject(ShareDialogFragment instance) {
      // The share dialog takes the support-dialog path: injector and ViewModelFactory only.
      injectViewModelDialog(instance);
    }
  }

  /**
   * Builder for CardsFragment.
   */
  final class CardsFragmentBuilder extends CardsFragmentInjector.Builder {
    private CardsFragment seedInstance;

    @Override
    public void seedInstance(CardsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CardsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, CardsFragment.class);
      return new CardsFragmentImpl(seedInstance);
    }
  }

  private final class CardsFragmentImpl implements CardsFragmentInjector {
    private CardsFragmentImpl(CardsFragment arg0) {
    }

    @Override
    public void inject(CardsFragment instance) {
      // The cards fragment gets the fragment fields; CardsViewModel is in the view-model map.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Builder whose seed is a ProfileFragment, behind categoryBuilderProvider.
   */
  final class CategoryBuilder extends CategoryInjector.Builder {
    private ProfileFragment seedInstance;

    @Override
    public void seedInstance(ProfileFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CategoryInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfileFragment.class);
      return new CategoryImpl(seedInstance);
    }
  }

  private final class CategoryImpl implements CategoryInjector {
    private CategoryImpl(ProfileFragment arg0) {
    }

    @Override
    public void inject(ProfileFragment instance) {
      // The profile fragment uses the fragment path; ProfileViewModel comes from the map.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Builder for ChooseDocumentActivity.
   */
  final class ChooseDocumentActivityBuilder extends ChooseDocumentActivitySubcomponent.Builder {
    private ChooseDocumentActivity seedInstance;

    @Override
    public void seedInstance(ChooseDocumentActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ChooseDocumentActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChooseDocumentActivity.class);
      return new ChooseDocumentActivityImpl(seedInstance);
    }
  }

  private final class ChooseDocumentActivityImpl implements ChooseDocumentActivitySubcomponent {
    private ChooseDocumentActivityImpl(ChooseDocumentActivity arg0) {
    }

    @Override
    public void inject(ChooseDocumentActivity instance) {
      // Plain view-model activity; ChooseDocumentViewModel is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for ChooseDocumentTypeActivity.
   */
  final class ChooseDocumentTypeActivityBuilder extends ChooseDocumentTypeActivitySubcomponent.Builder {
    private ChooseDocumentTypeActivity seedInstance;

    @Override
    public void seedInstance(ChooseDocumentTypeActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ChooseDocumentTypeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChooseDocumentTypeActivity.class);
      return new ChooseDocumentTypeActivityImpl(seedInstance);
    }
  }

  private final class ChooseDocumentTypeActivityImpl implements ChooseDocumentTypeActivitySubcomponent {
    private ChooseDocumentTypeActivityImpl(ChooseDocumentTypeActivity arg0) {
    }

    @Override
    public void inject(ChooseDocumentTypeActivity instance) {
      // Plain view-model activity injection.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for CountriesActivity.
   */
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
      // Countries gets the shared activity fields and a ViewModelFactory.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for CurrenciesActivity.
   */
  final class CurrenciesActivityBuilder extends CurrenciesActivitySubcomponent.Builder {
    private CurrenciesActivity seedInstance;

    @Override
    public void seedInstance(CurrenciesActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CurrenciesActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CurrenciesActivity.class);
      return new CurrenciesActivityImpl(seedInstance);
    }
  }

  private final class CurrenciesActivityImpl implements CurrenciesActivitySubcomponent {
    private CurrenciesActivityImpl(CurrenciesActivity arg0) {
    }

    @Override
    public void inject(CurrenciesActivity instance) {
      // Currencies gets the view-model activity fields; its presenter is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder whose seed is a FormGroupsFragment, behind dashboardBuilderProvider.
   */
  final class DashboardBuilder extends Dashboard.Builder {
    private FormGroupsFragment seedInstance;

    @Override
    public void seedInstance(FormGroupsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public Dashboard build() {
      Preconditions.checkBuilderRequirement(seedInstance, FormGroupsFragment.class);
      return new DashboardImpl(seedInstance);
    }
  }

  private final class DashboardImpl implements Dashboard {
    private DashboardImpl(FormGroupsFragment arg0) {
    }

    @Override
    public void inject(FormGroupsFragment instance) {
      // Form groups use the fragment path.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Builder for DocumentCopiesActivity.
   */
  final class DocumentCopiesActivitySubcomponentBuilder extends DocumentCopiesActivitySubcomponent.Builder {
    private DocumentCopiesActivity seedInstance;

    @Override
    public void seedInstance(DocumentCopiesActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DocumentCopiesActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DocumentCopiesActivity.class);
      return new DocumentCopiesActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class DocumentCopiesActivitySubcomponentImpl implements DocumentCopiesActivitySubcomponent {
    private DocumentCopiesActivitySubcomponentImpl(DocumentCopiesActivity arg0) {
    }

    @Override
    public void inject(DocumentCopiesActivity instance) {
      // Document copies are a plain view-model activity.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder whose seed is an EditTagDialogFragment, behind documentTagsBuilderProvider.
   */
  final class DocumentTagsBuilder extends DocumentTagsInjector.Builder {
    private EditTagDialogFragment seedInstance;

    @Override
    public void seedInstance(EditTagDialogFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DocumentTagsInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, EditTagDialogFragment.class);
      return new DocumentTagsImpl(seedInstance);
    }
  }

  private final class DocumentTagsImpl implements DocumentTagsInjector {
    private DocumentTagsImpl(EditTagDialogFragment arg0) {
    }

    @Override
    public void inject(EditTagDialogFragment instance) {
      // The tag dialog gets a dispatching injector and the shared TagInteractor, but no
      // ViewModelFactory.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // TagInteractor is a DoubleCheck singleton that also reaches the sync orchestrator, so the
      // dialog works on the same tag state as the rest of the app.
      TagsMembersInjector.injectTagInteractor(instance, tagInteractorProvider.get());
    }
  }

  /**
   * Builder for EnableAutofillServiceActivity.
   */
  final class EnableAutofillServiceActivityBuilder extends EnableAutofillServiceActivitySubcomponent.Builder {
    private EnableAutofillServiceActivity seedInstance;

    @Override
    public void seedInstance(EnableAutofillServiceActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public EnableAutofillServiceActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EnableAutofillServiceActivity.class);
      return new EnableAutofillServiceActivityImpl(seedInstance);
    }
  }

  private final class EnableAutofillServiceActivityImpl implements EnableAutofillServiceActivitySubcomponent {
    private EnableAutofillServiceActivityImpl(EnableAutofillServiceActivity arg0) {
    }

    @Override
    public void inject(EnableAutofillServiceActivity instance) {
      // Plain view-model activity; the autofill banner view model is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for FeedbackActivity.
   */
  final class FeedbackActivityBuilder extends FeedbackActivityInjector.Builder {
    private FeedbackActivity seedInstance;

    @Override
    public void seedInstance(FeedbackActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FeedbackActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, FeedbackActivity.class);
      return new FeedbackActivityImpl(seedInstance);
    }
  }

  private final class FeedbackActivityImpl implements FeedbackActivityInjector {
    private FeedbackActivityImpl(FeedbackActivity arg0) {
    }

    @Override
    public void inject(FeedbackActivity instance) {
      // Feedback gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for FingerprintEntryActivity, behind fingerprintActivityBuilderProvider.
   */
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
      // The setup observer provider is unscoped, so this activity gets its own observer.
      FingerprintEntryActivity_MembersInjector.injectSetupObserver(instance, fingerprintSetupLifecycleObserverProvider.get());
    }
  }

  /**
   * Builder whose seed is a LocalStorageActivity, behind importActivityBuilderProvider.
   */
  final class ImportActivityBuilder extends ImportActivityInjector.Builder {
    private LocalStorageActivity seedInstance;

    @Override
    public void seedInstance(LocalStorageActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ImportActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, LocalStorageActivity.class);
      return new ImportActivityImpl(seedInstance);
    }
  }

  private final class ImportActivityImpl implements ImportActivityInjector {
    private ImportActivityImpl(LocalStorageActivity arg0) {
    }

    @Override
    public void inject(LocalStorageActivity instance) {
      // Base-activity fields without a ViewModelFactory, like the Dropbox screen.
      injectBaseActivity(instance);
      // Same BackupCoordinator instance as DropboxStorageActivity receives.
      LocalStorageActivity_MembersInjector.injectStorageService(instance, backupCoordinatorProvider.get());
    }
  }

  /**
   * Builder whose seed is an OfferFragment, behind itemBuilderProvider.
   */
  final class ItemBuilder extends ItemInjector.Builder {
    private OfferFragment seedInstance;

    @Override
    public void seedInstance(OfferFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ItemInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, OfferFragment.class);
      return new ItemImpl(seedInstance);
    }
  }

  private final class ItemImpl implements ItemInjector {
    private ItemImpl(OfferFragment arg0) {
    }

    @Override
    public void inject(OfferFragment instance) {
      // Fragment fields first, then the offer-specific entrance.
      injectViewModelFragment(instance);
      // The insurance-buying entrance is a DoubleCheck singleton built from the Context, session
      // provider and default strings.
      InsuranceBuyingInjector.injectEntrance(instance, insuranceBuyingEntranceProvider.get());
    }
  }

  /**
   * Builder for BlockedAccountActivity, behind lockActivityBuilderProvider.
   */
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
      // Blocked account is a plain view-model activity.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder whose seed is a NotesFragment, behind serviceInjectorBuilderProvider.
   */
  final class ServiceInjectorBuilder extends ServiceInjector.Builder {
    private NotesFragment seedInstance;

    @Override
    public void seedInstance(NotesFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ServiceInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, NotesFragment.class);
      return new ServiceInjectorImpl(seedInstance);
    }
  }

  private final class ServiceInjectorImpl implements ServiceInjector {
    private ServiceInjectorImpl(NotesFragment arg0) {
    }

    @Override
    public void inject(NotesFragment instance) {
      // Notes use the fragment path; NotesViewModel is in the map.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Builder for MainActivity.
   */
  final class MainActivityBuilder extends MainActivityInjector.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public MainActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
      return new MainActivityImpl(seedInstance);
    }
  }

  private final class MainActivityImpl implements MainActivityInjector {
    private MainActivityImpl(MainActivity arg0) {
    }

    @Override
    public void inject(MainActivity instance) {
      // MainActivity needs only the view-model activity fields; MainViewModel is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder whose seed is an OldCopiesActivity, behind oldDataSubcomponentBuilderProvider.
   */
  final class OldDataSubcomponentBuilder extends OldDataSubcomponent.Builder {
    private OldCopiesActivity seedInstance;

    @Override
    public void seedInstance(OldCopiesActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public OldDataSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, OldCopiesActivity.class);
      return new OldDataSubcomponentImpl(seedInstance);
    }
  }

  private final class OldDataSubcomponentImpl implements OldDataSubcomponent {
    private OldDataSubcomponentImpl(OldCopiesActivity arg0) {
    }

    @Override
    public void inject(OldCopiesActivity instance) {
      // Old copies are a plain view-model activity.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for OnboardingActivity.
   */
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
      // Onboarding gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for DocumentAddSuccessActivity.
   */
  final class DocumentAddSuccessActivitySubcomponentBuilder extends DocumentAddSuccessActivitySubcomponent.Builder {
    private DocumentAddSuccessActivity seedInstance;

    @Override
    public void seedInstance(DocumentAddSuccessActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DocumentAddSuccessActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DocumentAddSuccessActivity.class);
      return new DocumentAddSuccessActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class DocumentAddSuccessActivitySubcomponentImpl implements DocumentAddSuccessActivitySubcomponent {
    private DocumentAddSuccessActivitySubcomponentImpl(DocumentAddSuccessActivity arg0) {
    }

    @Override
    public void inject(DocumentAddSuccessActivity instance) {
      // Plain view-model activity; its view model is under DocumentAddSuccessViewModel in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for PasswordEntryActivity.
   */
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
      // Both observer providers are unscoped, so this activity gets its own entry observer and its
      // own setup observer.
      PasswordEntryActivity_MembersInjector.injectEntryObserver(instance, fingerprintEntryLifecycleObserverProvider.get());
      PasswordEntryActivity_MembersInjector.injectSetupObserver(instance, fingerprintSetupLifecycleObserverProvider.get());
    }
  }

  /**
   * Builder whose seed is an EnablePinCvvSyncActivity, behind pinCodeActivityBuilderProvider.
   */
  final class PinCodeActivityBuilder extends EnablePinCvvSyncActivitySubcomponent.Builder {
    private EnablePinCvvSyncActivity seedInstance;

    @Override
    public void seedInstance(EnablePinCvvSyncActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public EnablePinCvvSyncActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EnablePinCvvSyncActivity.class);
      return new PinCodeActivityImpl(seedInstance);
    }
  }

  private final class PinCodeActivityImpl implements EnablePinCvvSyncActivitySubcomponent {
    private PinCodeActivityImpl(EnablePinCvvSyncActivity arg0) {
    }

    @Override
    public void inject(EnablePinCvvSyncActivity instance) {
      // Plain view-model activity injection.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for PinEntryActivity.
   */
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
      // Only the entry observer is added here, a new one per injection.
      PinEntryActivity_MembersInjector.injectEntryObserver(instance, fingerprintEntryLifecycleObserverProvider.get());
    }
  }

  /**
   * Builder whose seed is a MakePassActivity, behind pinEntrySubcomponentBuilderProvider.
   */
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
      // Make-pass gets the view-model activity fields; MakePassViewModel is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for AuthToContinueAddActivity.
   */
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
      // Plain view-model activity injection.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder whose seed is a DocumentsFragment, behind documentsViewModelBuilderProvider.
   */
  final class DocumentsViewModelBuilder extends DocumentsViewModel.Builder {
    private DocumentsFragment seedInstance;

    @Override
    public void seedInstance(DocumentsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DocumentsViewModel build() {
      Preconditions.checkBuilderRequirement(seedInstance, DocumentsFragment.class);
      return new DocumentsViewModelImpl(seedInstance);
    }
  }

  private final class DocumentsViewModelImpl implements DocumentsViewModel {
    private DocumentsViewModelImpl(DocumentsFragment arg0) {
    }

    @Override
    public void inject(DocumentsFragment instance) {
      // Documents use the fragment path; DocsViewModel is in the map.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Builder for AllDocumentsSearchActivity.
   */
  final class AllDocumentsSearchActivityInjectorBuilder extends AllDocumentsSearchActivityInjector.Builder {
    private AllDocumentsSearchActivity seedInstance;

    @Override
    public void seedInstance(AllDocumentsSearchActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AllDocumentsSearchActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AllDocumentsSearchActivity.class);
      return new AllDocumentsSearchActivityInjectorImpl(seedInstance);
    }
  }

  private final class AllDocumentsSearchActivityInjectorImpl implements AllDocumentsSearchActivityInjector {
    private AllDocumentsSearchActivityInjectorImpl(AllDocumentsSearchActivity arg0) {
    }

    @Override
    public void inject(AllDocumentsSearchActivity instance) {
      // Search gets the view-model activity fields; SearchViewModel is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder whose seed is a DetailAccountActivity, behind serviceSubcomponentBuilderProvider.
   */
  final class ServiceSubcomponentBuilder extends DetailAccountActivitySubcomponent.Builder {
    private DetailAccountActivity seedInstance;

    @Override
    public void seedInstance(DetailAccountActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DetailAccountActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DetailAccountActivity.class);
      return new ServiceSubcomponentImpl(seedInstance);
    }
  }

  private final class ServiceSubcomponentImpl implements DetailAccountActivitySubcomponent {
    private ServiceSubcomponentImpl(DetailAccountActivity arg0) {
    }

    @Override
    public void inject(DetailAccountActivity instance) {
      // Account detail is a plain view-model activity.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for ServiceChoiceActivity.
   */
  final class ServiceChoiceActivityBuilder extends ServiceChoiceActivityInjector.Builder {
    private ServiceChoiceActivity seedInstance;

    @Override
    public void seedInstance(ServiceChoiceActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ServiceChoiceActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ServiceChoiceActivity.class);
      return new ServiceChoiceActivityImpl(seedInstance);
    }
  }

  private final class ServiceChoiceActivityImpl implements ServiceChoiceActivityInjector {
    private ServiceChoiceActivityImpl(ServiceChoiceActivity arg0) {
    }

    @Override
    public void inject(ServiceChoiceActivity instance) {
      // Service choice gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for ShowDocumentActivity; the di-package injector interface shares its simple name
   * with the screens-package member injector used below, so both are written in full.
   */
  final class ShowDocumentActivityInjectorBuilder extends me.gardavia.di.ShowDocumentActivityInjector.Builder {
    private ShowDocumentActivity seedInstance;

    @Override
    public void seedInstance(ShowDocumentActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public me.gardavia.di.ShowDocumentActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ShowDocumentActivity.class);
      return new ShowDocumentActivityInjectorImpl(seedInstance);
    }
  }

  private final class ShowDocumentActivityInjectorImpl implements me.gardavia.di.ShowDocumentActivityInjector {
    private ShowDocumentActivityInjectorImpl(ShowDocumentActivity arg0) {
    }

    @Override
    public void inject(ShowDocumentActivity instance) {
      injectViewModelActivity(instance);
      // Receives the single DoubleCheck-held list from AllShareActionsFactory, so every
      // show-document screen sees the same list object.
      me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivityInjector.injectDocumentList(instance, documentFieldActionsProvider.get());
    }
  }

  /**
   * Builder for SettingsActivity; as with ShowDocument, two classes named SettingsActivityInjector
   * require full names.
   */
  final class SettingsActivityBuilder extends me.gardavia.di.SettingsActivityInjector.Builder {
    private SettingsActivity seedInstance;

    @Override
    public void seedInstance(SettingsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public me.gardavia.di.SettingsActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SettingsActivity.class);
      return new SettingsActivityImpl(seedInstance);
    }
  }

  private final class SettingsActivityImpl implements me.gardavia.di.SettingsActivityInjector {
    private SettingsActivityImpl(SettingsActivity arg0) {
    }

    @Override
    public void inject(SettingsActivity instance) {
      injectViewModelActivity(instance);
      // The unscoped setup observer provider gives each settings screen its own observer.
      me.gardavia.screens.main.tabs.more.settings.SettingsActivityInjector.injectFingerprintObserver(instance, fingerprintSetupLifecycleObserverProvider.get());
    }
  }

  /**
   * Builder for OldDataActivity.
   */
  final class OldDataActivityInjectorBuilder extends OldDataActivityInjector.Builder {
    private OldDataActivity seedInstance;

    @Override
    public void seedInstance(OldDataActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public OldDataActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, OldDataActivity.class);
      return new OldDataActivityInjectorImpl(seedInstance);
    }
  }

  private final class OldDataActivityInjectorImpl implements OldDataActivityInjector {
    private OldDataActivityInjectorImpl(OldDataActivity arg0) {
    }

    @Override
    public void inject(OldDataActivity instance) {
      // Old data is a plain view-model activity.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for RecyclerBinActivity.
   */
  final class RecyclerBinActivityInjectorBuilder extends RecyclerBinActivityInjector.Builder {
    private RecyclerBinActivity seedInstance;

    @Override
    public void seedInstance(RecyclerBinActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public RecyclerBinActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RecyclerBinActivity.class);
      return new RecyclerBinActivityInjectorImpl(seedInstance);
    }
  }

  private final class RecyclerBinActivityInjectorImpl implements RecyclerBinActivityInjector {
    private RecyclerBinActivityInjectorImpl(RecyclerBinActivity arg0) {
    }

    @Override
    public void inject(RecyclerBinActivity instance) {
      // Recycler bin gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for SignUpActivity.
   */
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
      // Sign-up gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }


  /**
   * Builder for SplashActivity.
   */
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
      // The deeplink builder is the same singleton the password-entry view model uses.
      SplashActivityMembersInjector.injectDeeplinkIntentBuilder(instance, deeplinkIntentBuilderProvider.get());
    }
  }

  /**
   * Builder for CreateBackupActivity.
   */
  final class CreateBackupActivitySubcomponentBuilder extends CreateBackupActivitySubcomponent.Builder {
    private CreateBackupActivity seedInstance;

    @Override
    public void seedInstance(CreateBackupActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CreateBackupActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreateBackupActivity.class);
      return new CreateBackupActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class CreateBackupActivitySubcomponentImpl implements CreateBackupActivitySubcomponent {
    private CreateBackupActivitySubcomponentImpl(CreateBackupActivity arg0) {
    }

    @Override
    public void inject(CreateBackupActivity instance) {
      // Create-backup gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder whose seed is a RateDialogFragment, behind tagBuilderProvider.
   */
  final class TagBuilder extends TagInjector.Builder {
    private RateDialogFragment seedInstance;

    @Override
    public void seedInstance(RateDialogFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public TagInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RateDialogFragment.class);
      return new TagImpl(seedInstance);
    }
  }

  private final class TagImpl implements TagInjector {
    private TagImpl(RateDialogFragment arg0) {
    }

    @Override
    public void inject(RateDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Uses a different ViewModelFactoryInjector class from the one in injectViewModelActivity,
      // hence the full name.
      me.gardavia.g.viewmodel.ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
  }

  /**
   * Builder for VkPhotoPickerActivity.
   */
  final class VkPhotoPickerActivityBuilder extends VkPhotoPickerActivityInjector.Builder {
    private VkPhotoPickerActivity seedInstance;

    @Override
    public void seedInstance(VkPhotoPickerActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public VkPhotoPickerActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, VkPhotoPickerActivity.class);
      return new VkPhotoPickerActivityImpl(seedInstance);
    }
  }

  private final class VkPhotoPickerActivityImpl implements VkPhotoPickerActivityInjector {
    private VkPhotoPickerActivityImpl(VkPhotoPickerActivity arg0) {
    }

    @Override
    public void inject(VkPhotoPickerActivity instance) {
      // This screen does not go through injectBaseActivity; the raw cast fits the dispatching
      // injector to this members injector's parameter.
      VkPhotoPickerActivityMembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
      VkPhotoPickerActivityMembersInjector.injectCameraScreenImageLoader(instance, cameraImageLoaderProvider.get());
      VkPhotoPickerActivityMembersInjector.injectGalleryScreenImageLoader(instance, galleryImageLoaderProvider.get());
      VkPhotoPickerActivityMembersInjector.injectPagerScreenImageLoader(instance, pagerImageLoaderProvider.get());
      VkPhotoPickerActivityMembersInjector.injectRxPreferencesHolder(instance, rxPreferencesHolderProvider.get());
      // Of the base-activity fields it receives only RxPreferencesHolder and the lock observer,
      // along with the three picker loaders.
      VkPhotoPickerActivityMembersInjector.injectLockAppLifecycleObserver(instance, lockAppLifecycleObserverProvider.get());
    }
  }

  /**
   * Builder for RestoreBackupActivity.
   */
  final class RestoreBackupActivityInjectorBuilder extends RestoreBackupActivityInjector.Builder {
    private RestoreBackupActivity seedInstance;

    @Override
    public void seedInstance(RestoreBackupActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public RestoreBackupActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RestoreBackupActivity.class);
      return new RestoreBackupActivityInjectorImpl(seedInstance);
    }
  }

  private final class RestoreBackupActivityInjectorImpl implements RestoreBackupActivityInjector {
    private RestoreBackupActivityInjectorImpl(RestoreBackupActivity arg0) {
    }

    @Override
    public void inject(RestoreBackupActivity instance) {
      // Restore-backup gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for AboutActivity, supplied by a constructor reference, so each get() yields a new
   * one.
   */
  final class AboutActivityBuilder extends AboutActivityInjector.Builder {
    private AboutActivity seedInstance;

    @Override
    public void seedInstance(AboutActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AboutActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AboutActivity.class);
      return new AboutActivityImpl(seedInstance);
    }
  }

  private final class AboutActivityImpl implements AboutActivityInjector {
    private AboutActivityImpl(AboutActivity arg0) {
    }

    @Override
    public void inject(AboutActivity instance) {
      // Base-activity fields only, with no ViewModelFactory.
      injectBaseActivity(instance);
    }
  }

  /**
   * Builder for CategoryDocumentsActivity.
   */
  final class CategoryDocumentsActivityBuilder extends CategoryDocumentsActivitySubcomponent.Builder {
    private CategoryDocumentsActivity seedInstance;

    @Override
    public void seedInstance(CategoryDocumentsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CategoryDocumentsActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CategoryDocumentsActivity.class);
      return new CategoryDocumentsActivityImpl(seedInstance);
    }
  }

  private final class CategoryDocumentsActivityImpl implements CategoryDocumentsActivitySubcomponent {
    private CategoryDocumentsActivityImpl(CategoryDocumentsActivity arg0) {
    }

    @Override
    public void inject(CategoryDocumentsActivity instance) {
      // Category documents are a plain view-model activity.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for DocumentTagsActivity.
   */
  final class DocumentTagsActivityBuilder extends DocumentTagsActivitySubcomponent.Builder {
    private DocumentTagsActivity seedInstance;

    @Override
    public void seedInstance(DocumentTagsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DocumentTagsActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DocumentTagsActivity.class);
      return new DocumentTagsActivityImpl(seedInstance);
    }
  }

  private final class DocumentTagsActivityImpl implements DocumentTagsActivitySubcomponent {
    private DocumentTagsActivityImpl(DocumentTagsActivity arg0) {
    }

    @Override
    public void inject(DocumentTagsActivity instance) {
      // Document tags get the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for ExitActivity.
   */
  final class ExitActivityBuilder extends ExitActivitySubcomponent.Builder {
    private ExitActivity seedInstance;

    @Override
    public void seedInstance(ExitActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ExitActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ExitActivity.class);
      return new ExitActivityImpl(seedInstance);
    }
  }

  private final class ExitActivityImpl implements ExitActivitySubcomponent {
    private ExitActivityImpl(ExitActivity arg0) {
    }

    @Override
    public void inject(ExitActivity instance) {
      // Base-activity fields without a ViewModelFactory.
      injectBaseActivity(instance);
      // Receives the local SessionManager, not the domain.auth one.
      ExitActivityMembersInjector.injectAuthManager(instance, authSessionManagerProvider.get());
    }
  }

  /**
   * Builder for OtherAppsActivity.
   */
  final class OtherAppsActivityBuilder extends OtherAppsActivityInjector.Builder {
    private OtherAppsActivity seedInstance;

    @Override
    public void seedInstance(OtherAppsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public OtherAppsActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, OtherAppsActivity.class);
      return new OtherAppsActivityImpl(seedInstance);
    }
  }

  private final class OtherAppsActivityImpl implements OtherAppsActivityInjector {
    private OtherAppsActivityImpl(OtherAppsActivity arg0) {
    }

    @Override
    public void inject(OtherAppsActivity instance) {
      // Other-apps gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for SearchDocumentsActivity.
   */
  final class SearchDocumentsActivityBuilder extends SearchDocumentsActivityInjector.Builder {
    private SearchDocumentsActivity seedInstance;

    @Override
    public void seedInstance(SearchDocumentsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SearchDocumentsActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchDocumentsActivity.class);
      return new SearchDocumentsActivityImpl(seedInstance);
    }
  }

  private final class SearchDocumentsActivityImpl implements SearchDocumentsActivityInjector {
    private SearchDocumentsActivityImpl(SearchDocumentsActivity arg0) {
    }

    @Override
    public void inject(SearchDocumentsActivity instance) {
      // Plain view-model activity injection.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for SmartFieldExpandActivity, the one screen here served by a provider class instead
   * of a constructor reference.
   */
  final class SmartFieldExpandActivityBuilder extends SmartFieldExpandActivityInjector.Builder {
    private SmartFieldExpandActivity seedInstance;

    @Override
    public void seedInstance(SmartFieldExpandActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SmartFieldExpandActivityInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SmartFieldExpandActivity.class);
      return new SmartFieldExpandActivityImpl(seedInstance);
    }
  }

  private final class SmartFieldExpandActivityImpl implements SmartFieldExpandActivityInjector {
    private SmartFieldExpandActivityImpl(SmartFieldExpandActivity arg0) {
    }

    @Override
    public void inject(SmartFieldExpandActivity instance) {
      // The country string is read from the activity first because the suggest use case below is
      // built from it.
      String country = SmartFieldExpandStringFactory.provideString(instance);
      // This screen skips injectBaseActivity and every view-model helper; all its fields come from
      // its own members injector.
      SmartFieldExpandActivityMembersInjector.injectAuthSession(instance, authSessionManagerProvider.get());
      SmartFieldExpandActivityMembersInjector.injectFeatureFlags(instance, rxPreferencesHolderProvider.get());
      SmartFieldExpandActivityMembersInjector.injectUserProfile(instance, garvaVioProcessorProvider.get());
      SmartFieldExpandActivityMembersInjector.injectFragmentInjector(instance, (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
      // A new VkFieldSupplements per injection, built like ModifyPaperActivity's but with a
      // suggest use case for the country and a connector factory from the activity.
      SmartFieldExpandActivityMembersInjector.injectPreferences(instance, new VkFieldSupplements(contextProvider.get(), requestExecutorProvider.get(), SmartSuggestUseCaseFactory.provideSmartSuggestUseCase(garvaVioProcessorProvider.get(), country), ExpandActivityHelper.createConnectorFactory(instance)));
    }
  }

  /**
   * Builder for SmsConfirmActivity.
   */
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
      // SMS confirm gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for GreetingActivity.
   */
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
      // IndexingFlags is a DoubleCheck singleton, the same one the greeting view model was built
      // with.
      GreetingActivityInjector.injectFeatureToggleManager(instance, indexingFlagsProvider.get());
    }
  }

  /**
   * Builder for FillFromVkActivity.
   */
  final class FillFromVkActivityBuilder extends FillFromVkActivitySubcomponent.Builder {
    private FillFromVkActivity seedInstance;

    @Override
    public void seedInstance(FillFromVkActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FillFromVkActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FillFromVkActivity.class);
      return new FillFromVkActivityImpl(seedInstance);
    }
  }

  private final class FillFromVkActivityImpl implements FillFromVkActivitySubcomponent {
    private FillFromVkActivityImpl(FillFromVkActivity arg0) {
    }

    @Override
    public void inject(FillFromVkActivity instance) {
      // Plain view-model activity; FillViewModel is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for FormsActivity.
   */
  final class FormsActivityBuilder extends FormsActivitySubcomponent.Builder {
    private FormsActivity seedInstance;

    @Override
    public void seedInstance(FormsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FormsActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FormsActivity.class);
      return new FormsActivityImpl(seedInstance);
    }
  }

  private final class FormsActivityImpl implements FormsActivitySubcomponent {
    private FormsActivityImpl(FormsActivity arg0) {
    }

    @Override
    public void inject(FormsActivity instance) {
      // Base-activity fields only; the forms list itself is injected through FormsFragment.
      injectBaseActivity(instance);
    }
  }

  /**
   * Builder for FullscreenImageActivity.
   */
  final class FullscreenImageActivityBuilder extends FullscreenImageActivitySubcomponent.Builder {
    private FullscreenImageActivity seedInstance;

    @Override
    public void seedInstance(FullscreenImageActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FullscreenImageActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FullscreenImageActivity.class);
      return new FullscreenImageActivityImpl(seedInstance);
    }
  }

  private final class FullscreenImageActivityImpl implements FullscreenImageActivitySubcomponent {
    private FullscreenImageActivityImpl(FullscreenImageActivity arg0) {
    }

    @Override
    public void inject(FullscreenImageActivity instance) {
      injectViewModelActivity(instance);
      // Shares the component's single BlobRepository.
      FullscreenImageInjector.injectBlobStore(instance, blobRepositoryProvider.get());
      // A new gallery loader per injection, wrapping the shared Picasso.
      FullscreenImageInjector.injectGalleryLoader(instance, new PicassoGalleryImageLoader(picassoProvider.get()));
    }
  }

  /**
   * Builder for GalleryActivity.
   */
  final class GalleryActivityBuilder extends GalleryActivitySubcomponent.Builder {
    private GalleryActivity seedInstance;

    @Override
    public void seedInstance(GalleryActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public GalleryActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GalleryActivity.class);
      return new GalleryActivityImpl(seedInstance);
    }
  }

  private final class GalleryActivityImpl implements GalleryActivitySubcomponent {
    private GalleryActivityImpl(GalleryActivity arg0) {
    }

    @Override
    public void inject(GalleryActivity instance) {
      // Gallery gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for GoogleDriveStorageActivity.
   */
  final class GoogleDriveStorageActivityBuilder extends GoogleDriveStorageActivitySubcomponent.Builder {
    private GoogleDriveStorageActivity seedInstance;

    @Override
    public void seedInstance(GoogleDriveStorageActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public GoogleDriveStorageActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GoogleDriveStorageActivity.class);
      return new GoogleDriveStorageActivityImpl(seedInstance);
    }
  }

  private final class GoogleDriveStorageActivityImpl implements GoogleDriveStorageActivitySubcomponent {
    private GoogleDriveStorageActivityImpl(GoogleDriveStorageActivity arg0) {
    }

    @Override
    public void inject(GoogleDriveStorageActivity instance) {
      // Plain view-model activity; the storage controller is looked up in the view-model map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for ModifyAccountActivity.
   */
  final class ModifyAccountActivityBuilder extends ModifyAccountActivitySubcomponent.Builder {
    private ModifyAccountActivity seedInstance;

    @Override
    public void seedInstance(ModifyAccountActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ModifyAccountActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ModifyAccountActivity.class);
      return new ModifyAccountActivityImpl(seedInstance);
    }
  }

  private final class ModifyAccountActivityImpl implements ModifyAccountActivitySubcomponent {
    private ModifyAccountActivityImpl(ModifyAccountActivity arg0) {
    }

    @Override
    public void inject(ModifyAccountActivity instance) {
      // Modify-account gets the view-model activity fields.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for ModifyBankCardActivity.
   */
  final class ModifyBankCardActivityBuilder extends ModifyBankCardActivitySubcomponent.Builder {
    private ModifyBankCardActivity seedInstance;

    @Override
    public void seedInstance(ModifyBankCardActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ModifyBankCardActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ModifyBankCardActivity.class);
      return new ModifyBankCardActivityImpl(seedInstance);
    }
  }

  private final class ModifyBankCardActivityImpl implements ModifyBankCardActivitySubcomponent {
    private ModifyBankCardActivityImpl(ModifyBankCardActivity arg0) {
    }

    @Override
    public void inject(ModifyBankCardActivity instance) {
      // Plain view-model activity; CardEditViewModel is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for BankCardActivity.
   */
  final class BankCardActivityBuilder extends BankCardActivitySubcomponent.Builder {
    private BankCardActivity seedInstance;

    @Override
    public void seedInstance(BankCardActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public BankCardActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, BankCardActivity.class);
      return new BankCardActivityImpl(seedInstance);
    }
  }

  private final class BankCardActivityImpl implements BankCardActivitySubcomponent {
    private BankCardActivityImpl(BankCardActivity arg0) {
    }

    @Override
    public void inject(BankCardActivity instance) {
      // Bank card gets the view-model activity fields; CardShareViewModel is in the map.
      injectViewModelActivity(instance);
    }
  }

  /**
   * Builder for FormsFragment.
   */
  final class FormsFragmentBuilder extends FormsFragmentSubcomponent.Builder {
    private FormsFragment seedInstance;

    @Override
    public void seedInstance(FormsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FormsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FormsFragment.class);
      return new FormsFragmentImpl(seedInstance);
    }
  }

  private final class FormsFragmentImpl implements FormsFragmentSubcomponent {
    private FormsFragmentImpl(FormsFragment arg0) {
    }

    @Override
    public void inject(FormsFragment instance) {
      // FormsFragment takes the fragment path.
      injectViewModelFragment(instance);
    }
  }

  /**
   * Builder for OwnerDialogFragment.
   */
  final class OwnerDialogFragmentBuilder extends OwnerDialogFragmentSubcomponent.Builder {
    private OwnerDialogFragment seedInstance;

    @Override
    public void seedInstance(OwnerDialogFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public OwnerDialogFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, OwnerDialogFragment.class);
      return new OwnerDialogFragmentImpl(seedInstance);
    }
  }

  private final class OwnerDialogFragmentImpl implements OwnerDialogFragmentSubcomponent {
    private OwnerDialogFragmentImpl(OwnerDialogFragment arg0) {
    }

    @Override
    public void inject(OwnerDialogFragment instance) {
      // Dialog injector plus a ViewModelFactory set through FormsListInjector, without AppState.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      FormsListInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
  }

  /**
   * Builder for SyncBlockingFragment, the last entry of the injector map.
   */
  final class SyncBlockingFragmentBuilder extends SyncBlockingFragmentSubcomponent.Builder {
    private SyncBlockingFragment seedInstance;

    @Override
    public void seedInstance(SyncBlockingFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SyncBlockingFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SyncBlockingFragment.class);
      return new SyncBlockingFragmentImpl(seedInstance);
    }
  }

  private final class SyncBlockingFragmentImpl implements SyncBlockingFragmentSubcomponent {
    private SyncBlockingFragmentImpl(SyncBlockingFragment arg0) {
    }

    @Override
    public void inject(SyncBlockingFragment instance) {
      // No ViewModelFactory or AppState here; the fragment gets its injector and the sync
      // controller.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The sync controller is a DoubleCheck singleton built from the analytics tracker.
      SyncBlockingFragmentInjector.injectDialogController(instance, syncControllerProvider.get());
    }
  }

}
