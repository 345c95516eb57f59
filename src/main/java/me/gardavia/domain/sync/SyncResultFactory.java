package me.gardavia.domain.sync;

import dagger.internal.Factory;

public final class SyncResultFactory implements Factory<BufferedSyncObservable> {
    /**
     * Holds no state, so one shared instance serves all callers, but get() still returns a new
     * observable.
     */
    private static final SyncResultFactory INSTANCE = new SyncResultFactory();

    public static SyncResultFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public BufferedSyncObservable get() {
        return new BufferedSyncObservable();
    }
}
