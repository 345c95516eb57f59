/*
 * Base dialog that reports button presses to a DialogClickListener, passing itself, a button index
 * and its fragment tag. onAttach binds the listener, preferring the parent fragment over the
 * hosting context, and throws IllegalStateException when neither implements the interface.
 * Subclasses call onPositiveButtonClick or onNegativeButtonClick from their button handlers.
 */
package ru.tinkoff.tisdk.common.ui.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

public class InsuranceClickableDialog extends DialogFragment {
    public static final int POSITIVE_BUTTON_INDEX = 0;
    public static final int NEGATIVE_BUTTON_INDEX = 1;

    private DialogClickListener clickListener;

    private String getClickTag() {
        // A dialog shown without a tag reports an empty string, so listeners never receive a null
        // tag.
        return getTag() != null ? getTag() : "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof DialogClickListener) {
            clickListener = (DialogClickListener) getParentFragment();
        } else if (context instanceof DialogClickListener) {
            clickListener = (DialogClickListener) context;
        } else {
            throw new IllegalStateException("Either parentFragment or context must implement DialogClickListener");
        }
    }

    protected void onNegativeButtonClick() {
        clickListener.onClickDialogButton(this, NEGATIVE_BUTTON_INDEX, getClickTag());
    }

    protected void onPositiveButtonClick() {
        clickListener.onClickDialogButton(this, POSITIVE_BUTTON_INDEX, getClickTag());
    }

    public interface DialogClickListener {
        void onClickDialogButton(InsuranceClickableDialog dialog, int which, String tag);
    }
}
