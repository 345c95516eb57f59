/*
 * Binds the text view with id value and the BorderedColorView with id color to the element's two
 * fields, and nulls both on reset.
 */
package me.gardavia.legacy.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.BorderedColorView;

public class EditColorElement$$ViewInjector<T extends EditColorElement> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.value, "field 'mValueView'");
        target.mValueView = finder.castView(view, R.id.value, "field 'mValueView'");
        // Each lookup is required, so a layout lacking either id fails injection with the quoted
        // field description.
        view = finder.findRequiredView(source, R.id.color, "field 'mColorView'");
        target.mColorView = finder.castView(view, R.id.color, "field 'mColorView'");
    }

    @Override public void reset(T target) {
        target.mValueView = null;
        target.mColorView = null;
    }
}
