/*
 * Copies the ten bank-detail form elements of an EditBankCardHelper out of a view hierarchy into
 * its fields, and clears them again. inject runs the parent injector first, so the shared document
 * fields are bound. It then looks up a required view for each layout id and casts it to the type
 * of the matching field. reset undoes this in the same layered order, and the quoted field names
 * are passed along to label any lookup or cast failure.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;

public class EditBankCardHelper$$ViewInjector<T extends EditBankCardHelper> extends EditDocumentHelper$$ViewInjector<T> {
  /**
   * Each id must be present under source, because findRequiredView is the required form of the
   * lookup. A layout without, say, R.id.bik fails here and stops injection, so fields after that
   * point are never set.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.correspondent_account, "field 'mCorrespondentAccountElement'");
    target.mCorrespondentAccountElement = finder.castView(view, R.id.correspondent_account, "field 'mCorrespondentAccountElement'");
    view = finder.findRequiredView(source, R.id.bik, "field 'mBikElement'");
    target.mBikElement = finder.castView(view, R.id.bik, "field 'mBikElement'");
    view = finder.findRequiredView(source, R.id.kpp, "field 'mKppElement'");
    target.mKppElement = finder.castView(view, R.id.kpp, "field 'mKppElement'");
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
    view = finder.findRequiredView(source, R.id.okpo, "field 'mOkpoElement'");
    target.mOkpoElement = finder.castView(view, R.id.okpo, "field 'mOkpoElement'");
    view = finder.findRequiredView(source, R.id.beneficiary, "field 'mBeneficiaryElement'");
    target.mBeneficiaryElement = finder.castView(view, R.id.beneficiary, "field 'mBeneficiaryElement'");
  }

  /**
   * Parent fields are cleared first, then every bank field set by inject is set to null, so the
   * helper keeps no view references after this call.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mCorrespondentAccountElement = null;
    target.mBikElement = null;
    target.mKppElement = null;
    target.mBankNameElement = null;
    target.mAccountElement = null;
    target.mInnElement = null;
    target.mBankPhoneElement = null;
    target.mDetailedNameElement = null;
    target.mOkpoElement = null;
    target.mBeneficiaryElement = null;
  }
}
