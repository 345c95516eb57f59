/*
 * Declares an AndroidInjector for CountriesActivity, with an abstract Builder that creates it for
 * one activity instance.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signup.countries.CountriesActivity;

public interface CountriesActivitySubcomponent extends AndroidInjector<CountriesActivity> {
    abstract class Builder extends AndroidInjector.Builder<CountriesActivity> {}
}
