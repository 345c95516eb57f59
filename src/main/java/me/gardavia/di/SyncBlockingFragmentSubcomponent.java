package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.g.sync.SyncBlockingFragment;

/**
 * Injects SyncBlockingFragment members; Builder is seeded with the fragment before build().
 */
public interface SyncBlockingFragmentSubcomponent extends AndroidInjector<SyncBlockingFragment> {
  abstract class Builder extends AndroidInjector.Builder<SyncBlockingFragment> {
  }
}
