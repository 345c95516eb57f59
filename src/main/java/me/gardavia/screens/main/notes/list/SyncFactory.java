/*
 * Builds NotesViewModel instances for dependency injection. It holds three providers and, on each
 * get(), pulls one notes interactor, one analytics tracker and one preferences holder to pass to
 * the constructor. The static create adds nothing beyond calling the constructor.
 */
package me.gardavia.screens.main.notes.list;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.injection.download.NotesInteractor;
import me.gardavia.data.paper.RxPreferencesHolder;

public final class SyncFactory implements Factory<NotesViewModel> {
  private final Provider<NotesInteractor> notesInteractorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  public SyncFactory(Provider<NotesInteractor> notesInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.notesInteractorProvider = notesInteractorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  @Override
  public NotesViewModel get() {
    // Each call constructs a new view model and asks every provider again, so whether the
    // dependencies are shared depends only on how those providers are scoped.
    return new NotesViewModel(notesInteractorProvider.get(), analyticsTrackerProvider.get(), rxPreferencesHolderProvider.get());
  }

  public static SyncFactory create(Provider<NotesInteractor> notesInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new SyncFactory(notesInteractorProvider, analyticsTrackerProvider, rxPreferencesHolderProvider);
  }
}
