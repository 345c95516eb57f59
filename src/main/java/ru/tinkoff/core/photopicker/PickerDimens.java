package ru.tinkoff.core.photopicker;

import me.gardavia.R;

/** Dimension resources of the photo picker module, as the app's R declares them. */
public final class PickerDimens {
  public static final int picker_collapse_divider_size = R.dimen.picker_collapse_divider_size;
  public static final int picker_side_divider_size = R.dimen.picker_side_divider_size;

  private PickerDimens() {
  }
}
