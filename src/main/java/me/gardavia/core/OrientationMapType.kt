/*
 * Captures HashMap<String, Int> as a Gson TypeToken, so the generic type survives erasure.
 */
package me.gardavia.core

import com.google.gson.reflect.TypeToken

class OrientationMapType : TypeToken<HashMap<String, Int>>()
