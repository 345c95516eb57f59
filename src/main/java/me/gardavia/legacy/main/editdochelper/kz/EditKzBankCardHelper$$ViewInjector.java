/*
 * Binds the seven bank-detail text elements of the Kazakhstan bank card form into an
 * EditKzBankCardHelper by their layout ids, after the parent injector binds the shared name and
 * scan fields. reset nulls exactly those seven after the parent's reset. The card number, payment
 * system and colour views are bound by the card helper's own injectViews.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditKzBankCardHelper$$ViewInjector<T extends EditKzBankCardHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Base fields are filled before the subclass fields, the same order reset uses when
        // clearing them.
        super.inject(finder, target, source);

        target.mBankName = finder.castView(finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'"), R.id.bank_name, "field 'mBankName'");
        target.mIik = finder.castView(finder.findRequiredView(source, R.id.iik, "field 'mIik'"), R.id.iik, "field 'mIik'");
        target.mDetailedBankName = finder.castView(finder.findRequiredView(source, R.id.detailed_bank_name, "field 'mDetailedBankName'"), R.id.detailed_bank_name, "field 'mDetailedBankName'");
        target.mIin = finder.castView(finder.findRequiredView(source, R.id.iin, "field 'mIin'"), R.id.iin, "field 'mIin'");
        target.mBik = finder.castView(finder.findRequiredView(source, R.id.bik, "field 'mBik'"), R.id.bik, "field 'mBik'");
        target.mBankPhone = finder.castView(finder.findRequiredView(source, R.id.bank_phone, "field 'mBankPhone'"), R.id.bank_phone, "field 'mBankPhone'");
        target.mBeneficiary = finder.castView(finder.findRequiredView(source, R.id.beneficiary, "field 'mBeneficiary'"), R.id.beneficiary, "field 'mBeneficiary'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mBankName = null;
        target.mIik = null;
        target.mDetailedBankName = null;
        target.mIin = null;
        target.mBik = null;
        target.mBankPhone = null;
        target.mBeneficiary = null;
    }
}
