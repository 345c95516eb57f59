/*
 * Wires AboutFragment's layout to its fields and click handlers. Each findRequiredView call looks
 * the id up in source and fails with the quoted description when the view is absent, and castView
 * converts the view to the field's type. Only the version label and the rate button are kept in
 * fields. The support, agreement and four social buttons only receive debounced click listeners,
 * each calling the matching fragment method. reset clears just the two fields and leaves the
 * listeners on the views.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class AboutFragment$$ViewInjector<T extends AboutFragment> implements ButterKnife.Injector<T> {
    /**
     * target is final so the anonymous listeners below can capture it. The single view variable is
     * reused for every lookup, so each listener is attached before view is reassigned.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lbl_version, "field 'mLblVersion'");
        target.mLblVersion = finder.castView(view, R.id.lbl_version, "field 'mLblVersion'");
        // The rate button is both stored and clickable, so its one lookup description names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.btn_rate_at_store, "field 'mBtnRateAtStore' and method 'onRateClicked'");
        target.mBtnRateAtStore = finder.castView(view, R.id.btn_rate_at_store, "field 'mBtnRateAtStore'");
        // DebouncingOnClickListener forwards to doClick but suppresses repeat clicks that arrive
        // in quick succession, so a double tap does not open the store twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View v) {


                        target.onRateClicked();

                    }
                });

        view = finder.findRequiredView(source, R.id.btn_support, "method 'onSupportClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View v) {


                        target.onSupportClicked();

                    }
                });

        view = finder.findRequiredView(source, R.id.btn_agreement, "method 'onAgreementClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View v) {


                        target.onAgreementClicked();

                    }
                });

        view = finder.findRequiredView(source, R.id.btn_vk, "method 'onVkClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View v) {


                        target.onVkClicked();

                    }
                });

        view = finder.findRequiredView(source, R.id.btn_twitter, "method 'onTwitterClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View v) {


                        target.onTwitterClicked();

                    }
                });

        view = finder.findRequiredView(source, R.id.btn_facebook, "method 'onFacebookClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View v) {


                        target.onFacebookClicked();

                    }
                });

        view = finder.findRequiredView(source, R.id.btn_google_plus, "method 'onGooglePlusClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View v) {


                        target.onGooglePlusClicked();

                    }
                });

    }

    /**
     * Runs when the fragment's views are released; nulling the two fields stops the fragment from
     * holding views of a destroyed layout.
     */
    @Override public void reset(T target) {
        target.mLblVersion = null;
        target.mBtnRateAtStore = null;
    }
}
