/*
 * Wires every view field of RuBirthCertificateViewBinding to its layout view, and unwires them
 * again. inject looks up each of the eighteen fields by resource id in the given source, casts the
 * view to the field's declared type and stores it on the target. reset sets the same eighteen
 * fields back to null. The target's constructor calls ButterKnife.inject, which reaches inject
 * here, so the fields are only usable after that call and are null again after reset.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

// Generated code from Butter Knife. Do not modify!
public class RuBirthCertificateViewBinding$$ViewInjector<T extends me.gardavia.legacy.main.binding.RuBirthCertificateViewBinding> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView throws when the id is absent from source, and
   * castView throws when the found view is not of the field's type. The quoted text only names the
   * field in those error messages. If a lookup fails, fields assigned before it stay set and later
   * ones stay untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // page1Background is an ImageView on the target. The remaining ids map to TextView or
    // ClipboardedTextView fields, so each cast must match the view class used in the layout.
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'");
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
    view = finder.findRequiredView(source, R.id.lastName, "field 'mLastName'");
    target.mLastName = finder.castView(view, R.id.lastName, "field 'mLastName'");
    view = finder.findRequiredView(source, R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'");
    target.mFirstAndMiddleName = finder.castView(view, R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'");
    view = finder.findRequiredView(source, R.id.birthDate, "field 'mBirthDate'");
    target.mBirthDate = finder.castView(view, R.id.birthDate, "field 'mBirthDate'");
    view = finder.findRequiredView(source, R.id.birthPlace, "field 'mBirthPlace'");
    target.mBirthPlace = finder.castView(view, R.id.birthPlace, "field 'mBirthPlace'");
    view = finder.findRequiredView(source, R.id.birthActYear, "field 'mBirthActYear'");
    target.mBirthActYear = finder.castView(view, R.id.birthActYear, "field 'mBirthActYear'");
    view = finder.findRequiredView(source, R.id.birthActMonth, "field 'mBirthActMonth'");
    target.mBirthActMonth = finder.castView(view, R.id.birthActMonth, "field 'mBirthActMonth'");
    view = finder.findRequiredView(source, R.id.birthActDay, "field 'mBirthActDay'");
    target.mBirthActDay = finder.castView(view, R.id.birthActDay, "field 'mBirthActDay'");
    view = finder.findRequiredView(source, R.id.birthActNumber, "field 'mBirthActNumber'");
    target.mBirthActNumber = finder.castView(view, R.id.birthActNumber, "field 'mBirthActNumber'");
    view = finder.findRequiredView(source, R.id.father, "field 'mFather'");
    target.mFather = finder.castView(view, R.id.father, "field 'mFather'");
    view = finder.findRequiredView(source, R.id.fatherCitizenship, "field 'mFatherCitizenship'");
    target.mFatherCitizenship = finder.castView(view, R.id.fatherCitizenship, "field 'mFatherCitizenship'");
    view = finder.findRequiredView(source, R.id.mother, "field 'mMother'");
    target.mMother = finder.castView(view, R.id.mother, "field 'mMother'");
    view = finder.findRequiredView(source, R.id.motherCitizenship, "field 'mMotherCitizenship'");
    target.mMotherCitizenship = finder.castView(view, R.id.motherCitizenship, "field 'mMotherCitizenship'");
    view = finder.findRequiredView(source, R.id.registrationPlace, "field 'mRegistrationPlace'");
    target.mRegistrationPlace = finder.castView(view, R.id.registrationPlace, "field 'mRegistrationPlace'");
    view = finder.findRequiredView(source, R.id.issueDateDay, "field 'mIssueDateDay'");
    target.mIssueDateDay = finder.castView(view, R.id.issueDateDay, "field 'mIssueDateDay'");
    view = finder.findRequiredView(source, R.id.issueDateMonth, "field 'mIssueDateMonth'");
    target.mIssueDateMonth = finder.castView(view, R.id.issueDateMonth, "field 'mIssueDateMonth'");
    view = finder.findRequiredView(source, R.id.issueDateYear, "field 'mIssueDateYear'");
    target.mIssueDateYear = finder.castView(view, R.id.issueDateYear, "field 'mIssueDateYear'");
    view = finder.findRequiredView(source, R.id.serial_and_number, "field 'mSerialAndNumber'");
    target.mSerialAndNumber = finder.castView(view, R.id.serial_and_number, "field 'mSerialAndNumber'");
  }

  /**
   * Drops every view reference so the target no longer holds the view hierarchy. Any later bind on
   * the target would then meet null fields.
   */
  @Override public void reset(T target) {
    target.mPage1Background = null;
    target.mLastName = null;
    target.mFirstAndMiddleName = null;
    target.mBirthDate = null;
    target.mBirthPlace = null;
    target.mBirthActYear = null;
    target.mBirthActMonth = null;
    target.mBirthActDay = null;
    target.mBirthActNumber = null;
    target.mFather = null;
    target.mFatherCitizenship = null;
    target.mMother = null;
    target.mMotherCitizenship = null;
    target.mRegistrationPlace = null;
    target.mIssueDateDay = null;
    target.mIssueDateMonth = null;
    target.mIssueDateYear = null;
    target.mSerialAndNumber = null;
  }
}
