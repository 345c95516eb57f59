// Stand-in for the acquiring SDK (payment service, not here): there is no payment form and no money moves, so every
// payment answers unpaid: the listener is told it was cancelled.
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;

public final class Acquiring {
    private Acquiring() {
    }

    public static void pay(Activity activity, double amount, String orderId, String title, String description,
                           OnPaymentListener listener) {
        activity.runOnUiThread(listener::onCancelled);
    }
}
