/*
 * Fixes the width of this inset-aware frame to a value computed once at construction, and forces
 * that width on every measure pass whatever width the parent offers.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.system.StatusBarUtils;

/**
 * Ensures that drawer is never bigger than screen
 */
public class TrueDrawerSizeLayout extends ScrimInsetsFrameLayout
{

    private int drawerWidth;

    public TrueDrawerSizeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        computeDrawerWidth(context);
    }

    public TrueDrawerSizeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        computeDrawerWidth(context);
    }

    private void computeDrawerWidth(Context context)
    {
        int maxDrawerWidth = getResources().getDimensionPixelOffset(R.dimen.navigation_drawer_max_width);
        DisplayMetrics currentMetrics = context.getResources().getDisplayMetrics();
        Point screenSize = new Point(currentMetrics.widthPixels, currentMetrics.heightPixels);

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);

        // The result is the smaller of the dimension-resource maximum and the screen width minus
        // the status bar height; e.g. a 1080px screen, a 72px status bar and a 1200px maximum give
        // 1008px.
        drawerWidth = Math.min(maxDrawerWidth, screenSize.x - statusBarHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Only the width spec is replaced, with EXACTLY drawerWidth; the height spec passes
        // through unchanged. Since drawerWidth is set only in the constructors, a later change in
        // screen width does not update it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(drawerWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
