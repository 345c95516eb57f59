package me.gardavia.screens.main.tabs.documents.modify.create.success;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.documents.InnAutoFiller;

/**
 * Returns a new DocumentAddSuccessViewModel on each get(); providers are resolved lazily, not when the
 * factory is built.
 */
public final class CreateSuccessPresenterFactory implements Factory<DocumentAddSuccessViewModel> {
    private final Provider<AnalyticsTracker> accountProvider;
    private final Provider<InnAutoFiller> creatorProvider;
    private final Provider<DocumentListInteractor> documentRepositoryProvider;

    public CreateSuccessPresenterFactory(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<AnalyticsTracker> accountProvider, Provider<InnAutoFiller> creatorProvider) {
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.accountProvider = accountProvider;
        this.creatorProvider = creatorProvider;
    }

    public static CreateSuccessPresenterFactory create(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<AnalyticsTracker> accountProvider, Provider<InnAutoFiller> creatorProvider) {
        return new CreateSuccessPresenterFactory(documentRepositoryProvider, accountProvider, creatorProvider);
    }

    @Override
    public DocumentAddSuccessViewModel get() {
        // The order is DocumentListInteractor, AnalyticsTracker, InnAutoFiller. Fields are paired
        // with dependencies by type, not by name.
        return new DocumentAddSuccessViewModel(this.documentRepositoryProvider.get(), this.accountProvider.get(), this.creatorProvider.get());
    }
}
