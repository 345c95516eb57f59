package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity;

/**
 * Injects ModifyPaperActivity members; Builder is seeded with the activity before build().
 */
public interface AddInjector extends AndroidInjector<ModifyPaperActivity> {
  abstract class Builder extends AndroidInjector.Builder<ModifyPaperActivity> {
  }
}
