/*
 * Supplies BufferedSyncObservable objects through one shared factory instance; the factory has no
 * dependencies, and each get call constructs a new BufferedSyncObservable.
 */
package me.gardavia.domain.sync;

import dagger.internal.Factory;

public final class BufferedSyncObservableFactory implements Factory<BufferedSyncObservable> {
    private static final BufferedSyncObservableFactory INSTANCE = new BufferedSyncObservableFactory();

    public static BufferedSyncObservableFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public BufferedSyncObservable get() {
        return new BufferedSyncObservable();
    }
}
