/*
 * Supplies LoginInteractor from an auth API, an analytics tracker, an SMS API, a session timeout
 * and a resource manager. create() and the constructor only store the providers, and get()
 * resolves them to build a new interactor.
 */
package me.gardavia.domain.auth.login;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.f.a.a.sms.SmsApi;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.repository.backend.services.auth.AuthApi;

/**
 * Supplies LoginInteractor from five providers, each resolved on every get() call. Between calls
 * it holds only the providers themselves.
 */
public final class LoginInteractorFactory implements Factory<LoginInteractor> {
  private final Provider<AuthApi> authService;

  private final Provider<AnalyticsTracker> timeSource;

  private final Provider<SmsApi> apiClient;

  /**
   * Holds SessionTimeout, the same type that SessionManagerFactory and LocalSessionManagerFactory
   * take, so login and session code draw on one timeout type.
   */
  private final Provider<SessionTimeout> authRepository;

  private final Provider<ResourceManager> logger;

  /**
   * All five parameter types differ, so a misordered call to this constructor or to create() is
   * rejected at compile time.
   */
  public LoginInteractorFactory(
      Provider<AuthApi> authService,
      Provider<AnalyticsTracker> timeSource,
      Provider<SmsApi> apiClient,
      Provider<SessionTimeout> authRepository,
      Provider<ResourceManager> logger) {
    this.authService = authService;
    this.timeSource = timeSource;
    this.apiClient = apiClient;
    this.authRepository = authRepository;
    this.logger = logger;
  }

  public static LoginInteractorFactory create(
      Provider<AuthApi> authService,
      Provider<AnalyticsTracker> timeSource,
      Provider<SmsApi> apiClient,
      Provider<SessionTimeout> authRepository,
      Provider<ResourceManager> logger) {
    return new LoginInteractorFactory(authService, timeSource, apiClient, authRepository, logger);
  }

  /**
   * A provider that throws stops construction, and by then the providers earlier in the argument
   * list have already been asked.
   */
  @Override
  public LoginInteractor get() {
    // Order follows the LoginInteractor constructor: timeSource carries the AnalyticsTracker,
    // apiClient the SmsApi and logger the ResourceManager.
    return new LoginInteractor(
        authService.get(),
        timeSource.get(),
        apiClient.get(),
        authRepository.get(),
        logger.get());
  }
}
