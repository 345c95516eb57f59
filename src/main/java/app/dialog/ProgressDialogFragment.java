/*
 * Shows an indeterminate, non-cancellable progress dialog with a wait message. newInstance stores
 * the message resource id in the arguments, and onCreateDialog reads it back.
 */
package app.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import valvono.ValvoNoStrings;

public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        Bundle arguments = new Bundle();
        // Stored in the arguments bundle, which the framework restores when it recreates the
        // fragment.
        arguments.putInt("message_id", ValvoNoStrings.core_ds_dlg_wait_please);
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // Assumes creation through newInstance. A fragment created without arguments throws
        // NullPointerException here.
        dialog.setMessage(getString(getArguments().getInt("message_id")));
        dialog.setIndeterminate(true);
        // Together with the key listener, this means only code can dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }
}
