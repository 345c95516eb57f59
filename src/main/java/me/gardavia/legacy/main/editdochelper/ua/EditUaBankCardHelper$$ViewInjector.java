/*
 * Binds the seven bank-detail views of an EditUaBankCardHelper to its fields by resource id after
 * the parent injector has bound the shared fields. reset clears them again after the parent has
 * cleared its own.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditUaBankCardHelper$$ViewInjector<T extends EditUaBankCardHelper> extends EditDocumentHelper$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited name and scans fields are bound alongside the bank fields.
    super.inject(finder, target, source);

    View view;
    // Each findRequiredView fails if its id is missing under source, so the layout must hold all
    // seven ids.
    view = finder.findRequiredView(source, R.id.mfo, "field 'mMfoElement'");
    target.mMfoElement = finder.castView(view, R.id.mfo, "field 'mMfoElement'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankNameElement'");
    target.mBankNameElement = finder.castView(view, R.id.bank_name, "field 'mBankNameElement'");
    view = finder.findRequiredView(source, R.id.account, "field 'mAccountElement'");
    target.mAccountElement = finder.castView(view, R.id.account, "field 'mAccountElement'");
    view = finder.findRequiredView(source, R.id.inn, "field 'mInnElement'");
    target.mInnElement = finder.castView(view, R.id.inn, "field 'mInnElement'");
    view = finder.findRequiredView(source, R.id.bank_phone, "field 'mBankPhoneElement'");
    target.mBankPhoneElement = finder.castView(view, R.id.bank_phone, "field 'mBankPhoneElement'");
    view = finder.findRequiredView(source, R.id.detailed_bank_name, "field 'mDetailedNameElement'");
    target.mDetailedNameElement = finder.castView(view, R.id.detailed_bank_name, "field 'mDetailedNameElement'");
    view = finder.findRequiredView(source, R.id.beneficiary, "field 'mBeneficiaryElement'");
    target.mBeneficiaryElement = finder.castView(view, R.id.beneficiary, "field 'mBeneficiaryElement'");
  }

  @Override public void reset(T target) {
    // Every field assigned in inject is nulled here, so the helper holds no views after reset.
    super.reset(target);

    target.mMfoElement = null;
    target.mBankNameElement = null;
    target.mAccountElement = null;
    target.mInnElement = null;
    target.mBankPhoneElement = null;
    target.mDetailedNameElement = null;
    target.mBeneficiaryElement = null;
  }
}
