/*
 * Base activity that wires itself to a lifecycle-bound NFC reader and turns each read result into
 * card number and expiry strings for subclasses. On a reader error it shows a dialog whose OK
 * button goes to settings and whose Cancel button finishes the activity. Subclasses supply the
 * dialog texts and the card-data handler.
 */
package ru.tinkoff.core.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public abstract class NfcActivity
        extends Activity
        implements NfcReader.ReaderCallback, NfcReader.ReaderErrorHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Built in onCreate, so the reader registers its lifecycle callbacks before this activity
        // is first resumed.
        reader = new NfcLifecycleReader(this, this);

        reader.setErrorHandler((NfcReader.ReaderErrorHandler) this);
    }

    @Override
    public void onCardRead(Bundle bundle) {
        // A missing key gives null, which is passed on unchanged.
        onCardData(bundle.getString("card_number"),
                bundle.getString("expire_date"));
    }

    @Override
    public void onReaderReset() {
    }

    @Override
    public void onError() {
        showErrorDialog();
    }

    private void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getDialogTitle())
                .setMessage(getDialogMessage())
                .setPositiveButton(android.R.string.ok, new SettingsClickListener(this))
                .setNegativeButton(android.R.string.cancel, new FinishClickListener(this))
                .show();
    }

    /**
     * Провайдит заголовок диалога, который появляется при ошибке считывателя.
     */
    public abstract String getDialogTitle();

    /**
     * Провайдит текст диалога, который появляется при ошибке считывателя.
     */
    public abstract String getDialogMessage();

    protected NfcLifecycleReader reader;

    public abstract void onCardData(String authCode, String expirationDate);

}
