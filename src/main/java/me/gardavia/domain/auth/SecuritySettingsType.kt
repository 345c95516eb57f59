/*
 * Carries the SecuritySettings generic type so Gson can deserialize it through TypeToken.
 */
package me.gardavia.domain.auth

import com.google.gson.reflect.TypeToken

class SecuritySettingsType : TypeToken<AuthStateResolver.SecuritySettings>()
