/*
 * Builds an EnablePinCvvSyncViewModel from a Preferences provider: each get call reads the
 * provider once and returns a new view model, and create just calls the constructor.
 */
package me.gardavia.screens.cvv_pin_banner;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.orders.Preferences;

public final class CvvPinBannerFactory implements Factory<EnablePinCvvSyncViewModel> {
  private final Provider<Preferences> provider;

  public CvvPinBannerFactory(Provider<Preferences> provider) {
    this.provider = provider;
  }

  public static CvvPinBannerFactory create(Provider<Preferences> provider) {
    return new CvvPinBannerFactory(provider);
  }

  @Override
  public EnablePinCvvSyncViewModel get() {
    return new EnablePinCvvSyncViewModel(provider.get());
  }
}
