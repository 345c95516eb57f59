package me.gardavia.screens.main.tabs.documents.tags;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.prefill.TagInteractor;
import me.gardavia.prefill.TagsStore;

/**
 * Each get() builds a new TagsViewModel. Nothing is cached here, so any sharing of an instance is
 * up to the caller.
 */
public final class TagsViewModelFactory implements Factory<TagsViewModel> {
    private final Provider<ResourceManager> tagsRepositoryProvider;
    private final Provider<TagsStore> documentsStoreProvider;
    private final Provider<TagInteractor> profileProvider;
    private final Provider<AnalyticsTracker> settingsProvider;

    public TagsViewModelFactory(
            Provider<ResourceManager> tagsRepositoryProvider,
            Provider<TagsStore> documentsStoreProvider,
            Provider<TagInteractor> profileProvider,
            Provider<AnalyticsTracker> settingsProvider){

        this.tagsRepositoryProvider = tagsRepositoryProvider;
        this.documentsStoreProvider = documentsStoreProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
    }

    public static TagsViewModelFactory create(
            Provider<ResourceManager> tagsRepositoryProvider,
            Provider<TagsStore> documentsStoreProvider,
            Provider<TagInteractor> profileProvider,
            Provider<AnalyticsTracker> settingsProvider){

        return new TagsViewModelFactory(
                tagsRepositoryProvider,
                documentsStoreProvider,
                profileProvider,
                settingsProvider);
    }

    @Override
    public TagsViewModel get() {
        // Arguments bind by position: ResourceManager, TagsStore, TagInteractor, AnalyticsTracker.
        // The field names do not match these types, so go by the generic type when reordering.
        return new TagsViewModel(
            tagsRepositoryProvider.get(),
            documentsStoreProvider.get(),
            profileProvider.get(),
            settingsProvider.get()
        );
    }
}
