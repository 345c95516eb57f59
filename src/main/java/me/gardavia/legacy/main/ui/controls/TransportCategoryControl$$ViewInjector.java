/*
 * Binds the four views and the remove button of a TransportCategoryControl from its inflated
 * layout, and clears the field references again on reset. Each lookup goes through the finder,
 * which requires the id to be present in the source and checks the found view against the field's
 * type, using the quoted description in its error.
 */
package me.gardavia.legacy.main.ui.controls;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class TransportCategoryControl$$ViewInjector<T extends me.gardavia.legacy.main.ui.controls.TransportCategoryControl>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.mCategoryLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lbl_category, "field 'mCategoryLabel'"), R.id.lbl_category, "field 'mCategoryLabel'");
        target.mDeliveryDate = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDate'"), R.id.delivery_date, "field 'mDeliveryDate'");
        target.mExpirationDate = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDate'"), R.id.expiration_date, "field 'mExpirationDate'");
        target.mLimitations = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.limitations, "field 'mLimitations'"), R.id.limitations, "field 'mLimitations'");
        ((View) finder.findRequiredView(source, R.id.btn_remove, "method 'onRemoveClicked'")).setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public final void doClick(View view)
                    {
                        // DebouncingOnClickListener drops repeated clicks that arrive before it
                        // re-enables itself, so a burst of taps calls onRemoveClicked once.
                        target.onRemoveClicked();
                    }
                });
    }

    @Override
    public void reset(T target)
    {
        // Only the field references are cleared; the click listener set on the remove button stays
        // on that view.
        target.mCategoryLabel = null;
        target.mDeliveryDate = null;
        target.mExpirationDate = null;
        target.mLimitations = null;
    }
}
