/*
 * Dagger factory that yields Credentials by delegating get() to the static provideDependency,
 * which calls createCredentials.
 */
package me.gardavia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.gardavia.Credentials;

public final class DependencyFactory implements Factory<Credentials> {
    private static final DependencyFactory INSTANCE = new DependencyFactory();

    /**
     * Returns the single static INSTANCE; the factory has no fields, so every caller can share it.
     */
    public static DependencyFactory getInstance() {
        return INSTANCE;
    }

    public static Credentials provideDependency() {
        // Credentials come from createCredentials; no instance is kept, so each get() calls it
        // again.
        Credentials credentials = ServiceProviders.createCredentials();
        // A null from createCredentials throws a NullPointerException with this message rather
        // than being injected.
        Preconditions.checkNotNull(credentials, "Cannot return null from a non-@Nullable @Provides method");
        return credentials;
    }

    @Override
    public Credentials get() {
        return provideDependency();
    }
}
