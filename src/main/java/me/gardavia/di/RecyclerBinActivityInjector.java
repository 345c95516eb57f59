/*
 * Dagger Android injector type, with abstract Builder, for RecyclerBinActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.trash.RecyclerBinActivity;

public interface RecyclerBinActivityInjector extends AndroidInjector<RecyclerBinActivity> {
  abstract class Builder extends AndroidInjector.Builder<RecyclerBinActivity> {
  }
}
