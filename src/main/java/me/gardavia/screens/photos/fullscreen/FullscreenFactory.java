/*
 * Supplies FullscreenImageViewModel instances from three providers, for a PapersRepository, a
 * WidgetPresenter and an AnalyticsTracker. The factory keeps no state beyond these providers, so
 * each get call resolves all three and returns a new view model.
 */
package me.gardavia.screens.photos.fullscreen;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.papers.dao.PapersRepository;

public final class FullscreenFactory implements Factory<FullscreenImageViewModel> {
    /**
     * Holds the PapersRepository provider, whose value becomes the view model's first argument.
     */
    private final Provider<PapersRepository> fullscreenRepository;

    private final Provider<WidgetPresenter> widgetPresenterProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public FullscreenFactory(Provider<PapersRepository> fullscreenRepository,
            Provider<WidgetPresenter> widgetPresenterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.fullscreenRepository = fullscreenRepository;
        this.widgetPresenterProvider = widgetPresenterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static FullscreenFactory create(Provider<PapersRepository> fullscreenRepository,
            Provider<WidgetPresenter> widgetPresenterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new FullscreenFactory(fullscreenRepository, widgetPresenterProvider, analyticsTrackerProvider);
    }

    @Override
    public FullscreenImageViewModel get() {
        // Arguments are resolved in order, so a failure in the repository provider keeps the other
        // two from being queried.
        return new FullscreenImageViewModel(fullscreenRepository.get(), widgetPresenterProvider.get(), analyticsTrackerProvider.get());
    }
}
