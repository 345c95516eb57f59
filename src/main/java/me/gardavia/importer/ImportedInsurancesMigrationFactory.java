/*
 * Supplies ImportedInsurancesMigration by resolving the Preferences and StatsStore providers on
 * each get. It passes both, in that order, to a new instance.
 */
package me.gardavia.importer;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.services.factory.StatsStore;
import me.gardavia.orders.Preferences;

public final class ImportedInsurancesMigrationFactory implements Factory<ImportedInsurancesMigration> {
  private final Provider<Preferences> preferences;

  private final Provider<StatsStore> statsStore;

  public ImportedInsurancesMigrationFactory(Provider<Preferences> preferences, Provider<StatsStore> statsStore) {
    this.preferences = preferences;
    this.statsStore = statsStore;
  }

  public static ImportedInsurancesMigrationFactory create(
      Provider<Preferences> preferences, Provider<StatsStore> statsStore) {
    return new ImportedInsurancesMigrationFactory(preferences, statsStore);
  }

  @Override
  public ImportedInsurancesMigration get() {
    // Every call returns a separate migration object; only the Preferences and StatsStore it
    // receives may be shared, depending on their providers.
    return new ImportedInsurancesMigration(preferences.get(), statsStore.get());
  }
}
