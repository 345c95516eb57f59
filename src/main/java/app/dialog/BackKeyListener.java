/*
 * Consumes the Back key, returning true, so the progress dialog is not dismissed; other keys
 * return false and get default handling.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final ProgressDialogFragment fragment;

    BackKeyListener(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
