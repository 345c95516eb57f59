/*
 * Collects dialog settings through chained setters and turns them into a DialogFragment of the
 * chosen Type in build(). Resource ids for the title and message are resolved against the stored
 * Context only when the matching text was not set directly. The switch then picks a factory:
 * ProgressDialog, FakeStatusesProgressDialog, SingleOptionDialog or TwoOptionsDialog. Button label
 * ids are passed through unchanged, and the single- and two-option factories swap an id of 0 for
 * their own default label.
 */
package ru.tinkoff.tisdk.common.ui.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedList;

public class DialogBuilder {
    private Type type;
    private Context context;
    private int titleResId;
    private CharSequence title;
    private int messageResId;
    private CharSequence message;
    private int positiveButtonLabelId;
    private int negativeButtonLabelId;
    /**
     * Only read for FAKE_STATUSES_PROGRESS; the other types ignore it.
     */
    private LinkedList<FakeStatusesProgressDialog.FakeStatus> fakeStatuses;
    /**
     * Defaults to true, so a built dialog can be dismissed unless setCancelable(false) is called.
     */
    private boolean cancelable = true;

    public DialogBuilder(Type type, Context context) {
        this.type = type;
        this.context = context;
    }

    public DialogFragment build() {
        // Explicit text wins over a resource id, and an id of 0 or below counts as unset; for
        // example setTitle("A") plus setTitleResId(5) keeps "A". The resolved text is written back
        // into the field, so a second build() reuses it.
        if (title == null && titleResId > 0) {
            title = context.getString(titleResId);
        }
        if (message == null && messageResId > 0) {
            message = context.getString(messageResId);
        }
        DialogFragment dialog;
        switch (type) {
            case PROGRESS:
                // A progress dialog shows a single string, so the title is used when no message
                // was given.
                if (message == null && title != null) {
                    message = title;
                }
                dialog = ProgressDialog.Companion.getInstance(message);
                break;
            case FAKE_STATUSES_PROGRESS:
                dialog = FakeStatusesProgressDialog.getInstance(fakeStatuses);
                break;
            case SINGLE_OPTION:
                dialog = SingleOptionDialog.newInstance(title, message, positiveButtonLabelId);
                break;
            case TWO_OPTION:
                dialog = TwoOptionsDialog.newInstance(context, title, message, positiveButtonLabelId, negativeButtonLabelId);
                break;
            // Any Type without its own case gets a single-option dialog.
            default:
                dialog = SingleOptionDialog.newInstance(title, message, positiveButtonLabelId);
                break;
        }
        // Applied after the switch so the same cancel rule holds for every type.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setFakeStatuses(LinkedList<FakeStatusesProgressDialog.FakeStatus> fakeStatuses) {
        this.fakeStatuses = fakeStatuses;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessageResId(int messageResId) {
        this.messageResId = messageResId;
        return this;
    }

    public DialogBuilder setNegativeButtonLabelId(int negativeButtonLabelId) {
        this.negativeButtonLabelId = negativeButtonLabelId;
        return this;
    }

    public DialogBuilder setPositiveButtonLabelId(int positiveButtonLabelId) {
        this.positiveButtonLabelId = positiveButtonLabelId;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public enum Type {
        PROGRESS,
        FAKE_STATUSES_PROGRESS,
        SINGLE_OPTION,
        TWO_OPTION
    }
}
