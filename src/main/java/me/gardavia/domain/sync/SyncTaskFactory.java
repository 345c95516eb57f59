package me.gardavia.domain.sync;

import dagger.internal.Factory;

public final class SyncTaskFactory implements Factory<FolderLabelConverter> {
    /**
     * Stateless, so the single instance is shared, but each get() makes a new
     * FolderLabelConverter.
     */
    private static final SyncTaskFactory INSTANCE = new SyncTaskFactory();

    public static SyncTaskFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public FolderLabelConverter get() {
        return new FolderLabelConverter();
    }
}
