/*
 * Builds TagsViewModel instances for Dagger. The four providers are kept from construction, and
 * every get call asks each of them for a value and passes the four into a new TagsViewModel.
 * Whether those values are shared or fresh depends on the providers, not on this class.
 */
package me.gardavia.screens.main.tabs.documents.tags;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.prefill.TagInteractor;
import me.gardavia.prefill.TagsStore;

public final class TagsViewModelFactory implements Factory<TagsViewModel> {
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<TagsStore> tagsStoreProvider;
    private final Provider<TagInteractor> tagInteractorProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public TagsViewModelFactory(
            Provider<ResourceManager> resourceManagerProvider,
            Provider<TagsStore> tagsStoreProvider,
            Provider<TagInteractor> tagInteractorProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider){

        this.resourceManagerProvider = resourceManagerProvider;
        this.tagsStoreProvider = tagsStoreProvider;
        this.tagInteractorProvider = tagInteractorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Takes the same four providers in the same order as the constructor and only wraps them, so
     * either path yields an equivalent factory.
     */
    public static TagsViewModelFactory create(
            Provider<ResourceManager> resourceManagerProvider,
            Provider<TagsStore> tagsStoreProvider,
            Provider<TagInteractor> tagInteractorProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider){

        return new TagsViewModelFactory(
                resourceManagerProvider,
                tagsStoreProvider,
                tagInteractorProvider,
                analyticsTrackerProvider);
    }

    /**
     * Each call builds a new view model, so two calls give two distinct TagsViewModel objects even
     * when the providers return the same dependencies.
     */
    @Override
    public TagsViewModel get() {
        // Arguments bind by position: ResourceManager, TagsStore, TagInteractor, AnalyticsTracker.
        return new TagsViewModel(
            resourceManagerProvider.get(),
            tagsStoreProvider.get(),
            tagInteractorProvider.get(),
            analyticsTrackerProvider.get()
        );
    }
}
