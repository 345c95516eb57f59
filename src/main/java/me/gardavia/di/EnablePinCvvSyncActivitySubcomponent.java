/*
 * Declares an AndroidInjector for EnablePinCvvSyncActivity; PinCodeActivityBuilderProvider returns
 * instances of its abstract Builder type.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.cvv_pin_banner.EnablePinCvvSyncActivity;

public interface EnablePinCvvSyncActivitySubcomponent extends AndroidInjector<EnablePinCvvSyncActivity> {
    abstract class Builder extends AndroidInjector.Builder<EnablePinCvvSyncActivity> {}
}
