/*
 * Dagger factory for ContactIdInterceptor, wired to a single ContactIdHolder provider.
 */
package me.gardavia.repository.backend.interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.screens.common.contact.ContactIdHolder;

/**
 * Each get() builds a new ContactIdInterceptor; loggerProvider supplies the ContactIdHolder it
 * reads from.
 */
public final class ContactIdInterceptorFactory implements Factory<ContactIdInterceptor> {
  private final Provider<ContactIdHolder> loggerProvider;

  public ContactIdInterceptorFactory(Provider<ContactIdHolder> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ContactIdInterceptor get() {
    // The holder is requested again on every call, so whether interceptors share one holder
    // depends on that provider's scope.
    return new ContactIdInterceptor(loggerProvider.get());
  }

  public static ContactIdInterceptorFactory create(Provider<ContactIdHolder> loggerProvider) {
    return new ContactIdInterceptorFactory(loggerProvider);
  }
}
