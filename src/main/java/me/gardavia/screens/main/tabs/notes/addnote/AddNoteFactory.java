package me.gardavia.screens.main.tabs.notes.addnote;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.Credentials;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.injection.download.NotesInteractor;
import me.gardavia.model.ConfigFacade;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Creates AddNoteViewModel from eleven providers. Providers are kept instead of resolved values,
 * so each dependency is looked up only when get() runs. Whether it is shared or fresh depends on
 * how that provider is bound.
 */
public final class AddNoteFactory implements Factory<AddNoteViewModel> {
    private final Provider<ConfigFacade> localDatabase;

    private final Provider<NotesInteractor> notesRepository;

    private final Provider<ResourceManager> noteStore;

    private final Provider<AnalyticsTracker> appSettings;

    private final Provider<BlobDownloader> syncManager;

    private final Provider<WidgetPresenter> mediaStorage;

    private final Provider<BlobRepository> blobStore;

    private final Provider<DocumentsLimitChecker> photoRepository;

    private final Provider<StoreIntentFactory> screenNavigator;

    private final Provider<RxPreferencesHolder> noteFormatter;

    private final Provider<Credentials> appState;

    /**
     * Parameter order matches AddNoteViewModel's constructor one for one. When editing, match
     * entries by type, not by field name.
     */
    public AddNoteFactory(Provider<ConfigFacade> localDatabase,
            Provider<NotesInteractor> notesRepository, Provider<ResourceManager> noteStore,
            Provider<AnalyticsTracker> appSettings, Provider<BlobDownloader> syncManager,
            Provider<WidgetPresenter> mediaStorage, Provider<BlobRepository> blobStore,
            Provider<DocumentsLimitChecker> photoRepository, Provider<StoreIntentFactory> screenNavigator,
            Provider<RxPreferencesHolder> noteFormatter, Provider<Credentials> appState) {
        this.localDatabase = localDatabase;
        this.notesRepository = notesRepository;
        this.noteStore = noteStore;
        this.appSettings = appSettings;
        this.syncManager = syncManager;
        this.mediaStorage = mediaStorage;
        this.blobStore = blobStore;
        this.photoRepository = photoRepository;
        this.screenNavigator = screenNavigator;
        this.noteFormatter = noteFormatter;
        this.appState = appState;
    }

    /**
     * Static entry point equivalent to the constructor. It does no extra work, so both paths yield
     * identical factories.
     */
    public static AddNoteFactory create(Provider<ConfigFacade> localDatabase,
            Provider<NotesInteractor> notesRepository, Provider<ResourceManager> noteStore,
            Provider<AnalyticsTracker> appSettings, Provider<BlobDownloader> syncManager,
            Provider<WidgetPresenter> mediaStorage, Provider<BlobRepository> blobStore,
            Provider<DocumentsLimitChecker> photoRepository, Provider<StoreIntentFactory> screenNavigator,
            Provider<RxPreferencesHolder> noteFormatter, Provider<Credentials> appState) {
        return new AddNoteFactory(localDatabase, notesRepository, noteStore, appSettings, syncManager,
                mediaStorage, blobStore, photoRepository, screenNavigator, noteFormatter, appState);
    }

    @Override
    public AddNoteViewModel get() {
        // Every call returns a new view model and calls get() on all eleven providers in this
        // order. A provider that throws aborts construction before any view model exists.
        return new AddNoteViewModel(localDatabase.get(), notesRepository.get(), noteStore.get(),
                appSettings.get(), syncManager.get(), mediaStorage.get(), blobStore.get(),
                photoRepository.get(), screenNavigator.get(), noteFormatter.get(), appState.get());
    }
}
