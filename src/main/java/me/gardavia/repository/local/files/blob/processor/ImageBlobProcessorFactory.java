/*
 * Supplies ImageBlobProcessor instances to Dagger; the stored ConfigFacade provider is only
 * queried when get runs, not when this factory is built.
 */
package me.gardavia.repository.local.files.blob.processor;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;

public final class ImageBlobProcessorFactory implements Factory<ImageBlobProcessor> {
    private final Provider<ConfigFacade> sourceProvider;

    public ImageBlobProcessorFactory(Provider<ConfigFacade> sourceProvider) {

        this.sourceProvider = sourceProvider;
    }

    public static ImageBlobProcessorFactory create(Provider<ConfigFacade> sourceProvider) {

        return new ImageBlobProcessorFactory(sourceProvider);
    }

    @Override
    public ImageBlobProcessor get() {

        // A new processor is made on each call; any sharing has to come from the provider's own
        // binding.
        return new ImageBlobProcessor(sourceProvider.get());
    }
}
