package app.core;

import me.gardavia.R;

/** String resources of the core module, as the app's R declares them. */
public final class CoreStrings {
  public static final int core_prefs_name = R.string.core_prefs_name;

  private CoreStrings() {
  }
}
