/*
 * Binds the marriage-certificate layout's views into the fields of a
 * UaMarriageCertificateViewBinding, and can clear them again. inject looks up each view by
 * resource id in the given source, casts it to the field's declared type and stores it. reset sets
 * the same 22 fields back to null. The binding's constructor reaches inject through
 * ButterKnife.inject, so every field is filled before any setClipboardLabel call or bind runs.
 */
package me.gardavia.legacy.main.binding.ua;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.gardavia.R;

/**
 * The type parameter lets one injector serve the binding class and any subclass of it, since only
 * the fields declared there are touched.
 */
public class UaMarriageCertificateViewBinding$$ViewInjector<T extends UaMarriageCertificateViewBinding> implements Injector<T> {
  /**
   * Each step is a lookup followed by a cast. A missing id or a view of the wrong type stops
   * injection with an exception whose message carries the quoted field description, and fields
   * assigned before that point keep their views.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.husband_last_name, "field 'mHusbandLastName'");
    target.mHusbandLastName = finder.castView(view, R.id.husband_last_name, "field 'mHusbandLastName'");
    view = finder.findRequiredView(source, R.id.husband_first_name, "field 'mHusbandFirstName'");
    target.mHusbandFirstName = finder.castView(view, R.id.husband_first_name, "field 'mHusbandFirstName'");
    view = finder.findRequiredView(source, R.id.husband_middle_name, "field 'mHusbandMiddleName'");
    target.mHusbandMiddleName = finder.castView(view, R.id.husband_middle_name, "field 'mHusbandMiddleName'");
    view = finder.findRequiredView(source, R.id.husband_birth_date, "field 'mHusbandBirthDate'");
    target.mHusbandBirthDate = finder.castView(view, R.id.husband_birth_date, "field 'mHusbandBirthDate'");
    view = finder.findRequiredView(source, R.id.husband_birth_place, "field 'mHusbandBirthPlace'");
    target.mHusbandBirthPlace = finder.castView(view, R.id.husband_birth_place, "field 'mHusbandBirthPlace'");
    view = finder.findRequiredView(source, R.id.wife_last_name, "field 'mWifeLastName'");
    target.mWifeLastName = finder.castView(view, R.id.wife_last_name, "field 'mWifeLastName'");
    view = finder.findRequiredView(source, R.id.wife_first_name, "field 'mWifeFirstName'");
    target.mWifeFirstName = finder.castView(view, R.id.wife_first_name, "field 'mWifeFirstName'");
    view = finder.findRequiredView(source, R.id.wife_middle_name, "field 'mWifeMiddleName'");
    target.mWifeMiddleName = finder.castView(view, R.id.wife_middle_name, "field 'mWifeMiddleName'");
    view = finder.findRequiredView(source, R.id.wife_birth_date, "field 'mWifeBirthDate'");
    target.mWifeBirthDate = finder.castView(view, R.id.wife_birth_date, "field 'mWifeBirthDate'");
    view = finder.findRequiredView(source, R.id.wife_birth_place, "field 'mWifeBirthPlace'");
    target.mWifeBirthPlace = finder.castView(view, R.id.wife_birth_place, "field 'mWifeBirthPlace'");
    // The three act-date parts are separate text views that bind later fills from one Calendar, so
    // all three ids must exist in the layout even when the act has no date.
    view = finder.findRequiredView(source, R.id.act_date_year, "field 'mActDateYear'");
    target.mActDateYear = finder.castView(view, R.id.act_date_year, "field 'mActDateYear'");
    view = finder.findRequiredView(source, R.id.act_date_month, "field 'mActDateMonth'");
    target.mActDateMonth = finder.castView(view, R.id.act_date_month, "field 'mActDateMonth'");
    view = finder.findRequiredView(source, R.id.act_date_day, "field 'mActDateDay'");
    target.mActDateDay = finder.castView(view, R.id.act_date_day, "field 'mActDateDay'");
    view = finder.findRequiredView(source, R.id.act_number, "field 'mActNumber'");
    target.mActNumber = finder.castView(view, R.id.act_number, "field 'mActNumber'");
    view = finder.findRequiredView(source, R.id.husband_new_last_name, "field 'mHusbandNewLastName'");
    target.mHusbandNewLastName = finder.castView(view, R.id.husband_new_last_name, "field 'mHusbandNewLastName'");
    view = finder.findRequiredView(source, R.id.wife_new_last_name, "field 'mWifeNewLastName'");
    target.mWifeNewLastName = finder.castView(view, R.id.wife_new_last_name, "field 'mWifeNewLastName'");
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
    // mRoot is declared as a plain View, so the found view is stored without castView. bind later
    // hands it to ImageBinder for the page image.
    view = finder.findRequiredView(source, R.id.content, "field 'mRoot'");
    target.mRoot = view;
  }

  /**
   * Drops every reference that inject stored, so the binding no longer holds the layout's views.
   * Any use of the fields after this call and before another inject meets null.
   */
  @Override public void reset(T target) {
    target.mHusbandLastName = null;
    target.mHusbandFirstName = null;
    target.mHusbandMiddleName = null;
    target.mHusbandBirthDate = null;
    target.mHusbandBirthPlace = null;
    target.mWifeLastName = null;
    target.mWifeFirstName = null;
    target.mWifeMiddleName = null;
    target.mWifeBirthDate = null;
    target.mWifeBirthPlace = null;
    target.mActDateYear = null;
    target.mActDateMonth = null;
    target.mActDateDay = null;
    target.mActNumber = null;
    target.mHusbandNewLastName = null;
    target.mWifeNewLastName = null;
    target.mRegistrationPlace = null;
    target.mRegistrationDateDay = null;
    target.mRegistrationDateMonth = null;
    target.mRegistrationDateYear = null;
    target.mSerialAndNumber = null;
    target.mRoot = null;
  }
}
