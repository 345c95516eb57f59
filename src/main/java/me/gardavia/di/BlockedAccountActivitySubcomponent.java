/*
 * Declares an AndroidInjector that injects BlockedAccountActivity; LockActivityBuilderProvider
 * hands out objects of its abstract Builder type.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signin.blockedaccount.BlockedAccountActivity;

public interface BlockedAccountActivitySubcomponent extends AndroidInjector<BlockedAccountActivity> {
    abstract class Builder extends AndroidInjector.Builder<BlockedAccountActivity> {
    }
}
