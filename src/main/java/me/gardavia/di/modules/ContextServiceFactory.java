package me.gardavia.di.modules;

import android.content.Context;

import d.a.d_2;
import d.a.i_2;
import f.a.a_2;
import me.gardavia.data.files.DirectoryFileStore;

/**
 * Every get() reads a Context from contextProvider at that moment and hands it to provideService.
 */
public final class ContextServiceFactory implements d_2<DirectoryFileStore> {
  private final a_2<Context> contextProvider;

  public ContextServiceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectoryFileStore get() {
    return provideService(contextProvider.get());
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static DirectoryFileStore provideService(Context context) {
    DirectoryFileStore store = AppModule.createUnsafeTempStore(context);
    // The message says a null store from AppModule must not be returned here.
    i_2.a(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
