/*
 * Binds the views of the Ukrainian identification number reference edit form to its helper's
 * fields and clears them again. inject lets the parent injector bind the shared fields first. It
 * then finds each element by resource id in source, casts it to the field's type and stores it on
 * target. reset calls the parent and sets each field to null. The helper reaches inject through
 * ButterKnife.inject in initViews before it uses any field.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditUaIdentificationNumberReferenceHelper$$ViewInjector<T extends EditUaIdentificationNumberReferenceHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent binding must come first because the helper links its document name element, a
        // parent field, right after injection.
        super.inject(finder, target, source);

        // Every lookup here is required, so the layout must contain all nine ids. A missing id
        // fails with an error naming the field, and a field can only be null here if its lookup
        // failed.
        target.mDeliveredByElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'"), R.id.delivered_by, "field 'mDeliveredByElement'");
        target.mLastNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'"), R.id.last_name, "field 'mLastNameElement'");
        target.mFirstNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'"), R.id.first_name, "field 'mFirstNameElement'");
        target.mMiddleNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'"), R.id.middle_name, "field 'mMiddleNameElement'");
        target.mNumberElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.number, "field 'mNumberElement'"), R.id.number, "field 'mNumberElement'");
        target.mRegistrationDateElement = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.registration_date, "field 'mRegistrationDateElement'"), R.id.registration_date, "field 'mRegistrationDateElement'");
        target.mDeliveryDateElement = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'"), R.id.delivery_date, "field 'mDeliveryDateElement'");
        target.mServiceNumber1Element = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.service_number1, "field 'mServiceNumber1Element'"), R.id.service_number1, "field 'mServiceNumber1Element'");
        target.mServiceNumber2Element = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.service_number2, "field 'mServiceNumber2Element'"), R.id.service_number2, "field 'mServiceNumber2Element'");
    }

    /**
     * After reset the helper holds none of the form's views until inject runs again.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        target.mDeliveredByElement = null;
        target.mLastNameElement = null;
        target.mFirstNameElement = null;
        target.mMiddleNameElement = null;
        target.mNumberElement = null;
        target.mRegistrationDateElement = null;
        target.mDeliveryDateElement = null;
        target.mServiceNumber1Element = null;
        target.mServiceNumber2Element = null;
    }
}
