package me.gardavia.screens.search;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.papers.PapersInteractor;
import me.gardavia.core.review.ReviewPromptPolicy;
import me.gardavia.data.history.SearchHistoryRepository;

/**
 * Creates a fresh SearchViewModel per get(). ReviewPromptPolicy, SearchHistoryRepository,
 * PapersInteractor and AnalyticsTracker are resolved only at that point.
 */
public final class SearchFactory implements Factory<SearchViewModel> {
    private final Provider<ReviewPromptPolicy> searchHistory;

    private final Provider<SearchHistoryRepository> searchRepository;

    private final Provider<PapersInteractor> searchIndex;

    private final Provider<AnalyticsTracker> appSettings;

    public SearchFactory(Provider<ReviewPromptPolicy> searchHistory,
            Provider<SearchHistoryRepository> searchRepository, Provider<PapersInteractor> searchIndex,
            Provider<AnalyticsTracker> appSettings) {
        this.searchHistory = searchHistory;
        this.searchRepository = searchRepository;
        this.searchIndex = searchIndex;
        this.appSettings = appSettings;
    }

    public static SearchFactory create(Provider<ReviewPromptPolicy> searchHistory,
            Provider<SearchHistoryRepository> searchRepository, Provider<PapersInteractor> searchIndex,
            Provider<AnalyticsTracker> appSettings) {
        return new SearchFactory(searchHistory, searchRepository, searchIndex, appSettings);
    }

    @Override
    public SearchViewModel get() {
        // Order must match SearchViewModel's constructor. All four types differ, so a swap fails
        // to compile instead of misrouting a dependency.
        return new SearchViewModel(searchHistory.get(), searchRepository.get(), searchIndex.get(), appSettings.get());
    }
}
