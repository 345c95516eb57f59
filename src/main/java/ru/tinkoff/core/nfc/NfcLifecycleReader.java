/*
 * NFC reader that ties its own pause, prepare, resume and release calls to one activity by
 * registering application-wide lifecycle callbacks in its constructor. Those callbacks fire for
 * every activity in the application, so each handler first checks that the event concerns the
 * bound activity. When that activity is destroyed, the callbacks unregister themselves, drop both
 * references and release the reader.
 */
package ru.tinkoff.core.nfc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class NfcLifecycleReader extends NfcReader {

    public NfcLifecycleReader(Activity activity, ReaderCallback callback) {
        // Delegates with no text transformer and null options, as the inline markers note.
        this(activity, callback, null/*no transformer*/, null/*default options*/);
    }

    /**
     * Создает reader, который сам обрабатывает методы activity, которых ему нужно придерживаться,
     * чтобы правильно считывать
     */
    public NfcLifecycleReader(
            Activity activity,
            ReaderCallback callback,
            TextTransformer textTransformer,
            NfcReaderOptions options) {

        super(textTransformer, options);

        this.activity = activity;
        lifecycleCallbacks = new LifecycleCallbacks();

        setCallback(callback);

        // Registration comes last, once both fields the callbacks read are set.
        this.activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity dead) {
            if (NfcLifecycleReader.this.activity == dead) {
                NfcLifecycleReader.this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                NfcLifecycleReader.this.activity = null;
                NfcLifecycleReader.this.lifecycleCallbacks = null;
                // Clearing the fields lets the destroyed activity be garbage-collected even if
                // this reader stays referenced.
                release();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (NfcLifecycleReader.this.activity == activity) {
                pause(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (NfcLifecycleReader.this.activity == activity) {
                // Prepare runs before resume on every resume of the bound activity.
                prepare(activity);
                resume(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    private Activity activity;

    private LifecycleCallbacks lifecycleCallbacks;

}
