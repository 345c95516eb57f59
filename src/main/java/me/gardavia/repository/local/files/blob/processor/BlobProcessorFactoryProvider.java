/*
 * Supplies BlobProcessorFactory instances to Dagger. The constructor only stores a ConfigFacade
 * provider and a Context provider. Each get call asks both providers for a value and passes them,
 * in that order, to a new BlobProcessorFactory.
 */
package me.gardavia.repository.local.files.blob.processor;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;

public final class BlobProcessorFactoryProvider implements Factory<BlobProcessorFactory> {
    private final Provider<ConfigFacade> sourceProvider;

    private final Provider<Context> contextProvider;

    public BlobProcessorFactoryProvider(Provider<ConfigFacade> sourceProvider, Provider<Context> contextProvider) {

        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
    }

    public static BlobProcessorFactoryProvider create(Provider<ConfigFacade> sourceProvider, Provider<Context> contextProvider) {

        return new BlobProcessorFactoryProvider(sourceProvider, contextProvider);
    }

    @Override
    public BlobProcessorFactory get() {

        // Nothing is cached here, so two get calls yield two distinct factories.
        return new BlobProcessorFactory(sourceProvider.get(), contextProvider.get());
    }
}
