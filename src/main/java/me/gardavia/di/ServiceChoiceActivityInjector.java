/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * ServiceChoiceActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceActivity;

public interface ServiceChoiceActivityInjector extends AndroidInjector<ServiceChoiceActivity> {
  abstract class Builder extends AndroidInjector.Builder<ServiceChoiceActivity> {
  }
}
