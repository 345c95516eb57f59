package me.gardavia.g.sync;

import d.b_2;
import me.gardavia.domain.sync.SyncController;

public final class SyncResultInjector implements b_2<SyncBlockingFragment> {
  public static void injectSyncResult(SyncBlockingFragment instance,
      SyncController syncController) {
    // Plain field write: a later call replaces the controller, and null is stored as given.
    instance.syncController = syncController;
  }
}
