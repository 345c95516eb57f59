/*
 * Dagger factory that holds seven providers and, on each get(), resolves them and hands the
 * results to the PapersInteractor constructor. create() is a static shortcut for the constructor
 * and adds nothing else. No instance is cached here, so whether interactors share a dependency
 * depends only on how each provider is scoped.
 */
package me.gardavia.papers;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.di.modules.ResourceManager;
import me.gardavia.papers.dao.PapersModelNotifier;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.data.keyword.PaperKeywordsStore;
import me.gardavia.domain.papers.converters.ConverterRegistry;
import me.gardavia.orders.Preferences;
import me.gardavia.papers.source.PaperKeywordsExtractor;

/**
 * Wires a PapersInteractor. Field names do not describe what they hold: priceProvider supplies
 * PapersModelNotifier, orderProvider supplies Preferences and userProvider supplies
 * PaperKeywordsStore. Read the type parameters.
 */
public final class PapersInteractorFactory implements Factory<PapersInteractor> {
  /**
   * Supplies the ConverterRegistry, which becomes the first constructor argument.
   */
  private final Provider<ConverterRegistry> paperUseCaseProvider;
  /**
   * Supplies the PapersRepository; when this is PapersRepositoryFactory without a scope, every
   * interactor built here gets a repository of its own.
   */
  private final Provider<PapersRepository> productProvider;
  private final Provider<PapersModelNotifier> priceProvider;
  private final Provider<Preferences> orderProvider;
  private final Provider<PaperKeywordsStore> userProvider;
  /**
   * PaperKeywordsExtractor is the type that PaperKeywordsExtractorFactory produces.
   */
  private final Provider<PaperKeywordsExtractor> sourceProvider;
  /**
   * Supplies the ResourceManager, the last constructor argument.
   */
  private final Provider<ResourceManager> resourceProvider;

  public PapersInteractorFactory(Provider<ConverterRegistry> paperUseCaseProvider,
                               Provider<PapersRepository> productProvider,
                               Provider<PapersModelNotifier> priceProvider,
                               Provider<Preferences> orderProvider,
                               Provider<PaperKeywordsStore> userProvider,
                               Provider<PaperKeywordsExtractor> sourceProvider,
                               Provider<ResourceManager> resourceProvider) {
    // Only stores the providers; none is resolved until get(), so creating the factory constructs
    // nothing.
    this.paperUseCaseProvider = paperUseCaseProvider;
    this.productProvider = productProvider;
    this.priceProvider = priceProvider;
    this.orderProvider = orderProvider;
    this.userProvider = userProvider;
    this.sourceProvider = sourceProvider;
    this.resourceProvider = resourceProvider;
  }

  public static PapersInteractorFactory create(Provider<ConverterRegistry> paperUseCaseProvider,
                                             Provider<PapersRepository> productProvider,
                                             Provider<PapersModelNotifier> priceProvider,
                                             Provider<Preferences> orderProvider,
                                             Provider<PaperKeywordsStore> userProvider,
                                             Provider<PaperKeywordsExtractor> sourceProvider,
                                             Provider<ResourceManager> resourceProvider) {
    // Same as calling the constructor directly with the providers in the same order.
    return new PapersInteractorFactory(paperUseCaseProvider, productProvider, priceProvider, orderProvider, userProvider, sourceProvider, resourceProvider);
  }

  /**
   * All seven providers are resolved on every call, so each one's construction cost is paid each
   * time. The types are distinct, and arguments follow the constructor's order.
   */
  @Override
  public PapersInteractor get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the later ones
    // from being resolved and no interactor is built.
    return new PapersInteractor(
        paperUseCaseProvider.get(),
        productProvider.get(),
        priceProvider.get(),
        orderProvider.get(),
        userProvider.get(),
        sourceProvider.get(),
        resourceProvider.get()
    );
  }
}
