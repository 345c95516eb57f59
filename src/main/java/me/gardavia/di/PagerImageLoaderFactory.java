/*
 * Builds a photo-picker image loader by pulling a Picasso and a Context from its two providers and
 * handing them to createPagerImageLoader.
 */
package me.gardavia.di;

import android.content.Context;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader;

/**
 * Supplies the PickerImageLoader from createPagerImageLoader and keeps no instance, so each get()
 * builds another.
 */
public final class PagerImageLoaderFactory implements Factory<PickerImageLoader> {
  public static PickerImageLoader providePhotoPicker(Picasso picasso, Context context) {
    PickerImageLoader imageLoader = ImageProviders.createPagerImageLoader(picasso, context);
    // Rejects a null loader with a NullPointerException carrying this message, so the non-null
    // @Provides contract fails at injection time.
    Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }

  @Override
  public PickerImageLoader get() {
    // Both providers are queried on every call, so sharing of the Picasso and Context depends on
    // those providers' scoping.
    return providePhotoPicker(picassoProvider.get(), contextProvider.get());
  }

  private final Provider<Picasso> picassoProvider;
  private final Provider<Context> contextProvider;

  public PagerImageLoaderFactory(Provider<Picasso> picassoProvider, Provider<Context> contextProvider) {
    this.picassoProvider = picassoProvider;
    this.contextProvider = contextProvider;
  }
}
