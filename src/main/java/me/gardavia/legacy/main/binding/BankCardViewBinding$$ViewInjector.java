/*
 * Binds the fourteen views of a bank card layout to BankCardViewBinding's fields and clears them
 * again. inject looks up each view by its resource id and casts it to the field's type, assigning
 * fields in a fixed order; reset sets the same fourteen fields to null. The description string
 * passed with each lookup names the target field and is used in the error raised when a view is
 * missing or has the wrong type.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class BankCardViewBinding$$ViewInjector<T extends BankCardViewBinding> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView raises an error when the id is absent from source, so a missing view stops
     * injection part way, leaving the fields bound before it assigned.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name does not match the id: mPage1TopBackgroundView receives the view with id
        // coloredImage.
        view = finder.findRequiredView(source, R.id.coloredImage, "field 'mPage1TopBackgroundView'");
        target.mPage1TopBackgroundView = finder.castView(view, R.id.coloredImage, "field 'mPage1TopBackgroundView'");
        view = finder.findRequiredView(source, R.id.bankName, "field 'mBankName'");
        target.mBankName = finder.castView(view, R.id.bankName, "field 'mBankName'");
        view = finder.findRequiredView(source, R.id.chip, "field 'mChip'");
        target.mChip = finder.castView(view, R.id.chip, "field 'mChip'");
        view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
        target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
        view = finder.findRequiredView(source, R.id.validThruLabel, "field 'mValidThruLabel'");
        target.mValidThruLabel = finder.castView(view, R.id.validThruLabel, "field 'mValidThruLabel'");
        view = finder.findRequiredView(source, R.id.validThru, "field 'mValidThru'");
        target.mValidThru = finder.castView(view, R.id.validThru, "field 'mValidThru'");
        view = finder.findRequiredView(source, R.id.paymentSystemIcon, "field 'mPaymentSystemIcon'");
        target.mPaymentSystemIcon = finder.castView(view, R.id.paymentSystemIcon, "field 'mPaymentSystemIcon'");
        view = finder.findRequiredView(source, R.id.firstAndLastName, "field 'mFirstAndLastName'");
        target.mFirstAndLastName = finder.castView(view, R.id.firstAndLastName, "field 'mFirstAndLastName'");
        // Likewise mPage1BottomBackgroundView receives the view with id reverseSideImage.
        view = finder.findRequiredView(source, R.id.reverseSideImage, "field 'mPage1BottomBackgroundView'");
        target.mPage1BottomBackgroundView = finder.castView(view, R.id.reverseSideImage, "field 'mPage1BottomBackgroundView'");
        view = finder.findRequiredView(source, R.id.pin, "field 'mPin'");
        target.mPin = finder.castView(view, R.id.pin, "field 'mPin'");
        view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
        target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
        view = finder.findRequiredView(source, R.id.signLabel, "field 'mSignLabel'");
        target.mSignLabel = finder.castView(view, R.id.signLabel, "field 'mSignLabel'");
        view = finder.findRequiredView(source, R.id.bottomLabel1, "field 'mBottomLabel1'");
        target.mBottomLabel1 = finder.castView(view, R.id.bottomLabel1, "field 'mBottomLabel1'");
        view = finder.findRequiredView(source, R.id.bottomLabel2, "field 'mBottomLabel2'");
        target.mBottomLabel2 = finder.castView(view, R.id.bottomLabel2, "field 'mBottomLabel2'");
    }

    /**
     * Drops every view reference set by inject, so the target no longer holds views of a layout it
     * has left.
     */
    @Override public void reset(T target) {
        target.mPage1TopBackgroundView = null;
        target.mBankName = null;
        target.mChip = null;
        target.mNumber = null;
        target.mValidThruLabel = null;
        target.mValidThru = null;
        target.mPaymentSystemIcon = null;
        target.mFirstAndLastName = null;
        target.mPage1BottomBackgroundView = null;
        target.mPin = null;
        target.mCode = null;
        target.mSignLabel = null;
        target.mBottomLabel1 = null;
        target.mBottomLabel2 = null;
    }
}
