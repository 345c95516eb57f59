/*
 * Wires the view fields of UaBirthCertificateViewBinding to the widgets of an inflated layout, and
 * later clears them. ButterKnife.inject, called from the binding's constructor, drives inject.
 * inject looks up each widget by resource id in the source and stores it on the target. reset sets
 * the same nineteen fields back to null. The fields are written directly, so they must stay
 * non-private and this class must stay in the binding's package.
 */
package me.gardavia.legacy.main.binding.ua;

import android.view.View;

import butterknife.ButterKnife;

import com.devspark.robototextview.widget.RobotoTextView;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;

/**
 * The generic bound lets one injector serve the binding class and any subclass of it, with field
 * access checked at compile time.
 */
public class UaBirthCertificateViewBinding$$ViewInjector<T extends UaBirthCertificateViewBinding> implements ButterKnife.Injector<T> {
  /**
   * Each field goes through the same two steps. findRequiredView fails if the id is absent from
   * source, and castView fails if the found widget is not the field's declared type; the quoted
   * field name appears in both failure messages. A new field in the binding needs a matching pair
   * here and a line in reset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_last_name, "field 'mPersonLastName'");
    target.mPersonLastName = finder.castView(view, R.id.person_last_name, "field 'mPersonLastName'");
    view = finder.findRequiredView(source, R.id.person_first_name, "field 'mPersonFirstName'");
    target.mPersonFirstName = finder.castView(view, R.id.person_first_name, "field 'mPersonFirstName'");
    view = finder.findRequiredView(source, R.id.person_middle_name, "field 'mPersonMiddleName'");
    target.mPersonMiddleName = finder.castView(view, R.id.person_middle_name, "field 'mPersonMiddleName'");
    view = finder.findRequiredView(source, R.id.person_birth_date, "field 'mPersonBirthDate'");
    target.mPersonBirthDate = finder.castView(view, R.id.person_birth_date, "field 'mPersonBirthDate'");
    view = finder.findRequiredView(source, R.id.person_birth_place, "field 'mPersonBirthPlace'");
    target.mPersonBirthPlace = finder.castView(view, R.id.person_birth_place, "field 'mPersonBirthPlace'");
    view = finder.findRequiredView(source, R.id.act_date_year, "field 'mActDateYear'");
    target.mActDateYear = finder.castView(view, R.id.act_date_year, "field 'mActDateYear'");
    view = finder.findRequiredView(source, R.id.act_date_month, "field 'mActDateMonth'");
    target.mActDateMonth = finder.castView(view, R.id.act_date_month, "field 'mActDateMonth'");
    view = finder.findRequiredView(source, R.id.act_date_day, "field 'mActDateDay'");
    target.mActDateDay = finder.castView(view, R.id.act_date_day, "field 'mActDateDay'");
    view = finder.findRequiredView(source, R.id.act_number, "field 'mActNumber'");
    target.mActNumber = finder.castView(view, R.id.act_number, "field 'mActNumber'");
    view = finder.findRequiredView(source, R.id.father_fio, "field 'mFatherFio'");
    target.mFatherFio = finder.castView(view, R.id.father_fio, "field 'mFatherFio'");
    view = finder.findRequiredView(source, R.id.father_citizenship, "field 'mFatherCitizenship'");
    target.mFatherCitizenship = finder.castView(view, R.id.father_citizenship, "field 'mFatherCitizenship'");
    view = finder.findRequiredView(source, R.id.mother_fio, "field 'mMotherFio'");
    target.mMotherFio = finder.castView(view, R.id.mother_fio, "field 'mMotherFio'");
    view = finder.findRequiredView(source, R.id.mother_citizenship, "field 'mMotherCitizenship'");
    target.mMotherCitizenship = finder.castView(view, R.id.mother_citizenship, "field 'mMotherCitizenship'");
    view = finder.findRequiredView(source, R.id.registration_place, "field 'mRegistrationPlace'");
    target.mRegistrationPlace = finder.castView(view, R.id.registration_place, "field 'mRegistrationPlace'");
    view = finder.findRequiredView(source, R.id.registration_date_day, "field 'mRegistrationDateDay'");
    target.mRegistrationDateDay = finder.castView(view, R.id.registration_date_day, "field 'mRegistrationDateDay'");
    view = finder.findRequiredView(source, R.id.registration_date_month, "field 'mRegistrationDateMonth'");
    target.mRegistrationDateMonth = finder.castView(view, R.id.registration_date_month, "field 'mRegistrationDateMonth'");
    view = finder.findRequiredView(source, R.id.registration_date_year, "field 'mRegistrationDateYear'");
    target.mRegistrationDateYear = finder.castView(view, R.id.registration_date_year, "field 'mRegistrationDateYear'");
    view = finder.findRequiredView(source, R.id.serial_and_number, "field 'mSerialAndNumber'");
    target.mSerialAndNumber = finder.castView(view, R.id.serial_and_number, "field 'mSerialAndNumber'");
    // mContent is declared as plain View, so the found view is assigned without a cast and any
    // widget type under that id is accepted.
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = view;
  }

  /**
   * Nulls every field that inject sets, in the same order, dropping the references to the widgets.
   * The fields must be injected again before the binding uses them.
   */
  @Override public void reset(T target) {
    target.mPersonLastName = null;
    target.mPersonFirstName = null;
    target.mPersonMiddleName = null;
    target.mPersonBirthDate = null;
    target.mPersonBirthPlace = null;
    target.mActDateYear = null;
    target.mActDateMonth = null;
    target.mActDateDay = null;
    target.mActNumber = null;
    target.mFatherFio = null;
    target.mFatherCitizenship = null;
    target.mMotherFio = null;
    target.mMotherCitizenship = null;
    target.mRegistrationPlace = null;
    target.mRegistrationDateDay = null;
    target.mRegistrationDateMonth = null;
    target.mRegistrationDateYear = null;
    target.mSerialAndNumber = null;
    target.mContent = null;
  }
}
