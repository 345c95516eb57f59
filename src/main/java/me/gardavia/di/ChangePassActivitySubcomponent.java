/*
 * Declares the AndroidInjector for ChangePassActivity and the abstract Builder through which that
 * injector is created.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.changepass.ChangePassActivity;

public interface ChangePassActivitySubcomponent extends AndroidInjector<ChangePassActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChangePassActivity> {}
}
