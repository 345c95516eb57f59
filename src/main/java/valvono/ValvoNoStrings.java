package valvono;

import me.gardavia.R;

/** String resources of the valvono module, as the app's R declares them. */
public final class ValvoNoStrings {
  public static final int core_ds_dlg_wait_please = R.string.core_ds_dlg_wait_please;

  private ValvoNoStrings() {
  }
}
