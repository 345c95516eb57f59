/*
 * Supplies a StoreIntentFactory built from a Context by AppModule.createStoreIntentFactory. get()
 * delegates to the static provideScreenNavigator, which a caller holding a Context can also use
 * directly. create() only wraps the constructor.
 */
package me.gardavia.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.screens.common.StoreIntentFactory;

public final class ScreenNavigatorFactory implements Factory<StoreIntentFactory> {
  private final Provider<Context> contextProvider;

  public ScreenNavigatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreIntentFactory get() {
    return provideScreenNavigator(contextProvider.get());
  }

  public static ScreenNavigatorFactory create(Provider<Context> contextProvider) {
    return new ScreenNavigatorFactory(contextProvider);
  }

  public static StoreIntentFactory provideScreenNavigator(Context context) {
    StoreIntentFactory navigator = AppModule.createStoreIntentFactory(context);
    // If AppModule returns null, this throws a NullPointerException with the message shown, ending
    // injection at this point.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
