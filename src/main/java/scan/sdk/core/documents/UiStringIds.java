package scan.sdk.core.documents;

import me.gardavia.R;

/** String resources of the document scanner module, as the app's R declares them. */
public final class UiStringIds {
  public static final int core_ds_passport_biometric = R.string.core_ds_passport_biometric;

  private UiStringIds() {
  }
}
