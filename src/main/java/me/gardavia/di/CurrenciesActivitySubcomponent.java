/*
 * Declares an AndroidInjector for CurrenciesActivity, whose abstract Builder type is what
 * CurrenciesActivityBuilderProvider supplies.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.cards.currencies.CurrenciesActivity;

public interface CurrenciesActivitySubcomponent extends AndroidInjector<CurrenciesActivity> {
    abstract class Builder extends AndroidInjector.Builder<CurrenciesActivity> {}
}
