/*
 * Declares the AndroidInjector for DetailAccountActivity along with the abstract Builder that
 * produces it for one activity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity;

public interface DetailAccountActivitySubcomponent extends AndroidInjector<DetailAccountActivity> {
    abstract class Builder extends AndroidInjector.Builder<DetailAccountActivity> {}
}
