// Stand-in for the acquiring SDK (payment service, not here): told how a payment ended.
package ru.tinkoff.acquiring.sdk;

public interface OnPaymentListener {
    void onSuccess(long paymentId);

    void onCancelled();

    void onError(Exception e);
}
