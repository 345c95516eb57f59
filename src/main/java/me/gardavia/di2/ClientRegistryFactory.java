/*
 * Constructs a ClientRegistry directly from an OkHttpClient, a BufferedSyncObservable, a
 * SessionManager and an SslVerifierInstaller. Unlike the module-backed factories, this one applies
 * no null check, because a constructor call cannot yield null. Each get() builds a new registry
 * and resolves all four providers again.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import me.gardavia.domain.auth.SessionManager;
import me.gardavia.domain.sync.BufferedSyncObservable;
import app.net.core.SslVerifierInstaller;

public final class ClientRegistryFactory implements Factory<ClientRegistry> {
  private final Provider<OkHttpClient> sessionProvider;
  private final Provider<BufferedSyncObservable> syncProvider;
  private final Provider<SessionManager> authProvider;
  private final Provider<SslVerifierInstaller> tokenProvider;

  public ClientRegistryFactory(Provider<OkHttpClient> sessionProvider,
      Provider<BufferedSyncObservable> syncProvider, Provider<SessionManager> authProvider,
      Provider<SslVerifierInstaller> tokenProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ClientRegistry get() {
    // Constructor order is OkHttpClient, sync observable, SessionManager, SslVerifierInstaller.
    return new ClientRegistry(sessionProvider.get(), syncProvider.get(), authProvider.get(), tokenProvider.get());
  }

  public static ClientRegistryFactory create(Provider<OkHttpClient> sessionProvider,
      Provider<BufferedSyncObservable> syncProvider, Provider<SessionManager> authProvider,
      Provider<SslVerifierInstaller> tokenProvider) {
    // Only stores the four providers and resolves none of them until get() is called.
    return new ClientRegistryFactory(sessionProvider, syncProvider, authProvider, tokenProvider);
  }
}
