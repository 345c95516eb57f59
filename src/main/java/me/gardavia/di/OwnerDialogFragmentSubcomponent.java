package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.forms.list.injection.OwnerDialogFragment;

/**
 * Injects OwnerDialogFragment members; Builder is seeded with the dialog before build().
 */
public interface OwnerDialogFragmentSubcomponent extends AndroidInjector<OwnerDialogFragment> {
  abstract class Builder extends AndroidInjector.Builder<OwnerDialogFragment> {
  }
}
