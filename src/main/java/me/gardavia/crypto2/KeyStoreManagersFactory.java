/*
 * Builds KeyStoreManagers from a Context, two Preferences and a DataCryptorFactory, each taken
 * from a provider captured at construction. Get asks every provider again on each call and passes
 * the results to a new instance.
 */
package me.gardavia.crypto2;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;

public final class KeyStoreManagersFactory implements Factory<KeyStoreManagers> {
  private final Provider<Context> context;
  private final Provider<Preferences> settings;
  private final Provider<Preferences> preferences;
  private final Provider<DataCryptorFactory> logger;

  public KeyStoreManagersFactory(
    Provider<Context> context,
    Provider<Preferences> settings,
    Provider<Preferences> preferences,
    Provider<DataCryptorFactory> logger) {
    this.context = context;
    this.settings = settings;
    this.preferences = preferences;
    this.logger = logger;
  }

  public static KeyStoreManagersFactory create(
    Provider<Context> context,
    Provider<Preferences> settings,
    Provider<Preferences> preferences,
    Provider<DataCryptorFactory> logger) {
    return new KeyStoreManagersFactory(context, settings, preferences, logger);
  }

  @Override
  public KeyStoreManagers get() {
    // The two Preferences arguments share a type, so swapping settings and preferences would still
    // compile. Keep them in the constructor's parameter order; the provider named logger supplies
    // the DataCryptorFactory.
    return new KeyStoreManagers(
      context.get(), settings.get(), preferences.get(), logger.get());
  }
}
