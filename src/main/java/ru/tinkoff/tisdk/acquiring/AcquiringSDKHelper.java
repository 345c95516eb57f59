package ru.tinkoff.tisdk.acquiring;

import android.app.Activity;
import android.content.Intent;

import ru.tinkoff.acquiring.sdk.Acquiring;
import ru.tinkoff.acquiring.sdk.OnPaymentListener;

/**
 * Starts the payment of a deal through the acquiring SDK and hands its outcome to the screen's listener.
 */
public class AcquiringSDKHelper {
  private final Activity activity;
  private final int requestCode;
  private final OnPaymentListener listener;

  public AcquiringSDKHelper(Activity activity, int requestCode, OnPaymentListener listener) {
    this.activity = activity;
    this.requestCode = requestCode;
    this.listener = listener;
  }

  public void pay(double amount, String orderId, String title, String description) {
    Acquiring.pay(activity, amount, orderId, title, description, listener);
  }

  /**
   * Results of other request codes are left to the screen. The SDK reports through the listener, so a result of
   * this helper's request code needs nothing more.
   */
  public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
    return requestCode == this.requestCode;
  }
}
