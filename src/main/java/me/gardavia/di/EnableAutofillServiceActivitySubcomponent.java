/*
 * Declares the AndroidInjector for EnableAutofillServiceActivity; its abstract Builder type is
 * what EnableAutofillServiceActivityBuilderProvider hands out.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.autofillbanner.EnableAutofillServiceActivity;

public interface EnableAutofillServiceActivitySubcomponent extends AndroidInjector<EnableAutofillServiceActivity> {
    abstract class Builder extends AndroidInjector.Builder<EnableAutofillServiceActivity> {}
}
