/*
 * Binds the twelve view fields of EditRuMedicalInsurancePolicyOldHelper to the layout views with
 * matching ids, and clears them on reset. inject calls the parent injector first, so the shared
 * fields are bound before the policy's own. reset lets the parent clear its fields before nulling
 * these. contract_date, delivery_date, birth_date and expiration_date are cast to EditDateElement,
 * and the other eight to EditDocumentElement; the field types in the helper must match, or the
 * cast fails.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuMedicalInsurancePolicyOldHelper$$ViewInjector<T extends EditRuMedicalInsurancePolicyOldHelper> extends EditDocumentHelper$$ViewInjector<T> {
    /**
     * Each pair is a required lookup followed by a typed cast. findRequiredView fails with an
     * error naming the field if the id is missing from source. castView reports a wrong view type
     * the same way. This layout therefore has to contain all twelve ids in addition to the ones
     * the parent needs, including serial, company, address, contract number and the contract and
     * delivery dates.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // One local is reused for every lookup so that each view can be cast in the next
        // statement.
        View view;
        view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
        target.mDocumentNumberElement = (EditDocumentElement) finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");
        view = finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerialElement'");
        target.mDocumentSerialElement = (EditDocumentElement) finder.castView(view, R.id.document_serial, "field 'mDocumentSerialElement'");
        view = finder.findRequiredView(source, R.id.company, "field 'mCompanyElement'");
        target.mCompanyElement = (EditDocumentElement) finder.castView(view, R.id.company, "field 'mCompanyElement'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddressElement'");
        target.mAddressElement = (EditDocumentElement) finder.castView(view, R.id.address, "field 'mAddressElement'");
        view = finder.findRequiredView(source, R.id.contract_number, "field 'mContractNumberElement'");
        target.mContractNumberElement = (EditDocumentElement) finder.castView(view, R.id.contract_number, "field 'mContractNumberElement'");
        view = finder.findRequiredView(source, R.id.contract_date, "field 'mContractDateElement'");
        target.mContractDateElement = (EditDateElement) finder.castView(view, R.id.contract_date, "field 'mContractDateElement'");
        view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
        target.mDeliveryDateElement = (EditDateElement) finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");
        view = finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'");
        target.mLastNameElement = (EditDocumentElement) finder.castView(view, R.id.last_name, "field 'mLastNameElement'");
        view = finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'");
        target.mFirstNameElement = (EditDocumentElement) finder.castView(view, R.id.first_name, "field 'mFirstNameElement'");
        view = finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'");
        target.mMiddleNameElement = (EditDocumentElement) finder.castView(view, R.id.middle_name, "field 'mMiddleNameElement'");
        view = finder.findRequiredView(source, R.id.birth_date, "field 'mBirthDateElement'");
        target.mBirthDateElement = (EditDateElement) finder.castView(view, R.id.birth_date, "field 'mBirthDateElement'");
        view = finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDateElement'");
        target.mExpirationDateElement = (EditDateElement) finder.castView(view, R.id.expiration_date, "field 'mExpirationDateElement'");
    }

    /**
     * Nulls every field that inject set, so the helper stops referencing the views of a layout it
     * no longer uses. super.reset runs first and clears the fields bound by the parent injector.
     * Any field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.mDocumentNumberElement = null;
        target.mDocumentSerialElement = null;
        target.mCompanyElement = null;
        target.mAddressElement = null;
        target.mContractNumberElement = null;
        target.mContractDateElement = null;
        target.mDeliveryDateElement = null;
        target.mLastNameElement = null;
        target.mFirstNameElement = null;
        target.mMiddleNameElement = null;
        target.mBirthDateElement = null;
        target.mExpirationDateElement = null;
    }
}
