/*
 * ViewPager whose touch interception catches IllegalArgumentException from the pager, prints it,
 * and reports the event as not intercepted. The touch then goes on to the child views instead of
 * the exception propagating.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SafeViewPager extends ViewPager {

  public SafeViewPager(Context context) {
    super(context);
  }

  public SafeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return false;
  }
}
