/*
 * Binds the view with id label to the group's mLabelView field, and clears that reference on
 * reset.
 */
package me.gardavia.legacy.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class EditDocumentGroup$$ViewInjector<T extends EditDocumentGroup> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.label, "field 'mLabelView'");
        target.mLabelView = finder.castView(view, R.id.label, "field 'mLabelView'");
    }

    @Override public void reset(T target) {
        target.mLabelView = null;
    }
}
