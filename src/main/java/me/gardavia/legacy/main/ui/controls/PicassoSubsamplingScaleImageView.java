/*
 * Extends d_2 and implements ae. The bitmap overload of a passes a non-null bitmap, wrapped in a
 * new a_2, to setImage, and the two drawable overloads do nothing.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.b.a.a.d_2;
import com.h.a.ae;

/**
 * Subsampling image view that can be used directly as a target for loaded bitmaps.
 */
public class PicassoSubsamplingScaleImageView extends d_2 implements ae {

  public PicassoSubsamplingScaleImageView(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public PicassoSubsamplingScaleImageView(Context context) {
    super(context);
  }

  @Override public final void a(Bitmap bitmap) {
    // A null bitmap throws NullPointerException instead of reaching setImage.
    if (bitmap == null) {
      throw new NullPointerException("Bitmap must not be null");
    }

    setImage(new com.b.a.a.a_2(bitmap));
  }

  /**
   * Both drawable overloads are empty, so nothing is shown for either drawable here.
   */
  @Override public final void a(Drawable errorDrawable) {
  }

  @Override public final void b(Drawable placeHolderDrawable) {
  }
}
