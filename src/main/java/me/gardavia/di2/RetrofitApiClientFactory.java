/*
 * Turns a Retrofit instance into a UiObjectApi through ApiServiceModule.provideAttributesApi,
 * resolving the Retrofit provider on each get() and keeping nothing between calls.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.api.model.UiObjectApi;
import retrofit2.Retrofit;

public final class RetrofitApiClientFactory implements Factory<UiObjectApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitApiClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UiObjectApi get() {
    return provideRetrofitApiClient(retrofitProvider.get());
  }

  public static RetrofitApiClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitApiClientFactory(retrofitProvider);
  }

  public static UiObjectApi provideRetrofitApiClient(Retrofit retrofit) {
    // A null module result makes checkNotNull throw a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(ApiServiceModule.provideAttributesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
