package me.gardavia.screens.common.contact;

import me.gardavia.api2.ContactApi;

/**
 * Supplies a new ContactIdHolder on each get() call and resolves the ContactApi from its provider
 * each time.
 */
public final class SettingsScreenProvider implements d.a.d_2<ContactIdHolder> {
  private final f.a.a_2<ContactApi> serviceProvider;

  public SettingsScreenProvider(f.a.a_2<ContactApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static SettingsScreenProvider create(f.a.a_2<ContactApi> serviceProvider) {
    return new SettingsScreenProvider(serviceProvider);
  }

  @Override
  public ContactIdHolder get() {
    return new ContactIdHolder(serviceProvider.get());
  }
}
