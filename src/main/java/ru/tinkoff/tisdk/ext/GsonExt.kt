/*
 * Reified Gson fromJson that passes a TypeToken type, so generic arguments survive parsing.
 */
package ru.tinkoff.tisdk.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private inline fun <reified T> Gson.fromJson(
        json: String
): T = fromJson(json, object : TypeToken<T>() {}.type)
