/*
 * Builds a new PreferencesMigrator on each get() call from three Preferences providers and one
 * RxPreferencesHolder provider.
 */
package me.gardavia.orders;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.data.paper.RxPreferencesHolder;

public final class OrderListFactory implements Factory<PreferencesMigrator> {
  /**
   * The three Preferences providers share one type, so the compiler cannot catch a swap between
   * them; first, second and third fill the first three constructor slots in exactly that order.
   */
  private final Provider<Preferences> firstProvider;
  private final Provider<Preferences> secondProvider;
  private final Provider<Preferences> thirdProvider;
  private final Provider<RxPreferencesHolder> paymentProvider;

  public OrderListFactory(Provider<Preferences> firstProvider,
                          Provider<Preferences> secondProvider,
                          Provider<Preferences> thirdProvider,
                          Provider<RxPreferencesHolder> paymentProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.paymentProvider = paymentProvider;
  }

  public static OrderListFactory create(Provider<Preferences> firstProvider,
                                        Provider<Preferences> secondProvider,
                                        Provider<Preferences> thirdProvider,
                                        Provider<RxPreferencesHolder> paymentProvider) {
    return new OrderListFactory(firstProvider, secondProvider, thirdProvider, paymentProvider);
  }

  @Override
  public PreferencesMigrator get() {
    // Each Preferences provider is called once here, so whether the migrator receives one
    // Preferences object or three depends on what those providers return.
    return new PreferencesMigrator(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        paymentProvider.get()
    );
  }
}
