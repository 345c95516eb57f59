/*
 * Dagger factory for a FirebaseJobDispatcher: get() reads a Context from its provider and passes
 * it to createJobDispatcher.
 */
package me.gardavia.di;

import android.content.Context;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobDispatcherFactory implements Factory<FirebaseJobDispatcher> {
    private final Provider<Context> contextProvider;

    public JobDispatcherFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static JobDispatcherFactory create(Provider<Context> contextProvider) {
        return new JobDispatcherFactory(contextProvider);
    }

    public static FirebaseJobDispatcher provideJobDispatcher(Context context) {
        FirebaseJobDispatcher dispatcher = ServiceProviders.createJobDispatcher(context);
        // A null dispatcher throws a NullPointerException carrying this message instead of being
        // injected.
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }

    @Override
    public FirebaseJobDispatcher get() {
        // No dispatcher is cached, so each call goes through createJobDispatcher again with
        // whatever Context the provider returns at that moment.
        return provideJobDispatcher(contextProvider.get());
    }
}
