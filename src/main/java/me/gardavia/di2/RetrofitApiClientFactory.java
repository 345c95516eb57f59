package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.api.model.UiObjectApi;
import retrofit2.v;

/**
 * Supplies UiObjectApi from provideAttributesApi over the retrofit instance. get() reads
 * retrofitProvider each time and keeps nothing.
 */
public final class RetrofitApiClientFactory implements Factory<UiObjectApi> {
  private final Provider<v> retrofitProvider;

  public RetrofitApiClientFactory(Provider<v> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UiObjectApi get() {
    return provideRetrofitApiClient(retrofitProvider.get());
  }

  public static RetrofitApiClientFactory create(Provider<v> retrofitProvider) {
    return new RetrofitApiClientFactory(retrofitProvider);
  }

  public static UiObjectApi provideRetrofitApiClient(v retrofit) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(ApiServiceModule.provideAttributesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
