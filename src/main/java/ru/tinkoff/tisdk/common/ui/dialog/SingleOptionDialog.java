/*
 * Builds an alert dialog with one button, taking its title, message and button label id from the
 * fragment arguments. Missing values fall back when the dialog is created: the message becomes the
 * error message resource, the title becomes empty, and the label becomes the platform OK string.
 */
package ru.tinkoff.tisdk.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.StringRes;

import me.gardavia.R;

public class SingleOptionDialog extends InsuranceClickableDialog {
    private static final String ARG_MSG = "ARG_MSG";

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_BUTTON = "ARG_BUTTON";

    public static SingleOptionDialog newInstance(CharSequence msg) {
        // Shows no title and uses the platform OK label.
        return newInstance(null, msg, android.R.string.ok);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null message argument shows the generic error text instead, so newInstance(null) still
        // displays something.
        CharSequence msg = getArguments() != null && getArguments().getCharSequence(ARG_MSG) != null ?
                getArguments().getCharSequence(ARG_MSG) :
                getString(R.string.tisdk_error_message);
        CharSequence title = getArguments() != null && getArguments().getCharSequence(ARG_TITLE) != null ?
                getArguments().getCharSequence(ARG_TITLE) :
                "";
        @StringRes int button =
                getArguments() != null ?
                        getArguments().getInt(ARG_BUTTON, android.R.string.ok)
                        : android.R.string.ok;

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(button, (d, which) -> {
                    // The click listener is notified first, and the dialog is dismissed
                    // afterwards.
                    onPositiveButtonClick();
                    d.dismiss();
                })
                .create();
    }

    public static SingleOptionDialog newInstance(CharSequence title, CharSequence msg, int btnLabelId) {
        final Bundle args = new Bundle(1);
        // A label id of 0 or below becomes the platform OK label, so DialogBuilder can pass an
        // unset id.
        @StringRes int buttonTitleRes = btnLabelId > 0 ? btnLabelId : android.R.string.ok;
        args.putCharSequence(ARG_MSG, msg);
        args.putCharSequence(ARG_TITLE, title);
        args.putInt(ARG_BUTTON, buttonTitleRes);
        SingleOptionDialog dialog = new SingleOptionDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
