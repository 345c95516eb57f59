/*
 * Obtains an AuthApi from a Retrofit instance through ApiServiceModule.provideAuthApi. get()
 * resolves the provider and delegates to the static method on every call, so no result is cached.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.services.auth.AuthApi;
import retrofit2.Retrofit;

public final class RetrofitAuthServiceFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideRetrofitAuthService(retrofitProvider.get());
  }

  public static RetrofitAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitAuthServiceFactory(retrofitProvider);
  }

  public static AuthApi provideRetrofitAuthService(Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message if provideAuthApi returns null.
    return Preconditions.checkNotNull(ApiServiceModule.provideAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
