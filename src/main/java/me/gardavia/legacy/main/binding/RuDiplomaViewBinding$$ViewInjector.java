/*
 * Binds the fifteen view fields of RuDiplomaViewBinding to views found by id in the source, and
 * clears them again. inject runs when the target's constructor calls ButterKnife.inject; each
 * field is looked up, then cast to its declared type. reset nulls the same fields so the target
 * stops referencing the views.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

// Generated code from Butter Knife. Do not modify!
public class RuDiplomaViewBinding$$ViewInjector<T extends me.gardavia.legacy.main.binding.RuDiplomaViewBinding> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view of the wrong type raises an exception naming the field from the quoted
   * text, and fields set before the failure stay set. degreeLabel, cumLaude and
   * qualificationOrDirection feed plain TextViews. The target fills degreeLabel and
   * qualificationOrDirection with resource strings and only toggles the visibility of cumLaude.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'");
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
    view = finder.findRequiredView(source, R.id.registrationNumber, "field 'mRegistrationNumber'");
    target.mRegistrationNumber = finder.castView(view, R.id.registrationNumber, "field 'mRegistrationNumber'");
    view = finder.findRequiredView(source, R.id.registrationDate, "field 'mRegistrationDate'");
    target.mRegistrationDate = finder.castView(view, R.id.registrationDate, "field 'mRegistrationDate'");
    view = finder.findRequiredView(source, R.id.instituteCity, "field 'mInstituteCity'");
    target.mInstituteCity = finder.castView(view, R.id.instituteCity, "field 'mInstituteCity'");
    view = finder.findRequiredView(source, R.id.instituteName, "field 'mInstituteName'");
    target.mInstituteName = finder.castView(view, R.id.instituteName, "field 'mInstituteName'");
    view = finder.findRequiredView(source, R.id.cumLaude, "field 'mCumLaude'");
    target.mCumLaude = finder.castView(view, R.id.cumLaude, "field 'mCumLaude'");
    view = finder.findRequiredView(source, R.id.serial_and_number, "field 'mSerialAndNumber'");
    target.mSerialAndNumber = finder.castView(view, R.id.serial_and_number, "field 'mSerialAndNumber'");
    view = finder.findRequiredView(source, R.id.certificationDate, "field 'mCertificationDate'");
    target.mCertificationDate = finder.castView(view, R.id.certificationDate, "field 'mCertificationDate'");
    view = finder.findRequiredView(source, R.id.lastName, "field 'mLastName'");
    target.mLastName = finder.castView(view, R.id.lastName, "field 'mLastName'");
    view = finder.findRequiredView(source, R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'");
    target.mFirstAndMiddleName = finder.castView(view, R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'");
    view = finder.findRequiredView(source, R.id.degreeLabel, "field 'mDegreeLabel'");
    target.mDegreeLabel = finder.castView(view, R.id.degreeLabel, "field 'mDegreeLabel'");
    view = finder.findRequiredView(source, R.id.degree, "field 'mDegree'");
    target.mDegree = finder.castView(view, R.id.degree, "field 'mDegree'");
    view = finder.findRequiredView(source, R.id.qualification, "field 'mQualification'");
    target.mQualification = finder.castView(view, R.id.qualification, "field 'mQualification'");
    view = finder.findRequiredView(source, R.id.qualificationOrDirection, "field 'mQualificationOrDirection'");
    target.mQualificationOrDirection = finder.castView(view, R.id.qualificationOrDirection, "field 'mQualificationOrDirection'");
    view = finder.findRequiredView(source, R.id.discipline, "field 'mDiscipline'");
    target.mDiscipline = finder.castView(view, R.id.discipline, "field 'mDiscipline'");
  }

  /**
   * After reset, bind or any other access to these fields meets null references.
   */
  @Override public void reset(T target) {
    target.mPage1Background = null;
    target.mRegistrationNumber = null;
    target.mRegistrationDate = null;
    target.mInstituteCity = null;
    target.mInstituteName = null;
    target.mCumLaude = null;
    target.mSerialAndNumber = null;
    target.mCertificationDate = null;
    target.mLastName = null;
    target.mFirstAndMiddleName = null;
    target.mDegreeLabel = null;
    target.mDegree = null;
    target.mQualification = null;
    target.mQualificationOrDirection = null;
    target.mDiscipline = null;
  }
}
