/*
 * Starts the system speech recognizer and returns its best transcription through a broadcast.
 * startListening registers a private receiver and wraps an intent for this app's package in a
 * PendingIntent. It then launches the recognizer activity, which holds that PendingIntent as its
 * result target. The receiver passes the first result to the callback and then unregisters itself.
 * Only one receiver is held at a time, and stopListening removes it at any point.
 */
package me.gardavia.data.history

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.speech.RecognizerIntent
import timber.log.Timber

class VoiceRecognizer(private val context: Context) {

    private var receiver: BroadcastReceiver? = null

    fun startListening(callback: (text: String) -> Unit) {
        // Removes a receiver left from an earlier call, so a second start neither leaks it nor
        // delivers twice.
        stopListening()

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (ACTION_VOICE_RESULT == intent.action) {
                    val list = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    if (list.isNullOrEmpty()) {
                        Timber.e("Speech not recognized")
                    } else {
                        callback(list.first())
                    }
                    // Runs whether or not speech was recognized, so each start yields at most one
                    // callback.
                    stopListening()
                }
            }
        }

        // From Android 13 the receiver is not exported, so other apps cannot broadcast to it. The
        // recognizer's PendingIntent still reaches it because it is sent as this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, IntentFilter(ACTION_VOICE_RESULT), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(ACTION_VOICE_RESULT))
        }

        // Recognition results are delivered back to the receiver registered above
        val resultIntent = Intent(ACTION_VOICE_RESULT).setPackage(context.packageName)
        // From Android 12 a PendingIntent must be marked mutable so the recognizer can add
        // EXTRA_RESULTS when it fills it in.
        val resultFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val pendingResult = PendingIntent.getBroadcast(context, 0, resultIntent, resultFlags)

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT, pendingResult)
        }

        val recognizer = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        recognizer.send()
    }

    fun isRecognizerAvailable(): Boolean {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // False when no installed activity handles the recognize-speech action; check this before
        // startListening.
        return intent.resolveActivity(context.packageManager) != null
    }

    fun stopListening() {
        receiver?.let { context.unregisterReceiver(it); receiver = null }
    }

    private companion object {
        const val ACTION_VOICE_RESULT = "me.gardavia.action.VOICE_RESULT"
    }
}
