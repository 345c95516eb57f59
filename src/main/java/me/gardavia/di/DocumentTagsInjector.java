package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.tags.EditTagDialogFragment;

/**
 * Injects EditTagDialogFragment members; Builder is seeded with the dialog before build().
 */
public interface DocumentTagsInjector extends AndroidInjector<EditTagDialogFragment> {
  abstract class Builder extends AndroidInjector.Builder<EditTagDialogFragment> {
  }
}
