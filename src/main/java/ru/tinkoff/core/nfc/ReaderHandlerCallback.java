/*
 * Handler callback for a looper thread: message 1 hands the attached Tag to the reader, and
 * message 0 quits the looper.
 */
package ru.tinkoff.core.nfc;

import android.nfc.Tag;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReaderHandlerCallback implements Handler.Callback {

    ReaderHandlerCallback(NfcReader reader, Looper looper) {
        this.reader = reader;
        this.looper = looper;
    }

    @Override
    public boolean handleMessage(Message message) {

        int what = message.what;

        // 1 - обнаружен тэг, 0 - остановить looper
        if (what == 1) {
            reader.processTag((Tag) message.obj);
            return true;
        } else if (what == 0) {
            looper.quit();
            return true;
        }

        // Other codes return false, so the Handler falls back to its own handleMessage.
        return false;
    }

    final NfcReader reader;

    final Looper looper;

}
