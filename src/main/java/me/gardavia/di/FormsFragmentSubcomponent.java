package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.forms.list.FormsFragment;

/**
 * Injects FormsFragment members; Builder is seeded with the fragment before build().
 */
public interface FormsFragmentSubcomponent extends AndroidInjector<FormsFragment> {
  abstract class Builder extends AndroidInjector.Builder<FormsFragment> {
  }
}
