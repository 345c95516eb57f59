/*
 * Binds and clears the new-card policy helper's own views after the parent injector handles the
 * shared ones. The photo view is optional: findOptionalView returns null when the layout has no
 * photo id, and mPhotoElement is then left null instead of failing. The PIN, PUK and company phone
 * views are required.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditRuMedicalInsurancePolicyNewCardHelper$$ViewInjector<T extends EditRuMedicalInsurancePolicyNewCardHelper> extends EditDocumentHelper$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.photo, null);
    target.mPhotoElement = finder.castView(view, R.id.photo, "field 'mPhotoElement'");
    view = finder.findRequiredView(source, R.id.pin_code, "field 'mPinCodeElement'");
    target.mPinCodeElement = finder.castView(view, R.id.pin_code, "field 'mPinCodeElement'");
    view = finder.findRequiredView(source, R.id.puk_code, "field 'mPukCodeElement'");
    target.mPukCodeElement = finder.castView(view, R.id.puk_code, "field 'mPukCodeElement'");
    view = finder.findRequiredView(source, R.id.company_phone, "field 'mCompanyPhoneElement'");
    target.mCompanyPhoneElement = finder.castView(view, R.id.company_phone, "field 'mCompanyPhoneElement'");
  }

  /**
   * Nulls the same four fields after the parent's reset, mirroring inject.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mPhotoElement = null;
    target.mPinCodeElement = null;
    target.mPukCodeElement = null;
    target.mCompanyPhoneElement = null;
  }
}
