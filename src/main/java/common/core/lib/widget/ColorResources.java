package common.core.lib.widget;

import me.gardavia.R;

/** Colour resources of the core widget module, as the app's R declares them. */
public final class ColorResources {
  public static final int core_progress_ring_color = R.color.core_progress_ring_color;

  private ColorResources() {
  }
}
