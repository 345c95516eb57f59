/*
 * Gson type token used by loadColors to parse the stored JSON into a list of custom service
 * colors.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import com.google.gson.reflect.TypeToken
import me.gardavia.core.services.CustomServiceColor

internal class ServiceColorListType : TypeToken<List<CustomServiceColor>>()
