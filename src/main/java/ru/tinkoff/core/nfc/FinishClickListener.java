/*
 * Dialog button listener that finishes the given activity on any click, whatever the dialog or
 * button.
 */
package ru.tinkoff.core.nfc;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final NfcActivity activity;

    FinishClickListener(NfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
