/*
 * Boolean preference whose starting value is true when the user-password key store holds a secret
 * or a password alias is saved in the key store preferences.
 */
package me.gardavia.data.paper

import me.gardavia.crypto2.KeyStoreManager
import me.gardavia.crypto2.KeyStoreManagers
import me.gardavia.orders.Preferences

class AuthorizedZonePreference(keyStoreFactory: KeyStoreManagers, private val keyStorePreferences: Preferences) : RxPreference<Boolean>() {
    private val keyStore: KeyStoreManager = keyStoreFactory.userPassword

    override fun getDefault(): Boolean {
        // hasSecret runs first, so the preference lookup happens only when it is false.
        return keyStore.hasSecret() || subject;
    }

    private val subject: Boolean
        get() = keyStorePreferences.getString("USER_PASSWORD_ALIAS", null) != null

}
