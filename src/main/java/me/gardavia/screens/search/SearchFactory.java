/*
 * Builds SearchViewModel objects from a review prompt policy, a search history repository, a
 * papers interactor and an analytics tracker, each obtained from a stored provider. Values are
 * fetched only inside get, once per call, and a new view model is returned every time.
 */
package me.gardavia.screens.search;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.papers.PapersInteractor;
import me.gardavia.core.review.ReviewPromptPolicy;
import me.gardavia.data.history.SearchHistoryRepository;

public final class SearchFactory implements Factory<SearchViewModel> {
    private final Provider<ReviewPromptPolicy> reviewPromptPolicyProvider;

    /**
     * Holds the SearchHistoryRepository provider, whose value becomes the view model's second
     * argument.
     */
    private final Provider<SearchHistoryRepository> searchRepository;

    private final Provider<PapersInteractor> papersInteractorProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public SearchFactory(Provider<ReviewPromptPolicy> reviewPromptPolicyProvider,
            Provider<SearchHistoryRepository> searchRepository, Provider<PapersInteractor> papersInteractorProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.reviewPromptPolicyProvider = reviewPromptPolicyProvider;
        this.searchRepository = searchRepository;
        this.papersInteractorProvider = papersInteractorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static SearchFactory create(Provider<ReviewPromptPolicy> reviewPromptPolicyProvider,
            Provider<SearchHistoryRepository> searchRepository, Provider<PapersInteractor> papersInteractorProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new SearchFactory(reviewPromptPolicyProvider, searchRepository, papersInteractorProvider, analyticsTrackerProvider);
    }

    @Override
    public SearchViewModel get() {
        // Argument order mirrors the field order; Java resolves the arguments left to right, so
        // the review policy is fetched before the history repository.
        return new SearchViewModel(reviewPromptPolicyProvider.get(), searchRepository.get(), papersInteractorProvider.get(), analyticsTrackerProvider.get());
    }
}
