/*
 * Delivers system window insets to its children on Lollipop and later, and paints a drawable over
 * the top inset. A listener stores each WindowInsets in the insets field and asks for layout.
 * onMeasure then sends the insets, with the right inset zeroed, to children that fit system
 * windows, and turns them into margins for the rest. Behavior sits behind InsetsImpl, chosen once
 * by SDK level in the static block, so older versions get no-op methods and a top inset of 0.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * FrameLayout that passes the system window insets on to its children and
 * draws a status bar background over the top inset area.
 */
public class InsetWindowFrameLayout extends FrameLayout {

    /**
     * Set in the static block at class load, before any constructor runs.
     */
    static InsetsImpl sImpl;

    private int statusBarColor;
    private Drawable statusBarDrawable;

    /**
     * Holds the latest WindowInsets from InsetsListener, typed as Object and cast only inside the
     * Lollipop implementation; null until the first insets arrive.
     */
    Object insets;

    interface InsetsImpl {
         void installListener(View target);
         void dispatchInsets(View dispatch, Object insets);
         void applyMarginInsets(ViewGroup.MarginLayoutParams lp, Object insets);
        int getTopInset(Object insets);
    }

    /**
     * Used below Lollipop; every method does nothing, so no insets are stored and no status bar
     * area is drawn.
     */
    static class BaseInsetsImpl implements InsetsImpl {

        @Override
        public void installListener(View target) {
            // no op
        }

        @Override
        public void dispatchInsets(View target, Object listener) {
            // no op
        }

        @Override
        public void applyMarginInsets(ViewGroup.MarginLayoutParams lp, Object insets) {
            // no op
        }

        @Override
        public int getTopInset(Object insets) {
            return 0; // no op
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static final class InsetsListener implements OnApplyWindowInsetsListener {
        @Override
        public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
            InsetWindowFrameLayout insetWindowFrangeLayout = (InsetWindowFrameLayout) view;
            // setWillNotDraw(false) is needed for draw() to run on a layout without a background;
            // drawing stays off only when there is no top inset and no background.
            boolean shouldDraw = windowInsets.getSystemWindowInsetTop() > 0;
            insetWindowFrangeLayout.insets = windowInsets;
            insetWindowFrangeLayout.setWillNotDraw(!shouldDraw && insetWindowFrangeLayout.getBackground() == null);
            insetWindowFrangeLayout.requestLayout();
            // Consuming the insets stops the framework from also dispatching them to the children
            // itself; onMeasure hands them out instead.
            return windowInsets.consumeSystemWindowInsets();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static final class LollipopInsetsImpl extends BaseInsetsImpl {

        @Override
        public void installListener(View target) {
            // Limited to this class because InsetsListener casts the view to it. The flags let the
            // content lay out under the status bar, which is the area the top inset covers.
            if (target instanceof InsetWindowFrameLayout) {
                target.setOnApplyWindowInsetsListener(new InsetsListener());
                target.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        @Override
        public void dispatchInsets(View target, Object windowInsets) {
            WindowInsets insets = (WindowInsets) windowInsets;
            // Keeps left, top and bottom and sets right to 0. For example, insets of left 0, top
            // 24, right 48, bottom 0 reach the child as 0, 24, 0, 0.
            WindowInsets dispatched = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
            target.dispatchApplyWindowInsets(dispatched);
        }

        @Override
        public void applyMarginInsets(ViewGroup.MarginLayoutParams lp, Object oInsets) {
            WindowInsets insets = (WindowInsets) oInsets;
            WindowInsets dispatch = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
            // Overwrites all four margins, so any margins from the layout are replaced on every
            // measure pass, and the right margin is always 0.
            lp.leftMargin = dispatch.getSystemWindowInsetLeft();
            lp.topMargin = dispatch.getSystemWindowInsetTop();
            lp.rightMargin = dispatch.getSystemWindowInsetRight();
            lp.bottomMargin = dispatch.getSystemWindowInsetBottom();
        }

        @Override
        public int getTopInset(Object insets) {
                return insets != null ? ((WindowInsets) insets).getSystemWindowInsetTop() : 0;
        }
    }

    public InsetWindowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInsets();
    }

    public InsetWindowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInsets();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InsetWindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupInsets();
    }

    private void setupInsets() {
        // The flag is read from the XML attributes by the super constructor, so it is already set
        // here; setting it later in code installs no listener.
        if (ViewCompat.getFitsSystemWindows(this)) {
            sImpl.installListener(this);
        }
    }

    /**
     * @return top system window inset
     */
    public int getTopInset() {
        return sImpl.getTopInset(insets);
    }

    /**
     * @param statusBar drawable to draw in the status bar background area
     */
    public void setStatusBarDrawable(Drawable statusBar) {
        // Clearing the color lets a later setStatusBarColor call with the earlier color pass its
        // equality check and replace this drawable.
        statusBarColor = 0;
        if (statusBarDrawable != statusBar) {
            statusBarDrawable = statusBar;
            invalidate();
        }
    }

    /**
     * @param color color to draw for the status bar background area
     */
    public void setStatusBarColor(int color) {
        // A color equal to the stored one, such as 0 before any color was set, does nothing.
        if (statusBarColor != color) {
            statusBarColor = color;
            statusBarDrawable = new ColorDrawable(statusBarColor);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Insets apply only after the listener has stored some and while this view still fits
        // system windows.
        boolean useInsets = insets != null && ViewCompat.getFitsSystemWindows(this);
        int children = getChildCount();
        for (int i = 0; i < children; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (useInsets) {
                if (ViewCompat.getFitsSystemWindows(child)) {
                    // children that fit system windows get the insets dispatched
                    sImpl.dispatchInsets(child, insets);
                } else {
                    // other children get the insets as margins
                    sImpl.applyMarginInsets(lp, insets);
                }
            }
        }
        // Children are measured after the insets reach them, so their sizes take the insets in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw puts the status bar drawable over the background and children.
        super.draw(canvas);

        int topInset;
        // Paints nothing while the top inset is 0, which is always the case below Lollipop.
        if (statusBarDrawable != null && (topInset = sImpl.getTopInset(insets)) > 0) {
            statusBarDrawable.setBounds(0, 0, getWidth(), topInset);
            statusBarDrawable.draw(canvas);
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sImpl = new LollipopInsetsImpl();
        } else {
            sImpl = new BaseInsetsImpl();
        }
    }
}
