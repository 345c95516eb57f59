package me.gardavia.repository.local.db

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import me.gardavia.prefill.Tag2

/**
 * The subclass keeps the Tag2 element type, so Gson builds Tag2 objects and not maps.
 */
internal class TagListTypeToken : TypeToken<ArrayList<Tag2>>()
