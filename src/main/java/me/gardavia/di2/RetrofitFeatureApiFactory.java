/*
 * Obtains a PolicyApi from ApiServiceModule.provideInsuranceApi using a Retrofit instance,
 * resolving the provider and calling the module on each get().
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.f.a.a.policy.PolicyApi;
import retrofit2.Retrofit;

public final class RetrofitFeatureApiFactory implements Factory<PolicyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitFeatureApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PolicyApi get() {
    return provideRetrofitFeatureApi(retrofitProvider.get());
  }

  public static RetrofitFeatureApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitFeatureApiFactory(retrofitProvider);
  }

  public static PolicyApi provideRetrofitFeatureApi(Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(ApiServiceModule.provideInsuranceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
