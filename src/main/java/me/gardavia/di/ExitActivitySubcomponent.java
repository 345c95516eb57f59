/*
 * Declares the AndroidInjector for ExitActivity and the abstract Builder that creates it.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.common.ExitActivity;

public interface ExitActivitySubcomponent extends AndroidInjector<ExitActivity> {
    abstract class Builder extends AndroidInjector.Builder<ExitActivity> {
    }
}
