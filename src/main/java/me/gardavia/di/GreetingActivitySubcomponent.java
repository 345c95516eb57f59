package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.start.greeting.GreetingActivity;

/**
 * Injects GreetingActivity members; Builder is seeded with the activity before build().
 */
public interface GreetingActivitySubcomponent extends AndroidInjector<GreetingActivity> {
  abstract class Builder extends AndroidInjector.Builder<GreetingActivity> {
  }
}
