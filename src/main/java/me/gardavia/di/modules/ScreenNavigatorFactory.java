package me.gardavia.di.modules;

import android.content.Context;

import d.a.d_2;
import d.a.i_2;
import f.a.a_2;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Builds a StoreIntentFactory from the current Context on each get(). provideScreenNavigator can
 * also be called directly when a Context is at hand.
 */
public final class ScreenNavigatorFactory implements d_2<StoreIntentFactory> {
  private final a_2<Context> contextProvider;

  public ScreenNavigatorFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreIntentFactory get() {
    return provideScreenNavigator(contextProvider.get());
  }

  public static ScreenNavigatorFactory create(a_2<Context> contextProvider) {
    return new ScreenNavigatorFactory(contextProvider);
  }

  public static StoreIntentFactory provideScreenNavigator(Context context) {
    StoreIntentFactory navigator = AppModule.createCommonScreens(context);
    i_2.a(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
