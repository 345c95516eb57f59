/*
 * Connects DocumentActivity to its layout: inject looks up each required view in source, casts it
 * into the matching field, and attaches listeners to the three bottom-bar buttons, while reset
 * clears those fields again. Each button gets a debounced click listener that calls its own
 * handler, but every long-click listener forwards to the single onScansLongClicked, which tells
 * the buttons apart by view ID.
 */
package me.gardavia.legacy.main.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class DocumentActivity$$ViewInjector<T extends me.gardavia.legacy.main.ui.activities.DocumentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mBottomBar = finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'"), R.id.bottom_bar, "field 'mBottomBar'");
    // One lookup serves the field and both listeners, so the description string names everything
    // bound to this ID.
    view = finder.findRequiredView(source, R.id.btn_change_view, "field 'mBtnChangeViewType', method 'onChangeViewClicked', and method 'onScansLongClicked'");
    target.mBtnChangeViewType = finder.castView(view, R.id.btn_change_view, "field 'mBtnChangeViewType'");
    // The debouncing listener drops rapid repeat clicks, so a double tap runs the handler only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChangeViewClicked();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          // The handler's boolean is returned as-is, so returning true consumes the long press.
          return target.onScansLongClicked(p0);
        }
      });
    target.mScanBadge = finder.castView((View) finder.findRequiredView(source, R.id.scan_badge, "field 'mScanBadge'"), R.id.scan_badge, "field 'mScanBadge'");
    // This field is a plain View, so no cast step is needed.
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.btn_scan, "method 'onScanClicked' and method 'onScansLongClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onScanClicked();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          return target.onScansLongClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onShareClicked' and method 'onScansLongClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onShareClicked();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          return target.onScansLongClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; listeners already set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mBottomBar = null;
    target.mBtnChangeViewType = null;
    target.mScanBadge = null;
    target.container = null;
  }
}
