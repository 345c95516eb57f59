/*
 * The static provide method can be called directly with a Retrofit instance and so bypasses the
 * provider, while get() resolves the provider first.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.api2.StoreApi;
import retrofit2.Retrofit;

/**
 * Supplies StoreApi from provideStoreApi over the retrofit instance. Nothing is cached, so each
 * get() calls the module again.
 */
public final class RetrofitDataApiFactory implements Factory<StoreApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitDataApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreApi get() {
    return provideRetrofitDataApi(retrofitProvider.get());
  }

  public static RetrofitDataApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitDataApiFactory(retrofitProvider);
  }

  public static StoreApi provideRetrofitDataApi(Retrofit retrofit) {
    // checkNotNull turns a null StoreApi from the module into a NullPointerException with this
    // message, so callers never see null.
    return Preconditions.checkNotNull(ApiServiceModule.provideStoreApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
