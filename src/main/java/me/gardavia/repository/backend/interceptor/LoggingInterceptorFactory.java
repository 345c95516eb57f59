package me.gardavia.repository.backend.interceptor;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.screens.common.contact.ContactIdHolder;

/**
 * Each get() builds a new ContactIdInterceptor; loggerProvider supplies the ContactIdHolder it
 * reads from.
 */
public final class LoggingInterceptorFactory implements d_2<ContactIdInterceptor> {
  private final a_2<ContactIdHolder> loggerProvider;

  public LoggingInterceptorFactory(a_2<ContactIdHolder> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ContactIdInterceptor get() {
    return new ContactIdInterceptor(loggerProvider.get());
  }

  public static LoggingInterceptorFactory create(a_2<ContactIdHolder> loggerProvider) {
    return new LoggingInterceptorFactory(loggerProvider);
  }
}
