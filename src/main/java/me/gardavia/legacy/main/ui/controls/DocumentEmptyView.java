/*
 * A LinearLayout empty-state view whose title, caption and icon are filled from a DocumentFilter.
 * Its two TextViews are bound by ButterKnife once inflation finishes.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.filter.DocumentFilter;

public class DocumentEmptyView extends LinearLayout {

    @InjectView(R.id.empty_view_title)
    TextView mEmptyViewTitle;
    @InjectView(R.id.empty_view_caption)
    TextView mEmptyViewCaption;

    public DocumentEmptyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentEmptyView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public DocumentEmptyView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                             final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, so the injected fields are null until then and
        // setDocumentFilter must not be called earlier.
        ButterKnife.inject(this);
    }

    public void setDocumentFilter(final DocumentFilter documentFilter) {
        mEmptyViewTitle.setText(documentFilter.getTitle());
        mEmptyViewCaption.setText(documentFilter.getCaption());
        // Puts the icon above the title; an icon ID of 0 leaves the title without a drawable.
        mEmptyViewTitle.setCompoundDrawablesWithIntrinsicBounds(0, documentFilter.getIconResId(), 0, 0);
    }
}
