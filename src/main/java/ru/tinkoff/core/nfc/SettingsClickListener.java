/*
 * Dialog button listener that calls NfcSettingsLauncher.launch with the given activity and 0 on
 * any click, whatever the button.
 */
package ru.tinkoff.core.nfc;

import android.content.DialogInterface;

class SettingsClickListener implements DialogInterface.OnClickListener {

    final NfcActivity activity;

    SettingsClickListener(NfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NfcSettingsLauncher.launch(activity, 0);
    }

}
