/*
 * Dagger Android injector type, with abstract Builder, for OfferFragment members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.g.insurance.OfferFragment;

public interface ItemInjector extends AndroidInjector<OfferFragment> {
  abstract class Builder extends AndroidInjector.Builder<OfferFragment> {
  }
}
