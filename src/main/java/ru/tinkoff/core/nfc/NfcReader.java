package ru.tinkoff.core.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;


/**
 * Written here: the first commit holds this reader's callers (NfcLifecycleReader, ReaderHandlerCallback,
 * TagDiscoveredReceiver, NfcActivity) but not the reader, so it has the members they call only. A resumed
 * activity gets the tags by the adapter's foreground dispatch, sent as a broadcast to TagDiscoveredReceiver
 * and read on the reader's own thread. The card's commands (the EMV exchange) are not in the tree either,
 * so a tag is read as no card data: the error handler is told, as it is when NFC is missing or off.
 */
public class NfcReader {

    public interface ReaderCallback {
        void onCardRead(Bundle bundle);

        void onReaderReset();
    }

    public interface ReaderErrorHandler {
        void onError();
    }

    /** Reading options; null means the defaults (there are no others here). */
    public static class NfcReaderOptions {
    }

    private static final String ACTION_TAG = "ru.tinkoff.core.nfc.TAG_DISCOVERED";

    private ReaderCallback callback;
    private ReaderErrorHandler errorHandler;
    private NfcAdapter adapter;
    private TagDiscoveredReceiver receiver;
    private Context context;
    private Handler handler;

    /** There is no read text to transform (see above), so the transformer is not kept. */
    public NfcReader(TextTransformer textTransformer, NfcReaderOptions options) {
    }

    public void setCallback(ReaderCallback callback) {
        this.callback = callback;
    }

    public void setErrorHandler(ReaderErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /** Finds the adapter and starts the reading thread and the tag receiver once. */
    public void prepare(Activity activity) {
        adapter = NfcAdapter.getDefaultAdapter(activity);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("NfcReader");
            thread.start();
            handler = new Handler(thread.getLooper(), new ReaderHandlerCallback(this, thread.getLooper()));
            receiver = new TagDiscoveredReceiver(this);
            context = activity.getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, new IntentFilter(ACTION_TAG), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(ACTION_TAG));
            }
        }
    }

    public void resume(Activity activity) {
        if (adapter == null || !adapter.isEnabled()) {
            reportError();
            return;
        }
        Intent intent = new Intent(ACTION_TAG).setPackage(activity.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        adapter.enableForegroundDispatch(activity, pendingIntent, null, null);
    }

    public void pause(Activity activity) {
        if (adapter != null && adapter.isEnabled()) {
            adapter.disableForegroundDispatch(activity);
        }
    }

    /** Stops the reading thread (message 0) and the receiver; the reader is not used again. */
    public void release() {
        if (handler != null) {
            handler.sendEmptyMessage(0);
            handler = null;
        }
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
        callback = null;
    }

    void onTagDiscovered(Tag tag) {
        if (handler != null && tag != null) {
            handler.obtainMessage(1, tag).sendToTarget();
        }
    }

    /** Runs on the reading thread; the answer goes back to the main thread. */
    void processTag(Tag tag) {
        new Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reportError();
            }
        });
    }

    private void reportError() {
        if (errorHandler != null) {
            errorHandler.onError();
        }
    }
}
