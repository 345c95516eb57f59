package me.gardavia.accounts

import com.google.gson.reflect.TypeToken
import me.gardavia.core.services.CustomServiceColor

/**
 * Gson type token keeping the List<CustomServiceColor> element type for parsing the stored colors
 * file.
 */
class ServiceColorListType : TypeToken<List<CustomServiceColor>>()
