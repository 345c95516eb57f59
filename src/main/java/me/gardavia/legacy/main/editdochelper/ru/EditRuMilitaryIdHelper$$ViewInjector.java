/*
 * Connects the edit helper's view fields to the views of its form layout and later disconnects
 * them. inject first lets the parent injector fill the shared fields, then looks up each field's
 * view by resource id in source and casts it to the field's declared type. reset calls the parent
 * reset, then sets every field back to null so the helper no longer holds the views. The helper
 * may only use these fields between a call to inject and the next call to reset.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditRuMilitaryIdHelper$$ViewInjector<T extends EditRuMilitaryIdHelper> extends EditDocumentHelper$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first so the common fields, such as the document name and scans
    // elements, are bound before this class binds its own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted field name
    // appears in that error; each of these elements is therefore mandatory in the layout.
    view = finder.findRequiredView(source, R.id.document_serial, "field 'mSerialElement'");
    // castView checks the found view against the field's type, so a layout that declares the wrong
    // widget class for an id fails here, not later in the helper.
    target.mSerialElement = finder.castView(view, R.id.document_serial, "field 'mSerialElement'");
    view = finder.findRequiredView(source, R.id.document_number, "field 'mNumberElement'");
    target.mNumberElement = finder.castView(view, R.id.document_number, "field 'mNumberElement'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'");
    target.mLastNameElement = finder.castView(view, R.id.last_name, "field 'mLastNameElement'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'");
    target.mFirstNameElement = finder.castView(view, R.id.first_name, "field 'mFirstNameElement'");
    view = finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'");
    target.mMiddleNameElement = finder.castView(view, R.id.middle_name, "field 'mMiddleNameElement'");
    view = finder.findRequiredView(source, R.id.birth_date, "field 'mBirthDateElement'");
    target.mBirthDateElement = finder.castView(view, R.id.birth_date, "field 'mBirthDateElement'");
    // The photo view is the only optional one: findOptionalView returns null when the layout lacks
    // it, so mPhotoElement can end up null.
    view = finder.findOptionalView(source, R.id.photo, null);
    target.mPhotoElement = finder.castView(view, R.id.photo, "field 'mPhotoElement'");
    view = finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'");
    target.mDeliveredByElement = finder.castView(view, R.id.delivered_by, "field 'mDeliveredByElement'");
    view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
    target.mDeliveryDateElement = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");
    view = finder.findRequiredView(source, R.id.vus_number, "field 'mVusNumberElement'");
    target.mVusNumberElement = finder.castView(view, R.id.vus_number, "field 'mVusNumberElement'");
    view = finder.findRequiredView(source, R.id.vus_code, "field 'mVusCodeElement'");
    target.mVusCodeElement = finder.castView(view, R.id.vus_code, "field 'mVusCodeElement'");
    view = finder.findRequiredView(source, R.id.rank, "field 'mRankElement'");
    target.mRankElement = finder.castView(view, R.id.rank, "field 'mRankElement'");
    view = finder.findRequiredView(source, R.id.awarded_by, "field 'mAwardedByElement'");
    target.mAwardedByElement = finder.castView(view, R.id.awarded_by, "field 'mAwardedByElement'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'mOrderNumberElement'");
    target.mOrderNumberElement = finder.castView(view, R.id.order_number, "field 'mOrderNumberElement'");
    view = finder.findRequiredView(source, R.id.order_date, "field 'mOrderDateElement'");
    target.mOrderDateElement = finder.castView(view, R.id.order_date, "field 'mOrderDateElement'");
    view = finder.findRequiredView(source, R.id.reserve_category, "field 'mReserveCategoryElement'");
    target.mReserveCategoryElement = finder.castView(view, R.id.reserve_category, "field 'mReserveCategoryElement'");
    view = finder.findRequiredView(source, R.id.reserve_group, "field 'mReserveGroupElement'");
    target.mReserveGroupElement = finder.castView(view, R.id.reserve_group, "field 'mReserveGroupElement'");
    view = finder.findRequiredView(source, R.id.reserve_staff, "field 'mReserveStaffElement'");
    target.mReserveStaffElement = finder.castView(view, R.id.reserve_staff, "field 'mReserveStaffElement'");
    view = finder.findRequiredView(source, R.id.medical_category, "field 'mMedicalCategoryElement'");
    target.mMedicalCategoryElement = finder.castView(view, R.id.medical_category, "field 'mMedicalCategoryElement'");
    view = finder.findRequiredView(source, R.id.comissariat, "field 'mComissariatElement'");
    target.mComissariatElement = finder.castView(view, R.id.comissariat, "field 'mComissariatElement'");
  }

  @Override public void reset(T target) {
    // Parent fields are cleared through super before this class clears its own, matching the order
    // inject used.
    super.reset(target);

    target.mSerialElement = null;
    target.mNumberElement = null;
    target.mLastNameElement = null;
    target.mFirstNameElement = null;
    target.mMiddleNameElement = null;
    target.mBirthDateElement = null;
    target.mPhotoElement = null;
    target.mDeliveredByElement = null;
    target.mDeliveryDateElement = null;
    target.mVusNumberElement = null;
    target.mVusCodeElement = null;
    target.mRankElement = null;
    target.mAwardedByElement = null;
    target.mOrderNumberElement = null;
    target.mOrderDateElement = null;
    target.mReserveCategoryElement = null;
    target.mReserveGroupElement = null;
    target.mReserveStaffElement = null;
    target.mMedicalCategoryElement = null;
    target.mComissariatElement = null;
  }
}
