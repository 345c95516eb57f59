package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.bankcards.CardsFragment;

/**
 * Injects CardsFragment members; Builder is seeded with the fragment before build().
 */
public interface CardsFragmentInjector extends AndroidInjector<CardsFragment> {
  abstract class Builder extends AndroidInjector.Builder<CardsFragment> {
  }
}
