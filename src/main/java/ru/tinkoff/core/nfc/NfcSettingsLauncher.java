package ru.tinkoff.core.nfc;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Written here (SettingsClickListener calls it and the first commit lacks it): opens the system's NFC settings
 * for the given request code.
 */
class NfcSettingsLauncher {

    static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), requestCode);
    }
}
