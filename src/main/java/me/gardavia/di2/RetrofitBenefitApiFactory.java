/*
 * Supplies an InnApi by passing the Retrofit instance to
 * ApiServiceModule.provideCustomerIdentificationApi, resolving the provider anew on each get().
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.remote.api2.service.inn.InnApi;
import retrofit2.Retrofit;

public final class RetrofitBenefitApiFactory implements Factory<InnApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitBenefitApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InnApi get() {
    // No result is stored, so repeated injections repeat the module call.
    return provideRetrofitBenefitApi(retrofitProvider.get());
  }

  public static RetrofitBenefitApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitBenefitApiFactory(retrofitProvider);
  }

  public static InnApi provideRetrofitBenefitApi(Retrofit retrofit) {
    // Null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(ApiServiceModule.provideCustomerIdentificationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
