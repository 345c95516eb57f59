/*
 * Binds the seven view fields of EditRuMedicalInsurancePolicyNewPaperHelper to the layout views
 * that carry the matching ids, and clears them again. inject runs the parent injector first, so
 * the shared fields are bound before the policy-specific ones. reset follows the same order and
 * lets the parent clear its fields before these seven are nulled.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuMedicalInsurancePolicyNewPaperHelper$$ViewInjector<T extends EditRuMedicalInsurancePolicyNewPaperHelper> extends EditDocumentHelper$$ViewInjector<T> {
    /**
     * Each field goes through the same two steps. findRequiredView looks the id up in source and
     * fails with an error naming the field if the view is absent. castView then converts the view
     * to the field's type, reporting a mismatch the same way. birth_date and expiration_date
     * become EditDateElement; the other five become EditDocumentElement.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // One local is reused as a scratch holder for every lookup before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
        target.mDocumentNumberElement = (EditDocumentElement) finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");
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
        view = finder.findRequiredView(source, R.id.serial_and_number, "field 'mBlankSerialAndNumberElement'");
        target.mBlankSerialAndNumberElement = (EditDocumentElement) finder.castView(view, R.id.serial_and_number, "field 'mBlankSerialAndNumberElement'");
    }

    /**
     * Nulls every field bound by inject so the helper stops referencing those views; super.reset
     * clears the fields bound by the parent injector.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.mDocumentNumberElement = null;
        target.mLastNameElement = null;
        target.mFirstNameElement = null;
        target.mMiddleNameElement = null;
        target.mBirthDateElement = null;
        target.mExpirationDateElement = null;
        target.mBlankSerialAndNumberElement = null;
    }
}
