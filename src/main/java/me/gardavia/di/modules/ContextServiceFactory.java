/*
 * Supplies a DirectoryFileStore for injection by passing the Context from contextProvider to
 * AppModule.createUnsafeTempStore. get() reads the provider on every call. The static
 * provideService lets a caller that already holds a Context build the store without a factory
 * instance.
 */
package me.gardavia.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.data.files.DirectoryFileStore;

public final class ContextServiceFactory implements Factory<DirectoryFileStore> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectoryFileStore get() {
    return provideService(contextProvider.get());
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static DirectoryFileStore provideService(Context context) {
    DirectoryFileStore store = AppModule.createUnsafeTempStore(context);
    // A null store from AppModule throws a NullPointerException with this message, so injection
    // fails here instead of handing null to callers.
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
