/*
 * Subclassing TypeToken keeps ArrayList<Tag> available to Gson despite type erasure.
 */
package me.gardavia.repository.local.db

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import me.gardavia.prefill.Tag

internal class TagListTypeToken : TypeToken<ArrayList<Tag>>()
