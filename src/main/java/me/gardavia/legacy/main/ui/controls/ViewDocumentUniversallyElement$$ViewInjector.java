/*
 * Binds the label and value TextViews of a ViewDocumentUniversallyElement from its inflated
 * layout, failing if either id is missing or is not a TextView, and nulls both references on
 * reset.
 */
package me.gardavia.legacy.main.ui.controls;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class ViewDocumentUniversallyElement$$ViewInjector<T extends me.gardavia.legacy.main.ui.controls.ViewDocumentUniversallyElement>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // Both lookups use the same finder and source, so both ids must belong to the tree the
        // control inflated.
        target.mLabelView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.element_label, "field 'mLabelView'"), R.id.element_label, "field 'mLabelView'");
        target.mValueView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.element_value, "field 'mValueView'"), R.id.element_value, "field 'mValueView'");
    }

    @Override
    public void reset(T target)
    {
        target.mLabelView = null;
        target.mValueView = null;
    }
}
