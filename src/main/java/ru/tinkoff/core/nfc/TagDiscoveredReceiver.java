/*
 * Broadcast receiver that takes the Tag from each intent's NfcAdapter.EXTRA_TAG extra and forwards
 * it to the reader.
 */
package ru.tinkoff.core.nfc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

class TagDiscoveredReceiver extends BroadcastReceiver {

    TagDiscoveredReceiver(NfcReader reader) {
        super();
        this.reader = reader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is null if the intent has no tag extra, and it is forwarded as is.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        reader.onTagDiscovered(tag);
    }

    final NfcReader reader;

}
