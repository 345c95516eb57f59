/*
 * Binds the view with id value to the element's mValueView field, and clears that reference on
 * reset.
 */
package me.gardavia.legacy.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class EditCitizenshipElement$$ViewInjector<T extends EditCitizenshipElement> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.value, "field 'mValueView'");
        target.mValueView = finder.castView(view, R.id.value, "field 'mValueView'");
    }

    @Override public void reset(T target) {
        target.mValueView = null;
    }
}
