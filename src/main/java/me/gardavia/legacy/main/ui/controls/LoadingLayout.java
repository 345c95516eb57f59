/*
 * A FrameLayout that switches between a content child, an optional progress child and an optional
 * empty view so that only one of them is visible. The constructors read the content and progress
 * ids from styled attributes, and onFinishInflate turns those ids into views once the children
 * exist, hiding progress at the start. setContentShown and showEmpty then set the visibilities.
 * Both of them dereference contentView, so the XML must supply a content id. The single-argument
 * constructor reads no attributes.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.gardavia.StyleResources;

public class LoadingLayout extends FrameLayout {
    private View contentView;
    private View emptyView;
    private View progressView;

    private int progressResId;
    private int contentResId;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styles = context.obtainStyledAttributes(attrs, StyleResources.Styleable.LoadingLayout);
        // Index 1 of the styleable holds the content id and index 0 holds the progress id. A
        // missing attribute yields -1, which onFinishInflate checks before looking anything up.
        contentResId = styles.getResourceId(1, -1);
        progressResId = styles.getResourceId(0, -1);
        // Recycling returns the TypedArray to the framework pool, so both ids are copied out
        // before this call.
        styles.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup waits until here because the XML children are added only after construction,
        // so findViewById in the constructor would find nothing.
        if (contentResId != -1) {
            contentView = findViewById(contentResId);
        }
        if (progressResId != -1) {
            progressView = findViewById(progressResId);
            // Progress starts hidden, so the content's own visibility is what shows until
            // setContentShown or showEmpty is called.
            progressView.setVisibility(GONE);
        }

    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * true shows content and hides progress, and false does the reverse. The empty view is hidden
     * either way, so this undoes showEmpty.
     */
    public void setContentShown(boolean isShown) {
        contentView.setVisibility(isShown ? VISIBLE : GONE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        if (progressView != null) {
            progressView.setVisibility(isShown ? GONE : VISIBLE);
        }

    }

    /**
     * This is the only method that makes the empty view visible. Without an empty view set, it
     * simply hides both content and progress.
     */
    public final void showEmpty() {
        // Show the empty view if we have it
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }

        // Make our content area invisible
        contentView.setVisibility(GONE);

        // Make our indeterminant progress view invisible
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }
}
