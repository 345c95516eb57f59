/*
 * Binds each view field of a bank-card edit helper to the view with the matching layout id, and
 * clears those fields again. inject looks up every view in the source through the finder, casts it
 * to the field's type and assigns it to the target. reset sets the same twelve fields back to
 * null. inject must run before the helper reads or fills its views, and after reset the helper
 * cannot use them until inject runs again.
 */
package me.gardavia.legacy.main.editdochelper;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.view.EditBankCardColorElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPaymentSystemElement;
import me.gardavia.legacy.main.view.date.EditMonthYearElement;

/**
 * Works on any subclass of the helper, because it only touches fields declared on
 * EditBankCardBaseHelper itself.
 */
public class EditBankCardBaseHelper$$ViewInjector<T extends EditBankCardBaseHelper> implements ButterKnife.Injector<T> {
    public EditBankCardBaseHelper$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so a layout without one of these ids stops
        // injection with an exception whose message carries the quoted field description. castView
        // fails the same way when the view is not of the field's type.
        target.mEditBankCardColorElement = (EditBankCardColorElement) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_color, "field 'mEditBankCardColorElement'"), R.id.bank_card_color, "field 'mEditBankCardColorElement'");
        target.mCardNumberElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.card_number, "field 'mCardNumberElement'"), R.id.card_number, "field 'mCardNumberElement'");
        target.mOwnerNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_name, "field 'mOwnerNameElement'"), R.id.owner_name, "field 'mOwnerNameElement'");
        // The expiration_year id supplies the whole month-and-year element, not only a year field.
        target.mExpirationDateElement = (EditMonthYearElement) finder.castView((View) finder.findRequiredView(source, R.id.expiration_year, "field 'mExpirationDateElement'"), R.id.expiration_year, "field 'mExpirationDateElement'");
        target.mCVCElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.card_cvc, "field 'mCVCElement'"), R.id.card_cvc, "field 'mCVCElement'");
        target.mPinElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.card_pin, "field 'mPinElement'"), R.id.card_pin, "field 'mPinElement'");
        target.mPaymentSystemElement = (EditPaymentSystemElement) finder.castView((View) finder.findRequiredView(source, R.id.payment_system, "field 'mPaymentSystemElement'"), R.id.payment_system, "field 'mPaymentSystemElement'");
        target.mSecretWordElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.secret_word, "field 'mSecretWordElement'"), R.id.secret_word, "field 'mSecretWordElement'");
        target.mIbankUrlElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.ibank_url, "field 'mIbankUrlElement'"), R.id.ibank_url, "field 'mIbankUrlElement'");
        target.mIbankLoginElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.ibank_login, "field 'mIbankLoginElement'"), R.id.ibank_login, "field 'mIbankLoginElement'");
        target.mIbankPasswordElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.ibank_password, "field 'mIbankPasswordElement'"), R.id.ibank_password, "field 'mIbankPasswordElement'");
        target.mNotesElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.notes, "field 'mNotesElement'"), R.id.notes, "field 'mNotesElement'");
    }

    /**
     * Undoes inject field by field, so the helper no longer holds references to the views once the
     * layout is discarded.
     */
    @Override
    public void reset(T target) {
        // Any call to readFromViews or populateViews after this point fails until inject has run
        // again.
        target.mEditBankCardColorElement = null;
        target.mCardNumberElement = null;
        target.mOwnerNameElement = null;
        target.mExpirationDateElement = null;
        target.mCVCElement = null;
        target.mPinElement = null;
        target.mPaymentSystemElement = null;
        target.mSecretWordElement = null;
        target.mIbankUrlElement = null;
        target.mIbankLoginElement = null;
        target.mIbankPasswordElement = null;
        target.mNotesElement = null;
    }
}
