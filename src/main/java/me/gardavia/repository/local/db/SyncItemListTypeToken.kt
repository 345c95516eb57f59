/*
 * Captures ArrayList<LightBlob> at runtime so that Gson builds LightBlob elements.
 */
package me.gardavia.repository.local.db

import com.google.gson.reflect.TypeToken
import me.gardavia.domain.sync.LightBlob
import java.util.ArrayList

internal class SyncItemListTypeToken : TypeToken<ArrayList<LightBlob>>()
