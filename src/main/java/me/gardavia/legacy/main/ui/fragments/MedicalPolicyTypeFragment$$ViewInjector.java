/*
 * Binds the three AddDocumentControl views of a MedicalPolicyTypeFragment layout to the fragment's
 * fields and sends their clicks to its handlers. inject runs when the fragment calls
 * ButterKnife.inject on its inflated view, and reset runs from ButterKnife.reset in onDestroyView.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.AddDocumentControl;

public class MedicalPolicyTypeFragment$$ViewInjector<T extends MedicalPolicyTypeFragment>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a layout missing btn_old, btn_new_paper or btn_new_card fails
     * here with the quoted text naming the field and method. Each view is stored in its field and
     * also gets a debouncing click listener that calls the matching handler.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_old, "field 'mBtnOld' and method 'onOldClicked'");
        target.mBtnOld = (AddDocumentControl) finder.castView(view, R.id.btn_old, "field 'mBtnOld'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onOldClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_new_paper, "field 'mBtnNewPaper' and method 'onNewPaperClicked'");
        target.mBtnNewPaper = (AddDocumentControl) finder.castView(view, R.id.btn_new_paper, "field 'mBtnNewPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onNewPaperClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_new_card, "field 'mBtnNewCard' and method 'onNewCardClicked'");
        target.mBtnNewCard = (AddDocumentControl) finder.castView(view, R.id.btn_new_card, "field 'mBtnNewCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onNewCardClicked();
            }
        });
    }

    /**
     * Nulls the three view fields so the fragment keeps no views once its view is destroyed; the
     * click listeners are left on the views.
     */
    @Override public void reset(T target) {
        target.mBtnOld = null;
        target.mBtnNewPaper = null;
        target.mBtnNewCard = null;
    }
}
