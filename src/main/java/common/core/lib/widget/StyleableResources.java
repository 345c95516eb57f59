package common.core.lib.widget;

import me.gardavia.R;

/** Styleable attributes of the core widget module, as the app's R declares them. */
public final class StyleableResources {
  public static final int[] ProgressBarCircularIndeterminate = R.styleable.ProgressBarCircularIndeterminate;
  public static final int ProgressBarCircularIndeterminate_ringColor = R.styleable.ProgressBarCircularIndeterminate_ringColor;
  public static final int ProgressBarCircularIndeterminate_ringWidth = R.styleable.ProgressBarCircularIndeterminate_ringWidth;

  private StyleableResources() {
  }
}
