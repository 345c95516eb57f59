/*
 * Dagger Android injector type, with abstract Builder, for SmsConfirmActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signup.smsconfirm.SmsConfirmActivity;

public interface SmsConfirmActivityInjector extends AndroidInjector<SmsConfirmActivity> {
  abstract class Builder extends AndroidInjector.Builder<SmsConfirmActivity> {
  }
}
