/*
 * Supplies FolderLabelConverter objects through one shared, stateless factory instance; get needs
 * no dependencies and returns a newly constructed FolderLabelConverter on every call.
 */
package me.gardavia.domain.sync;

import dagger.internal.Factory;

public final class FolderLabelConverterFactory implements Factory<FolderLabelConverter> {
    private static final FolderLabelConverterFactory INSTANCE = new FolderLabelConverterFactory();

    public static FolderLabelConverterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public FolderLabelConverter get() {
        return new FolderLabelConverter();
    }
}
