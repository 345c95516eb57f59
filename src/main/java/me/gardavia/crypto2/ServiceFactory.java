package me.gardavia.crypto2;

import android.content.Context;
import d.a.d_2;
import f.a.a_2;
import me.gardavia.orders.Preferences;

public final class ServiceFactory implements d_2<KeyStoreManagers> {
  private final a_2<Context> context;
  /**
   * settings and preferences are both Preferences providers, so only their position decides which
   * KeyStoreManagers parameter each fills. Swapping them still compiles.
   */
  private final a_2<Preferences> settings;
  private final a_2<Preferences> preferences;
  private final a_2<DataCryptorFactory> logger;

  public ServiceFactory(
    a_2<Context> context,
    a_2<Preferences> settings,
    a_2<Preferences> preferences,
    a_2<DataCryptorFactory> logger) {
    this.context = context;
    this.settings = settings;
    this.preferences = preferences;
    this.logger = logger;
  }

  public static ServiceFactory create(
    a_2<Context> context,
    a_2<Preferences> settings,
    a_2<Preferences> preferences,
    a_2<DataCryptorFactory> logger) {
    return new ServiceFactory(context, settings, preferences, logger);
  }

  @Override
  public KeyStoreManagers get() {
    // Every provider is asked again on each call, so each get() returns a new KeyStoreManagers.
    return new KeyStoreManagers(
      context.get(), settings.get(), preferences.get(), logger.get());
  }
}
