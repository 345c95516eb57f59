/*
 * Chooses a DataCryptor for one alias based on API level and a persisted per-alias fallback flag
 * in appPreferences.
 */
package me.gardavia.crypto2

import android.content.Context
import android.os.Build
import common.core.util.security.DebugChecker
import logging.core.Logger
import me.gardavia.orders.Preferences

class DataCryptorFactory {
	fun createCryptor(context: Context, userPreferences: Preferences, appPreferences: Preferences, alias: String): DataCryptor {
		val isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
		val isJellyBeanMr2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
		val scryptorUsed = appPreferences.getBoolean("key_scryptor_used$alias", false)

		// A positive DebugChecker result or an earlier recorded fallback forces PasswordCryptor
		// regardless of API level.
		return if (DebugChecker().isDetected() || scryptorUsed) {
			PasswordCryptor()
		} else {
			if (isMarshmallow) {
				// createKey runs outside any try, so a failure on API 23+ propagates to the caller
				// instead of falling back.
				AesGcmKeystoreCryptor(userPreferences, alias).also {
					it.createKey()
				}
			} else if (isJellyBeanMr2) {
				try {
					RsaKeystoreCryptor(context, userPreferences, alias).also {
						it.init()
					}
				} catch (e: Exception) {
					Logger.error(e, "KitKatDataCryptor init exception")
					// Persisting the flag makes every later call for this alias skip the keystore
					// and return PasswordCryptor directly.
					appPreferences.putBoolean("key_scryptor_used$alias", true)
					PasswordCryptor()
				}
			} else {
				PasswordCryptor()
			}
		}
	}
}
