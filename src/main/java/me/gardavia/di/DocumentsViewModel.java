package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.documents.all.DocumentsFragment;

/**
 * Injects DocumentsFragment members; Builder is seeded with the fragment before build().
 */
public interface DocumentsViewModel extends AndroidInjector<DocumentsFragment> {
  abstract class Builder extends AndroidInjector.Builder<DocumentsFragment> {
  }
}
