/*
 * Builds an alert dialog with a positive and a negative button, both reporting clicks through
 * InsuranceClickableDialog. The overloaded factories narrow step by step: title and message ids
 * become strings, button ids of 0 become the common positive and negative labels, and the last
 * overload stores four texts as fragment arguments. onCreateDialog reads those texts back and
 * gives one listener to both buttons, which tells them apart by the which value.
 */
package ru.tinkoff.tisdk.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import me.gardavia.R;

public class TwoOptionsDialog extends InsuranceClickableDialog {
    private static final String ARG_TITLE = "dialog_title";
    private static final String ARG_MESSAGE = "dialog_message";
    private static final String ARG_POSITIVE_BUTTON_TEXT = "dialog_positive_button";
    private static final String ARG_NEGATIVE_BUTTON_TEXT = "dialog_negative_button";

    public static TwoOptionsDialog newInstance(Context context, int titleId, int messageId) {
        // Uses the common positive and negative labels for the two buttons.
        return newInstance(context, titleId, messageId, R.string.tisdk_dialog_common_positive, R.string.tisdk_dialog_common_negative);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CharSequence title = getArguments().getCharSequence(ARG_TITLE);
        final CharSequence msg = getArguments().getCharSequence(ARG_MESSAGE);
        final CharSequence positiveText = getArguments().getCharSequence(ARG_POSITIVE_BUTTON_TEXT);
        final CharSequence negativeText = getArguments().getCharSequence(ARG_NEGATIVE_BUTTON_TEXT);

        // Only the negative and positive button constants are handled; any other which value does
        // nothing.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which) {
                case Dialog.BUTTON_NEGATIVE:
                    onNegativeButtonClick();
                    break;
                case Dialog.BUTTON_POSITIVE:
                    onPositiveButtonClick();
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        return builder
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener)
                .create();
    }

    public static TwoOptionsDialog newInstance(
            Context context,
            @StringRes int titleId,
            @StringRes int messageId,
            @StringRes int positiveButtonTextId,
            @StringRes int negativeButtonTextId
    ) {
        // An id of 0 or below leaves the title or message null.
        String title = titleId > 0 ? context.getString(titleId) : null;
        String message = messageId > 0 ? context.getString(messageId) : null;
        return newInstance(
                context,
                title,
                message,
                positiveButtonTextId,
                negativeButtonTextId
        );
    }

    public static TwoOptionsDialog newInstance(
            Context context,
            CharSequence title,
            CharSequence message,
            int positiveTextId,
            int negativeTextId
    ) {
        // Labels are resolved here with the given Context, so the stored arguments hold text
        // rather than ids; for example ids (0, 0) give the common positive and negative labels.
        @StringRes int positiveTextRes = positiveTextId > 0 ? positiveTextId : R.string.tisdk_dialog_common_positive;
        @StringRes int negativeTextRes = negativeTextId > 0 ? negativeTextId : R.string.tisdk_dialog_common_negative;

        return newInstance(
                title,
                message,
                context.getString(positiveTextRes),
                context.getString(negativeTextRes)
        );
    }

    public static TwoOptionsDialog newInstance(CharSequence title,
                                               CharSequence message,
                                               CharSequence buttonPositiveText,
                                               CharSequence buttonNegativeText) {

        // The capacity of 4 matches the four keys stored below.
        final Bundle args = new Bundle(4);
        args.putCharSequence(ARG_TITLE, title);
        args.putCharSequence(ARG_MESSAGE, message);
        args.putCharSequence(ARG_POSITIVE_BUTTON_TEXT, buttonPositiveText);
        args.putCharSequence(ARG_NEGATIVE_BUTTON_TEXT, buttonNegativeText);
        TwoOptionsDialog dialog = new TwoOptionsDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
