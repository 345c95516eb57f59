/*
 * Declares the Dagger Android injector and abstract Builder whose target type is OldDataActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.olddata.OldDataActivity;

public interface OldDataActivityInjector extends AndroidInjector<OldDataActivity> {
  abstract class Builder extends AndroidInjector.Builder<OldDataActivity> {
  }
}
