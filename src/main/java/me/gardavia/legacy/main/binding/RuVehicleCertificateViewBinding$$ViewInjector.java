/*
 * Fills the view fields of a RuVehicleCertificateViewBinding from a layout and clears them again.
 * ButterKnife.inject, called from the binding's constructor, finds this class by the target's name
 * and runs inject with the root view as the source. inject looks up each id with findOptionalView,
 * so an id absent from the layout leaves its field null instead of failing. castView then casts
 * the found view to the field's declared type. reset sets every field that inject fills back to
 * null, so the binding no longer holds on to those views.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class RuVehicleCertificateViewBinding$$ViewInjector<T extends RuVehicleCertificateViewBinding> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds one id and assigns the
    // cast result. Adding a field to the binding needs a matching pair here and a matching null in
    // reset.
    View view;
    // The description is null because an optional lookup never reports a missing view. The string
    // given to castView is what appears in the error if the view exists but has the wrong type.
    view = finder.findOptionalView(source, R.id.page1Background, null);
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
    view = finder.findOptionalView(source, R.id.sign, null);
    target.mSign = finder.castView(view, R.id.sign, "field 'mSign'");
    view = finder.findOptionalView(source, R.id.vin, null);
    target.mVin = finder.castView(view, R.id.vin, "field 'mVin'");
    view = finder.findOptionalView(source, R.id.model, null);
    target.mModel = finder.castView(view, R.id.model, "field 'mModel'");
    view = finder.findOptionalView(source, R.id.year, null);
    target.mYear = finder.castView(view, R.id.year, "field 'mYear'");
    view = finder.findOptionalView(source, R.id.engineModel, null);
    target.mEngineModel = finder.castView(view, R.id.engineModel, "field 'mEngineModel'");
    view = finder.findOptionalView(source, R.id.chassis, null);
    target.mChassis = finder.castView(view, R.id.chassis, "field 'mChassis'");
    view = finder.findOptionalView(source, R.id.vehicleBody, null);
    target.mVehicleBody = finder.castView(view, R.id.vehicleBody, "field 'mVehicleBody'");
    view = finder.findOptionalView(source, R.id.serialAndNumber, null);
    target.mSerialAndNumber = finder.castView(view, R.id.serialAndNumber, "field 'mSerialAndNumber'");
    view = finder.findOptionalView(source, R.id.page2Background, null);
    target.mPage2Background = finder.castView(view, R.id.page2Background, "field 'mPage2Background'");
    view = finder.findOptionalView(source, R.id.type, null);
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findOptionalView(source, R.id.category, null);
    target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
    view = finder.findOptionalView(source, R.id.engineNumber, null);
    target.mEngineNumber = finder.castView(view, R.id.engineNumber, "field 'mEngineNumber'");
    view = finder.findOptionalView(source, R.id.color, null);
    target.mColor = finder.castView(view, R.id.color, "field 'mColor'");
    view = finder.findOptionalView(source, R.id.enginePower, null);
    target.mEnginePower = finder.castView(view, R.id.enginePower, "field 'mEnginePower'");
    view = finder.findOptionalView(source, R.id.engineVolume, null);
    target.mEngineVolume = finder.castView(view, R.id.engineVolume, "field 'mEngineVolume'");
    view = finder.findOptionalView(source, R.id.passportNumber, null);
    target.mPassportNumber = finder.castView(view, R.id.passportNumber, "field 'mPassportNumber'");
    view = finder.findOptionalView(source, R.id.passportSeries, null);
    target.mPassportSeries = finder.castView(view, R.id.passportSeries, "field 'mPassportSeries'");
    view = finder.findOptionalView(source, R.id.notes, null);
    target.mNotes = finder.castView(view, R.id.notes, "field 'mNotes'");
  }

  /**
   * This must clear the same set of fields that inject assigns; any field left out would keep a
   * reference to its view.
   */
  @Override
  public void reset(T target) {
    target.mPage1Background = null;
    target.mSign = null;
    target.mVin = null;
    target.mModel = null;
    target.mYear = null;
    target.mEngineModel = null;
    target.mChassis = null;
    target.mVehicleBody = null;
    target.mSerialAndNumber = null;
    target.mPage2Background = null;
    target.mType = null;
    target.mCategory = null;
    target.mEngineNumber = null;
    target.mColor = null;
    target.mEnginePower = null;
    target.mEngineVolume = null;
    target.mPassportNumber = null;
    target.mPassportSeries = null;
    target.mNotes = null;
  }
}
