/*
 * A Gson type token that keeps the generic HashMap<String, Int> type for deserialization.
 */
package me.gardavia.repository.local.files.blob

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class OrientationMapType : TypeToken<HashMap<String, Int>>()
