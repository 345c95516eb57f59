/*
 * Attaches the views of an INN certificate layout to the fields of a RuInnSertificateViewBinding,
 * and detaches them again. inject looks up each of nine views by resource id in source through the
 * ButterKnife finder, casts it to the field's type and stores it in the target. reset sets the
 * same nine fields back to null. ButterKnife.inject in the binding's constructor runs inject, so
 * the fields are filled before the constructor sets tracking info on them.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;

public class RuInnSertificateViewBinding$$ViewInjector<T extends RuInnSertificateViewBinding> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required. findRequiredView stops injection with an error naming the
        // quoted field when the id is missing from source, and castView does the same when the
        // view has the wrong type, so a layout lacking any of these ids fails here.
        target.mFioView = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.fio,
                "field 'mFioView'"), R.id.fio, "field 'mFioView'");
        target.mInnView = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.inn,
                "field 'mInnView'"), R.id.inn, "field 'mInnView'");
        target.mDeliveredByView = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveredBy,
                "field 'mDeliveredByView'"), R.id.deliveredBy, "field 'mDeliveredByView'");
        target.mDeliveryDayView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryDay,
                "field 'mDeliveryDayView'"), R.id.deliveryDay, "field 'mDeliveryDayView'");
        target.mDeliveryMonthView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryMonth,
                "field 'mDeliveryMonthView'"), R.id.deliveryMonth, "field 'mDeliveryMonthView'");
        target.mDeliveryYearView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryYear,
                "field 'mDeliveryYearView'"), R.id.deliveryYear, "field 'mDeliveryYearView'");
        // The serial field is read from R.id.value_1, so changing that id means changing this
        // lookup and the annotation on mSerialView together.
        target.mSerialView = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.value_1,
                "field 'mSerialView'"), R.id.value_1, "field 'mSerialView'");
        target.mNumberView = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.number,
                "field 'mNumberView'"), R.id.number, "field 'mNumberView'");
        target.mPage1BackgroundView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.page1Background,
                "field 'mPage1BackgroundView'"), R.id.page1Background, "field 'mPage1BackgroundView'");
    }

    @Override
    public void reset(T target) {
        // Clears the fields in the order inject set them, so the binding drops its view
        // references; bind uses these fields and should only run again after a new inject.
        target.mFioView = null;
        target.mInnView = null;
        target.mDeliveredByView = null;
        target.mDeliveryDayView = null;
        target.mDeliveryMonthView = null;
        target.mDeliveryYearView = null;
        target.mSerialView = null;
        target.mNumberView = null;
        target.mPage1BackgroundView = null;
    }
}
