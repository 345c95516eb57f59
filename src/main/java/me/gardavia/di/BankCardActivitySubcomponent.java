/*
 * Declares an AndroidInjector for BankCardActivity, with an abstract Builder that produces that
 * injector for one activity instance.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity;

public interface BankCardActivitySubcomponent extends AndroidInjector<BankCardActivity> {
    abstract class Builder extends AndroidInjector.Builder<BankCardActivity> {}
}
