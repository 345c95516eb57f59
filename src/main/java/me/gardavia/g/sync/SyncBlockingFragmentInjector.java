/*
 * Stores the supplied SyncController in the fragment's dialogController field, replacing any
 * earlier value.
 */
package me.gardavia.g.sync;

import me.gardavia.domain.sync.SyncController;

public final class SyncBlockingFragmentInjector {
  public static void injectDialogController(SyncBlockingFragment instance,
      SyncController syncController) {
    instance.dialogController = syncController;
  }
}
