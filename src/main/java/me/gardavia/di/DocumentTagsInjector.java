package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.tags.TagEditDialog;

/**
 * Injects TagEditDialog members; Builder is seeded with the dialog before build().
 */
public interface DocumentTagsInjector extends AndroidInjector<TagEditDialog> {
  abstract class Builder extends AndroidInjector.Builder<TagEditDialog> {
  }
}
