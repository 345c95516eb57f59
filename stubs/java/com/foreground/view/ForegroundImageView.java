// Stand-in for the foreground image view library (not served): an ImageView; the foreground is the platform View's own.
package com.foreground.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView that draws a foreground drawable over its image; the foreground is View's own
 * (setForeground), which every view draws from API 23 on.
 */
public class ForegroundImageView extends ImageView {

  public ForegroundImageView(Context context) {
    super(context);
  }
}
