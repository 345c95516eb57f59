/*
 * Binds each view field of an EditRuPensionInsuranceCertificateHelper to the view with the
 * matching resource id in a source, and clears them on reset. inject lets the parent injector bind
 * its own fields first, then finds each certificate view and casts it to the field's type. All
 * seven lookups are required, so a layout missing any of these ids makes inject fail. reset calls
 * the parent, then sets the same seven fields back to null.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditRuPensionInsuranceCertificateHelper$$ViewInjector<T extends EditRuPensionInsuranceCertificateHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Inherited fields are bound before this class's own, the same order reset uses.
        super.inject(finder, target, source);

        View view;
        // A missing id makes findRequiredView fail with an error quoting this field description;
        // castView then fails if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
        target.mDocumentNumberElement = finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");
        view = finder.findRequiredView(source, R.id.person_last_name, "field 'mLastNameElement'");
        target.mLastNameElement = finder.castView(view, R.id.person_last_name, "field 'mLastNameElement'");
        view = finder.findRequiredView(source, R.id.person_first_name, "field 'mFirstNameElement'");
        target.mFirstNameElement = finder.castView(view, R.id.person_first_name, "field 'mFirstNameElement'");
        view = finder.findRequiredView(source, R.id.person_birth_date, "field 'mBirthDateElement'");
        target.mBirthDateElement = finder.castView(view, R.id.person_birth_date, "field 'mBirthDateElement'");
        view = finder.findRequiredView(source, R.id.person_middle_name, "field 'mMiddleNameElement'");
        target.mMiddleNameElement = finder.castView(view, R.id.person_middle_name, "field 'mMiddleNameElement'");
        view = finder.findRequiredView(source, R.id.birth_place, "field 'mBirthPlaceElement'");
        target.mBirthPlaceElement = finder.castView(view, R.id.birth_place, "field 'mBirthPlaceElement'");
        view = finder.findRequiredView(source, R.id.registration_date, "field 'mRegistrationDateElement'");
        target.mRegistrationDateElement = finder.castView(view, R.id.registration_date, "field 'mRegistrationDateElement'");
    }

    /**
     * Clears the fields set by inject so the target no longer refers to views of an old layout.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.mDocumentNumberElement = null;
        target.mLastNameElement = null;
        target.mFirstNameElement = null;
        target.mBirthDateElement = null;
        target.mMiddleNameElement = null;
        target.mBirthPlaceElement = null;
        target.mRegistrationDateElement = null;
    }
}
