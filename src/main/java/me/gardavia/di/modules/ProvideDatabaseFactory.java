/*
 * Produces an AppDatabase from a Context through AppModule.createAppDatabase. Each get() reads the
 * Context provider and calls the module method again, so every call returns whatever that method
 * builds for it.
 */
package me.gardavia.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.repository.local.db.AppDatabase;

public final class ProvideDatabaseFactory implements Factory<AppDatabase> {
    private final Provider<Context> contextProvider;

    public ProvideDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ProvideDatabaseFactory create(Provider<Context> contextProvider) {
        return new ProvideDatabaseFactory(contextProvider);
    }

    public static AppDatabase provideDatabase(Context context) {
        // A null return is rejected with a NullPointerException rather than passed on.
        return Preconditions.checkNotNull(AppModule.createAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppDatabase get() {
        return provideDatabase(contextProvider.get());
    }
}
