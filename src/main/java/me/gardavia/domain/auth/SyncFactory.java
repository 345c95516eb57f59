package me.gardavia.domain.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.login.LoginInteractor;

public final class SyncFactory implements d_2<PhoneNumberSubmitter> {
  private final a_2<AuthInteractor> auth;
  private final a_2<ConfigFacade> repository;
  private final a_2<RxPreferencesHolder> database;
  /**
   * clock is the only Preferences provider here. The other four types are distinct, so a wrong
   * argument order fails to compile.
   */
  private final a_2<Preferences> clock;
  private final a_2<LoginInteractor> policy;

  public SyncFactory(
    a_2<AuthInteractor> auth,
    a_2<ConfigFacade> repository,
    a_2<RxPreferencesHolder> database,
    a_2<Preferences> clock,
    a_2<LoginInteractor> policy) {
    this.auth = auth;
    this.repository = repository;
    this.database = database;
    this.clock = clock;
    this.policy = policy;
  }

  public static SyncFactory create(
    a_2<AuthInteractor> auth,
    a_2<ConfigFacade> repository,
    a_2<RxPreferencesHolder> database,
    a_2<Preferences> clock,
    a_2<LoginInteractor> policy) {
    return new SyncFactory(auth, repository, database, clock, policy);
  }

  @Override
  public PhoneNumberSubmitter get() {
    // Each call asks all five providers again. Whether instances are shared depends only on what
    // the providers return, not on this factory.
    return new PhoneNumberSubmitter(
      auth.get(), repository.get(), database.get(), clock.get(), policy.get());
  }
}
