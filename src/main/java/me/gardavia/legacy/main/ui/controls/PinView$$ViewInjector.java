/*
 * Fills PinView.mDots with the four dot views in dot_1 to dot_4 order, and reset drops the list.
 */
package me.gardavia.legacy.main.ui.controls;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class PinView$$ViewInjector<T extends PinView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The list order is the dot index that PinView.applyActiveDot compares against, so dot_1 is
    // index 0 and is shown first. Each id must exist or injection fails.
    target.mDots = ButterKnife.Finder.listOf(new View[]{
      (View) finder.findRequiredView(source, R.id.dot_1, "field 'mDots'"),
      (View) finder.findRequiredView(source, R.id.dot_2, "field 'mDots'"),
      (View) finder.findRequiredView(source, R.id.dot_3, "field 'mDots'"),
      (View) finder.findRequiredView(source, R.id.dot_4, "field 'mDots'")
    });
  }

  @Override
  public void reset(T target) {
    target.mDots = null;
  }
}
