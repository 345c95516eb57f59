package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.MainActivity;

/**
 * Injects MainActivity members; Builder is seeded with the activity before build().
 */
public interface MainActivityInjector extends AndroidInjector<MainActivity> {
  abstract class Builder extends AndroidInjector.Builder<MainActivity> {
  }
}
