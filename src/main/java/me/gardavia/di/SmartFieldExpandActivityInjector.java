/*
 * Dagger Android injector type, with abstract Builder, for SmartFieldExpandActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.smartfields.SmartFieldExpandActivity;

public interface SmartFieldExpandActivityInjector extends AndroidInjector<SmartFieldExpandActivity> {
  abstract class Builder extends AndroidInjector.Builder<SmartFieldExpandActivity> {
  }
}
