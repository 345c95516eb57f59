package common.core.lib.snils;

import me.gardavia.R;

/** String resources of the snils scanner module, as the app's R declares them. */
public final class StringResources {
  public static final int core_ds_snils = R.string.core_ds_snils;

  private StringResources() {
  }
}
