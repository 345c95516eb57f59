/*
 * Holds the full List<VkSmartField> type so Gson can build typed lists.
 */
package me.gardavia.c.garvavio

import com.google.gson.reflect.TypeToken

class SmartFieldTypeToken : TypeToken<List<VkSmartField>>()
