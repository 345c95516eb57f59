/*
 * Gson type token for a list of custom service colors, used when parsing the bundled asset
 * fallback.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import com.google.gson.reflect.TypeToken
import me.gardavia.core.services.CustomServiceColor

internal class ServiceColorListTypeFallback : TypeToken<List<CustomServiceColor>>()
