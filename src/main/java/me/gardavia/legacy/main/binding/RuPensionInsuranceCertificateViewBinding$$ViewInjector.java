/*
 * Attaches the views of the pension insurance certificate layout to a
 * RuPensionInsuranceCertificateViewBinding, and releases them in reset. Unlike the passport
 * injector, every lookup is required, so a layout missing any of these ids fails during inject
 * instead of leaving a null field. That lets the binding call methods on its fields without null
 * checks. reset clears the same fields that inject sets.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;

public class RuPensionInsuranceCertificateViewBinding$$ViewInjector<T extends RuPensionInsuranceCertificateViewBinding> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description is passed to the lookup as well as to the cast, so a missing view
        // and a mistyped view are both reported with the field's name.
        view = finder.findRequiredView(source, R.id.number1, "field 'mNumber1'");
        target.mNumber1 = finder.castView(view, R.id.number1, "field 'mNumber1'");
        view = finder.findRequiredView(source, R.id.number2, "field 'mNumber2'");
        target.mNumber2 = finder.castView(view, R.id.number2, "field 'mNumber2'");
        view = finder.findRequiredView(source, R.id.number3, "field 'mNumber3'");
        target.mNumber3 = finder.castView(view, R.id.number3, "field 'mNumber3'");
        view = finder.findRequiredView(source, R.id.number4, "field 'mNumber4'");
        target.mNumber4 = finder.castView(view, R.id.number4, "field 'mNumber4'");
        view = finder.findRequiredView(source, R.id.lastName, "field 'mLastName'");
        target.mLastName = finder.castView(view, R.id.lastName, "field 'mLastName'");
        view = finder.findRequiredView(source, R.id.firstName, "field 'mFirstName'");
        target.mFirstName = finder.castView(view, R.id.firstName, "field 'mFirstName'");
        view = finder.findRequiredView(source, R.id.middleName, "field 'mMiddleName'");
        target.mMiddleName = finder.castView(view, R.id.middleName, "field 'mMiddleName'");
        view = finder.findRequiredView(source, R.id.birthDay, "field 'mBirthDay'");
        target.mBirthDay = finder.castView(view, R.id.birthDay, "field 'mBirthDay'");
        view = finder.findRequiredView(source, R.id.birthMonth, "field 'mBirthMonth'");
        target.mBirthMonth = finder.castView(view, R.id.birthMonth, "field 'mBirthMonth'");
        view = finder.findRequiredView(source, R.id.birthYear, "field 'mBirthYear'");
        target.mBirthYear = finder.castView(view, R.id.birthYear, "field 'mBirthYear'");
        view = finder.findRequiredView(source, R.id.birthPlace, "field 'mBirthPlace'");
        target.mBirthPlace = finder.castView(view, R.id.birthPlace, "field 'mBirthPlace'");
        view = finder.findRequiredView(source, R.id.registrationDay, "field 'mRegistrationDay'");
        target.mRegistrationDay = finder.castView(view, R.id.registrationDay, "field 'mRegistrationDay'");
        view = finder.findRequiredView(source, R.id.registrationMonth, "field 'mRegistrationMonth'");
        target.mRegistrationMonth = finder.castView(view, R.id.registrationMonth, "field 'mRegistrationMonth'");
        view = finder.findRequiredView(source, R.id.registrationYear, "field 'mRegistrationYear'");
        target.mRegistrationYear = finder.castView(view, R.id.registrationYear, "field 'mRegistrationYear'");
        // The content view is stored without castView because mRoot is a plain View. Its field
        // name differs from the id, so both must change together if either is renamed.
        view = finder.findRequiredView(source, R.id.content, "field 'mRoot'");
        target.mRoot = view;
    }

    /**
     * Nulls each field that inject set, so the binding stops referencing the view tree.
     */
    @Override public void reset(T target) {
        target.mNumber1 = null;
        target.mNumber2 = null;
        target.mNumber3 = null;
        target.mNumber4 = null;
        target.mLastName = null;
        target.mFirstName = null;
        target.mMiddleName = null;
        target.mBirthDay = null;
        target.mBirthMonth = null;
        target.mBirthYear = null;
        target.mBirthPlace = null;
        target.mRegistrationDay = null;
        target.mRegistrationMonth = null;
        target.mRegistrationYear = null;
        target.mRoot = null;
    }
}
