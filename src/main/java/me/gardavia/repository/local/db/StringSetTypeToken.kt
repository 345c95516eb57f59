/*
 * Captures ArraySet<String> as a runtime generic type for Gson parsing.
 */
package me.gardavia.repository.local.db

import androidx.collection.ArraySet
import com.google.gson.reflect.TypeToken

internal class StringSetTypeToken : TypeToken<ArraySet<String>>()
