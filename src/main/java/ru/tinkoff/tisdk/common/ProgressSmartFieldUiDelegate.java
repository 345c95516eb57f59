/*
 * Wraps a content view in a loader layout that adds a progress view, a clickable overlay and a
 * repeat layout. While attached, meaning after `onCreateFullView` and before `releaseView`,
 * `setLoading`, `showRepeatButton` and `hideAllViews` toggle these views. A tap on the repeat
 * button is forwarded to `ClickListener.onRepeat`.
 */
package ru.tinkoff.tisdk.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import me.gardavia.R;

public class ProgressSmartFieldUiDelegate implements View.OnClickListener {

    public interface ClickListener {
        void onRepeat();
    }

    private View progressView;
    private View overlay;
    private View repeatLayout;
    private View repeatButton;
    private View contentView;
    private ClickListener clickListener;

    /**
     * Guards every visibility change, so calls after `releaseView` do nothing instead of touching
     * null views.
     */
    private boolean isViewAttached = false;

    public ProgressSmartFieldUiDelegate(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void hideKeyboard() {
        // `contentView` must be set; every caller reaches this only while attached.
        InputMethodManager inputMethodManager = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }

    public void hideAllViews() {
        if (isViewAttached) {
            progressView.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onRepeat();
        }
    }

    public View onCreateFullView(Context context, View contentView) {
        this.contentView = contentView;
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.tisdk_fields_loader_layout, null);
        this.progressView = frameLayout.findViewById(R.id.meeting_progress);
        this.overlay = frameLayout.findViewById(R.id.clickable_overlay);
        progressView.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        this.repeatLayout = frameLayout.findViewById(R.id.repeatLayout);
        this.repeatButton = frameLayout.findViewById(R.id.repeatButton);
        repeatButton.setOnClickListener(this);
        // Index 0 puts the content below the overlay and progress views, which the FrameLayout
        // draws on top.
        frameLayout.addView(contentView, 0);
        isViewAttached = true;
        return frameLayout;
    }

    public void releaseView() {
        isViewAttached = false;
        progressView = null;
        contentView = null;
        repeatLayout = null;
        repeatButton = null;
    }

    public void setLoading(boolean isLoading) {
        if (isViewAttached) {
            // The repeat layout is hidden and the keyboard dismissed whether loading starts or
            // stops.
            progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            overlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            repeatLayout.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    public void showRepeatButton() {
        if (isViewAttached) {
            progressView.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }
}
