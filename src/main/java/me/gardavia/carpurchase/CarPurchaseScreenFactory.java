/*
 * Wires PersonalInfoRepository for Dagger. The factory holds twelve providers, one per constructor
 * argument, and each get() call builds a new PersonalInfoRepository from whatever those providers
 * return at that moment. The constructor and create() only store the providers and call none of
 * them, so no dependency is created until get() runs. Whether two PersonalInfoRepository instances
 * share a DocumentsRepository, an AuthApi or any other dependency is decided by each provider's
 * own scoping, not by this class.
 */
package me.gardavia.carpurchase;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.papers.sync.PaperRepository;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.repository.local.db.services.ServiceRepository;
import me.gardavia.tags.TagRepository;
import me.gardavia.di.cache.DocumentsRepository;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.injection.scan.PaymentSystemSelector;
import me.gardavia.repository.backend.services.auth.AuthApi;
import me.gardavia.repository.local.documents.formcache.FormCacheRepository;

/**
 * An unscoped factory: nothing is cached, so every get() returns a distinct PersonalInfoRepository
 * even when all twelve providers return the same objects.
 */
public final class CarPurchaseScreenFactory implements Factory<PersonalInfoRepository> {
  /**
   * Field names and provided types differ here; this one supplies DocumentsRepository. Each
   * provider is tied to a constructor argument only by its position in get(), so reordering fields
   * changes nothing, but reordering the arguments there changes which dependency lands in which
   * slot.
   */
  private final Provider<DocumentsRepository> analyticsProvider;
  private final Provider<PaymentSystemSelector> sessionProvider;
  private final Provider<PaperBlobsModel> mapperProvider;
  private final Provider<PapersRepository> orderProvider;
  private final Provider<FormCacheRepository> documentProvider;
  private final Provider<TagRepository> updatesProvider;
  private final Provider<PaperRepository> cacheProvider;
  private final Provider<ServiceRepository> validatorProvider;
  private final Provider<Preferences> paymentProvider;
  private final Provider<RxPreferencesHolder> productProvider;
  private final Provider<AuthApi> authProvider;
  private final Provider<ConfigFacade> stateProvider;

  /**
   * No null check is made, so a null provider is accepted here and surfaces as a
   * NullPointerException on the first get() call.
   */
  public CarPurchaseScreenFactory(Provider<DocumentsRepository> analyticsProvider,
                                  Provider<PaymentSystemSelector> sessionProvider,
                                  Provider<PaperBlobsModel> mapperProvider,
                                  Provider<PapersRepository> orderProvider,
                                  Provider<FormCacheRepository> documentProvider,
                                  Provider<TagRepository> updatesProvider,
                                  Provider<PaperRepository> cacheProvider,
                                  Provider<ServiceRepository> validatorProvider,
                                  Provider<Preferences> paymentProvider,
                                  Provider<RxPreferencesHolder> productProvider,
                                  Provider<AuthApi> authProvider,
                                  Provider<ConfigFacade> stateProvider) {
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.mapperProvider = mapperProvider;
    this.orderProvider = orderProvider;
    this.documentProvider = documentProvider;
    this.updatesProvider = updatesProvider;
    this.cacheProvider = cacheProvider;
    this.validatorProvider = validatorProvider;
    this.paymentProvider = paymentProvider;
    this.productProvider = productProvider;
    this.authProvider = authProvider;
    this.stateProvider = stateProvider;
  }

  /**
   * Forwards straight to the constructor, so each call yields a separate factory, unlike the
   * no-argument factories below that hand out one shared instance.
   */
  public static CarPurchaseScreenFactory create(Provider<DocumentsRepository> analyticsProvider,
                                                Provider<PaymentSystemSelector> sessionProvider,
                                                Provider<PaperBlobsModel> mapperProvider,
                                                Provider<PapersRepository> orderProvider,
                                                Provider<FormCacheRepository> documentProvider,
                                                Provider<TagRepository> updatesProvider,
                                                Provider<PaperRepository> cacheProvider,
                                                Provider<ServiceRepository> validatorProvider,
                                                Provider<Preferences> paymentProvider,
                                                Provider<RxPreferencesHolder> productProvider,
                                                Provider<AuthApi> authProvider,
                                                Provider<ConfigFacade> stateProvider) {
    return new CarPurchaseScreenFactory(analyticsProvider, sessionProvider, mapperProvider, orderProvider, documentProvider, updatesProvider, cacheProvider, validatorProvider, paymentProvider, productProvider, authProvider, stateProvider);
  }

  @Override
  public PersonalInfoRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in the order written,
    // DocumentsRepository first and ConfigFacade last; if one throws, the later providers are
    // never called and no repository is built.
    return new PersonalInfoRepository(
        analyticsProvider.get(),
        sessionProvider.get(),
        mapperProvider.get(),
        orderProvider.get(),
        documentProvider.get(),
        updatesProvider.get(),
        cacheProvider.get(),
        validatorProvider.get(),
        paymentProvider.get(),
        productProvider.get(),
        authProvider.get(),
        stateProvider.get()
    );
  }
}
