/*
 * Dagger factory that wires a DocumentListInteractor, an AnalyticsTracker and an InnAutoFiller
 * into DocumentAddSuccessViewModel. The constructor and create share one parameter order, and get
 * hands the resolved values to the view model in that same order.
 */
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
    /**
     * Fields are declared in a different order from the constructor parameters, so the constructor
     * assignments alone define which provider goes where.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<InnAutoFiller> innAutoFillerProvider;
    private final Provider<DocumentListInteractor> documentRepositoryProvider;

    public CreateSuccessPresenterFactory(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<InnAutoFiller> innAutoFillerProvider) {
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.innAutoFillerProvider = innAutoFillerProvider;
    }

    public static CreateSuccessPresenterFactory create(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<InnAutoFiller> innAutoFillerProvider) {
        return new CreateSuccessPresenterFactory(documentRepositoryProvider, analyticsTrackerProvider, innAutoFillerProvider);
    }

    @Override
    public DocumentAddSuccessViewModel get() {
        // Java evaluates these arguments left to right, so the providers are called in the order
        // repository, analytics, auto-filler, and any side effects of the providers happen in that
        // sequence.
        return new DocumentAddSuccessViewModel(this.documentRepositoryProvider.get(), this.analyticsTrackerProvider.get(), this.innAutoFillerProvider.get());
    }
}
