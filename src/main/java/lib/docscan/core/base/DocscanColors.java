package lib.docscan.core.base;

import me.gardavia.R;

/** Colour resources of the docscan module, as the app's R declares them. */
public final class DocscanColors {
  public static final int core_ds_dot_nothing = R.color.core_ds_dot_nothing;
  public static final int core_ds_dot_warning = R.color.core_ds_dot_warning;
  public static final int core_ds_dot_success = R.color.core_ds_dot_success;

  private DocscanColors() {
  }
}
