/*
 * Binds the photo, value and clear-button views of a PhotoEditFragment layout to its fields and
 * wires two clicks: btn_clear goes to onClearClicked and the container view goes to
 * onPhotoViewClicked.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.EncryptedPhotoView;

public class PhotoEditFragment$$ViewInjector<T extends PhotoEditFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photo, "field 'mPhotoView'");
        target.mPhotoView = (EncryptedPhotoView) finder.castView(view, R.id.photo, "field 'mPhotoView'");
        view = finder.findRequiredView(source, R.id.value, "field 'mValueView'");
        target.mValueView = (TextView) finder.castView(view, R.id.value, "field 'mValueView'");
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClearClicked'");
        target.mBtnClear = (ImageButton) finder.castView(view, R.id.btn_clear, "field 'mBtnClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onClearClicked();
            }
        });
        // The container is looked up only for its click handler, so no field is assigned and reset
        // has nothing to clear for it. A layout without a container still fails, because the
        // lookup is required.
        view = finder.findRequiredView(source, R.id.container, "method 'onPhotoViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onPhotoViewClicked();
            }
        });
    }

    /**
     * Nulls the three bound fields when the fragment calls ButterKnife.reset from onDestroyView;
     * the listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.mPhotoView = null;
        target.mValueView = null;
        target.mBtnClear = null;
    }
}
