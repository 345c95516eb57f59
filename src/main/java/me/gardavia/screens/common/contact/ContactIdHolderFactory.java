/*
 * Builds a new ContactIdHolder around a ContactApi from the injected provider on every get call,
 * so each holder receives whatever instance that provider supplies at that moment.
 */
package me.gardavia.screens.common.contact;

import me.gardavia.api2.ContactApi;

public final class ContactIdHolderFactory implements dagger.internal.Factory<ContactIdHolder> {
  private final javax.inject.Provider<ContactApi> serviceProvider;

  public ContactIdHolderFactory(javax.inject.Provider<ContactApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ContactIdHolderFactory create(javax.inject.Provider<ContactApi> serviceProvider) {
    return new ContactIdHolderFactory(serviceProvider);
  }

  @Override
  public ContactIdHolder get() {
    return new ContactIdHolder(serviceProvider.get());
  }
}
