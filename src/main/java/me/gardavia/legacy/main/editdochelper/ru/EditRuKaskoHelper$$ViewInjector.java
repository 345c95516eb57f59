/*
 * Binds the view fields of EditRuKaskoHelper to the views of a layout, and clears them again.
 * inject first lets the parent injector bind what it covers. It then looks up each of the helper's
 * 26 fields by resource id in source through the ButterKnife finder and casts the view to the
 * field's declared element type. reset mirrors this: after the parent reset it sets the same 26
 * fields to null, so the helper no longer holds the views. The helper's ButterKnife.inject(this,
 * view) call in initViews is what reaches this injector, so the fields are usable only after that
 * call.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

/**
 * The type parameter lets any subclass of EditRuKaskoHelper reuse these bindings. The target
 * fields have no access modifier, so this injector has to live in the helper's package to assign
 * them.
 */
public class EditRuKaskoHelper$$ViewInjector<T extends EditRuKaskoHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first binds the parent's share of the fields before the ones below, using
        // the same finder and source for both.
        super.inject(finder, target, source);

        // Every line follows one pattern. findRequiredView throws with the quoted field
        // description when the id is not found in source, and castView throws with it when the
        // view is not the declared element type. Injection stops at the first failing line and
        // leaves the earlier fields assigned. The description string is used only in those error
        // messages.
        target.mDocumentSerial = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerial'"), R.id.document_serial, "field 'mDocumentSerial'");
        target.mDocumentNumber = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumber'"), R.id.document_number, "field 'mDocumentNumber'");
        target.mDeliveryDate = (me.gardavia.legacy.main.view.date.EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDate'"), R.id.delivery_date, "field 'mDeliveryDate'");
        target.mExpirationDate = (me.gardavia.legacy.main.view.date.EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDate'"), R.id.expiration_date, "field 'mExpirationDate'");
        target.mCompanyName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.company_name, "field 'mCompanyName'"), R.id.company_name, "field 'mCompanyName'");
        target.mCompanyPhone = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.company_phone, "field 'mCompanyPhone'"), R.id.company_phone, "field 'mCompanyPhone'");
        target.mVehicleModel = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.vehicle_model, "field 'mVehicleModel'"), R.id.vehicle_model, "field 'mVehicleModel'");
        target.mVinCode = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.vin_code, "field 'mVinCode'"), R.id.vin_code, "field 'mVinCode'");
        // mYear is the only EditYearElement. The helper reads a Date from it and keeps only the
        // year part.
        target.mYear = (me.gardavia.legacy.main.view.date.EditYearElement) finder.castView((View) finder.findRequiredView(source, R.id.year, "field 'mYear'"), R.id.year, "field 'mYear'");
        target.mRegistrationSign = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.registration_sign, "field 'mRegistrationSign'"), R.id.registration_sign, "field 'mRegistrationSign'");
        target.mVehiclePassportSerial = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.vehicle_passport_serial, "field 'mVehiclePassportSerial'"), R.id.vehicle_passport_serial, "field 'mVehiclePassportSerial'");
        target.mVehiclePassportNumber = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.vehicle_passport_number, "field 'mVehiclePassportNumber'"), R.id.vehicle_passport_number, "field 'mVehiclePassportNumber'");
        target.mPersonLastName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.person_last_name, "field 'mPersonLastName'"), R.id.person_last_name, "field 'mPersonLastName'");
        target.mPersonFirstName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.person_first_name, "field 'mPersonFirstName'"), R.id.person_first_name, "field 'mPersonFirstName'");
        target.mPersonMiddleName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.person_middle_name, "field 'mPersonMiddleName'"), R.id.person_middle_name, "field 'mPersonMiddleName'");
        // mSurveyor is the only checkbox element. The helper reads its inner mCheckBox directly
        // when building a document.
        target.mSurveyor = (me.gardavia.legacy.main.view.CheckBoxElement) finder.castView((View) finder.findRequiredView(source, R.id.surveyor, "field 'mSurveyor'"), R.id.surveyor, "field 'mSurveyor'");
        // The three pickers (pay order, pay by parts, drivers count) get their label arrays and
        // listener in the helper's initViews, not here.
        target.mPayOrderPicker = (me.gardavia.legacy.main.view.ClickablePickItemElement) finder.castView((View) finder.findRequiredView(source, R.id.pay_order_picker, "field 'mPayOrderPicker'"), R.id.pay_order_picker, "field 'mPayOrderPicker'");
        target.mPayByPartsPicker = (me.gardavia.legacy.main.view.ClickablePickItemElement) finder.castView((View) finder.findRequiredView(source, R.id.pay_by_parts_picker, "field 'mPayByPartsPicker'"), R.id.pay_by_parts_picker, "field 'mPayByPartsPicker'");
        // mFirstPayDate, like mPayByPartsPicker, is shown or hidden by the helper according to the
        // payment order code.
        target.mFirstPayDate = (me.gardavia.legacy.main.view.date.EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.first_pay_date, "field 'mFirstPayDate'"), R.id.first_pay_date, "field 'mFirstPayDate'");
        target.mCost = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.cost, "field 'mCost'"), R.id.cost, "field 'mCost'");
        target.mDamage = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.damage, "field 'mDamage'"), R.id.damage, "field 'mDamage'");
        target.mTheft = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.theft, "field 'mTheft'"), R.id.theft, "field 'mTheft'");
        target.mCivilLiability = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.civil_liability, "field 'mCivilLiability'"), R.id.civil_liability, "field 'mCivilLiability'");
        target.mOptionalEquipment = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.optional_equipment, "field 'mOptionalEquipment'"), R.id.optional_equipment, "field 'mOptionalEquipment'");
        target.mDriversCountPicker = (me.gardavia.legacy.main.view.ClickablePickItemElement) finder.castView((View) finder.findRequiredView(source, R.id.drivers_count_picker, "field 'mDriversCountPicker'"), R.id.drivers_count_picker, "field 'mDriversCountPicker'");
        target.mNotes = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.notes, "field 'mNotes'"), R.id.notes, "field 'mNotes'");
    }

    /**
     * Undoes inject for the parent first and then for this class. After this runs, any helper
     * method that touches these fields would hit null until inject runs again.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        // The order matches inject, so a field added there has a clear place here. A field missed
        // here would keep its view referenced after reset.
        target.mDocumentSerial = null;
        target.mDocumentNumber = null;
        target.mDeliveryDate = null;
        target.mExpirationDate = null;
        target.mCompanyName = null;
        target.mCompanyPhone = null;
        target.mVehicleModel = null;
        target.mVinCode = null;
        target.mYear = null;
        target.mRegistrationSign = null;
        target.mVehiclePassportSerial = null;
        target.mVehiclePassportNumber = null;
        target.mPersonLastName = null;
        target.mPersonFirstName = null;
        target.mPersonMiddleName = null;
        target.mSurveyor = null;
        target.mPayOrderPicker = null;
        target.mPayByPartsPicker = null;
        target.mFirstPayDate = null;
        target.mCost = null;
        target.mDamage = null;
        target.mTheft = null;
        target.mCivilLiability = null;
        target.mOptionalEquipment = null;
        target.mDriversCountPicker = null;
        target.mNotes = null;
    }
}
