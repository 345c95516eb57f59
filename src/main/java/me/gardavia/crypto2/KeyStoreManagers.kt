/*
 * Groups three KeyStoreManagers over the same preferences and factory, told apart only by alias;
 * each is built lazily, so its cryptor is created on first access.
 */
package me.gardavia.crypto2

import android.content.Context
import me.gardavia.orders.Preferences

class KeyStoreManagers(
		private val context: Context,
		userPreferences: Preferences,
		appPreferences: Preferences,
		factory: DataCryptorFactory
) {
	val storageKey by lazy { KeyStoreManager(context, userPreferences, appPreferences, "STORAGE_ALIAS", factory) }
	val userPassword by lazy { KeyStoreManager(context, userPreferences, appPreferences, "USER_PASSWORD_ALIAS", factory) }
	val userOldPassword by lazy { KeyStoreManager(context, userPreferences, appPreferences, "USER_OLD_PASSWORD_ALIAS", factory) }
}
