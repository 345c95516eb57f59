package app.net.lifecycle;

import app.net.service.ServiceFactory;
import d.a.d_2;
import f.a.a_2;

/**
 * Each get() creates a new Session from an InnErrorConsumer and a ServiceFactory, passed in the
 * order of the Session constructor.
 */
public final class SessionFactory implements d_2<Session> {
  private final a_2<InnErrorConsumer> keyProvider;

  private final a_2<ServiceFactory> configProvider;

  public SessionFactory(a_2<InnErrorConsumer> keyProvider,
      a_2<ServiceFactory> configProvider) {
    this.keyProvider = keyProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory create(a_2<InnErrorConsumer> keyProvider,
      a_2<ServiceFactory> configProvider) {
    return new SessionFactory(keyProvider, configProvider);
  }

  @Override
  public Session get() {
    return new Session(keyProvider.get(), configProvider.get());
  }
}
