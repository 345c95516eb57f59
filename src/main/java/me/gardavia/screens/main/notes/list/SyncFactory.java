package me.gardavia.screens.main.notes.list;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.injection.download.NotesInteractor;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Produces a new NotesViewModel per get(). Match constructor slots by each field's declared type,
 * not its name.
 */
public final class SyncFactory implements Factory<NotesViewModel> {
  private final Provider<NotesInteractor> dbProvider;

  private final Provider<AnalyticsTracker> accountProvider;

  private final Provider<RxPreferencesHolder> clientProvider;

  public SyncFactory(Provider<NotesInteractor> dbProvider,
      Provider<AnalyticsTracker> accountProvider, Provider<RxPreferencesHolder> clientProvider) {
    this.dbProvider = dbProvider;
    this.accountProvider = accountProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NotesViewModel get() {
    // Order is interactor, analytics tracker, preferences holder, matching the constructor.
    return new NotesViewModel(dbProvider.get(), accountProvider.get(), clientProvider.get());
  }

  public static SyncFactory create(Provider<NotesInteractor> dbProvider,
      Provider<AnalyticsTracker> accountProvider, Provider<RxPreferencesHolder> clientProvider) {
    return new SyncFactory(dbProvider, accountProvider, clientProvider);
  }
}
